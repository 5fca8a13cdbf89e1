/*
 * Binds a TextInputLayout root holding a current password edit text. bind looks up that single
 * child by id and builds the binding, or throws with the child's resource name when it is absent.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

/**
 * No field names the TextInputLayout itself, so code that needs it, for example to set an error,
 * goes through getRoot.
 */
public final class FieldCurrentPasswordLayoutBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText currentPasswordText;

  private FieldCurrentPasswordLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText currentPasswordText) {
    this.rootView = rootView;
    this.currentPasswordText = currentPasswordText;
  }

  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldCurrentPasswordLayoutBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id.
    int id;
    // A single lookup means the only name that can ever be reported is current_password_text.
    missingId: {
      id = R.id.current_password_text;
      TextInputEditText currentPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is anything other than a TextInputLayout.
      return new FieldCurrentPasswordLayoutBinding((TextInputLayout) rootView, currentPasswordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
