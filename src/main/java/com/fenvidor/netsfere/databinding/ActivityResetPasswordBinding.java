/*
 * Gives typed access to the views of the activity_reset_password layout, whose root is a
 * NestedScrollView. Of its seven children, five (activation code, email, logo, new password and
 * repeated password) are wrapped in their own binding classes. Only the change-password button and
 * the dummyPart LinearLayout are kept as plain views. inflate builds the tree and hands the root
 * to bind, which looks up each child by id and throws an exception naming the first one it cannot
 * find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivityResetPasswordBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FieldActivationCodeLayoutBinding activationCodeLayout;

  @NonNull
  public final Button buttonChangePassword;

  @NonNull
  public final LinearLayout dummyPart;

  @NonNull
  public final FieldEmailLayoutBinding emailLayout;

  @NonNull
  public final LogoLayoutBinding logoImageView;

  /**
   * passwordLayout is a FieldNewPasswordLayoutBinding while rePasswordLayout is a
   * FieldRePasswordLayoutBinding, so the two fields come from different nested binding classes.
   */
  @NonNull
  public final FieldNewPasswordLayoutBinding passwordLayout;

  @NonNull
  public final FieldRePasswordLayoutBinding rePasswordLayout;

  /**
   * Private, so instances are created only by bind after every child has been found.
   */
  private ActivityResetPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull FieldActivationCodeLayoutBinding activationCodeLayout,
      @NonNull Button buttonChangePassword, @NonNull LinearLayout dummyPart,
      @NonNull FieldEmailLayoutBinding emailLayout, @NonNull LogoLayoutBinding logoImageView,
      @NonNull FieldNewPasswordLayoutBinding passwordLayout,
      @NonNull FieldRePasswordLayoutBinding rePasswordLayout) {
    this.rootView = rootView;
    this.activationCodeLayout = activationCodeLayout;
    this.buttonChangePassword = buttonChangePassword;
    this.dummyPart = dummyPart;
    this.emailLayout = emailLayout;
    this.logoImageView = logoImageView;
    this.passwordLayout = passwordLayout;
    this.rePasswordLayout = rePasswordLayout;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so bind gets the layout root. The parent, when given,
    // still supplies LayoutParams and receives the root via addView only if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Checks run in the order activation code, button, dummy part, email, logo, password, repeated
    // password; the first absent id ends the block.
    missingId: {
      id = R.id.activation_code_layout;
      View activationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeLayout == null) {
        break missingId;
      }
      // The found child is handed to the nested binding's bind before the next id is checked.
      FieldActivationCodeLayoutBinding binding_activationCodeLayout = FieldActivationCodeLayoutBinding.bind(activationCodeLayout);

      id = R.id.button_change_password;
      Button buttonChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      id = R.id.dummy_part;
      LinearLayout dummyPart = ViewBindings.findChildViewById(rootView, id);
      if (dummyPart == null) {
        break missingId;
      }

      id = R.id.email_layout;
      View emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      FieldEmailLayoutBinding binding_emailLayout = FieldEmailLayoutBinding.bind(emailLayout);

      id = R.id.logo_imageView;
      View logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }
      LogoLayoutBinding binding_logoImageView = LogoLayoutBinding.bind(logoImageView);

      id = R.id.password_layout;
      View passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      FieldNewPasswordLayoutBinding binding_passwordLayout = FieldNewPasswordLayoutBinding.bind(passwordLayout);

      id = R.id.re_password_layout;
      View rePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (rePasswordLayout == null) {
        break missingId;
      }
      FieldRePasswordLayoutBinding binding_rePasswordLayout = FieldRePasswordLayoutBinding.bind(rePasswordLayout);

      // The cast throws ClassCastException if the passed view is not a NestedScrollView.
      return new ActivityResetPasswordBinding((NestedScrollView) rootView,
          binding_activationCodeLayout, buttonChangePassword, dummyPart, binding_emailLayout,
          binding_logoImageView, binding_passwordLayout, binding_rePasswordLayout);
    }
    // Resolves the id left by the failed check into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
