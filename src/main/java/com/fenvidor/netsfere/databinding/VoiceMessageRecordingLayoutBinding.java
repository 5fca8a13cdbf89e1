/*
 * Holds the views of the voice-message recording indicator: a duration label, a status label, five
 * wave image views and a slide-to-cancel hint, all inside a ConstraintLayout root. bind resolves
 * each child by ID in field order. On the first miss it leaves the labeled block with that ID and
 * throws NullPointerException naming its resource, so a partially filled holder is never created.
 * recordingLayout is not a looked-up child but the root view itself, so it and getRoot() are one
 * object.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class VoiceMessageRecordingLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recordingDurationTextView;

  /**
   * Same object as rootView; bind sets it from the cast root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout recordingLayout;

  @NonNull
  public final TextView recordingTextView;

  /**
   * The five wave views are separate fields, not an array. Each is bound and checked on its own,
   * so the layout must contain all five IDs.
   */
  @NonNull
  public final ImageView recordingWave1ImageView;

  @NonNull
  public final ImageView recordingWave2ImageView;

  @NonNull
  public final ImageView recordingWave3ImageView;

  @NonNull
  public final ImageView recordingWave4ImageView;

  @NonNull
  public final ImageView recordingWave5ImageView;

  @NonNull
  public final TextView slideToCancelTextView;

  private VoiceMessageRecordingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recordingDurationTextView, @NonNull ConstraintLayout recordingLayout,
      @NonNull TextView recordingTextView, @NonNull ImageView recordingWave1ImageView,
      @NonNull ImageView recordingWave2ImageView, @NonNull ImageView recordingWave3ImageView,
      @NonNull ImageView recordingWave4ImageView, @NonNull ImageView recordingWave5ImageView,
      @NonNull TextView slideToCancelTextView) {
    this.rootView = rootView;
    this.recordingDurationTextView = recordingDurationTextView;
    this.recordingLayout = recordingLayout;
    this.recordingTextView = recordingTextView;
    this.recordingWave1ImageView = recordingWave1ImageView;
    this.recordingWave2ImageView = recordingWave2ImageView;
    this.recordingWave3ImageView = recordingWave3ImageView;
    this.recordingWave4ImageView = recordingWave4ImageView;
    this.recordingWave5ImageView = recordingWave5ImageView;
    this.slideToCancelTextView = slideToCancelTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceMessageRecordingLayoutBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      // This is the first check: if this label and later views are all missing, only
      // recording_duration_textView is named in the exception.
      TextView recordingDurationTextView = ViewBindings.findChildViewById(rootView, R.id.recording_duration_textView);
      if (recordingDurationTextView == null) {
        missingId = R.id.recording_duration_textView;
        break missingId;
      }
      // The cast happens between lookups. A root that isn't a ConstraintLayout therefore throws
      // ClassCastException only after the duration label was found; otherwise the missing-ID
      // exception comes first.
      ConstraintLayout recordingLayout = (ConstraintLayout) rootView;
      TextView recordingTextView = ViewBindings.findChildViewById(rootView, R.id.recording_textView);
      if (recordingTextView == null) {
        missingId = R.id.recording_textView;
        break missingId;
      }
      // The wave views are checked from 1 through 5; if, for example, wave3 and wave5 are both
      // absent, the error names recording_wave3_imageView.
      ImageView recordingWave1ImageView = ViewBindings.findChildViewById(rootView, R.id.recording_wave1_imageView);
      if (recordingWave1ImageView == null) {
        missingId = R.id.recording_wave1_imageView;
        break missingId;
      }
      ImageView recordingWave2ImageView = ViewBindings.findChildViewById(rootView, R.id.recording_wave2_imageView);
      if (recordingWave2ImageView == null) {
        missingId = R.id.recording_wave2_imageView;
        break missingId;
      }
      ImageView recordingWave3ImageView = ViewBindings.findChildViewById(rootView, R.id.recording_wave3_imageView);
      if (recordingWave3ImageView == null) {
        missingId = R.id.recording_wave3_imageView;
        break missingId;
      }
      ImageView recordingWave4ImageView = ViewBindings.findChildViewById(rootView, R.id.recording_wave4_imageView);
      if (recordingWave4ImageView == null) {
        missingId = R.id.recording_wave4_imageView;
        break missingId;
      }
      ImageView recordingWave5ImageView = ViewBindings.findChildViewById(rootView, R.id.recording_wave5_imageView);
      if (recordingWave5ImageView == null) {
        missingId = R.id.recording_wave5_imageView;
        break missingId;
      }
      // This is the last lookup. Reaching the return below means all eight lookups succeeded, so
      // every field passed to the constructor is non-null.
      TextView slideToCancelTextView = ViewBindings.findChildViewById(rootView, R.id.slide_to_cancel_textView);
      if (slideToCancelTextView == null) {
        missingId = R.id.slide_to_cancel_textView;
        break missingId;
      }
      return new VoiceMessageRecordingLayoutBinding((ConstraintLayout) rootView,
          recordingDurationTextView, recordingLayout, recordingTextView, recordingWave1ImageView,
          recordingWave2ImageView, recordingWave3ImageView, recordingWave4ImageView,
          recordingWave5ImageView, slideToCancelTextView);
    }
    // missingId is definitely assigned here because only break statements reach this point, and
    // each one sets it first.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
