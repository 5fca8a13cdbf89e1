/*
 * Gives typed access to the views of activity_video_viewer, including two included sub-layouts
 * that are wrapped in their own binding types. inflate creates the tree and calls bind. bind looks
 * up seven IDs in order, and for progress_layout and unsupported_content_layout it passes the
 * found view to the matching binding's bind. Every view here is required: the first missing ID
 * stops binding and raises a NullPointerException carrying that ID's resource name.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.CustomVideoView;

public final class ActivityVideoViewerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView playImageView;

  /**
   * A binding for an included sub-layout rather than a raw view, so the children of that
   * sub-layout are reached through it.
   */
  @NonNull
  public final LayoutViewerDownloadProgressBinding progressLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LayoutViewerBaseBinding unsupportedContentLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final CustomVideoView videoView;

  private ActivityVideoViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView playImageView,
      @NonNull LayoutViewerDownloadProgressBinding progressLayout,
      @NonNull MaterialToolbar toolbar, @NonNull LayoutViewerBaseBinding unsupportedContentLayout,
      @NonNull RelativeLayout videoLayout, @NonNull CustomVideoView videoView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.playImageView = playImageView;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
    this.unsupportedContentLayout = unsupportedContentLayout;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root. Attaching happens by hand
    // afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoViewerBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here and skips the return, leaving id set to the missing view's
    // ID for the message below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.play_imageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // Looked up as a plain View first, so it can be null-checked before being wrapped; the
      // nested bind is never called with null from this path.
      View progress_layout = ViewBindings.findChildViewById(rootView, id);
      if (progress_layout == null) {
        break missingId;
      }
      LayoutViewerDownloadProgressBinding progressLayout = LayoutViewerDownloadProgressBinding.bind(progress_layout);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unsupported_content_layout;
      View unsupported_content_layout = ViewBindings.findChildViewById(rootView, id);
      if (unsupported_content_layout == null) {
        break missingId;
      }
      // Same pattern as progress_layout: the included root is checked for null first, then
      // wrapped.
      LayoutViewerBaseBinding unsupportedContentLayout = LayoutViewerBaseBinding.bind(unsupported_content_layout);

      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      CustomVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityVideoViewerBinding((ConstraintLayout) rootView, appbar, playImageView,
          progressLayout, toolbar, unsupportedContentLayout, videoLayout, videoView);
    }
    // Converts the recorded id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
