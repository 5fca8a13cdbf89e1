/*
 * Wraps the root LinearLayout of the live_viewer_list_header layout and exposes no child views;
 * inflate builds the root and hands it to bind, which checks it for null and casts it.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvidor.netsfere.R;

public final class LiveViewerListHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  private LiveViewerListHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent only supplies layout params; the root is added by hand on
    // request, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_viewer_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewerListHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiveViewerListHeaderBinding((LinearLayout) rootView);
  }
}
