/*
 * Binds the mfa code section, a ConstraintLayout holding several parts: a Material text input
 * layout and its edit text; message, resend and timer texts; cancel, resend and verify buttons; a
 * barrier; and a group. Callers pass bind a view already inflated from the matching layout, and
 * bind looks up all ten children by id in a fixed order. The binding is built only when every
 * lookup succeeds. Otherwise bind stops at the first absent child and throws an exception naming
 * its resource.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class LayoutMfaCodeSectionBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Barrier mfaCodeBottomBarrier;

    /**
     * The TextInputEditText and the TextInputLayout are bound as separate fields. The edit text
     * can therefore be reached directly instead of through the layout.
     */
    @NonNull
    public final TextInputEditText mfaCodeEditText;

    @NonNull
    public final TextView mfaCodeMessageTextView;

    @NonNull
    public final TextInputLayout mfaCodeTextInputLayout;

    /**
     * A ConstraintLayout Group is a helper that changes the visibility of the views it references
     * together, not a visible view itself. bind still requires it, so removing it from the layout
     * makes every bind fail.
     */
    @NonNull
    public final Group mfaResendGroup;

    @NonNull
    public final TextView mfaResendTextView;

    @NonNull
    public final TextView mfaTimerTextView;

    @NonNull
    public final Button resendButton;

    @NonNull
    public final Button verifyButton;

    private LayoutMfaCodeSectionBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull Button cancelButton,
                                        @NonNull Barrier mfaCodeBottomBarrier,
                                        @NonNull TextInputEditText mfaCodeEditText,
                                        @NonNull TextView mfaCodeMessageTextView,
                                        @NonNull TextInputLayout mfaCodeTextInputLayout,
                                        @NonNull Group mfaResendGroup,
                                        @NonNull TextView mfaResendTextView,
                                        @NonNull TextView mfaTimerTextView,
                                        @NonNull Button resendButton,
                                        @NonNull Button verifyButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.mfaCodeBottomBarrier = mfaCodeBottomBarrier;
        this.mfaCodeEditText = mfaCodeEditText;
        this.mfaCodeMessageTextView = mfaCodeMessageTextView;
        this.mfaCodeTextInputLayout = mfaCodeTextInputLayout;
        this.mfaResendGroup = mfaResendGroup;
        this.mfaResendTextView = mfaResendTextView;
        this.mfaTimerTextView = mfaTimerTextView;
        this.resendButton = resendButton;
        this.verifyButton = verifyButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMfaCodeSectionBinding bind(@NonNull View rootView) {
        // Lookups run in this order: cancel_button, mfa_code_bottom_barrier, mfa_code_editText,
        // mfa_code_message_textView, mfa_code_textInputLayout, mfa_resend_group,
        // mfa_resend_textView, mfa_timer_textView, resend_button, verify_button. id tracks the
        // current one, so a failure reports it.
        int id;
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.mfa_code_bottom_barrier;
            Barrier mfaCodeBottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (mfaCodeBottomBarrier == null) {
                break missingId;
            }

            id = R.id.mfa_code_editText;
            TextInputEditText mfaCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (mfaCodeEditText == null) {
                break missingId;
            }

            id = R.id.mfa_code_message_textView;
            TextView mfaCodeMessageTextView = ViewBindings.findChildViewById(rootView, id);
            if (mfaCodeMessageTextView == null) {
                break missingId;
            }

            // Each lookup's declared type must match the view in the layout. If
            // mfa_code_textInputLayout is some other view type, the assignment throws
            // ClassCastException before the null check is reached.
            id = R.id.mfa_code_textInputLayout;
            TextInputLayout mfaCodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (mfaCodeTextInputLayout == null) {
                break missingId;
            }

            id = R.id.mfa_resend_group;
            Group mfaResendGroup = ViewBindings.findChildViewById(rootView, id);
            if (mfaResendGroup == null) {
                break missingId;
            }

            id = R.id.mfa_resend_textView;
            TextView mfaResendTextView = ViewBindings.findChildViewById(rootView, id);
            if (mfaResendTextView == null) {
                break missingId;
            }

            id = R.id.mfa_timer_textView;
            TextView mfaTimerTextView = ViewBindings.findChildViewById(rootView, id);
            if (mfaTimerTextView == null) {
                break missingId;
            }

            id = R.id.resend_button;
            Button resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }

            id = R.id.verify_button;
            Button verifyButton = ViewBindings.findChildViewById(rootView, id);
            if (verifyButton == null) {
                break missingId;
            }

            // All ten children are present here. The root is cast to ConstraintLayout last, so a
            // wrong root type throws ClassCastException only after the child checks pass.
            return new LayoutMfaCodeSectionBinding((ConstraintLayout) rootView, cancelButton,
                    mfaCodeBottomBarrier, mfaCodeEditText, mfaCodeMessageTextView,
                    mfaCodeTextInputLayout, mfaResendGroup, mfaResendTextView, mfaTimerTextView,
                    resendButton, verifyButton);
        }
        // For example, a section lacking only verify_button passes nine lookups and reports
        // verify_button, since the block exits at the tenth.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
