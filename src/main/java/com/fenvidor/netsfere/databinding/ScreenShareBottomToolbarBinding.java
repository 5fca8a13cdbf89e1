/*
 * Binds the bottom toolbar of the screen-share screen, holding microphone and speaker buttons and
 * their status labels. bind treats the given root as the toolbar itself and then looks up four
 * children by id in order. All four must exist; the first absent one ends the search and is
 * reported by resource name in a NullPointerException. ScreenShareLayoutBinding calls this bind on
 * its bottom-toolbar child.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ScreenShareBottomToolbarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root; exposed publicly under the toolbar's id name.
   */
  @NonNull
  public final ConstraintLayout bottomToolbar;

  @NonNull
  public final ImageButton callMicrophone;

  @NonNull
  public final ImageButton callSpeaker;

  @NonNull
  public final TextView microphoneStatus;

  @NonNull
  public final TextView speakerStatus;

  private ScreenShareBottomToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomToolbar, @NonNull ImageButton callMicrophone,
      @NonNull ImageButton callSpeaker, @NonNull TextView microphoneStatus,
      @NonNull TextView speakerStatus) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.callMicrophone = callMicrophone;
    this.callSpeaker = callSpeaker;
    this.microphoneStatus = microphoneStatus;
    this.speakerStatus = speakerStatus;
  }

  /**
   * Casting the root to ConstraintLayout comes first, so a root of another type fails with
   * ClassCastException before any child is checked.
   */
  @NonNull
  public static ScreenShareBottomToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      ConstraintLayout bottomToolbar = (ConstraintLayout) rootView;

      // Lookups run microphone button, speaker button, microphone label, speaker label; if both
      // buttons are absent, only call_microphone is reported.
      id = R.id.call_microphone;
      ImageButton callMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (callMicrophone == null) {
        break missingId;
      }

      id = R.id.call_speaker;
      ImageButton callSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (callSpeaker == null) {
        break missingId;
      }

      id = R.id.microphone_status;
      TextView microphoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (microphoneStatus == null) {
        break missingId;
      }

      id = R.id.speaker_status;
      TextView speakerStatus = ViewBindings.findChildViewById(rootView, id);
      if (speakerStatus == null) {
        break missingId;
      }

      // The root fills both the root slot and bottomToolbar.
      return new ScreenShareBottomToolbarBinding((ConstraintLayout) rootView, bottomToolbar,
          callMicrophone, callSpeaker, microphoneStatus, speakerStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
