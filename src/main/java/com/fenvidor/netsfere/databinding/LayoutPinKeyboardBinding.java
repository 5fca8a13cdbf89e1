/*
 * Gathers the fifteen views of the PIN keyboard layout into one object of final public fields: ten
 * digit buttons, backspace, done, forgot-PIN, a biometric button and a divider view. The static
 * bind method is the only way to build an instance, because the constructor is private. bind looks
 * each id up beneath a view the caller has already inflated, in a fixed order, and passes every
 * result to that constructor. If any lookup fails, bind throws instead of returning a partly
 * filled binding, so every public field is non-null once bind returns.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutPinKeyboardBinding {
  /**
   * Root of the bound hierarchy. bind fills it by casting the view it was given, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button biometricButton;

  @NonNull
  public final View buttonDividerView;

  @NonNull
  public final Button forgotPinButton;

  /**
   * The digit buttons pin0Button through pin9Button match the ids pin_0_button through
   * pin_9_button one to one.
   */
  @NonNull
  public final Button pin0Button;

  @NonNull
  public final Button pin1Button;

  @NonNull
  public final Button pin2Button;

  @NonNull
  public final Button pin3Button;

  @NonNull
  public final Button pin4Button;

  @NonNull
  public final Button pin5Button;

  @NonNull
  public final Button pin6Button;

  @NonNull
  public final Button pin7Button;

  @NonNull
  public final Button pin8Button;

  @NonNull
  public final Button pin9Button;

  @NonNull
  public final Button pinBackspaceButton;

  @NonNull
  public final Button pinDoneButton;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private LayoutPinKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button biometricButton, @NonNull View buttonDividerView,
      @NonNull Button forgotPinButton, @NonNull Button pin0Button, @NonNull Button pin1Button,
      @NonNull Button pin2Button, @NonNull Button pin3Button, @NonNull Button pin4Button,
      @NonNull Button pin5Button, @NonNull Button pin6Button, @NonNull Button pin7Button,
      @NonNull Button pin8Button, @NonNull Button pin9Button,
      @NonNull Button pinBackspaceButton, @NonNull Button pinDoneButton) {
    this.rootView = rootView;
    this.biometricButton = biometricButton;
    this.buttonDividerView = buttonDividerView;
    this.forgotPinButton = forgotPinButton;
    this.pin0Button = pin0Button;
    this.pin1Button = pin1Button;
    this.pin2Button = pin2Button;
    this.pin3Button = pin3Button;
    this.pin4Button = pin4Button;
    this.pin5Button = pin5Button;
    this.pin6Button = pin6Button;
    this.pin7Button = pin7Button;
    this.pin8Button = pin8Button;
    this.pin9Button = pin9Button;
    this.pinBackspaceButton = pinBackspaceButton;
    this.pinDoneButton = pinDoneButton;
  }

  @NonNull
  public static LayoutPinKeyboardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break, it still names the view that was not
    // found, and the error message below reports that name.
    int id;
    // Labeled block: each failed lookup breaks out to the code after the block and skips the
    // return, so all fifteen lookups share one error path.
    missingId: {
      id = R.id.biometric_button;
      Button biometricButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricButton == null) {
        break missingId;
      }

      id = R.id.button_divider_view;
      View buttonDividerView = ViewBindings.findChildViewById(rootView, id);
      if (buttonDividerView == null) {
        break missingId;
      }

      id = R.id.forgot_pin_button;
      Button forgotPinButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPinButton == null) {
        break missingId;
      }

      // Lookups run in this order, so when several ids are missing only the first is reported. For
      // example, if pin_0_button and pin_done_button are both absent, the message names
      // pin_0_button.
      id = R.id.pin_0_button;
      Button pin0Button = ViewBindings.findChildViewById(rootView, id);
      if (pin0Button == null) {
        break missingId;
      }

      id = R.id.pin_1_button;
      Button pin1Button = ViewBindings.findChildViewById(rootView, id);
      if (pin1Button == null) {
        break missingId;
      }

      id = R.id.pin_2_button;
      Button pin2Button = ViewBindings.findChildViewById(rootView, id);
      if (pin2Button == null) {
        break missingId;
      }

      id = R.id.pin_3_button;
      Button pin3Button = ViewBindings.findChildViewById(rootView, id);
      if (pin3Button == null) {
        break missingId;
      }

      id = R.id.pin_4_button;
      Button pin4Button = ViewBindings.findChildViewById(rootView, id);
      if (pin4Button == null) {
        break missingId;
      }

      id = R.id.pin_5_button;
      Button pin5Button = ViewBindings.findChildViewById(rootView, id);
      if (pin5Button == null) {
        break missingId;
      }

      id = R.id.pin_6_button;
      Button pin6Button = ViewBindings.findChildViewById(rootView, id);
      if (pin6Button == null) {
        break missingId;
      }

      id = R.id.pin_7_button;
      Button pin7Button = ViewBindings.findChildViewById(rootView, id);
      if (pin7Button == null) {
        break missingId;
      }

      id = R.id.pin_8_button;
      Button pin8Button = ViewBindings.findChildViewById(rootView, id);
      if (pin8Button == null) {
        break missingId;
      }

      id = R.id.pin_9_button;
      Button pin9Button = ViewBindings.findChildViewById(rootView, id);
      if (pin9Button == null) {
        break missingId;
      }

      id = R.id.pin_backspace_button;
      Button pinBackspaceButton = ViewBindings.findChildViewById(rootView, id);
      if (pinBackspaceButton == null) {
        break missingId;
      }

      id = R.id.pin_done_button;
      Button pinDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (pinDoneButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast runs last, so a root of the
      // wrong type is detected only after every child was located.
      return new LayoutPinKeyboardBinding((ConstraintLayout) rootView, biometricButton,
          buttonDividerView, forgotPinButton, pin0Button, pin1Button, pin2Button, pin3Button,
          pin4Button, pin5Button, pin6Button, pin7Button, pin8Button, pin9Button,
          pinBackspaceButton, pinDoneButton);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, for
    // example com.fenvidor.netsfere:id/pin_done_button, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never need a null check on the result or on its
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
