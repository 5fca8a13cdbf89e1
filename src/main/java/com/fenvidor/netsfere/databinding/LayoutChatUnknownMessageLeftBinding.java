/*
 * Holds typed references to the views of the layout_chat_unknown_message_left resource: a message
 * box with its date text, a profile area, and two views wrapped in their own binding classes.
 * inflate builds the view tree and passes the root to bind, the only caller of the private
 * constructor. bind looks up each id in a fixed order and either returns a complete instance or
 * throws naming the first id absent.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ChatAttachment;

public final class LayoutChatUnknownMessageLeftBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatAttachment chatBox;

  @NonNull
  public final LinearLayout messageBoxLayout;

  @NonNull
  public final TextView messageDateTextview;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final LayoutMessageStatusLeftBinding senderNameTime;

  @NonNull
  public final UnreadMessagesLayoutBinding unreadMessagesLayout;

  /**
   * Only bind calls this, once all six lookups have succeeded, so no field holds null.
   */
  private LayoutChatUnknownMessageLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ChatAttachment chatBox, @NonNull LinearLayout messageBoxLayout,
      @NonNull TextView messageDateTextview, @NonNull RelativeLayout profileLayout,
      @NonNull LayoutMessageStatusLeftBinding senderNameTime,
      @NonNull UnreadMessagesLayoutBinding unreadMessagesLayout) {
    this.rootView = rootView;
    this.chatBox = chatBox;
    this.messageBoxLayout = messageBoxLayout;
    this.messageDateTextview = messageDateTextview;
    this.profileLayout = profileLayout;
    this.senderNameTime = senderNameTime;
    this.unreadMessagesLayout = unreadMessagesLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatUnknownMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred so this returns the layout's own root, not parent; parent only lends its
    // layout params here.
    View root = inflater.inflate(R.layout.layout_chat_unknown_message_left, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatUnknownMessageLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.chat_box;
      ChatAttachment chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.message_box_layout;
      LinearLayout messageBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxLayout == null) {
        break missingId;
      }

      id = R.id.message_date_textview;
      TextView messageDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageDateTextview == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      // A layout without a profile_layout view is rejected here even if all earlier views are
      // present.
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.sender_name_time;
      // Looked up as a plain View and then bound by its own binding class on the next line.
      View senderNameTime = ViewBindings.findChildViewById(rootView, id);
      if (senderNameTime == null) {
        break missingId;
      }
      LayoutMessageStatusLeftBinding binding_senderNameTime = LayoutMessageStatusLeftBinding.bind(senderNameTime);

      id = R.id.unread_messages_layout;
      View unreadMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesLayout == null) {
        break missingId;
      }
      UnreadMessagesLayoutBinding binding_unreadMessagesLayout = UnreadMessagesLayoutBinding.bind(unreadMessagesLayout);

      // The cast assumes the root view is a LinearLayout; another root class makes bind throw
      // ClassCastException.
      return new LayoutChatUnknownMessageLeftBinding((LinearLayout) rootView, chatBox,
          messageBoxLayout, messageDateTextview, profileLayout, binding_senderNameTime,
          binding_unreadMessagesLayout);
    }
    // With id still set to the failed lookup, for example unread_messages_layout when only that
    // view is absent, the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
