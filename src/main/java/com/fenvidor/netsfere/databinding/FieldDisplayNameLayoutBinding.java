/*
 * Binds a display name text field: a TextInputLayout root with an edit text inside. bind finds the
 * edit text by id and stores the root twice, once as rootView and once as displayNameTextLayout,
 * so both references point to the same view.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class FieldDisplayNameLayoutBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText displayNameText;

  @NonNull
  public final TextInputLayout displayNameTextLayout;

  private FieldDisplayNameLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText displayNameText,
      @NonNull TextInputLayout displayNameTextLayout) {
    this.rootView = rootView;
    this.displayNameText = displayNameText;
    this.displayNameTextLayout = displayNameTextLayout;
  }

  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDisplayNameLayoutBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id.
    int id;
    // On a miss, id still holds R.id.display_name_text, and the code after the block reports that
    // name.
    missingId: {
      id = R.id.display_name_text;
      TextInputEditText displayNameText = ViewBindings.findChildViewById(rootView, id);
      if (displayNameText == null) {
        break missingId;
      }

      // Taken from the root instead of being looked up, so the absence of a layout id cannot make
      // bind fail; a root of a different type throws ClassCastException.
      TextInputLayout displayNameTextLayout = (TextInputLayout) rootView;

      return new FieldDisplayNameLayoutBinding((TextInputLayout) rootView, displayNameText,
          displayNameTextLayout);
    }
    // Reached only through the break, to name the edit text that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
