/*
 * Binds the fragment_live_message layout to typed, non-null view fields. A caller either inflates
 * the layout with inflate, which then hands the new root to bind, or passes an existing root
 * straight to bind. bind finds each required child by id in a fixed order. It stops at the first
 * one that is absent and throws with that id's resource name. The drag_view child is wrapped in
 * its own nested binding rather than kept as a plain view. The root must be a
 * SlidingUpPanelLayout, and it is exposed both by getRoot and by viewerSlidingLayout.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.webrtc.live.messaging.MessageRecyclerView;
import com.fenvidor.netsfere.webrtc.live.slidingView.SlidingUpPanelLayout;

public final class FragmentLiveMessageBinding {
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final MessageRecyclerView chatList;

  @NonNull
  public final LiveViewerSlidingLayoutBinding dragView;

  @NonNull
  public final ConstraintLayout liveMessageLayout;

  @NonNull
  public final TextView livePresenterText;

  @NonNull
  public final TextView liveTitleText;

  @NonNull
  public final TextView muteIconText;

  @NonNull
  public final TextView networkStatusText;

  @NonNull
  public final ImageButton quickReplyButton;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final EditText sendMessageEditText;

  @NonNull
  public final Button userCountButton;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * return the same instance.
   */
  @NonNull
  public final SlidingUpPanelLayout viewerSlidingLayout;

  /**
   * Private, so instances come only from bind (inflate also goes through bind), which guarantees
   * every field was found non-null.
   */
  private FragmentLiveMessageBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull MessageRecyclerView chatList, @NonNull LiveViewerSlidingLayoutBinding dragView,
      @NonNull ConstraintLayout liveMessageLayout, @NonNull TextView livePresenterText,
      @NonNull TextView liveTitleText, @NonNull TextView muteIconText,
      @NonNull TextView networkStatusText, @NonNull ImageButton quickReplyButton,
      @NonNull ImageButton sendButton, @NonNull EditText sendMessageEditText,
      @NonNull Button userCountButton, @NonNull SlidingUpPanelLayout viewerSlidingLayout) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.dragView = dragView;
    this.liveMessageLayout = liveMessageLayout;
    this.livePresenterText = livePresenterText;
    this.liveTitleText = liveTitleText;
    this.muteIconText = muteIconText;
    this.networkStatusText = networkStatusText;
    this.quickReplyButton = quickReplyButton;
    this.sendButton = sendButton;
    this.sendMessageEditText = sendMessageEditText;
    this.userCountButton = userCountButton;
    this.viewerSlidingLayout = viewerSlidingLayout;
  }

  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps it from
    // attaching; with attachToRoot true the inflater would return the parent instead, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_live_message, parent, false);
    // Precondition: attachToParent true with a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveMessageBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.chat_list;
      // The lookups run in this fixed order, and the first null decides the error; for example,
      // with chat_list present but drag_view absent, the exception names drag_view and no later id
      // is checked.
      MessageRecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.drag_view;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }
      // If the nested layout lacks one of its own required views, that bind call throws before any
      // later id here is checked.
      LiveViewerSlidingLayoutBinding binding_dragView = LiveViewerSlidingLayoutBinding.bind(dragView);

      id = R.id.live_message_layout;
      ConstraintLayout liveMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveMessageLayout == null) {
        break missingId;
      }

      id = R.id.live_presenter_text;
      TextView livePresenterText = ViewBindings.findChildViewById(rootView, id);
      if (livePresenterText == null) {
        break missingId;
      }

      id = R.id.live_title_text;
      TextView liveTitleText = ViewBindings.findChildViewById(rootView, id);
      if (liveTitleText == null) {
        break missingId;
      }

      id = R.id.mute_icon_text;
      TextView muteIconText = ViewBindings.findChildViewById(rootView, id);
      if (muteIconText == null) {
        break missingId;
      }

      id = R.id.network_status_text;
      TextView networkStatusText = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusText == null) {
        break missingId;
      }

      id = R.id.quick_reply_button;
      ImageButton quickReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_message_edit_text;
      EditText sendMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageEditText == null) {
        break missingId;
      }

      id = R.id.user_count_button;
      Button userCountButton = ViewBindings.findChildViewById(rootView, id);
      if (userCountButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a SlidingUpPanelLayout; any other root type throws
      // ClassCastException here and again in the constructor call below.
      SlidingUpPanelLayout viewerSlidingLayout = (SlidingUpPanelLayout) rootView;

      return new FragmentLiveMessageBinding((SlidingUpPanelLayout) rootView, chatList,
          binding_dragView, liveMessageLayout, livePresenterText, liveTitleText, muteIconText,
          networkStatusText, quickReplyButton, sendButton, sendMessageEditText, userCountButton,
          viewerSlidingLayout);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
