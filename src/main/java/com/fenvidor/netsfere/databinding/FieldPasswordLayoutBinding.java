/*
 * Wraps a password field whose root view is a TextInputLayout, giving typed access to that layout
 * and to the TextInputEditText inside it. bind is the only way to get an instance. It looks up the
 * edit text under the given root and casts the root itself to serve as both rootView and
 * passwordTextLayout. If the child is absent, it throws a NullPointerException naming the
 * resource.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class FieldPasswordLayoutBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText passwordText;

  @NonNull
  public final TextInputLayout passwordTextLayout;

  private FieldPasswordLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText passwordText, @NonNull TextInputLayout passwordTextLayout) {
    this.rootView = rootView;
    this.passwordText = passwordText;
    this.passwordTextLayout = passwordTextLayout;
  }

  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldPasswordLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.password_text;
      TextInputEditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      // The layout field is the root view itself, so it is taken by a cast rather than searched
      // for; a root of any other type fails here with ClassCastException.
      TextInputLayout passwordTextLayout = (TextInputLayout) rootView;

      return new FieldPasswordLayoutBinding((TextInputLayout) rootView, passwordText,
          passwordTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
