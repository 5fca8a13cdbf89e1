/*
 * Exposes the views of a voice-message playback row: delete and play/pause icons, a Material
 * Slider and a duration label. bind checks the children in declaration order and leaves the
 * labeled block on the first missing ID, so a single throw path reports it by resource name. The
 * playbackLayout field is not looked up; it is the root itself, so playbackLayout and getRoot()
 * return the same ConstraintLayout.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.fenvidor.netsfere.R;

public final class VoiceMessagePlaybackLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ImageView playPauseImageView;

  @NonNull
  public final ConstraintLayout playbackLayout;

  @NonNull
  public final Slider playbackSlider;

  @NonNull
  public final TextView recordingDurationTextView;

  private VoiceMessagePlaybackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImageView, @NonNull ImageView playPauseImageView,
      @NonNull ConstraintLayout playbackLayout, @NonNull Slider playbackSlider,
      @NonNull TextView recordingDurationTextView) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.playPauseImageView = playPauseImageView;
    this.playbackLayout = playbackLayout;
    this.playbackSlider = playbackSlider;
    this.recordingDurationTextView = recordingDurationTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceMessagePlaybackLayoutBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, R.id.delete_imageView);
      if (deleteImageView == null) {
        missingId = R.id.delete_imageView;
        break missingId;
      }
      ImageView playPauseImageView = ViewBindings.findChildViewById(rootView, R.id.play_pause_imageView);
      if (playPauseImageView == null) {
        missingId = R.id.play_pause_imageView;
        break missingId;
      }
      // There is no lookup here because the root doubles as playbackLayout. This cast throws
      // ClassCastException if the bound view isn't a ConstraintLayout, before the slider is
      // checked.
      ConstraintLayout playbackLayout = (ConstraintLayout) rootView;
      Slider playbackSlider = ViewBindings.findChildViewById(rootView, R.id.playback_slider);
      if (playbackSlider == null) {
        missingId = R.id.playback_slider;
        break missingId;
      }
      // The duration label uses the same ID, recording_duration_textView, as the recording
      // layout's binding; each binding searches only under its own root.
      TextView recordingDurationTextView = ViewBindings.findChildViewById(rootView, R.id.recording_duration_textView);
      if (recordingDurationTextView == null) {
        missingId = R.id.recording_duration_textView;
        break missingId;
      }
      return new VoiceMessagePlaybackLayoutBinding((ConstraintLayout) rootView, deleteImageView,
          playPauseImageView, playbackLayout, playbackSlider, recordingDurationTextView);
    }
    // This line is reached only through a break, so missingId is always assigned. getResourceName
    // turns the int ID into a readable resource name for the message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
