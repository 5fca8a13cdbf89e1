/*
 * Binds the forgot-password section under a LinearLayout root: a reset button, a LinearLayout, and
 * a nested email field binding. bind looks up the three ids in order and builds the email binding
 * from its container view. It throws a NullPointerException naming the first id it cannot find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FieldsForgotPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonResetPassword;

  @NonNull
  public final LinearLayout dummyPart;

  @NonNull
  public final FieldEmailLayoutBinding emailLayout;

  private FieldsForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonResetPassword, @NonNull LinearLayout dummyPart,
      @NonNull FieldEmailLayoutBinding emailLayout) {
    this.rootView = rootView;
    this.buttonResetPassword = buttonResetPassword;
    this.dummyPart = dummyPart;
    this.emailLayout = emailLayout;
  }

  @NonNull
  public static FieldsForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_reset_password;
      Button buttonResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetPassword == null) {
        break missingId;
      }

      id = R.id.dummy_part;
      LinearLayout dummyPart = ViewBindings.findChildViewById(rootView, id);
      if (dummyPart == null) {
        break missingId;
      }

      // Looked up as a plain View; only the FieldEmailLayoutBinding built from it is stored, so
      // callers reach the email widgets through that binding.
      id = R.id.email_layout;
      View emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      FieldEmailLayoutBinding binding_emailLayout = FieldEmailLayoutBinding.bind(emailLayout);

      return new FieldsForgotPasswordBinding((LinearLayout) rootView, buttonResetPassword,
          dummyPart, binding_emailLayout);
    }
    // Only reached by a break; id is whichever of the three lookups came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
