/*
 * Binds the video call controls layout's views to final, typed fields so callers can update status
 * text and wire the buttons without repeated lookups. inflate builds the layout and passes its
 * root to bind, which can also take a root inflated elsewhere. bind checks ten required children
 * in a fixed order and constructs the instance only when every one is found; otherwise it throws,
 * naming the first missing id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvidor.netsfere.R;

public final class FragmentVideoCallControlsBinding {
  /**
   * Private and exposed through getRoot. bind casts the root to ConstraintLayout, so the layout's
   * root element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton callCameraFlip;

  /**
   * This field and incomingCallControls are ConstraintLayouts found by id under the root; they are
   * objects distinct from rootView even though they share its class.
   */
  @NonNull
  public final ConstraintLayout callControlsView;

  @NonNull
  public final FloatingActionButton callHangup;

  @NonNull
  public final ImageButton callMicrophone;

  @NonNull
  public final ImageButton callSpeaker;

  @NonNull
  public final TextView callStatusText;

  @NonNull
  public final ImageButton callVideoSwitch;

  @NonNull
  public final TextView conversationTitleTextView;

  @NonNull
  public final ConstraintLayout incomingCallControls;

  /**
   * A plain View, so bind accepts any view class under padding_view and checks only that it is
   * present.
   */
  @NonNull
  public final View paddingView;

  private FragmentVideoCallControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton callCameraFlip, @NonNull ConstraintLayout callControlsView,
      @NonNull FloatingActionButton callHangup, @NonNull ImageButton callMicrophone,
      @NonNull ImageButton callSpeaker, @NonNull TextView callStatusText,
      @NonNull ImageButton callVideoSwitch, @NonNull TextView conversationTitleTextView,
      @NonNull ConstraintLayout incomingCallControls, @NonNull View paddingView) {
    this.rootView = rootView;
    this.callCameraFlip = callCameraFlip;
    this.callControlsView = callControlsView;
    this.callHangup = callHangup;
    this.callMicrophone = callMicrophone;
    this.callSpeaker = callSpeaker;
    this.callStatusText = callStatusText;
    this.callVideoSwitch = callVideoSwitch;
    this.conversationTitleTextView = conversationTitleTextView;
    this.incomingCallControls = incomingCallControls;
    this.paddingView = paddingView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root, which bind needs, rather than
    // the parent; a non-null parent still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_video_call_controls, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallControlsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.call_camera_flip;
      ImageButton callCameraFlip = ViewBindings.findChildViewById(rootView, id);
      if (callCameraFlip == null) {
        break missingId;
      }

      id = R.id.call_controls_view;
      ConstraintLayout callControlsView = ViewBindings.findChildViewById(rootView, id);
      if (callControlsView == null) {
        break missingId;
      }

      // The hangup control is a FloatingActionButton while the other call buttons are
      // ImageButtons. Each lookup's result is cast to its declared type on assignment, so a class
      // mismatch raises ClassCastException rather than the missing-view exception.
      id = R.id.call_hangup;
      FloatingActionButton callHangup = ViewBindings.findChildViewById(rootView, id);
      if (callHangup == null) {
        break missingId;
      }

      id = R.id.call_microphone;
      ImageButton callMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (callMicrophone == null) {
        break missingId;
      }

      id = R.id.call_speaker;
      ImageButton callSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (callSpeaker == null) {
        break missingId;
      }

      id = R.id.call_status_text;
      TextView callStatusText = ViewBindings.findChildViewById(rootView, id);
      if (callStatusText == null) {
        break missingId;
      }

      id = R.id.call_video_switch;
      ImageButton callVideoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (callVideoSwitch == null) {
        break missingId;
      }

      id = R.id.conversation_title_textView;
      TextView conversationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitleTextView == null) {
        break missingId;
      }

      id = R.id.incoming_call_controls;
      ConstraintLayout incomingCallControls = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallControls == null) {
        break missingId;
      }

      id = R.id.padding_view;
      View paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      return new FragmentVideoCallControlsBinding((ConstraintLayout) rootView, callCameraFlip,
          callControlsView, callHangup, callMicrophone, callSpeaker, callStatusText, callVideoSwitch,
          conversationTitleTextView, incomingCallControls, paddingView);
    }
    // Reached only through a break, so id holds the failed lookup. For example, if call_speaker is
    // missing, the five lookups after it never run and the message carries the full resource name
    // of call_speaker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
