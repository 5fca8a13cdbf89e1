/*
 * Binds an email text field: a TextInputLayout root containing an edit text. bind finds the edit
 * text by id and also exposes the root as emailTextLayout, so that field and getRoot return one
 * object.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class FieldEmailLayoutBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText emailText;

  @NonNull
  public final TextInputLayout emailTextLayout;

  private FieldEmailLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText emailText, @NonNull TextInputLayout emailTextLayout) {
    this.rootView = rootView;
    this.emailText = emailText;
    this.emailTextLayout = emailTextLayout;
  }

  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldEmailLayoutBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id.
    int id;
    // Only the edit text is searched for; if it is absent, id names email_text and the exception
    // carries that resource name.
    missingId: {
      id = R.id.email_text;
      TextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // No lookup is needed, because the root is cast and reused; a non-TextInputLayout root
      // throws ClassCastException.
      TextInputLayout emailTextLayout = (TextInputLayout) rootView;

      return new FieldEmailLayoutBinding((TextInputLayout) rootView, emailText, emailTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the missing view's full resource name after the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
