/*
 * Binds the activity_web_viewer layout: a WebView, plus an included download-progress layout
 * wrapped in LayoutViewerDownloadProgressBinding. inflate builds the tree and calls bind, which
 * requires both IDs and throws a NullPointerException naming the first one it cannot find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivityWebViewerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutViewerDownloadProgressBinding downloadProgressLayout;

  @NonNull
  public final WebView webview;

  private ActivityWebViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutViewerDownloadProgressBinding downloadProgressLayout,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.downloadProgressLayout = downloadProgressLayout;
    this.webview = webview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root; when attachToParent is true the view
    // is added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_web_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewerBinding bind(@NonNull View rootView) {
    int id;
    // download_progress_layout is checked first, so if both views are missing the error names that
    // ID.
    missingId: {
      id = R.id.download_progress_layout;
      View download_progress_layout = ViewBindings.findChildViewById(rootView, id);
      if (download_progress_layout == null) {
        break missingId;
      }
      // Wrapped only after the null check above has passed.
      LayoutViewerDownloadProgressBinding downloadProgressLayout = LayoutViewerDownloadProgressBinding.bind(download_progress_layout);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebViewerBinding((ConstraintLayout) rootView, downloadProgressLayout,
          webview);
    }
    // Reached only through a break, with id still holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
