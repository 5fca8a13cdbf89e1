/*
 * Wraps a LinearLayout holding three Buttons with ids login_button, send_button and
 * sign_up_button. bind accepts an already inflated view and is also called by
 * MeetingPointMessageLayoutBinding to bind this layout where it is nested there.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class MeetingPointButtonsLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Button signUpButton;

  private MeetingPointButtonsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button loginButton, @NonNull Button sendButton, @NonNull Button signUpButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.sendButton = sendButton;
    this.signUpButton = signUpButton;
  }

  /**
   * Either returns a binding with all three buttons set or throws; the lookups stop at the first
   * missing button, so later ones are never searched.
   */
  @NonNull
  public static MeetingPointButtonsLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      return new MeetingPointButtonsLayoutBinding((LinearLayout) rootView, loginButton, sendButton,
          signUpButton);
    }
    // E.g. with login_button present and send_button missing, id is left at send_button and
    // sign_up_button is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
