/*
 * Binds the viewer base layout, a ConstraintLayout with audio controls, a notice label, an
 * optional guideline and three nested sub-layouts. The audio controls are a Group, a play/pause
 * image, a slider and two duration labels. inflate builds the view tree and passes it to bind,
 * which finds each view in a fixed order. The three nested layouts are first found as plain views
 * and then handed to the bind methods of LayoutViewerDownloadProgressBinding,
 * LayoutViewerFileMetadataBinding and LayoutViewerThumbBinding, so their fields are reached
 * through this object. A missing required view, at either level, ends binding with an exception.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.fenvidor.netsfere.R;

public final class LayoutViewerBaseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group audioControlsGroup;

  @NonNull
  public final TextView currentDurationTextView;

  @NonNull
  public final LayoutViewerDownloadProgressBinding downloadProgressLayout;

  @NonNull
  public final LayoutViewerFileMetadataBinding fileMetadataLayout;

  /**
   * The only field that may be null. bind stores whatever the lookup returns, so callers must
   * check it before use.
   */
  @Nullable
  public final Guideline horizontalGuideline;

  @NonNull
  public final TextView noticeTextView;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final Slider playbackSlider;

  @NonNull
  public final TextView totalDurationTextView;

  /**
   * Holds the nested binding rather than the raw view, so the thumbnail views are reached as
   * viewerThumbLayout.thumbImageView and so on.
   */
  @NonNull
  public final LayoutViewerThumbBinding viewerThumbLayout;

  private LayoutViewerBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group audioControlsGroup, @NonNull TextView currentDurationTextView,
      @NonNull LayoutViewerDownloadProgressBinding downloadProgressLayout,
      @NonNull LayoutViewerFileMetadataBinding fileMetadataLayout,
      @Nullable Guideline horizontalGuideline, @NonNull TextView noticeTextView,
      @NonNull ImageView playPauseButton, @NonNull Slider playbackSlider,
      @NonNull TextView totalDurationTextView,
      @NonNull LayoutViewerThumbBinding viewerThumbLayout) {
    this.rootView = rootView;
    this.audioControlsGroup = audioControlsGroup;
    this.currentDurationTextView = currentDurationTextView;
    this.downloadProgressLayout = downloadProgressLayout;
    this.fileMetadataLayout = fileMetadataLayout;
    this.horizontalGuideline = horizontalGuideline;
    this.noticeTextView = noticeTextView;
    this.playPauseButton = playPauseButton;
    this.playbackSlider = playbackSlider;
    this.totalDurationTextView = totalDurationTextView;
    this.viewerThumbLayout = viewerThumbLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout parameters. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_viewer_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewerBaseBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so that after a break out of the block the error names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.audio_controls_group;
      Group audioControlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (audioControlsGroup == null) {
        break missingId;
      }

      id = R.id.current_duration_textView;
      TextView currentDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentDurationTextView == null) {
        break missingId;
      }

      // Nested layouts are found as plain Views first. Only after the null check is the view
      // passed to the nested bind, which then checks its own children.
      id = R.id.download_progress_layout;
      View downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressLayout == null) {
        break missingId;
      }
      // If the nested layout lacks one of its own children, the nested bind throws here, and the
      // message names that inner id (for example progress_textView) rather than
      // download_progress_layout.
      LayoutViewerDownloadProgressBinding binding_downloadProgressLayout = LayoutViewerDownloadProgressBinding.bind(downloadProgressLayout);

      id = R.id.file_metadata_layout;
      View fileMetadataLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileMetadataLayout == null) {
        break missingId;
      }
      LayoutViewerFileMetadataBinding binding_fileMetadataLayout = LayoutViewerFileMetadataBinding.bind(fileMetadataLayout);

      // The guideline is optional and may be absent
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, R.id.horizontal_guideline);

      // id is set again here because the guideline lookup above leaves it unchanged. Without this
      // assignment, a missing notice view would be reported under file_metadata_layout.
      id = R.id.notice_textView;
      TextView noticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (noticeTextView == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playback_slider;
      Slider playbackSlider = ViewBindings.findChildViewById(rootView, id);
      if (playbackSlider == null) {
        break missingId;
      }

      id = R.id.total_duration_textView;
      TextView totalDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationTextView == null) {
        break missingId;
      }

      id = R.id.viewer_thumb_layout;
      View viewerThumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewerThumbLayout == null) {
        break missingId;
      }
      LayoutViewerThumbBinding binding_viewerThumbLayout = LayoutViewerThumbBinding.bind(viewerThumbLayout);

      // Passes the nested bindings, not the raw views, to the constructor. The cast to
      // ConstraintLayout runs only after every required lookup has succeeded.
      return new LayoutViewerBaseBinding((ConstraintLayout) rootView, audioControlsGroup,
          currentDurationTextView, binding_downloadProgressLayout, binding_fileMetadataLayout,
          horizontalGuideline, noticeTextView, playPauseButton, playbackSlider, totalDurationTextView,
          binding_viewerThumbLayout);
    }
    // Resolves the numeric id to its resource name, for example
    // com.fenvidor.netsfere:id/playback_slider, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
