/*
 * Gives typed access to the views of one SMS row, which uses the same view IDs and field names as
 * the email row binding. bind searches only inside the row passed to it. So when both rows sit in
 * one screen, each binding resolves its own label, input field, input layout and setup button
 * rather than the other row's copies.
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

public final class LayoutMfaMethodSmsRowBinding {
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

  private LayoutMfaMethodSmsRowBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutMfaMethodSmsRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID, so a break leaves id pointing at the first absent view,
    // and the lookups after it are never attempted.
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

      // Reached only when all four views were found; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new LayoutMfaMethodSmsRowBinding((ConstraintLayout) rootView, mfaIsDefaultTextView,
          mfaMethodDestinationEditText, mfaMethodDestinationTextInputLayout, mfaMethodSetupButton);
    }
    // The NullPointerException carries the resource name of the absent view, for example one
    // ending in id/mfa_method_destination_editText when the input field is missing from the row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
