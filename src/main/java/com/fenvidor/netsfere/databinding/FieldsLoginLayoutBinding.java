/*
 * Binds the login section under a ConstraintLayout root. It holds login, forgot-password,
 * biometric and cancel-MFA buttons, a Barrier, a LinearLayout, and nested bindings for the email
 * field, the password field and the MFA code section. bind checks ids in a fixed order and builds
 * each nested binding right after its container is found, so a problem inside a nested layout
 * throws before later ids are looked at. Every field is final and set once in the private
 * constructor, and bind is the only path that creates an instance.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FieldsLoginLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button biometricButton;

  @NonNull
  public final Button cancelMfaButton;

  @NonNull
  public final LinearLayout dummyPart;

  @NonNull
  public final FieldEmailLayoutBinding emailLayout;

  /**
   * A ConstraintLayout Barrier is a layout helper positioned against the views it references. It
   * is bound like any other child, so a layout without email_password_barrier makes bind fail even
   * though the Barrier shows nothing itself.
   */
  @NonNull
  public final Barrier emailPasswordBarrier;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  /**
   * Held as its nested binding; the inner views of the MFA section are reached through it.
   */
  @NonNull
  public final LayoutMfaCodeSectionBinding mfaCodeLayout;

  @NonNull
  public final FieldPasswordLayoutBinding passwordLayout;

  private FieldsLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button biometricButton, @NonNull Button cancelMfaButton,
      @NonNull LinearLayout dummyPart, @NonNull FieldEmailLayoutBinding emailLayout,
      @NonNull Barrier emailPasswordBarrier, @NonNull Button forgotPasswordButton,
      @NonNull Button loginButton, @NonNull LayoutMfaCodeSectionBinding mfaCodeLayout,
      @NonNull FieldPasswordLayoutBinding passwordLayout) {
    this.rootView = rootView;
    this.biometricButton = biometricButton;
    this.cancelMfaButton = cancelMfaButton;
    this.dummyPart = dummyPart;
    this.emailLayout = emailLayout;
    this.emailPasswordBarrier = emailPasswordBarrier;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.mfaCodeLayout = mfaCodeLayout;
    this.passwordLayout = passwordLayout;
  }

  @NonNull
  public static FieldsLoginLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.biometric_button;
      Button biometricButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricButton == null) {
        break missingId;
      }

      id = R.id.cancel_mfa_button;
      Button cancelMfaButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelMfaButton == null) {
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

      id = R.id.email_password_barrier;
      Barrier emailPasswordBarrier = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordBarrier == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.mfa_code_layout;
      View mfaCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfaCodeLayout == null) {
        break missingId;
      }
      LayoutMfaCodeSectionBinding binding_mfaCodeLayout = LayoutMfaCodeSectionBinding.bind(mfaCodeLayout);

      id = R.id.password_layout;
      View passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      // FieldPasswordLayoutBinding.bind needs this view to be a TextInputLayout containing
      // password_text; otherwise it throws from inside that call.
      FieldPasswordLayoutBinding binding_passwordLayout = FieldPasswordLayoutBinding.bind(passwordLayout);

      return new FieldsLoginLayoutBinding((ConstraintLayout) rootView, biometricButton,
          cancelMfaButton, dummyPart, binding_emailLayout, emailPasswordBarrier, forgotPasswordButton,
          loginButton, binding_mfaCodeLayout, binding_passwordLayout);
    }
    // For example, if biometric_button is absent, the walk stops at the very first check and the
    // message names biometric_button, whatever else is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
