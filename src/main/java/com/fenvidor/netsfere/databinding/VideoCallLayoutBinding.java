package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBindings;
import com.fenvidor.netsfere.R;

/**
 * Binding for video_call_layout.xml: the root and the views below it that the code reaches by id.
 */
public final class VideoCallLayoutBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final VideoCallPeerViewBinding localVideoView;

  @NonNull
  public final VideoCallPeerViewBinding peerVideoView1;

  @NonNull
  public final VideoCallPeerViewBinding peerVideoView2;

  @NonNull
  public final VideoCallPeerViewBinding peerVideoView3;

  private VideoCallLayoutBinding(@NonNull MotionLayout rootView,
      @NonNull VideoCallPeerViewBinding localVideoView,
      @NonNull VideoCallPeerViewBinding peerVideoView1,
      @NonNull VideoCallPeerViewBinding peerVideoView2,
      @NonNull VideoCallPeerViewBinding peerVideoView3) {
    this.rootView = rootView;
    this.localVideoView = localVideoView;
    this.peerVideoView1 = peerVideoView1;
    this.peerVideoView2 = peerVideoView2;
    this.peerVideoView3 = peerVideoView3;
  }

  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_call_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.local_video_view;
      View localVideoViewView = ViewBindings.findChildViewById(rootView, id);
      if (localVideoViewView == null) {
        break missingId;
      }
      VideoCallPeerViewBinding localVideoView = VideoCallPeerViewBinding.bind(localVideoViewView);

      id = R.id.peer_video_view1;
      View peerVideoView1View = ViewBindings.findChildViewById(rootView, id);
      if (peerVideoView1View == null) {
        break missingId;
      }
      VideoCallPeerViewBinding peerVideoView1 = VideoCallPeerViewBinding.bind(peerVideoView1View);

      id = R.id.peer_video_view2;
      View peerVideoView2View = ViewBindings.findChildViewById(rootView, id);
      if (peerVideoView2View == null) {
        break missingId;
      }
      VideoCallPeerViewBinding peerVideoView2 = VideoCallPeerViewBinding.bind(peerVideoView2View);

      id = R.id.peer_video_view3;
      View peerVideoView3View = ViewBindings.findChildViewById(rootView, id);
      if (peerVideoView3View == null) {
        break missingId;
      }
      VideoCallPeerViewBinding peerVideoView3 = VideoCallPeerViewBinding.bind(peerVideoView3View);

      return new VideoCallLayoutBinding((MotionLayout) rootView, localVideoView, peerVideoView1, peerVideoView2, peerVideoView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
