/*
 * Binds a text field whose root is a TextInputLayout with an activation code edit text inside it.
 * bind finds the edit text by id and reuses the root as activationCodeTextLayout, so that field
 * and getRoot return the same object.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class FieldActivationCodeLayoutBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText activationCodeText;

  @NonNull
  public final TextInputLayout activationCodeTextLayout;

  private FieldActivationCodeLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText activationCodeText,
      @NonNull TextInputLayout activationCodeTextLayout) {
    this.rootView = rootView;
    this.activationCodeText = activationCodeText;
    this.activationCodeTextLayout = activationCodeTextLayout;
  }

  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldActivationCodeLayoutBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id.
    int id;
    // Only the edit text is searched for; on a miss, id still holds R.id.activation_code_text, and
    // that name is put into the exception.
    missingId: {
      id = R.id.activation_code_text;
      TextInputEditText activationCodeText = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeText == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this field can never be missing; a root
      // that is not a TextInputLayout throws ClassCastException here.
      TextInputLayout activationCodeTextLayout = (TextInputLayout) rootView;

      return new FieldActivationCodeLayoutBinding((TextInputLayout) rootView, activationCodeText,
          activationCodeTextLayout);
    }
    // Reached only through the break above, with id naming the edit text that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
