/*
 * Binds the layout_dialog_enter_password resource: inflate builds the tree, and bind returns typed
 * references to the Material password input field and its TextInputLayout, or throws naming the
 * first of the two ids it cannot find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class LayoutDialogEnterPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText enterPasswordEditText;

  @NonNull
  public final TextInputLayout enterPasswordLayout;

  /**
   * Private and reached only from bind after both lookups succeed, so neither field is null.
   */
  private LayoutDialogEnterPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText enterPasswordEditText,
      @NonNull TextInputLayout enterPasswordLayout) {
    this.rootView = rootView;
    this.enterPasswordEditText = enterPasswordEditText;
    this.enterPasswordLayout = enterPasswordLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root rather than parent because attach is false; parent just shapes
    // layout params.
    View root = inflater.inflate(R.layout.layout_dialog_enter_password, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEnterPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.enter_password_editText;
      TextInputEditText enterPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordEditText == null) {
        break missingId;
      }

      id = R.id.enter_password_layout;
      TextInputLayout enterPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordLayout == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root class throws ClassCastException here.
      return new LayoutDialogEnterPasswordBinding((LinearLayout) rootView, enterPasswordEditText,
          enterPasswordLayout);
    }
    // With id set to whichever of the two lookups failed, the message carries that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
