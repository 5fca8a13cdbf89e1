/*
 * Binds a TextInputLayout root holding a new password edit text. bind looks up that one child by
 * id and returns the binding, or throws naming the child when it is absent.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

/**
 * The surrounding TextInputLayout has no field of its own and is reached only through getRoot.
 */
public final class FieldNewPasswordLayoutBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText newPasswordText;

  private FieldNewPasswordLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText newPasswordText) {
    this.rootView = rootView;
    this.newPasswordText = newPasswordText;
  }

  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldNewPasswordLayoutBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id.
    int id;
    // With a single lookup, a failure can only ever report new_password_text.
    missingId: {
      id = R.id.new_password_text;
      TextInputEditText newPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordText == null) {
        break missingId;
      }

      // Cast to TextInputLayout after the child is found; any other root type throws
      // ClassCastException.
      return new FieldNewPasswordLayoutBinding((TextInputLayout) rootView, newPasswordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
