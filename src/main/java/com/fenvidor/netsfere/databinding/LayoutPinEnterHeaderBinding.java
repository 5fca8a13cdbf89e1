/*
 * Binds a PIN entry header: a LinearLayout, a logo area bound through LogoLayoutBinding, a PIN
 * EditText and an error text view, under a ConstraintLayout root held privately. bind resolves
 * them in that order and stops at the first missing one.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutPinEnterHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dummyPart;

  @NonNull
  public final LogoLayoutBinding logoImageView;

  @NonNull
  public final EditText pinEditText;

  @NonNull
  public final TextView pinEnteredErrorText;

  private LayoutPinEnterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dummyPart, @NonNull LogoLayoutBinding logoImageView,
      @NonNull EditText pinEditText, @NonNull TextView pinEnteredErrorText) {
    this.rootView = rootView;
    this.dummyPart = dummyPart;
    this.logoImageView = logoImageView;
    this.pinEditText = pinEditText;
    this.pinEnteredErrorText = pinEnteredErrorText;
  }

  @NonNull
  public static LayoutPinEnterHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dummy_part;
      LinearLayout dummyPart = ViewBindings.findChildViewById(rootView, id);
      if (dummyPart == null) {
        break missingId;
      }

      id = R.id.logo_imageView;
      // The logo is fetched as a plain View because its inner views are handled through
      // LogoLayoutBinding.bind on the next lines.
      View logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }
      // The nested bind runs before the PIN field and error text are checked, and any exception it
      // raises surfaces from this bind unchanged.
      LogoLayoutBinding binding_logoImageView = LogoLayoutBinding.bind(logoImageView);

      id = R.id.pin_edit_text;
      EditText pinEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      id = R.id.pin_entered_error_text;
      TextView pinEnteredErrorText = ViewBindings.findChildViewById(rootView, id);
      if (pinEnteredErrorText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new LayoutPinEnterHeaderBinding((ConstraintLayout) rootView, dummyPart,
          binding_logoImageView, pinEditText, pinEnteredErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
