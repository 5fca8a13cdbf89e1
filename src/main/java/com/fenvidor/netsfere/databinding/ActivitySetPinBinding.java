/*
 * Gives typed references to the 25 child views of the activity_set_pin layout, with a ScrollView
 * as the root. The inflate overloads create the view tree and hand its root to bind. bind looks up
 * every child by ID in a fixed order and stops at the first miss. The private constructor is
 * reached only from bind, after every lookup has returned a non-null view, which is why every
 * public field can be marked non-null. No state is shared between instances; each binding only
 * holds the views it was given.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class ActivitySetPinBinding {
  /**
   * Kept private and returned by getRoot. Its static type is ScrollView because bind casts the
   * given root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as plain View, so a view of any class with this ID passes the lookup.
   */
  @NonNull
  public final View buttonDividerView;

  @NonNull
  public final LinearLayout dummyPart;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final ConstraintLayout logoutButtonsLayout;

  @NonNull
  public final TextInputEditText newPinEditText;

  @NonNull
  public final TextInputLayout newPinTextInputLayout;

  @NonNull
  public final TextView pinBiometricDescriptionTextView;

  @NonNull
  public final ConstraintLayout pinBiometricLayout;

  @NonNull
  public final SwitchMaterial pinBiometricSwitch;

  @NonNull
  public final TextView pinBiometricTextView;

  @NonNull
  public final TextView pinConfirmationTextView;

  @NonNull
  public final TextView pinInvalidEntryTextView;

  @NonNull
  public final Button pinLength4DigitsButton;

  @NonNull
  public final Button pinLength6DigitsButton;

  @NonNull
  public final Button pinLength8DigitsButton;

  @NonNull
  public final MaterialButtonToggleGroup pinLengthGroup;

  @NonNull
  public final Button pinLengthNoneButton;

  @NonNull
  public final AppCompatAutoCompleteTextView pinLockoutDropdown;

  @NonNull
  public final TextInputLayout pinLockoutTextInputLayout;

  @NonNull
  public final LinearLayout pinOptionsGroup;

  @NonNull
  public final TextView pinOrgRequirementsTextView;

  @NonNull
  public final TextInputEditText rePinEditText;

  @NonNull
  public final TextInputLayout rePinTextInputLayout;

  @NonNull
  public final Button saveButton;

  /**
   * Private, so bind is the only way to create a binding, and it passes a found view for every
   * parameter.
   */
  private ActivitySetPinBinding(@NonNull ScrollView rootView, @NonNull View buttonDividerView,
      @NonNull LinearLayout dummyPart, @NonNull Button forgotPasswordButton,
      @NonNull Button logoutButton, @NonNull ConstraintLayout logoutButtonsLayout,
      @NonNull TextInputEditText newPinEditText, @NonNull TextInputLayout newPinTextInputLayout,
      @NonNull TextView pinBiometricDescriptionTextView,
      @NonNull ConstraintLayout pinBiometricLayout, @NonNull SwitchMaterial pinBiometricSwitch,
      @NonNull TextView pinBiometricTextView, @NonNull TextView pinConfirmationTextView,
      @NonNull TextView pinInvalidEntryTextView, @NonNull Button pinLength4DigitsButton,
      @NonNull Button pinLength6DigitsButton, @NonNull Button pinLength8DigitsButton,
      @NonNull MaterialButtonToggleGroup pinLengthGroup, @NonNull Button pinLengthNoneButton,
      @NonNull AppCompatAutoCompleteTextView pinLockoutDropdown,
      @NonNull TextInputLayout pinLockoutTextInputLayout, @NonNull LinearLayout pinOptionsGroup,
      @NonNull TextView pinOrgRequirementsTextView, @NonNull TextInputEditText rePinEditText,
      @NonNull TextInputLayout rePinTextInputLayout, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.buttonDividerView = buttonDividerView;
    this.dummyPart = dummyPart;
    this.forgotPasswordButton = forgotPasswordButton;
    this.logoutButton = logoutButton;
    this.logoutButtonsLayout = logoutButtonsLayout;
    this.newPinEditText = newPinEditText;
    this.newPinTextInputLayout = newPinTextInputLayout;
    this.pinBiometricDescriptionTextView = pinBiometricDescriptionTextView;
    this.pinBiometricLayout = pinBiometricLayout;
    this.pinBiometricSwitch = pinBiometricSwitch;
    this.pinBiometricTextView = pinBiometricTextView;
    this.pinConfirmationTextView = pinConfirmationTextView;
    this.pinInvalidEntryTextView = pinInvalidEntryTextView;
    this.pinLength4DigitsButton = pinLength4DigitsButton;
    this.pinLength6DigitsButton = pinLength6DigitsButton;
    this.pinLength8DigitsButton = pinLength8DigitsButton;
    this.pinLengthGroup = pinLengthGroup;
    this.pinLengthNoneButton = pinLengthNoneButton;
    this.pinLockoutDropdown = pinLockoutDropdown;
    this.pinLockoutTextInputLayout = pinLockoutTextInputLayout;
    this.pinOptionsGroup = pinOptionsGroup;
    this.pinOrgRequirementsTextView = pinOrgRequirementsTextView;
    this.rePinEditText = rePinEditText;
    this.rePinTextInputLayout = rePinTextInputLayout;
    this.saveButton = saveButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes are not turned into params here. The caller supplies those when it places the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes layout params from parent but leaves attaching to the next
    // step. Because addView is called on parent, parent must be non-null whenever attachToParent
    // is true. If bind then throws, parent has already received the view.
    View root = inflater.inflate(R.layout.activity_set_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPinBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a break leaves the labelled block, id still
    // names the first view that could not be found.
    int id;
    missingId: {
      id = R.id.button_divider_view;
      // findChildViewById is generic and its result type is inferred from this assignment. A view
      // that has the right ID but the wrong class therefore causes a ClassCastException here, not
      // a null and not the missing-ID message.
      View buttonDividerView = ViewBindings.findChildViewById(rootView, id);
      if (buttonDividerView == null) {
        break missingId;
      }

      id = R.id.dummy_part;
      LinearLayout dummyPart = ViewBindings.findChildViewById(rootView, id);
      // The checks run strictly in the order written. For example, if both logout_button and
      // save_button are absent, the exception names logout_button because it is checked first.
      if (dummyPart == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logout_buttons_layout;
      ConstraintLayout logoutButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutButtonsLayout == null) {
        break missingId;
      }

      id = R.id.new_pin_editText;
      TextInputEditText newPinEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPinEditText == null) {
        break missingId;
      }

      id = R.id.new_pin_textInputLayout;
      TextInputLayout newPinTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPinTextInputLayout == null) {
        break missingId;
      }

      id = R.id.pin_biometric_description_textView;
      TextView pinBiometricDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinBiometricDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.pin_biometric_layout;
      ConstraintLayout pinBiometricLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinBiometricLayout == null) {
        break missingId;
      }

      id = R.id.pin_biometric_switch;
      SwitchMaterial pinBiometricSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pinBiometricSwitch == null) {
        break missingId;
      }

      id = R.id.pin_biometric_textView;
      TextView pinBiometricTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinBiometricTextView == null) {
        break missingId;
      }

      id = R.id.pin_confirmation_textView;
      TextView pinConfirmationTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmationTextView == null) {
        break missingId;
      }

      id = R.id.pin_invalid_entry_textView;
      TextView pinInvalidEntryTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinInvalidEntryTextView == null) {
        break missingId;
      }

      id = R.id.pin_length_4_digits_button;
      Button pinLength4DigitsButton = ViewBindings.findChildViewById(rootView, id);
      if (pinLength4DigitsButton == null) {
        break missingId;
      }

      id = R.id.pin_length_6_digits_button;
      Button pinLength6DigitsButton = ViewBindings.findChildViewById(rootView, id);
      if (pinLength6DigitsButton == null) {
        break missingId;
      }

      id = R.id.pin_length_8_digits_button;
      Button pinLength8DigitsButton = ViewBindings.findChildViewById(rootView, id);
      if (pinLength8DigitsButton == null) {
        break missingId;
      }

      id = R.id.pin_length_group;
      // The toggle group and the four length buttons that follow are each found by their own ID.
      // The binding never takes one from another, so each of them must be present on its own.
      MaterialButtonToggleGroup pinLengthGroup = ViewBindings.findChildViewById(rootView, id);
      if (pinLengthGroup == null) {
        break missingId;
      }

      id = R.id.pin_length_none_button;
      Button pinLengthNoneButton = ViewBindings.findChildViewById(rootView, id);
      if (pinLengthNoneButton == null) {
        break missingId;
      }

      id = R.id.pin_lockout_dropdown;
      // The field type is AppCompatAutoCompleteTextView, so the view with this ID must be that
      // class or a subclass of it.
      AppCompatAutoCompleteTextView pinLockoutDropdown = ViewBindings.findChildViewById(rootView, id);
      if (pinLockoutDropdown == null) {
        break missingId;
      }

      id = R.id.pin_lockout_textInputLayout;
      TextInputLayout pinLockoutTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLockoutTextInputLayout == null) {
        break missingId;
      }

      id = R.id.pin_options_group;
      LinearLayout pinOptionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (pinOptionsGroup == null) {
        break missingId;
      }

      id = R.id.pin_org_requirements_textView;
      TextView pinOrgRequirementsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinOrgRequirementsTextView == null) {
        break missingId;
      }

      id = R.id.re_pin_editText;
      TextInputEditText rePinEditText = ViewBindings.findChildViewById(rootView, id);
      if (rePinEditText == null) {
        break missingId;
      }

      id = R.id.re_pin_textInputLayout;
      TextInputLayout rePinTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rePinTextInputLayout == null) {
        break missingId;
      }

      // This is the last of the 25 checks; getting past it means every earlier ID was found.
      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast only after all child lookups have succeeded. A root that is not a
      // ScrollView therefore causes a ClassCastException at this point, never the missing-ID
      // message.
      return new ActivitySetPinBinding((ScrollView) rootView, buttonDividerView, dummyPart,
          forgotPasswordButton, logoutButton, logoutButtonsLayout, newPinEditText,
          newPinTextInputLayout, pinBiometricDescriptionTextView, pinBiometricLayout,
          pinBiometricSwitch, pinBiometricTextView, pinConfirmationTextView, pinInvalidEntryTextView,
          pinLength4DigitsButton, pinLength6DigitsButton, pinLength8DigitsButton, pinLengthGroup,
          pinLengthNoneButton, pinLockoutDropdown, pinLockoutTextInputLayout, pinOptionsGroup,
          pinOrgRequirementsTextView, rePinEditText, rePinTextInputLayout, saveButton);
    }
    // getResourceName returns the full name in package:type/entry form. A missing save_button, for
    // example, produces a message ending in id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and out of both inflate overloads, since neither
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
