/*
 * Binds a success message layout: the mfa_check_mark_with_message LinearLayout, an enable label
 * and a done button, all under a ConstraintLayout root returned by getRoot. bind finds the three
 * children by ID and fails on the first one that is absent.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutMfaSuccessMessageRightMarkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mfaCheckMarkWithMessage;

  @NonNull
  public final TextView mfaEnableTextView;

  @NonNull
  public final Button mfadoneButton;

  private LayoutMfaSuccessMessageRightMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mfaCheckMarkWithMessage, @NonNull TextView mfaEnableTextView,
      @NonNull Button mfadoneButton) {
    this.rootView = rootView;
    this.mfaCheckMarkWithMessage = mfaCheckMarkWithMessage;
    this.mfaEnableTextView = mfaEnableTextView;
    this.mfadoneButton = mfadoneButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMfaSuccessMessageRightMarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run container first, then label, then button; breaking at any of them leaves id on
      // that view for the error message.
      id = R.id.mfa_check_mark_with_message;
      LinearLayout mfaCheckMarkWithMessage = ViewBindings.findChildViewById(rootView, id);
      if (mfaCheckMarkWithMessage == null) {
        break missingId;
      }

      // mfa_enable_textView is also an ID in the header binding. The search is scoped to this
      // root, so only this layout's view is picked up.
      id = R.id.mfa_enable_textView;
      TextView mfaEnableTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaEnableTextView == null) {
        break missingId;
      }

      id = R.id.mfadone_button;
      Button mfadoneButton = ViewBindings.findChildViewById(rootView, id);
      if (mfadoneButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new LayoutMfaSuccessMessageRightMarkBinding((ConstraintLayout) rootView,
          mfaCheckMarkWithMessage, mfaEnableTextView, mfadoneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
