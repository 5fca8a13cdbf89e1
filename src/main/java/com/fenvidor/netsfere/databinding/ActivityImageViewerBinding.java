/*
 * Binds the image-viewer layout: a ConstraintLayout root with a PhotoView for the picture and an
 * included download-progress layout. inflate creates the view tree and passes it to bind. bind
 * looks up both children by id and wraps the included one in its own
 * LayoutViewerDownloadProgressBinding, so callers reach that layout's views through the nested
 * binding rather than from this class.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenvidor.netsfere.R;

public final class ActivityImageViewerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView contentImageView;

  @NonNull
  public final LayoutViewerDownloadProgressBinding downloadProgressLayout;

  private ActivityImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView contentImageView,
      @NonNull LayoutViewerDownloadProgressBinding downloadProgressLayout) {
    this.rootView = rootView;
    this.contentImageView = contentImageView;
    this.downloadProgressLayout = downloadProgressLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the parent's layout parameters
    // apply to the root without adding it; addView then adds it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are missing the exception names
      // content_imageView.
      id = R.id.content_imageView;
      PhotoView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.download_progress_layout;
      View downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressLayout == null) {
        break missingId;
      }
      // Only the included layout's root is checked here; its inner views are resolved by
      // LayoutViewerDownloadProgressBinding.bind.
      LayoutViewerDownloadProgressBinding binding_downloadProgressLayout = LayoutViewerDownloadProgressBinding.bind(downloadProgressLayout);

      return new ActivityImageViewerBinding((ConstraintLayout) rootView, contentImageView,
          binding_downloadProgressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
