/*
 * Wraps the layout_chat_attachment_left view tree in an object whose final fields point straight
 * at its child views, so callers reach them without repeated lookups. Callers either use inflate,
 * which builds the tree and passes it to bind, or call bind on a tree they already hold. bind
 * looks up each required id under the root and turns five included sub-layouts into their own
 * binding objects. Only then does it call the private constructor, so a finished instance has
 * every field set. If any id is absent, no instance is made and a NullPointerException names that
 * id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ChatAttachment;

public final class LayoutChatAttachmentLeftBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatAttachment chatBox;

  @NonNull
  public final TextView chatShowMoreLink;

  @NonNull
  public final Barrier contentBottomBarrier;

  @NonNull
  public final ImageView downloadImageview;

  /**
   * Holds a nested binding built from the emergency_priority view rather than that view itself,
   * and its child views are reached through that object; forwardedMessageDigestLayout,
   * quotedMessageDigestLayout, senderNameTime and unreadMessagesLayout follow the same pattern.
   */
  @NonNull
  public final EmergencyPriorityLeftBinding emergencyPriority;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final ForwardedMessageDigestLayoutBinding forwardedMessageDigestLayout;

  @NonNull
  public final ConstraintLayout messageBoxLayout;

  @NonNull
  public final ShapeableImageView messageContentImageview;

  @NonNull
  public final TextView messageContentTextIcon;

  @NonNull
  public final TextView messageContentTextview;

  @NonNull
  public final TextView messageDateTextview;

  @NonNull
  public final View overlayView;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final QuotedMessageDigestLeftLayoutBinding quotedMessageDigestLayout;

  @NonNull
  public final LayoutMessageStatusLeftBinding senderNameTime;

  @NonNull
  public final UnreadMessagesLayoutBinding unreadMessagesLayout;

  /**
   * Private so that bind is the only way to create an instance; every argument has already passed
   * a null check there and is stored unchanged.
   */
  private LayoutChatAttachmentLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ChatAttachment chatBox, @NonNull TextView chatShowMoreLink,
      @NonNull Barrier contentBottomBarrier, @NonNull ImageView downloadImageview,
      @NonNull EmergencyPriorityLeftBinding emergencyPriority, @NonNull TextView fileNameTextView,
      @NonNull ForwardedMessageDigestLayoutBinding forwardedMessageDigestLayout,
      @NonNull ConstraintLayout messageBoxLayout,
      @NonNull ShapeableImageView messageContentImageview,
      @NonNull TextView messageContentTextIcon, @NonNull TextView messageContentTextview,
      @NonNull TextView messageDateTextview, @NonNull View overlayView,
      @NonNull RelativeLayout profileLayout, @NonNull ProgressBar progressView,
      @NonNull QuotedMessageDigestLeftLayoutBinding quotedMessageDigestLayout,
      @NonNull LayoutMessageStatusLeftBinding senderNameTime,
      @NonNull UnreadMessagesLayoutBinding unreadMessagesLayout) {
    this.rootView = rootView;
    this.chatBox = chatBox;
    this.chatShowMoreLink = chatShowMoreLink;
    this.contentBottomBarrier = contentBottomBarrier;
    this.downloadImageview = downloadImageview;
    this.emergencyPriority = emergencyPriority;
    this.fileNameTextView = fileNameTextView;
    this.forwardedMessageDigestLayout = forwardedMessageDigestLayout;
    this.messageBoxLayout = messageBoxLayout;
    this.messageContentImageview = messageContentImageview;
    this.messageContentTextIcon = messageContentTextIcon;
    this.messageContentTextview = messageContentTextview;
    this.messageDateTextview = messageDateTextview;
    this.overlayView = overlayView;
    this.profileLayout = profileLayout;
    this.progressView = progressView;
    this.quotedMessageDigestLayout = quotedMessageDigestLayout;
    this.senderNameTime = senderNameTime;
    this.unreadMessagesLayout = unreadMessagesLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatAttachmentLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout parameters
    // for the root while the call still returns the inflated root, which bind needs; with true,
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.layout_chat_attachment_left, parent, false);
    // Attaching is done here by hand, so attachToParent true needs a non-null parent because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding immediately means a layout that lacks any required id fails during inflation rather
    // than at some later use of a field.
    return bind(root);
  }

  @NonNull
  public static LayoutChatAttachmentLeftBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set, for the error below.
    int id;
    // Ids are checked in the order below, which matches the field order, and the first missing one
    // ends the search, so only that id is reported even if later ones are also absent. For
    // example, if chat_box exists but chat_showMore_link does not, id holds chat_showMore_link
    // when the block exits, and download_imageview and the rest are never looked up.
    missingId: {
      id = R.id.chat_box;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id; the result is cast to the declared variable type, so a view of a different class at
      // this id fails with ClassCastException instead of a null.
      ChatAttachment chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.chat_showMore_link;
      TextView chatShowMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (chatShowMoreLink == null) {
        break missingId;
      }

      id = R.id.content_bottom_barrier;
      Barrier contentBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomBarrier == null) {
        break missingId;
      }

      id = R.id.download_imageview;
      ImageView downloadImageview = ViewBindings.findChildViewById(rootView, id);
      if (downloadImageview == null) {
        break missingId;
      }

      id = R.id.emergency_priority;
      View emergencyPriority = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPriority == null) {
        break missingId;
      }
      // The found view goes to the nested binding's own bind and only its result is kept; the raw
      // view is not stored in any field.
      EmergencyPriorityLeftBinding binding_emergencyPriority = EmergencyPriorityLeftBinding.bind(emergencyPriority);

      id = R.id.file_name_textView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.forwarded_message_digest_layout;
      View forwardedMessageDigestLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardedMessageDigestLayout == null) {
        break missingId;
      }
      ForwardedMessageDigestLayoutBinding binding_forwardedMessageDigestLayout = ForwardedMessageDigestLayoutBinding.bind(forwardedMessageDigestLayout);

      id = R.id.message_box_layout;
      ConstraintLayout messageBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxLayout == null) {
        break missingId;
      }

      id = R.id.message_content_imageview;
      ShapeableImageView messageContentImageview = ViewBindings.findChildViewById(rootView, id);
      if (messageContentImageview == null) {
        break missingId;
      }

      id = R.id.message_content_text_icon;
      TextView messageContentTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageContentTextIcon == null) {
        break missingId;
      }

      id = R.id.message_content_textview;
      TextView messageContentTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageContentTextview == null) {
        break missingId;
      }

      id = R.id.message_date_textview;
      TextView messageDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageDateTextview == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.quoted_message_digest_layout;
      View quotedMessageDigestLayout = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessageDigestLayout == null) {
        break missingId;
      }
      QuotedMessageDigestLeftLayoutBinding binding_quotedMessageDigestLayout = QuotedMessageDigestLeftLayoutBinding.bind(quotedMessageDigestLayout);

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

      // Reached only when every lookup above succeeded. The cast requires the root to be a
      // LinearLayout, so a root of any other type throws ClassCastException here, after all the
      // child lookups have passed.
      return new LayoutChatAttachmentLeftBinding((LinearLayout) rootView, chatBox,
          chatShowMoreLink, contentBottomBarrier, downloadImageview, binding_emergencyPriority,
          fileNameTextView, binding_forwardedMessageDigestLayout, messageBoxLayout,
          messageContentImageview, messageContentTextIcon, messageContentTextview,
          messageDateTextview, overlayView, profileLayout, progressView,
          binding_quotedMessageDigestLayout, binding_senderNameTime, binding_unreadMessagesLayout);
    }
    // Runs only when the block was left by a break; getResourceName turns the last id tried into
    // its full resource name, so the message identifies exactly which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
