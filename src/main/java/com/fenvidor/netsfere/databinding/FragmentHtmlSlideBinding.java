/*
 * Binds the HTML slide layout, whose one required child is a WebView. inflate builds it, and bind
 * returns an instance only when that WebView is found under a RelativeLayout root.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FragmentHtmlSlideBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView contentWebView;

  private FragmentHtmlSlideBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView contentWebView) {
    this.rootView = rootView;
    this.contentWebView = contentWebView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHtmlSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_html_slide, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtmlSlideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_webView;
      // A single lookup: on null the block is left and the message names content_webView. A view
      // with this id that is not a WebView fails the cast instead.
      WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      return new FragmentHtmlSlideBinding((RelativeLayout) rootView, contentWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
