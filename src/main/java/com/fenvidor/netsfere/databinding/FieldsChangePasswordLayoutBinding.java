/*
 * Binds the change-password section under a FrameLayout root: a submit button, two requirement
 * text views, a LinearLayout, and three nested field layouts. bind looks up each id in a fixed
 * order. For each nested layout it hands the found view straight to that layout's own bind, so the
 * result holds sub-bindings rather than raw views. The first absent id stops the walk and is
 * reported by resource name in a NullPointerException, and no partly bound object is ever
 * returned.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FieldsChangePasswordLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonChangePassword;

  @NonNull
  public final TextView changePasswordRequirements2TextView;

  @NonNull
  public final TextView changePasswordRequirements3TextView;

  @NonNull
  public final FieldCurrentPasswordLayoutBinding currentPasswordLayout;

  @NonNull
  public final LinearLayout dummyPart;

  @NonNull
  public final FieldNewPasswordLayoutBinding newPasswordLayout;

  @NonNull
  public final FieldRePasswordLayoutBinding rePasswordLayout;

  private FieldsChangePasswordLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonChangePassword,
      @NonNull TextView changePasswordRequirements2TextView,
      @NonNull TextView changePasswordRequirements3TextView,
      @NonNull FieldCurrentPasswordLayoutBinding currentPasswordLayout,
      @NonNull LinearLayout dummyPart, @NonNull FieldNewPasswordLayoutBinding newPasswordLayout,
      @NonNull FieldRePasswordLayoutBinding rePasswordLayout) {
    this.rootView = rootView;
    this.buttonChangePassword = buttonChangePassword;
    this.changePasswordRequirements2TextView = changePasswordRequirements2TextView;
    this.changePasswordRequirements3TextView = changePasswordRequirements3TextView;
    this.currentPasswordLayout = currentPasswordLayout;
    this.dummyPart = dummyPart;
    this.newPasswordLayout = newPasswordLayout;
    this.rePasswordLayout = rePasswordLayout;
  }

  @NonNull
  public static FieldsChangePasswordLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it names exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.button_change_password;
      Button buttonChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      id = R.id.change_password_requirements_2_textView;
      TextView changePasswordRequirements2TextView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordRequirements2TextView == null) {
        break missingId;
      }

      id = R.id.change_password_requirements_3_textView;
      TextView changePasswordRequirements3TextView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordRequirements3TextView == null) {
        break missingId;
      }

      id = R.id.current_password_layout;
      // Found as a plain View because only the nested binding built from it is kept; the concrete
      // type is left to that binding's bind.
      View currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLayout == null) {
        break missingId;
      }
      FieldCurrentPasswordLayoutBinding binding_currentPasswordLayout = FieldCurrentPasswordLayoutBinding.bind(currentPasswordLayout);

      id = R.id.dummy_part;
      LinearLayout dummyPart = ViewBindings.findChildViewById(rootView, id);
      if (dummyPart == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      View newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }
      FieldNewPasswordLayoutBinding binding_newPasswordLayout = FieldNewPasswordLayoutBinding.bind(newPasswordLayout);

      id = R.id.re_password_layout;
      View rePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (rePasswordLayout == null) {
        break missingId;
      }
      // FieldRePasswordLayoutBinding.bind casts this view to TextInputLayout and looks for
      // re_password_text inside it. A wrong type or an absent child therefore fails here, even
      // though re_password_layout itself was found.
      FieldRePasswordLayoutBinding binding_rePasswordLayout = FieldRePasswordLayoutBinding.bind(rePasswordLayout);

      return new FieldsChangePasswordLayoutBinding((FrameLayout) rootView, buttonChangePassword,
          changePasswordRequirements2TextView, changePasswordRequirements3TextView,
          binding_currentPasswordLayout, dummyPart, binding_newPasswordLayout,
          binding_rePasswordLayout);
    }
    // If the first lookup fails, this reports button_change_password. If re_password_layout is
    // present but its inner edit text is not, the exception comes from the nested bind instead and
    // this line is not reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
