/*
 * Holds typed references to the views of the layout_chat_unknown_message_right resource: a message
 * box with its date text, a failed-message image button, and two views wrapped in their own
 * binding classes. Instances come only from bind, either directly or through inflate, which first
 * builds the tree from the layout. bind resolves each id in a fixed order and throws naming the
 * first one not found, so a returned instance always has every field set.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ChatAttachment;

public final class LayoutChatUnknownMessageRightBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatAttachment chatBox;

  @NonNull
  public final ImageButton failedMessageImageButton;

  @NonNull
  public final LinearLayout messageBoxLayout;

  @NonNull
  public final TextView messageDateTextview;

  @NonNull
  public final LayoutMessageStatusRightBinding senderNameTime;

  @NonNull
  public final UnreadMessagesLayoutBinding unreadMessagesLayout;

  /**
   * Called only from bind at the end of a fully successful lookup pass.
   */
  private LayoutChatUnknownMessageRightBinding(@NonNull LinearLayout rootView,
      @NonNull ChatAttachment chatBox, @NonNull ImageButton failedMessageImageButton,
      @NonNull LinearLayout messageBoxLayout, @NonNull TextView messageDateTextview,
      @NonNull LayoutMessageStatusRightBinding senderNameTime,
      @NonNull UnreadMessagesLayoutBinding unreadMessagesLayout) {
    this.rootView = rootView;
    this.chatBox = chatBox;
    this.failedMessageImageButton = failedMessageImageButton;
    this.messageBoxLayout = messageBoxLayout;
    this.messageDateTextview = messageDateTextview;
    this.senderNameTime = senderNameTime;
    this.unreadMessagesLayout = unreadMessagesLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatUnknownMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own root, which bind expects, and uses
    // parent only for layout params.
    View root = inflater.inflate(R.layout.layout_chat_unknown_message_right, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatUnknownMessageRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.chat_box;
      ChatAttachment chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.failed_message_imageButton;
      // Checked right after chat_box; if this button is the only one absent, the thrown message
      // names failed_message_imageButton.
      ImageButton failedMessageImageButton = ViewBindings.findChildViewById(rootView, id);
      if (failedMessageImageButton == null) {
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

      id = R.id.sender_name_time;
      View senderNameTime = ViewBindings.findChildViewById(rootView, id);
      if (senderNameTime == null) {
        break missingId;
      }
      // The views inside senderNameTime are reached through this nested binding, built from the
      // view found above.
      LayoutMessageStatusRightBinding binding_senderNameTime = LayoutMessageStatusRightBinding.bind(senderNameTime);

      id = R.id.unread_messages_layout;
      View unreadMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesLayout == null) {
        break missingId;
      }
      UnreadMessagesLayoutBinding binding_unreadMessagesLayout = UnreadMessagesLayoutBinding.bind(unreadMessagesLayout);

      // The cast requires a LinearLayout root and throws ClassCastException on any other view
      // class.
      return new LayoutChatUnknownMessageRightBinding((LinearLayout) rootView, chatBox,
          failedMessageImageButton, messageBoxLayout, messageDateTextview, binding_senderNameTime,
          binding_unreadMessagesLayout);
    }
    // Runs only after a break; one id is reported, the first that failed, never a list of all
    // missing ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
