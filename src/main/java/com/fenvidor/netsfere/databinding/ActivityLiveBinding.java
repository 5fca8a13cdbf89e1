/*
 * Binds the live-session layout: a FrameLayout root holding a WebRTC SurfaceViewRenderer for
 * full-screen video, two further FrameLayouts and a LoadingIndicatorView. bind resolves all four
 * children by id in a fixed order and builds the instance only if every one is found; otherwise it
 * reports the first missing id. Both inflate overloads end in bind, so the same checks apply
 * however the tree was created.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.webrtc.loadingview.LoadingIndicatorView;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityLiveBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This class never initialises the renderer; it only holds the reference.
   */
  @NonNull
  public final SurfaceViewRenderer fullscreenVideoView;

  @NonNull
  public final FrameLayout liveControlFragment;

  @NonNull
  public final FrameLayout liveMessageFragment;

  @NonNull
  public final LoadingIndicatorView loadingView;

  private ActivityLiveBinding(@NonNull FrameLayout rootView,
      @NonNull SurfaceViewRenderer fullscreenVideoView,
      @NonNull FrameLayout liveControlFragment, @NonNull FrameLayout liveMessageFragment,
      @NonNull LoadingIndicatorView loadingView) {
    this.rootView = rootView;
    this.fullscreenVideoView = fullscreenVideoView;
    this.liveControlFragment = liveControlFragment;
    this.liveMessageFragment = liveMessageFragment;
    this.loadingView = loadingView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fullscreen_video_view;
      SurfaceViewRenderer fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      id = R.id.live_control_fragment;
      // liveControlFragment and liveMessageFragment share the FrameLayout type, so only their ids
      // tell them apart. If the ids were swapped in the layout, each field would bind to the
      // other's view without any error.
      FrameLayout liveControlFragment = ViewBindings.findChildViewById(rootView, id);
      if (liveControlFragment == null) {
        break missingId;
      }

      id = R.id.live_message_fragment;
      FrameLayout liveMessageFragment = ViewBindings.findChildViewById(rootView, id);
      if (liveMessageFragment == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so a layout whose root is another ViewGroup fails
      // here with ClassCastException.
      return new ActivityLiveBinding((FrameLayout) rootView, fullscreenVideoView, liveControlFragment,
          liveMessageFragment, loadingView);
    }
    // For example, if loading_view is missing but the other three views are present, every earlier
    // check passes and id holds R.id.loading_view when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
