/*
 * Wraps a repeat-password field rooted at a TextInputLayout, exposing that layout and its child
 * TextInputEditText. bind looks up the edit text and reuses the cast root as both rootView and
 * rePasswordTextLayout. When the child is absent, it throws a NullPointerException with the
 * resource name.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class FieldRePasswordLayoutBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText rePasswordText;

  @NonNull
  public final TextInputLayout rePasswordTextLayout;

  private FieldRePasswordLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText rePasswordText,
      @NonNull TextInputLayout rePasswordTextLayout) {
    this.rootView = rootView;
    this.rePasswordText = rePasswordText;
    this.rePasswordTextLayout = rePasswordTextLayout;
  }

  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldRePasswordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to one shared error path. The
    // local named missingId further down is a separate variable, since labels and variables live
    // in different namespaces.
    missingId: {
      id = R.id.re_password_text;
      TextInputEditText rePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (rePasswordText == null) {
        break missingId;
      }

      TextInputLayout rePasswordTextLayout = (TextInputLayout) rootView;

      return new FieldRePasswordLayoutBinding((TextInputLayout) rootView, rePasswordText,
          rePasswordTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
