/*
 * Binds the live-control layout, a LinearLayout holding five image buttons. inflate builds it from
 * the layout resource, and bind looks up each button by id. It returns an instance only when all
 * five are present.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FragmentLiveControlBinding {
  /**
   * The top view of the tree; getRoot returns it, and the cast in bind fixes its type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cameraSwitchButton;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final ImageButton speakerButton;

  @NonNull
  public final ImageButton stopButton;

  @NonNull
  public final ImageButton zoomButton;

  private FragmentLiveControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cameraSwitchButton, @NonNull ImageButton muteButton,
      @NonNull ImageButton speakerButton, @NonNull ImageButton stopButton,
      @NonNull ImageButton zoomButton) {
    this.rootView = rootView;
    this.cameraSwitchButton = cameraSwitchButton;
    this.muteButton = muteButton;
    this.speakerButton = speakerButton;
    this.stopButton = stopButton;
    this.zoomButton = zoomButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_control, parent, false);
    // parent must be non-null when this is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveControlBinding bind(@NonNull View rootView) {
    int id;
    // Order: cameraSwitch_button, mute_button, speaker_button, stop_button, zoom_button. Each step
    // stores id before the lookup, so a break leaves the failing id for the message.
    missingId: {
      id = R.id.cameraSwitch_button;
      // Each button is cast to ImageButton, so an id on another view class throws
      // ClassCastException rather than the missing-view error.
      ImageButton cameraSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchButton == null) {
        break missingId;
      }

      id = R.id.mute_button;
      ImageButton muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.speaker_button;
      ImageButton speakerButton = ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      id = R.id.stop_button;
      ImageButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.zoom_button;
      ImageButton zoomButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomButton == null) {
        break missingId;
      }

      return new FragmentLiveControlBinding((LinearLayout) rootView, cameraSwitchButton, muteButton,
          speakerButton, stopButton, zoomButton);
    }
    // Example: without stop_button, three lookups pass, the fourth breaks, and the message ends
    // with :id/stop_button after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
