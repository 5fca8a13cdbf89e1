/*
 * Wraps the layout_chat_attachment_right view tree in an object whose final fields hold references
 * to its child views. inflate creates the tree and passes it to bind, while bind can also be
 * called on an existing tree. bind looks up every required id beneath the root and turns five
 * included sub-layouts into nested binding objects. It then calls the private constructor, so an
 * instance only exists once every field is set. Compared with the left binding, this one also
 * looks up cancel_media_upload and failed_message_imageButton, has no profile_layout, and uses the
 * Right variants for the quoted-message and status bindings.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ChatAttachment;

public final class LayoutChatAttachmentRightBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelMediaUpload;

  @NonNull
  public final ChatAttachment chatBox;

  @NonNull
  public final TextView chatShowMoreLink;

  @NonNull
  public final Barrier contentBottomBarrier;

  @NonNull
  public final ImageView downloadImageview;

  /**
   * Holds the binding object built from the emergency_priority view rather than the view;
   * forwardedMessageDigestLayout, quotedMessageDigestLayout, senderNameTime and
   * unreadMessagesLayout are stored the same way, so their children are reached through these
   * nested objects.
   */
  @NonNull
  public final EmergencyPriorityLeftBinding emergencyPriority;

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
  public final TextView messageContentTextview;

  @NonNull
  public final TextView messageDateTextview;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final QuotedMessageDigestRightLayoutBinding quotedMessageDigestLayout;

  @NonNull
  public final LayoutMessageStatusRightBinding senderNameTime;

  @NonNull
  public final UnreadMessagesLayoutBinding unreadMessagesLayout;

  /**
   * Private so that only bind creates instances; it receives arguments that have already been
   * null-checked and stores each one as given.
   */
  private LayoutChatAttachmentRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelMediaUpload, @NonNull ChatAttachment chatBox,
      @NonNull TextView chatShowMoreLink, @NonNull Barrier contentBottomBarrier,
      @NonNull ImageView downloadImageview,
      @NonNull EmergencyPriorityLeftBinding emergencyPriority,
      @NonNull ImageButton failedMessageImageButton, @NonNull TextView fileNameTextView,
      @NonNull ForwardedMessageDigestLayoutBinding forwardedMessageDigestLayout,
      @NonNull ConstraintLayout messageBoxLayout,
      @NonNull ShapeableImageView messageContentImageview,
      @NonNull TextView messageContentTextIcon, @NonNull TextView messageContentTextview,
      @NonNull TextView messageDateTextview, @NonNull View overlayView,
      @NonNull ProgressBar progressView,
      @NonNull QuotedMessageDigestRightLayoutBinding quotedMessageDigestLayout,
      @NonNull LayoutMessageStatusRightBinding senderNameTime,
      @NonNull UnreadMessagesLayoutBinding unreadMessagesLayout) {
    this.rootView = rootView;
    this.cancelMediaUpload = cancelMediaUpload;
    this.chatBox = chatBox;
    this.chatShowMoreLink = chatShowMoreLink;
    this.contentBottomBarrier = contentBottomBarrier;
    this.downloadImageview = downloadImageview;
    this.emergencyPriority = emergencyPriority;
    this.failedMessageImageButton = failedMessageImageButton;
    this.fileNameTextView = fileNameTextView;
    this.forwardedMessageDigestLayout = forwardedMessageDigestLayout;
    this.messageBoxLayout = messageBoxLayout;
    this.messageContentImageview = messageContentImageview;
    this.messageContentTextIcon = messageContentTextIcon;
    this.messageContentTextview = messageContentTextview;
    this.messageDateTextview = messageDateTextview;
    this.overlayView = overlayView;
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
  public static LayoutChatAttachmentRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only contributes layout parameters and the call returns
    // the inflated root itself; with true, LayoutInflater would return the parent, which is not
    // what bind expects.
    View root = inflater.inflate(R.layout.layout_chat_attachment_right, parent, false);
    // The attach step happens here instead, so attachToParent true needs a non-null parent because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding at once makes a layout that lacks any required id fail at inflation time rather than
    // at a later field access.
    return bind(root);
  }

  @NonNull
  public static LayoutChatAttachmentRightBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set, for the error below.
    int id;
    // Lookups run in the order below and stop at the first missing id, leaving that id in id for
    // the error message; later ids are not checked. For example, if cancel_media_upload is
    // missing, id is cancel_media_upload and chat_box is never searched for.
    missingId: {
      id = R.id.cancel_media_upload;
      // findChildViewById searches the views under rootView and returns null if no view carries
      // the id; the result is cast to the declared type, so a view of another class at this id
      // throws ClassCastException rather than yielding null.
      ImageView cancelMediaUpload = ViewBindings.findChildViewById(rootView, id);
      if (cancelMediaUpload == null) {
        break missingId;
      }

      id = R.id.chat_box;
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
      // The nested bind receives the found view and only its returned binding is kept; the raw
      // view is not stored.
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

      // Reached only after all twenty-three lookups have succeeded; the root must be a
      // LinearLayout, or this cast throws ClassCastException even though every child was found.
      return new LayoutChatAttachmentRightBinding((LinearLayout) rootView, cancelMediaUpload,
          chatBox, chatShowMoreLink, contentBottomBarrier, downloadImageview,
          binding_emergencyPriority, failedMessageImageButton, fileNameTextView,
          binding_forwardedMessageDigestLayout, messageBoxLayout, messageContentImageview,
          messageContentTextIcon, messageContentTextview, messageDateTextview, overlayView,
          progressView, binding_quotedMessageDigestLayout, binding_senderNameTime,
          binding_unreadMessagesLayout);
    }
    // Runs only after a break out of the block; getResourceName converts the last id tried into
    // its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
