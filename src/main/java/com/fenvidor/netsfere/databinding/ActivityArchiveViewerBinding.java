/*
 * Holds typed references to the archive viewer screen: a download progress section, a FrameLayout
 * and an unsupported content section. inflate builds R.layout.activity_archive_viewer and passes
 * the root to bind. bind checks the three children in order, wraps the two included layouts with
 * their own binding classes and keeps the frame as a plain view. The first id not found stops
 * binding with a NullPointerException naming it.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivityArchiveViewerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutViewerDownloadProgressBinding downloadProgressLayout;

  /**
   * Kept as a plain FrameLayout with no nested binding, unlike the two included sections beside
   * it.
   */
  @NonNull
  public final FrameLayout fragmentFrame;

  @NonNull
  public final LayoutViewerBaseBinding unsupportedContentLayout;

  private ActivityArchiveViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutViewerDownloadProgressBinding downloadProgressLayout,
      @NonNull FrameLayout fragmentFrame,
      @NonNull LayoutViewerBaseBinding unsupportedContentLayout) {
    this.rootView = rootView;
    this.downloadProgressLayout = downloadProgressLayout;
    this.fragmentFrame = fragmentFrame;
    this.unsupportedContentLayout = unsupportedContentLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArchiveViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchiveViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_archive_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArchiveViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.download_progress_layout;
      View downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressLayout == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup here, so a view missing inside the included
      // layout throws from LayoutViewerDownloadProgressBinding first.
      LayoutViewerDownloadProgressBinding binding_downloadProgressLayout = LayoutViewerDownloadProgressBinding.bind(downloadProgressLayout);

      id = R.id.fragment_frame;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.unsupported_content_layout;
      View unsupportedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (unsupportedContentLayout == null) {
        break missingId;
      }
      LayoutViewerBaseBinding binding_unsupportedContentLayout = LayoutViewerBaseBinding.bind(unsupportedContentLayout);

      // Succeeds only if the layout's root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityArchiveViewerBinding((ConstraintLayout) rootView,
          binding_downloadProgressLayout, fragmentFrame, binding_unsupportedContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
