/*
 * Gives typed access to the views of one R.layout.layout_chat_location_left tree, whose root must
 * be a LinearLayout. inflate builds the tree, optionally adds it to a parent, then hands it to
 * bind. bind looks up twelve children by id in a fixed order and wraps five of them
 * (emergency_priority, forwarded_message_digest_layout, quoted_message_digest_layout,
 * sender_name_time, unread_messages_layout) in their included layouts' own binding objects. Only
 * when every lookup succeeds does bind call the private constructor, so each instance carries a
 * full set of non-null references; the first missing id instead ends in a NullPointerException
 * naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ChatAttachment;

public final class LayoutChatLocationLeftBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatAttachment chatBox;

  /**
   * Holds the binding built from the emergency_priority child rather than the child view itself,
   * so the views inside that included layout are reached through this object.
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
  public final TextView messageDateTextview;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final QuotedMessageDigestLeftLayoutBinding quotedMessageDigestLayout;

  @NonNull
  public final LayoutMessageStatusLeftBinding senderNameTime;

  @NonNull
  public final UnreadMessagesLayoutBinding unreadMessagesLayout;

  /**
   * Called only from bind, after every reference has been found and checked, so no field is ever
   * set to null.
   */
  private LayoutChatLocationLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ChatAttachment chatBox, @NonNull EmergencyPriorityLeftBinding emergencyPriority,
      @NonNull TextView fileNameTextView,
      @NonNull ForwardedMessageDigestLayoutBinding forwardedMessageDigestLayout,
      @NonNull ConstraintLayout messageBoxLayout,
      @NonNull ShapeableImageView messageContentImageview,
      @NonNull TextView messageContentTextIcon, @NonNull TextView messageDateTextview,
      @NonNull RelativeLayout profileLayout,
      @NonNull QuotedMessageDigestLeftLayoutBinding quotedMessageDigestLayout,
      @NonNull LayoutMessageStatusLeftBinding senderNameTime,
      @NonNull UnreadMessagesLayoutBinding unreadMessagesLayout) {
    this.rootView = rootView;
    this.chatBox = chatBox;
    this.emergencyPriority = emergencyPriority;
    this.fileNameTextView = fileNameTextView;
    this.forwardedMessageDigestLayout = forwardedMessageDigestLayout;
    this.messageBoxLayout = messageBoxLayout;
    this.messageContentImageview = messageContentImageview;
    this.messageContentTextIcon = messageContentTextIcon;
    this.messageDateTextview = messageDateTextview;
    this.profileLayout = profileLayout;
    this.quotedMessageDigestLayout = quotedMessageDigestLayout;
    this.senderNameTime = senderNameTime;
    this.unreadMessagesLayout = unreadMessagesLayout;
  }

  /**
   * Returns the same root object for the binding's whole life; this is the view a caller places in
   * a container or row.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatLocationLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take layout parameters from
    // the parent without adding the view, leaving the add to the next step and only when asked.
    View root = inflater.inflate(R.layout.layout_chat_location_left, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing the exception is thrown with the view
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutChatLocationLeftBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Worked case: if chat_box is found but emergency_priority is not, id still holds
    // R.id.emergency_priority when the break leaves the block, and that name reaches the message
    // below.
    missingId: {
      id = R.id.chat_box;
      // The lookup's return type is taken from the variable, so a view that has this id but
      // another class fails here with ClassCastException instead of giving null.
      ChatAttachment chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.emergency_priority;
      View emergencyPriority = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPriority == null) {
        break missingId;
      }
      // The included layout is bound at once, before file_name_textView and the later ids are
      // checked, so any failure raised inside that bind comes first.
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

      id = R.id.message_date_textview;
      TextView messageDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageDateTextview == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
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

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout, and only after every child lookup has already run.
      return new LayoutChatLocationLeftBinding((LinearLayout) rootView, chatBox,
          binding_emergencyPriority, fileNameTextView, binding_forwardedMessageDigestLayout,
          messageBoxLayout, messageContentImageview, messageContentTextIcon, messageDateTextview,
          profileLayout, binding_quotedMessageDigestLayout, binding_senderNameTime,
          binding_unreadMessagesLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // says which view is missing; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
