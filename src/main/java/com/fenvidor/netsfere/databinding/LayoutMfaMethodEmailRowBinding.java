/*
 * Gives typed access to the views of one email row: a default-marker label, a destination input
 * field inside its TextInputLayout, and a setup button. Callers pass an already inflated row to
 * bind. bind looks up each view by ID and builds the binding only when all four are found;
 * otherwise it throws.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class LayoutMfaMethodEmailRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mfaIsDefaultTextView;

  @NonNull
  public final TextInputEditText mfaMethodDestinationEditText;

  @NonNull
  public final TextInputLayout mfaMethodDestinationTextInputLayout;

  @NonNull
  public final Button mfaMethodSetupButton;

  private LayoutMfaMethodEmailRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mfaIsDefaultTextView,
      @NonNull TextInputEditText mfaMethodDestinationEditText,
      @NonNull TextInputLayout mfaMethodDestinationTextInputLayout,
      @NonNull Button mfaMethodSetupButton) {
    this.rootView = rootView;
    this.mfaIsDefaultTextView = mfaIsDefaultTextView;
    this.mfaMethodDestinationEditText = mfaMethodDestinationEditText;
    this.mfaMethodDestinationTextInputLayout = mfaMethodDestinationTextInputLayout;
    this.mfaMethodSetupButton = mfaMethodSetupButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMfaMethodEmailRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. id is set before each lookup,
    // so after a break it still names the first view that was not found, in the order label, edit
    // text, input layout, button.
    missingId: {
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

      id = R.id.mfa_method_setup_button;
      Button mfaMethodSetupButton = ViewBindings.findChildViewById(rootView, id);
      if (mfaMethodSetupButton == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new LayoutMfaMethodEmailRowBinding((ConstraintLayout) rootView, mfaIsDefaultTextView,
          mfaMethodDestinationEditText, mfaMethodDestinationTextInputLayout, mfaMethodSetupButton);
    }
    // getResourceName maps the numeric ID to its package:type/name string, so a row lacking the
    // setup button yields a message ending in id/mfa_method_setup_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
