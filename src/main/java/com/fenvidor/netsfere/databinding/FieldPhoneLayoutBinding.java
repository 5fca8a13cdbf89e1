/*
 * Gives typed access to the phone number edit text inside a TextInputLayout root; bind finds that
 * one child and, when it is absent, fails with a NullPointerException carrying the resource name.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class FieldPhoneLayoutBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText phoneNumberEdit;

  private FieldPhoneLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText phoneNumberEdit) {
    this.rootView = rootView;
    this.phoneNumberEdit = phoneNumberEdit;
  }

  @NonNull
  public static FieldPhoneLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.phone_number_edit;
      TextInputEditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      return new FieldPhoneLayoutBinding((TextInputLayout) rootView, phoneNumberEdit);
    }
    // Reached only through the break, while id still holds the lookup that failed; for example, an
    // absent phone_number_edit yields a message ending in the full name
    // <package>:id/phone_number_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
