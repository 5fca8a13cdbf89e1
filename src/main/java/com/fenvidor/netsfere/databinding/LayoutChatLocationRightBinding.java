/*
 * Gives typed access to the views of one R.layout.layout_chat_location_right tree, rooted in a
 * LinearLayout. Compared with the left-hand location binding it adds failed_message_imageButton,
 * has no profile_layout, and binds the quoted-message and sender/status children through their
 * Right binding classes, while emergency_priority is still wrapped by
 * EmergencyPriorityLeftBinding. inflate creates the tree and calls bind. bind finds twelve
 * children by id in order and wraps five of them in nested bindings. Construction happens only
 * after all of them are found; otherwise a NullPointerException reports the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ChatAttachment;

public final class LayoutChatLocationRightBinding {
  /**
   * Kept private so callers get the root only through getRoot; bind guarantees, by casting, that
   * it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatAttachment chatBox;

  /**
   * Typed as EmergencyPriorityLeftBinding, so the view found under emergency_priority here is read
   * with that class's view set.
   */
  @NonNull
  public final EmergencyPriorityLeftBinding emergencyPriority;

  /**
   * Present only in this right-hand location layout, not in the left-hand one; bind requires it
   * like every other child.
   */
  @NonNull
  public final ImageButton failedMessageImageButton;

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
  public final QuotedMessageDigestRightLayoutBinding quotedMessageDigestLayout;

  @NonNull
  public final LayoutMessageStatusRightBinding senderNameTime;

  @NonNull
  public final UnreadMessagesLayoutBinding unreadMessagesLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private LayoutChatLocationRightBinding(@NonNull LinearLayout rootView,
      @NonNull ChatAttachment chatBox, @NonNull EmergencyPriorityLeftBinding emergencyPriority,
      @NonNull ImageButton failedMessageImageButton, @NonNull TextView fileNameTextView,
      @NonNull ForwardedMessageDigestLayoutBinding forwardedMessageDigestLayout,
      @NonNull ConstraintLayout messageBoxLayout,
      @NonNull ShapeableImageView messageContentImageview,
      @NonNull TextView messageContentTextIcon, @NonNull TextView messageDateTextview,
      @NonNull QuotedMessageDigestRightLayoutBinding quotedMessageDigestLayout,
      @NonNull LayoutMessageStatusRightBinding senderNameTime,
      @NonNull UnreadMessagesLayoutBinding unreadMessagesLayout) {
    this.rootView = rootView;
    this.chatBox = chatBox;
    this.emergencyPriority = emergencyPriority;
    this.failedMessageImageButton = failedMessageImageButton;
    this.fileNameTextView = fileNameTextView;
    this.forwardedMessageDigestLayout = forwardedMessageDigestLayout;
    this.messageBoxLayout = messageBoxLayout;
    this.messageContentImageview = messageContentImageview;
    this.messageContentTextIcon = messageContentTextIcon;
    this.messageDateTextview = messageDateTextview;
    this.quotedMessageDigestLayout = quotedMessageDigestLayout;
    this.senderNameTime = senderNameTime;
    this.unreadMessagesLayout = unreadMessagesLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatLocationRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.layout_chat_location_right, parent, false);
    // A true flag needs a non-null parent because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened here, so a failing bind leaves the view added to the parent
    // even though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static LayoutChatLocationRightBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Example: if chat_box, emergency_priority and failed_message_imageButton are found but
    // file_name_textView is not, the block is left with id equal to R.id.file_name_textView.
    missingId: {
      id = R.id.chat_box;
      // The generic lookup is cast to the variable's type, so a view with this id but a different
      // class throws ClassCastException rather than yielding null.
      ChatAttachment chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.emergency_priority;
      View emergencyPriority = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPriority == null) {
        break missingId;
      }
      // The nested bind runs immediately, ahead of the failed_message_imageButton check, so any
      // failure it raises surfaces before later ids are examined.
      EmergencyPriorityLeftBinding binding_emergencyPriority = EmergencyPriorityLeftBinding.bind(emergencyPriority);

      id = R.id.failed_message_imageButton;
      ImageButton failedMessageImageButton = ViewBindings.findChildViewById(rootView, id);
      if (failedMessageImageButton == null) {
        break missingId;
      }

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

      id = R.id.quoted_message_digest_layout;
      View quotedMessageDigestLayout = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessageDigestLayout == null) {
        break missingId;
      }
      // The quoted-message child is bound with the Right variant of its binding, unlike the
      // left-hand location layout.
      QuotedMessageDigestRightLayoutBinding binding_quotedMessageDigestLayout = QuotedMessageDigestRightLayoutBinding.bind(quotedMessageDigestLayout);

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

      // Runs only when every lookup in the block succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutChatLocationRightBinding((LinearLayout) rootView, chatBox,
          binding_emergencyPriority, failedMessageImageButton, fileNameTextView,
          binding_forwardedMessageDigestLayout, messageBoxLayout, messageContentImageview,
          messageContentTextIcon, messageDateTextview, binding_quotedMessageDigestLayout,
          binding_senderNameTime, binding_unreadMessagesLayout);
    }
    // The id is turned into its full package:type/entry resource name for the message; an id
    // without a name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
