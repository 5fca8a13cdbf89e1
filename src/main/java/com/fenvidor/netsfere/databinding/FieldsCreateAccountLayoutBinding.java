/*
 * Binds the account-creation form under a LinearLayout root: an activate button, a
 * ContactAvatarLayout, a LinearLayout, and six nested bindings for activation code, display name,
 * email, password, repeat password and the terms checkbox. bind checks ids in a fixed order and
 * builds each nested binding as soon as its container view is found. It returns a fully populated
 * object only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class FieldsCreateAccountLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activateButton;

  @NonNull
  public final FieldActivationCodeLayoutBinding activationCodeLayout;

  @NonNull
  public final FieldDisplayNameLayoutBinding displayNameLayout;

  /**
   * A custom view type; findChildViewById returns through a generic type parameter, so a view of
   * another class under this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ContactAvatarLayout displayPicImageview;

  @NonNull
  public final LinearLayout dummyPart;

  @NonNull
  public final FieldEmailLayoutBinding emailLayout;

  @NonNull
  public final FieldPasswordLayoutBinding passwordLayout;

  @NonNull
  public final FieldRePasswordLayoutBinding rePasswordLayout;

  @NonNull
  public final TermsAcceptCheckboxLayoutBinding termsAcceptCheckboxLayout;

  private FieldsCreateAccountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button activateButton,
      @NonNull FieldActivationCodeLayoutBinding activationCodeLayout,
      @NonNull FieldDisplayNameLayoutBinding displayNameLayout,
      @NonNull ContactAvatarLayout displayPicImageview, @NonNull LinearLayout dummyPart,
      @NonNull FieldEmailLayoutBinding emailLayout,
      @NonNull FieldPasswordLayoutBinding passwordLayout,
      @NonNull FieldRePasswordLayoutBinding rePasswordLayout,
      @NonNull TermsAcceptCheckboxLayoutBinding termsAcceptCheckboxLayout) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.activationCodeLayout = activationCodeLayout;
    this.displayNameLayout = displayNameLayout;
    this.displayPicImageview = displayPicImageview;
    this.dummyPart = dummyPart;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.rePasswordLayout = rePasswordLayout;
    this.termsAcceptCheckboxLayout = termsAcceptCheckboxLayout;
  }

  @NonNull
  public static FieldsCreateAccountLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. Because the checks run in order, with both email_layout
    // and password_layout absent only email_layout is named: the walk stops at the first gap.
    int id;
    missingId: {
      id = R.id.activate_button;
      Button activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.activation_code_layout;
      View activationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeLayout == null) {
        break missingId;
      }
      FieldActivationCodeLayoutBinding binding_activationCodeLayout = FieldActivationCodeLayoutBinding.bind(activationCodeLayout);

      id = R.id.display_name_layout;
      View displayNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayNameLayout == null) {
        break missingId;
      }
      FieldDisplayNameLayoutBinding binding_displayNameLayout = FieldDisplayNameLayoutBinding.bind(displayNameLayout);

      id = R.id.display_pic_imageview;
      ContactAvatarLayout displayPicImageview = ViewBindings.findChildViewById(rootView, id);
      if (displayPicImageview == null) {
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

      id = R.id.password_layout;
      View passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      // The nested bind casts passwordLayout to TextInputLayout and requires a password_text
      // child, so the included field must keep that structure.
      FieldPasswordLayoutBinding binding_passwordLayout = FieldPasswordLayoutBinding.bind(passwordLayout);

      id = R.id.re_password_layout;
      View rePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (rePasswordLayout == null) {
        break missingId;
      }
      FieldRePasswordLayoutBinding binding_rePasswordLayout = FieldRePasswordLayoutBinding.bind(rePasswordLayout);

      id = R.id.terms_accept_checkbox_layout;
      View termsAcceptCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsAcceptCheckboxLayout == null) {
        break missingId;
      }
      TermsAcceptCheckboxLayoutBinding binding_termsAcceptCheckboxLayout = TermsAcceptCheckboxLayoutBinding.bind(termsAcceptCheckboxLayout);

      // The cast of the root to LinearLayout happens only after every child is found, so a wrongly
      // typed root surfaces as ClassCastException rather than as the missing-view error.
      return new FieldsCreateAccountLayoutBinding((LinearLayout) rootView, activateButton,
          binding_activationCodeLayout, binding_displayNameLayout, displayPicImageview, dummyPart,
          binding_emailLayout, binding_passwordLayout, binding_rePasswordLayout,
          binding_termsAcceptCheckboxLayout);
    }
    // getResourceName returns the qualified package:type/entry form, so the message reads like
    // Missing required view with ID: <package>:id/activate_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
