/*
 * Gives typed references to the views of the MFA configure layout: a ConstraintLayout root with
 * buttons, barriers, a check box, a text input field, several labels and two included sections.
 * inflate inflates the layout and passes the root to bind, and bind can also be called on a root
 * that is already inflated. bind checks every view by id in a fixed order, so a layout missing any
 * of them cannot yield a binding. The object only holds the references it was given and performs
 * no further lookups.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

/**
 * The private constructor leaves bind as the only way to create an instance, so no field is ever
 * null.
 */
public final class ActivityMfaConfigureBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button mfaAddUpdateButton;

  @NonNull
  public final Barrier mfaButtonsBarrier;

  /**
   * Binding for an included section, created by that section's own bind, so its inner views are
   * validated together with this layout.
   */
  @NonNull
  public final LayoutMfaCodeSectionBinding mfaCodeSectionLayout;

  /**
   * Uses the same included binding type and id name as the MFA set screen, so both screens share
   * one success message section.
   */
  @NonNull
  public final LayoutMfaSuccessMessageRightMarkBinding mfaEnableDisableMessageLayout;

  @NonNull
  public final Barrier mfaIsDefaultBarrier;

  @NonNull
  public final CheckBox mfaIsDefaultCheckBox;

  @NonNull
  public final TextView mfaIsDefaultTextView;

  /**
   * Found by its own id beneath the root, separately from the input layout listed next; each is
   * checked independently.
   */
  @NonNull
  public final TextInputEditText mfaMethodDestinationEditText;

  @NonNull
  public final TextInputLayout mfaMethodDestinationTextInputLayout;

  @NonNull
  public final TextView mfaMethodExplanationTextView;

  @NonNull
  public final TextView mfaMethodTextView;

  @NonNull
  public final Button mfaRemoveButton;

  @NonNull
  public final TextView mfaRemoveNotAllowedTextView;

  /**
   * Stores the checked views unchanged. Several parameters share the TextView, Button or Barrier
   * types, so the argument order must match the call in bind.
   */
  private ActivityMfaConfigureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button mfaAddUpdateButton, @NonNull Barrier mfaButtonsBarrier,
      @NonNull LayoutMfaCodeSectionBinding mfaCodeSectionLayout,
      @NonNull LayoutMfaSuccessMessageRightMarkBinding mfaEnableDisableMessageLayout,
      @NonNull Barrier mfaIsDefaultBarrier, @NonNull CheckBox mfaIsDefaultCheckBox,
      @NonNull TextView mfaIsDefaultTextView,
      @NonNull TextInputEditText mfaMethodDestinationEditText,
      @NonNull TextInputLayout mfaMethodDestinationTextInputLayout,
      @NonNull TextView mfaMethodExplanationTextView, @NonNull TextView mfaMethodTextView,
      @NonNull Button mfaRemoveButton, @NonNull TextView mfaRemoveNotAllowedTextView) {
    this.rootView = rootView;
    this.mfaAddUpdateButton = mfaAddUpdateButton;
    this.mfaButtonsBarrier = mfaButtonsBarrier;
    this.mfaCodeSectionLayout = mfaCodeSectionLayout;
    this.mfaEnableDisableMessageLayout = mfaEnableDisableMessageLayout;
    this.mfaIsDefaultBarrier = mfaIsDefaultBarrier;
    this.mfaIsDefaultCheckBox = mfaIsDefaultCheckBox;
    this.mfaIsDefaultTextView = mfaIsDefaultTextView;
    this.mfaMethodDestinationEditText = mfaMethodDestinationEditText;
    this.mfaMethodDestinationTextInputLayout = mfaMethodDestinationTextInputLayout;
    this.mfaMethodExplanationTextView = mfaMethodExplanationTextView;
    this.mfaMethodTextView = mfaMethodTextView;
    this.mfaRemoveButton = mfaRemoveButton;
    this.mfaRemoveNotAllowedTextView = mfaRemoveNotAllowedTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMfaConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMfaConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the root by hand, so bind works on
    // the new root. attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_mfa_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is checked in the order below, and the first missing one ends binding with a
   * NullPointerException that names its id. If the remove button is missing, the message names
   * mfa_remove_button, even when later views are also absent.
   */
  @NonNull
  public static ActivityMfaConfigureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw below; reaching
    // the return means every required view was found.
    missingId: {
      id = R.id.mfa_add_update_button;
      Button mfaAddUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (mfaAddUpdateButton == null) {
        break missingId;
      }

      id = R.id.mfa_buttons_barrier;
      Barrier mfaButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mfaButtonsBarrier == null) {
        break missingId;
      }

      // The included root is found as a plain View and then passed to its binding's bind, which
      // checks the section's own children and can throw for them.
      id = R.id.mfa_code_section_layout;
      View viewmfaCodeSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewmfaCodeSectionLayout == null) {
        break missingId;
      }
      LayoutMfaCodeSectionBinding mfaCodeSectionLayout = LayoutMfaCodeSectionBinding.bind(viewmfaCodeSectionLayout);

      id = R.id.mfa_enable_disable_message_layout;
      View viewmfaEnableDisableMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewmfaEnableDisableMessageLayout == null) {
        break missingId;
      }
      LayoutMfaSuccessMessageRightMarkBinding mfaEnableDisableMessageLayout = LayoutMfaSuccessMessageRightMarkBinding.bind(viewmfaEnableDisableMessageLayout);

      id = R.id.mfa_is_default_barrier;
      Barrier mfaIsDefaultBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mfaIsDefaultBarrier == null) {
        break missingId;
      }

      id = R.id.mfa_is_default_checkBox;
      CheckBox mfaIsDefaultCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mfaIsDefaultCheckBox == null) {
        break missingId;
      }

      id = R.id.mfa_is_default_textView;
      TextView mfaIsDefaultTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaIsDefaultTextView == null) {
        break missingId;
      }

      id = R.id.mfa_method_destination_editText;
      TextInputEditText mfaMethodDestinationEditText = ViewBindings.findChildViewById(rootView, id);
      if (mfaMethodDestinationEditText == null) {
        break missingId;
      }

      id = R.id.mfa_method_destination_textInputLayout;
      TextInputLayout mfaMethodDestinationTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfaMethodDestinationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.mfa_method_explanation_textView;
      TextView mfaMethodExplanationTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaMethodExplanationTextView == null) {
        break missingId;
      }

      id = R.id.mfa_method_textView;
      TextView mfaMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaMethodTextView == null) {
        break missingId;
      }

      id = R.id.mfa_remove_button;
      Button mfaRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (mfaRemoveButton == null) {
        break missingId;
      }

      id = R.id.mfa_removeNotAllowed_textView;
      TextView mfaRemoveNotAllowedTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaRemoveNotAllowedTextView == null) {
        break missingId;
      }

      // The cast fixes the root type, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException after all lookups passed.
      return new ActivityMfaConfigureBinding((ConstraintLayout) rootView, mfaAddUpdateButton,
          mfaButtonsBarrier, mfaCodeSectionLayout, mfaEnableDisableMessageLayout,
          mfaIsDefaultBarrier, mfaIsDefaultCheckBox, mfaIsDefaultTextView,
          mfaMethodDestinationEditText, mfaMethodDestinationTextInputLayout,
          mfaMethodExplanationTextView, mfaMethodTextView, mfaRemoveButton,
          mfaRemoveNotAllowedTextView);
    }
    // id holds the value set just before the failed lookup, and getResourceName converts it into
    // the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
