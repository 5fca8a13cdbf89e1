package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.webrtc.videocall.AvatarRippleView;
import org.webrtc.SurfaceViewRenderer;

/**
 * Binding for video_call_peer_view.xml: the root and the views below it that the code reaches by id.
 */
public final class VideoCallPeerViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarRippleView avatarRippleView;

  @NonNull
  public final CameraPermissionLayoutBinding cameraPermissionView;

  @NonNull
  public final ContactAvatarLayout contactAvatar;

  @NonNull
  public final ImageView nsVerifiedImageView;

  @NonNull
  public final TextView participantDisplayName;

  @NonNull
  public final ImageView peerMicrophoneStatus;

  @NonNull
  public final SurfaceViewRenderer peerVideoView;

  private VideoCallPeerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarRippleView avatarRippleView,
      @NonNull CameraPermissionLayoutBinding cameraPermissionView,
      @NonNull ContactAvatarLayout contactAvatar,
      @NonNull ImageView nsVerifiedImageView,
      @NonNull TextView participantDisplayName,
      @NonNull ImageView peerMicrophoneStatus,
      @NonNull SurfaceViewRenderer peerVideoView) {
    this.rootView = rootView;
    this.avatarRippleView = avatarRippleView;
    this.cameraPermissionView = cameraPermissionView;
    this.contactAvatar = contactAvatar;
    this.nsVerifiedImageView = nsVerifiedImageView;
    this.participantDisplayName = participantDisplayName;
    this.peerMicrophoneStatus = peerMicrophoneStatus;
    this.peerVideoView = peerVideoView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallPeerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallPeerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_call_peer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallPeerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_ripple_view;
      AvatarRippleView avatarRippleView = ViewBindings.findChildViewById(rootView, id);
      if (avatarRippleView == null) {
        break missingId;
      }

      id = R.id.camera_permission_view;
      View cameraPermissionViewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionViewView == null) {
        break missingId;
      }
      CameraPermissionLayoutBinding cameraPermissionView = CameraPermissionLayoutBinding.bind(cameraPermissionViewView);

      id = R.id.contact_avatar;
      ContactAvatarLayout contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      id = R.id.ns_verified_imageView;
      ImageView nsVerifiedImageView = ViewBindings.findChildViewById(rootView, id);
      if (nsVerifiedImageView == null) {
        break missingId;
      }

      id = R.id.participant_display_name;
      TextView participantDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (participantDisplayName == null) {
        break missingId;
      }

      id = R.id.peer_microphone_status;
      ImageView peerMicrophoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (peerMicrophoneStatus == null) {
        break missingId;
      }

      id = R.id.peer_video_view;
      SurfaceViewRenderer peerVideoView = ViewBindings.findChildViewById(rootView, id);
      if (peerVideoView == null) {
        break missingId;
      }

      return new VideoCallPeerViewBinding((ConstraintLayout) rootView, avatarRippleView, cameraPermissionView, contactAvatar, nsVerifiedImageView, participantDisplayName, peerMicrophoneStatus, peerVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
