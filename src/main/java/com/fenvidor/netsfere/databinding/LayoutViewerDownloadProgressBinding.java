/*
 * Binds the download progress layout, a ConstraintLayout with a circular progress indicator and a
 * text label. It offers only a bind entry point, so it works on a view that was already inflated;
 * here, LayoutViewerBaseBinding.bind calls it on the view with id download_progress_layout. bind
 * finds the indicator first and the label second, and throws naming the first one it cannot find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenvidor.netsfere.R;

public final class LayoutViewerDownloadProgressBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final TextView progressTextView;

  private LayoutViewerDownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull TextView progressTextView) {
    this.rootView = rootView;
    this.circularProgressIndicator = circularProgressIndicator;
    this.progressTextView = progressTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewerDownloadProgressBinding bind(@NonNull View rootView) {
    // After a break, id still holds the failed lookup. For example, if only the label is missing,
    // the message names progress_textView.
    int id;
    missingId: {
      id = R.id.circularProgressIndicator;
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_textView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after both children were found.
      return new LayoutViewerDownloadProgressBinding((ConstraintLayout) rootView,
          circularProgressIndicator, progressTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
