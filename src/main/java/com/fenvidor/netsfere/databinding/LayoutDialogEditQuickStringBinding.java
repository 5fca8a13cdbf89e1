/*
 * Binds the layout_dialog_edit_quick_string resource: inflate builds the tree, and bind returns
 * typed references to its Material text input field and a TextInputLayout, throwing with an id's
 * resource name if either is missing.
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

public final class LayoutDialogEditQuickStringBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText textEditText;

  @NonNull
  public final TextInputLayout textLayout;

  private LayoutDialogEditQuickStringBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText textEditText, @NonNull TextInputLayout textLayout) {
    this.rootView = rootView;
    this.textEditText = textEditText;
    this.textLayout = textLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEditQuickStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout's own root for bind; parent only supplies layout params, and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_edit_quick_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEditQuickStringBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.text_editText;
      // Checked first, so if both views are absent only text_editText is named in the exception.
      TextInputEditText textEditText = ViewBindings.findChildViewById(rootView, id);
      if (textEditText == null) {
        break missingId;
      }

      id = R.id.text_layout;
      TextInputLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // Both views exist; the cast requires the root to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new LayoutDialogEditQuickStringBinding((LinearLayout) rootView, textEditText,
          textLayout);
    }
    // id holds the lookup that failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
