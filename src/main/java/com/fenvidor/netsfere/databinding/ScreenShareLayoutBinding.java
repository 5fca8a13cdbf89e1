/*
 * Binds the full screen-share screen: the video renderer, zoom layout, loading indicator, network
 * status text, overlay backgrounds, a UI container and two nested toolbar bindings. inflate
 * creates the layout detached, optionally attaches it, and passes the root to bind. bind looks up
 * each child in a fixed sequence, and for the two toolbars it also runs their own bind methods, so
 * their inner views are checked inside this call. The first absent view anywhere in that sequence
 * stops binding with a NullPointerException that names it.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.webrtc.loadingview.LoadingIndicatorView;
import com.fenvidor.netsfere.webrtc.screenshare.ZoomLayout;

import org.webrtc.SurfaceViewRenderer;

public final class ScreenShareLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View behind the bottom toolbar; no narrower type is needed.
   */
  @NonNull
  public final View bottomOverlayBackgroundView;

  /**
   * WebRTC renderer for the shared video; bind only looks it up and does no renderer setup.
   */
  @NonNull
  public final SurfaceViewRenderer fullscreenVideoView;

  @NonNull
  public final LoadingIndicatorView loadingView;

  @NonNull
  public final TextView networkStatusText;

  /**
   * Nested binding whose own fields give the microphone and speaker controls.
   */
  @NonNull
  public final ScreenShareBottomToolbarBinding screenShareBottomToolbar;

  /**
   * Same object as the root, held under the layout's own name.
   */
  @NonNull
  public final ConstraintLayout screenShareLayout;

  /**
   * Nested binding holding the back, close and presenter title views.
   */
  @NonNull
  public final ScreenShareTopToolbarBinding screenShareTopToolbar;

  @NonNull
  public final View topOverlayBackgroundView;

  @NonNull
  public final ConstraintLayout uiContainer;

  @NonNull
  public final ZoomLayout zoomLayout;

  private ScreenShareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomOverlayBackgroundView,
      @NonNull SurfaceViewRenderer fullscreenVideoView, @NonNull LoadingIndicatorView loadingView,
      @NonNull TextView networkStatusText,
      @NonNull ScreenShareBottomToolbarBinding screenShareBottomToolbar,
      @NonNull ConstraintLayout screenShareLayout,
      @NonNull ScreenShareTopToolbarBinding screenShareTopToolbar,
      @NonNull View topOverlayBackgroundView, @NonNull ConstraintLayout uiContainer,
      @NonNull ZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.bottomOverlayBackgroundView = bottomOverlayBackgroundView;
    this.fullscreenVideoView = fullscreenVideoView;
    this.loadingView = loadingView;
    this.networkStatusText = networkStatusText;
    this.screenShareBottomToolbar = screenShareBottomToolbar;
    this.screenShareLayout = screenShareLayout;
    this.screenShareTopToolbar = screenShareTopToolbar;
    this.topOverlayBackgroundView = topOverlayBackgroundView;
    this.uiContainer = uiContainer;
    this.zoomLayout = zoomLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the root to a hierarchy
   * itself.
   */
  @NonNull
  public static ScreenShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the returned view is the layout root handed to bind.
    View root = inflater.inflate(R.layout.screen_share_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failing lookup leaves its own id in id; the nested toolbar binds throw their own
   * exception instead of breaking out here.
   */
  @NonNull
  public static ScreenShareLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      id = R.id.bottom_overlay_background_view;
      View bottomOverlayBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlayBackgroundView == null) {
        break missingId;
      }

      id = R.id.fullscreen_video_view;
      SurfaceViewRenderer fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.network_status_text;
      TextView networkStatusText = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusText == null) {
        break missingId;
      }

      // If the bottom toolbar exists but lacks, say, call_speaker, its nested bind throws naming
      // call_speaker, and the top toolbar and every later id are never checked.
      id = R.id.screen_share_bottom_toolbar;
      View screenShareBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (screenShareBottomToolbar == null) {
        break missingId;
      }
      ScreenShareBottomToolbarBinding binding_screenShareBottomToolbar = ScreenShareBottomToolbarBinding.bind(screenShareBottomToolbar);

      // Cast placed between lookups; a non-ConstraintLayout root therefore fails with
      // ClassCastException only after the earlier children were found.
      ConstraintLayout screenShareLayout = (ConstraintLayout) rootView;

      id = R.id.screen_share_top_toolbar;
      View screenShareTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (screenShareTopToolbar == null) {
        break missingId;
      }
      // The top toolbar's bind requires this child to be a Toolbar and checks its three inner
      // views now.
      ScreenShareTopToolbarBinding binding_screenShareTopToolbar = ScreenShareTopToolbarBinding.bind(screenShareTopToolbar);

      id = R.id.top_overlay_background_view;
      View topOverlayBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (topOverlayBackgroundView == null) {
        break missingId;
      }

      id = R.id.ui_container;
      ConstraintLayout uiContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiContainer == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // The root goes in both as rootView and screenShareLayout; the two toolbar fields take the
      // nested bindings, not the raw views.
      return new ScreenShareLayoutBinding((ConstraintLayout) rootView, bottomOverlayBackgroundView,
          fullscreenVideoView, loadingView, networkStatusText, binding_screenShareBottomToolbar,
          screenShareLayout, binding_screenShareTopToolbar, topOverlayBackgroundView, uiContainer,
          zoomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
