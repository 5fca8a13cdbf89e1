/*
 * Gives typed access to the views of one R.layout.layout_chat_message_right tree, rooted in a
 * LinearLayout. Compared with the left-hand message binding it adds failed_message_imageButton,
 * has no profile_layout, and uses the Right variants for the emergency-priority and sender/status
 * bindings. inflate creates the tree and calls bind. bind finds eleven children by id in order,
 * wrapping three in nested bindings, and builds the object only when all are present. The first
 * missing id aborts with a NullPointerException that names it.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ChatAttachment;

public final class LayoutChatMessageRightBinding {
  /**
   * Private; exposed through getRoot and known to be a LinearLayout because bind casts it before
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatAttachment chatBox;

  @NonNull
  public final TextView chatShowMoreLink;

  /**
   * Unlike the right-hand location binding, this layout wraps emergency_priority with
   * EmergencyPriorityRightBinding.
   */
  @NonNull
  public final EmergencyPriorityRightBinding emergencyPriority;

  @NonNull
  public final ImageButton failedMessageImageButton;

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
  public final LayoutMessageStatusRightBinding senderNameTime;

  @NonNull
  public final UnreadMessagesLayoutBinding unreadMessagesLayout;

  /**
   * Only bind calls this, and only once every argument has been found and checked for null.
   */
  private LayoutChatMessageRightBinding(@NonNull LinearLayout rootView,
      @NonNull ChatAttachment chatBox, @NonNull TextView chatShowMoreLink,
      @NonNull EmergencyPriorityRightBinding emergencyPriority,
      @NonNull ImageButton failedMessageImageButton, @NonNull RelativeLayout messageBoxLayout,
      @NonNull TextView messageContentTextview, @NonNull WebView messageContentWebview,
      @NonNull TextView messageDateTextview, @NonNull LinearLayout messageExtraView,
      @NonNull LayoutMessageStatusRightBinding senderNameTime,
      @NonNull UnreadMessagesLayoutBinding unreadMessagesLayout) {
    this.rootView = rootView;
    this.chatBox = chatBox;
    this.chatShowMoreLink = chatShowMoreLink;
    this.emergencyPriority = emergencyPriority;
    this.failedMessageImageButton = failedMessageImageButton;
    this.messageBoxLayout = messageBoxLayout;
    this.messageContentTextview = messageContentTextview;
    this.messageContentWebview = messageContentWebview;
    this.messageDateTextview = messageDateTextview;
    this.messageExtraView = messageExtraView;
    this.senderNameTime = senderNameTime;
    this.unreadMessagesLayout = unreadMessagesLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters from that
    // parent; the add is done separately and only on request.
    View root = inflater.inflate(R.layout.layout_chat_message_right, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows any attach, so a missing child throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutChatMessageRightBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Example: with chat_box, chat_showMore_link and emergency_priority found but
    // failed_message_imageButton missing, id equals R.id.failed_message_imageButton when control
    // leaves the block.
    missingId: {
      id = R.id.chat_box;
      // The generic result is cast to the variable's type, so a view with this id but the wrong
      // class fails with ClassCastException rather than yielding null.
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
      // The nested bind runs before failed_message_imageButton is checked, so a failure raised
      // inside it surfaces ahead of any later missing id.
      EmergencyPriorityRightBinding binding_emergencyPriority = EmergencyPriorityRightBinding.bind(emergencyPriority);

      id = R.id.failed_message_imageButton;
      ImageButton failedMessageImageButton = ViewBindings.findChildViewById(rootView, id);
      if (failedMessageImageButton == null) {
        break missingId;
      }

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

      id = R.id.sender_name_time;
      View senderNameTime = ViewBindings.findChildViewById(rootView, id);
      if (senderNameTime == null) {
        break missingId;
      }
      LayoutMessageStatusRightBinding binding_senderNameTime = LayoutMessageStatusRightBinding.bind(senderNameTime);

      id = R.id.unread_messages_layout;
      View unreadMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesLayout == null) {
        break missingId;
      }
      UnreadMessagesLayoutBinding binding_unreadMessagesLayout = UnreadMessagesLayoutBinding.bind(unreadMessagesLayout);

      // Runs only after all eleven children were found; the cast throws ClassCastException unless
      // the root is a LinearLayout.
      return new LayoutChatMessageRightBinding((LinearLayout) rootView, chatBox, chatShowMoreLink,
          binding_emergencyPriority, failedMessageImageButton, messageBoxLayout,
          messageContentTextview, messageContentWebview, messageDateTextview, messageExtraView,
          binding_senderNameTime, binding_unreadMessagesLayout);
    }
    // Converts the id into its full package:type/entry resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
