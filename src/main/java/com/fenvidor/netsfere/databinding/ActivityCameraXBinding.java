/*
 * Holds typed references to the views of the camera layout so screen code can reach them without
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated root to bind. Both paths end in bind, which looks up each required
 * id under the root in a fixed order and hands the results to the private constructor. If any id
 * is not found, bind throws before an instance exists, so every public field of a returned object
 * is non-null. The object keeps no state beyond these final references, set once.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenvidor.netsfere.R;

/**
 * The constructor is private, so instances come only from bind, and only after every required view
 * has been found.
 */
public final class ActivityCameraXBinding {
  /**
   * Root of the inflated tree. It is kept private and reached through getRoot so callers can place
   * the whole layout on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The app bar and the toolbar are looked up separately, so the toolbar is reachable directly
   * without going through the app bar.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * This is a binding of the included caption layout, not a raw View. bind wraps the view found
   * under attachment_caption_layout with LayoutAttachmentCaptionBinding.bind, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutAttachmentCaptionBinding attachmentCaptionLayout;

  @NonNull
  public final View controlsBackgroundView;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility sets the visibility of
   * the views it references, so several controls are shown or hidden with one call. The same holds
   * for photoVideoSwitchGroup and videoStartCaptureGroup.
   */
  @NonNull
  public final Group endCaptureGroup;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final ImageView finalImageView;

  @NonNull
  public final ImageView flipCameraImageView;

  @NonNull
  public final ImageView focusImageView;

  @NonNull
  public final ImageView orientationImageView;

  @NonNull
  public final ImageView photoCaptureImageView;

  @NonNull
  public final ProgressBar photoCaptureProgress;

  @NonNull
  public final ImageView photoIconImageView;

  @NonNull
  public final View photoVideoBackgroundView;

  @NonNull
  public final SwitchMaterial photoVideoSwitch;

  @NonNull
  public final Group photoVideoSwitchGroup;

  /**
   * CameraX view that displays the camera preview. It is found by id like the other views, so it
   * exists before any camera use case is bound to it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Chronometer videoCaptureDurationChronometer;

  @NonNull
  public final ImageView videoIconImageView;

  @NonNull
  public final ImageView videoPauseCaptureImageView;

  @NonNull
  public final Group videoStartCaptureGroup;

  @NonNull
  public final ImageView videoStartCaptureImageView;

  @NonNull
  public final ImageView videoStopCaptureImageView;

  @NonNull
  public final TextView zoomLevelTextView;

  /**
   * The constructor only stores the references it is given. It checks nothing, because bind has
   * already rejected any absent view.
   */
  private ActivityCameraXBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LayoutAttachmentCaptionBinding attachmentCaptionLayout,
      @NonNull View controlsBackgroundView, @NonNull Group endCaptureGroup,
      @NonNull TextView fileNameTextView, @NonNull ImageView finalImageView,
      @NonNull ImageView flipCameraImageView, @NonNull ImageView focusImageView,
      @NonNull ImageView orientationImageView, @NonNull ImageView photoCaptureImageView,
      @NonNull ProgressBar photoCaptureProgress, @NonNull ImageView photoIconImageView,
      @NonNull View photoVideoBackgroundView, @NonNull SwitchMaterial photoVideoSwitch,
      @NonNull Group photoVideoSwitchGroup, @NonNull PreviewView previewView,
      @NonNull View shadowView, @NonNull MaterialToolbar toolbar,
      @NonNull Chronometer videoCaptureDurationChronometer, @NonNull ImageView videoIconImageView,
      @NonNull ImageView videoPauseCaptureImageView, @NonNull Group videoStartCaptureGroup,
      @NonNull ImageView videoStartCaptureImageView, @NonNull ImageView videoStopCaptureImageView,
      @NonNull TextView zoomLevelTextView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.attachmentCaptionLayout = attachmentCaptionLayout;
    this.controlsBackgroundView = controlsBackgroundView;
    this.endCaptureGroup = endCaptureGroup;
    this.fileNameTextView = fileNameTextView;
    this.finalImageView = finalImageView;
    this.flipCameraImageView = flipCameraImageView;
    this.focusImageView = focusImageView;
    this.orientationImageView = orientationImageView;
    this.photoCaptureImageView = photoCaptureImageView;
    this.photoCaptureProgress = photoCaptureProgress;
    this.photoIconImageView = photoIconImageView;
    this.photoVideoBackgroundView = photoVideoBackgroundView;
    this.photoVideoSwitch = photoVideoSwitch;
    this.photoVideoSwitchGroup = photoVideoSwitchGroup;
    this.previewView = previewView;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.videoCaptureDurationChronometer = videoCaptureDurationChronometer;
    this.videoIconImageView = videoIconImageView;
    this.videoPauseCaptureImageView = videoPauseCaptureImageView;
    this.videoStartCaptureGroup = videoStartCaptureGroup;
    this.videoStartCaptureImageView = videoStartCaptureImageView;
    this.videoStopCaptureImageView = videoStopCaptureImageView;
    this.zoomLevelTextView = zoomLevelTextView;
  }

  /**
   * Returns the same view that bind received, already cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then ignores the layout_ attributes on the root, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build layout parameters for the root from the
   * XML. attachToRoot stays false because inflate would otherwise return the parent rather than
   * the layout's root, and bind needs the layout's own root. Attaching is done afterwards with
   * addView.
   */
  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_x, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere. Each required id is stored in id before its
   * lookup, so when a lookup returns null the break leaves the block with id naming that view.
   * Example: if appbar is found but attachment_caption_layout is not, the second break fires, no
   * later id is tried, and the message names attachment_caption_layout.
   */
  @NonNull
  public static ActivityCameraXBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed check jump straight to the exception code after the block,
    // skipping the constructor. A full pass returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.attachment_caption_layout;
      View attachmentCaptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentCaptionLayout == null) {
        break missingId;
      }
      // The included layout's root view is wrapped by that layout's own bind, so its inner views
      // become fields of the nested binding rather than of this class.
      LayoutAttachmentCaptionBinding binding_attachmentCaptionLayout = LayoutAttachmentCaptionBinding.bind(attachmentCaptionLayout);

      id = R.id.controlsBackground_view;
      View controlsBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (controlsBackgroundView == null) {
        break missingId;
      }

      id = R.id.endCapture_group;
      Group endCaptureGroup = ViewBindings.findChildViewById(rootView, id);
      if (endCaptureGroup == null) {
        break missingId;
      }

      id = R.id.fileName_textView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.final_imageView;
      ImageView finalImageView = ViewBindings.findChildViewById(rootView, id);
      if (finalImageView == null) {
        break missingId;
      }

      id = R.id.flipCamera_imageView;
      ImageView flipCameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (flipCameraImageView == null) {
        break missingId;
      }

      id = R.id.focus_imageView;
      ImageView focusImageView = ViewBindings.findChildViewById(rootView, id);
      if (focusImageView == null) {
        break missingId;
      }

      id = R.id.orientation_imageView;
      ImageView orientationImageView = ViewBindings.findChildViewById(rootView, id);
      if (orientationImageView == null) {
        break missingId;
      }

      id = R.id.photoCapture_imageView;
      ImageView photoCaptureImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoCaptureImageView == null) {
        break missingId;
      }

      id = R.id.photoCapture_progress;
      ProgressBar photoCaptureProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoCaptureProgress == null) {
        break missingId;
      }

      id = R.id.photoIcon_imageView;
      ImageView photoIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoIconImageView == null) {
        break missingId;
      }

      id = R.id.photoVideoBackground_view;
      View photoVideoBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoBackgroundView == null) {
        break missingId;
      }

      id = R.id.photoVideo_switch;
      SwitchMaterial photoVideoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoSwitch == null) {
        break missingId;
      }

      id = R.id.photoVideoSwitch_group;
      Group photoVideoSwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoSwitchGroup == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoCaptureDuration_chronometer;
      Chronometer videoCaptureDurationChronometer = ViewBindings.findChildViewById(rootView, id);
      if (videoCaptureDurationChronometer == null) {
        break missingId;
      }

      id = R.id.videoIcon_imageView;
      ImageView videoIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoIconImageView == null) {
        break missingId;
      }

      id = R.id.videoPauseCapture_imageView;
      ImageView videoPauseCaptureImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoPauseCaptureImageView == null) {
        break missingId;
      }

      id = R.id.videoStartCapture_group;
      Group videoStartCaptureGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoStartCaptureGroup == null) {
        break missingId;
      }

      id = R.id.videoStartCapture_imageView;
      ImageView videoStartCaptureImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoStartCaptureImageView == null) {
        break missingId;
      }

      id = R.id.videoStopCapture_imageView;
      ImageView videoStopCaptureImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoStopCaptureImageView == null) {
        break missingId;
      }

      id = R.id.zoomLevel_textView;
      TextView zoomLevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoomLevelTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type passed to
      // bind fails here with ClassCastException, not with the missing view message.
      return new ActivityCameraXBinding((ConstraintLayout) rootView, appbar,
          binding_attachmentCaptionLayout, controlsBackgroundView, endCaptureGroup, fileNameTextView,
          finalImageView, flipCameraImageView, focusImageView, orientationImageView,
          photoCaptureImageView, photoCaptureProgress, photoIconImageView, photoVideoBackgroundView,
          photoVideoSwitch, photoVideoSwitchGroup, previewView, shadowView, toolbar,
          videoCaptureDurationChronometer, videoIconImageView, videoPauseCaptureImageView,
          videoStartCaptureGroup, videoStartCaptureImageView, videoStopCaptureImageView,
          zoomLevelTextView);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the absent view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets the failure at bind time, with the view named, instead of a null field being
    // read later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
