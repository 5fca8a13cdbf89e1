/*
 * Gives typed access to the views of one R.layout.layout_chat_message_left tree, rooted in a
 * LinearLayout. Unlike the location layouts, it holds message content in both a TextView and a
 * WebView, plus a show-more link and an extra-view container. inflate creates the tree and calls
 * bind. bind checks eleven ids in a fixed order and wraps three of them (emergency_priority,
 * sender_name_time, unread_messages_layout) in nested bindings. It constructs the object only when
 * all are found, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ChatAttachment;

public final class LayoutChatMessageLeftBinding {
  /**
   * Private; getRoot is the only accessor, and bind's cast guarantees it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatAttachment chatBox;

  @NonNull
  public final TextView chatShowMoreLink;

  @NonNull
  public final EmergencyPriorityLeftBinding emergencyPriority;

  /**
   * A RelativeLayout here, whereas the location layouts declare message_box_layout as a
   * ConstraintLayout, so a tree of the wrong kind fails the typed lookup in bind.
   */
  @NonNull
  public final RelativeLayout messageBoxLayout;

  @NonNull
  public final TextView messageContentTextview;

  @NonNull
  public final WebView messageContentWebview;

  @NonNull
  public final TextView messageDateTextview;

  @NonNull
  public final LinearLayout messageExtraView;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final LayoutMessageStatusLeftBinding senderNameTime;

  @NonNull
  public final UnreadMessagesLayoutBinding unreadMessagesLayout;

  /**
   * Reached only through bind, after each reference has passed its null check.
   */
  private LayoutChatMessageLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ChatAttachment chatBox, @NonNull TextView chatShowMoreLink,
      @NonNull EmergencyPriorityLeftBinding emergencyPriority,
      @NonNull RelativeLayout messageBoxLayout, @NonNull TextView messageContentTextview,
      @NonNull WebView messageContentWebview, @NonNull TextView messageDateTextview,
      @NonNull LinearLayout messageExtraView, @NonNull RelativeLayout profileLayout,
      @NonNull LayoutMessageStatusLeftBinding senderNameTime,
      @NonNull UnreadMessagesLayoutBinding unreadMessagesLayout) {
    this.rootView = rootView;
    this.chatBox = chatBox;
    this.chatShowMoreLink = chatShowMoreLink;
    this.emergencyPriority = emergencyPriority;
    this.messageBoxLayout = messageBoxLayout;
    this.messageContentTextview = messageContentTextview;
    this.messageContentWebview = messageContentWebview;
    this.messageDateTextview = messageDateTextview;
    this.messageExtraView = messageExtraView;
    this.profileLayout = profileLayout;
    this.senderNameTime = senderNameTime;
    this.unreadMessagesLayout = unreadMessagesLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters for the root; the view is not attached at
    // this step.
    View root = inflater.inflate(R.layout.layout_chat_message_left, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach precedes binding, so a missing child raises the exception after the view is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutChatMessageLeftBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // For instance, if every view up to message_content_textview is found but
    // message_content_webview is absent, id is R.id.message_content_webview when the block is
    // left.
    missingId: {
      id = R.id.chat_box;
      // The typed assignment casts the generic result, so a view with this id but another class
      // throws ClassCastException instead of giving null.
      ChatAttachment chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.chat_showMore_link;
      TextView chatShowMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (chatShowMoreLink == null) {
        break missingId;
      }

      id = R.id.emergency_priority;
      View emergencyPriority = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPriority == null) {
        break missingId;
      }
      // The emergency_priority view is bound straight away, so a failure inside that nested bind
      // comes before message_box_layout and later ids are checked.
      EmergencyPriorityLeftBinding binding_emergencyPriority = EmergencyPriorityLeftBinding.bind(emergencyPriority);

      id = R.id.message_box_layout;
      RelativeLayout messageBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxLayout == null) {
        break missingId;
      }

      id = R.id.message_content_textview;
      TextView messageContentTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageContentTextview == null) {
        break missingId;
      }

      id = R.id.message_content_webview;
      WebView messageContentWebview = ViewBindings.findChildViewById(rootView, id);
      if (messageContentWebview == null) {
        break missingId;
      }

      id = R.id.message_date_textview;
      TextView messageDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageDateTextview == null) {
        break missingId;
      }

      id = R.id.message_extra_view;
      LinearLayout messageExtraView = ViewBindings.findChildViewById(rootView, id);
      if (messageExtraView == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.sender_name_time;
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

      // Only reached when all eleven lookups succeeded; the LinearLayout cast throws
      // ClassCastException for any other root class.
      return new LayoutChatMessageLeftBinding((LinearLayout) rootView, chatBox, chatShowMoreLink,
          binding_emergencyPriority, messageBoxLayout, messageContentTextview, messageContentWebview,
          messageDateTextview, messageExtraView, profileLayout, binding_senderNameTime,
          binding_unreadMessagesLayout);
    }
    // The numeric id becomes its full package:type/entry resource name for the message; an unnamed
    // id makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
