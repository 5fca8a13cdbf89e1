/*
 * Binds a FrameLayout section holding two buttons, button_about and button_check_play_services.
 * bind finds them in that order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FieldsPlayServicesErrorLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonAbout;

  @NonNull
  public final Button buttonCheckPlayServices;

  private FieldsPlayServicesErrorLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonAbout, @NonNull Button buttonCheckPlayServices) {
    this.rootView = rootView;
    this.buttonAbout = buttonAbout;
    this.buttonCheckPlayServices = buttonCheckPlayServices;
  }

  @NonNull
  public static FieldsPlayServicesErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_about;
      Button buttonAbout = ViewBindings.findChildViewById(rootView, id);
      if (buttonAbout == null) {
        break missingId;
      }

      id = R.id.button_check_play_services;
      Button buttonCheckPlayServices = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckPlayServices == null) {
        break missingId;
      }

      // The root cast to FrameLayout comes last, so a root of another type fails only after both
      // buttons are found, and then with ClassCastException.
      return new FieldsPlayServicesErrorLayoutBinding((FrameLayout) rootView, buttonAbout,
          buttonCheckPlayServices);
    }
    // With button_about absent, the message ends in <package>:id/button_about and
    // button_check_play_services is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
