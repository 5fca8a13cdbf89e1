/*
 * Binds an audio attachment row layout that adds an upload cancel image and a failed message
 * button to the playback widgets and uses right-variant bindings for the quoted digest and status
 * sub-layouts. inflate builds the tree from its layout resource, optionally attaches it, then
 * calls bind. bind resolves each required view by id in a fixed order and wraps each of the five
 * included sub-layouts in its own binding class. At the first id with no match it throws an
 * exception naming that id. Otherwise it passes every result to the private constructor.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ChatAttachment;

public final class LayoutChatAttachmentAudioRightBinding {
  /**
   * Returned by getRoot; set from the view given to bind after a cast to LinearLayout, which
   * throws ClassCastException for other root types.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so a layout lacking it is reported by this id even if later views are also
   * absent.
   */
  @NonNull
  public final ImageView cancelMediaUpload;

  @NonNull
  public final ChatAttachment chatBox;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final EmergencyPriorityLeftBinding emergencyPriority;

  /**
   * Required like every other view here: if no descendant carries this id, bind throws instead of
   * leaving the field null.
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
  public final TextView messageDateTextview;

  @NonNull
  public final ImageView playPauseImageView;

  @NonNull
  public final ConstraintLayout playbackLayout;

  @NonNull
  public final Slider playbackSlider;

  @NonNull
  public final QuotedMessageDigestRightLayoutBinding quotedMessageDigestLayout;

  @NonNull
  public final TextView recordingDurationTextView;

  @NonNull
  public final LayoutMessageStatusRightBinding senderNameTime;

  @NonNull
  public final UnreadMessagesLayoutBinding unreadMessagesLayout;

  /**
   * Only bind calls this, after all seventeen references have been found or built, so no field
   * ends up null.
   */
  private LayoutChatAttachmentAudioRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelMediaUpload, @NonNull ChatAttachment chatBox,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull EmergencyPriorityLeftBinding emergencyPriority,
      @NonNull ImageButton failedMessageImageButton, @NonNull TextView fileNameTextView,
      @NonNull ForwardedMessageDigestLayoutBinding forwardedMessageDigestLayout,
      @NonNull ConstraintLayout messageBoxLayout, @NonNull TextView messageDateTextview,
      @NonNull ImageView playPauseImageView, @NonNull ConstraintLayout playbackLayout,
      @NonNull Slider playbackSlider,
      @NonNull QuotedMessageDigestRightLayoutBinding quotedMessageDigestLayout,
      @NonNull TextView recordingDurationTextView,
      @NonNull LayoutMessageStatusRightBinding senderNameTime,
      @NonNull UnreadMessagesLayoutBinding unreadMessagesLayout) {
    this.rootView = rootView;
    this.cancelMediaUpload = cancelMediaUpload;
    this.chatBox = chatBox;
    this.circularProgressIndicator = circularProgressIndicator;
    this.emergencyPriority = emergencyPriority;
    this.failedMessageImageButton = failedMessageImageButton;
    this.fileNameTextView = fileNameTextView;
    this.forwardedMessageDigestLayout = forwardedMessageDigestLayout;
    this.messageBoxLayout = messageBoxLayout;
    this.messageDateTextview = messageDateTextview;
    this.playPauseImageView = playPauseImageView;
    this.playbackLayout = playbackLayout;
    this.playbackSlider = playbackSlider;
    this.quotedMessageDigestLayout = quotedMessageDigestLayout;
    this.recordingDurationTextView = recordingDurationTextView;
    this.senderNameTime = senderNameTime;
    this.unreadMessagesLayout = unreadMessagesLayout;
  }

  /**
   * Gives callers the root view to place or return as the row's content.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static LayoutChatAttachmentAudioRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but attachToRoot is false, so adding
    // the root is left to the explicit step below.
    View root = inflater.inflate(R.layout.layout_chat_attachment_audio_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach and looks only at the root's descendants, so the parent does
    // not affect which views are found.
    return bind(root);
  }

  @NonNull
  public static LayoutChatAttachmentAudioRightBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block without reaching the return, landing on the throw below with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.cancel_media_upload;
      ImageView cancelMediaUpload = ViewBindings.findChildViewById(rootView, id);
      if (cancelMediaUpload == null) {
        break missingId;
      }

      id = R.id.chat_box;
      ChatAttachment chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.circularProgressIndicator;
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.emergency_priority;
      // Kept as a plain View since it is only the root for the nested binding made next.
      View emergencyPriority = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPriority == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a failure inside the nested bind surfaces before
      // any later missing id is checked.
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

      id = R.id.message_date_textview;
      TextView messageDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageDateTextview == null) {
        break missingId;
      }

      id = R.id.play_pause_imageView;
      ImageView playPauseImageView = ViewBindings.findChildViewById(rootView, id);
      if (playPauseImageView == null) {
        break missingId;
      }

      id = R.id.playback_layout;
      ConstraintLayout playbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.playback_slider;
      Slider playbackSlider = ViewBindings.findChildViewById(rootView, id);
      if (playbackSlider == null) {
        break missingId;
      }

      id = R.id.quoted_message_digest_layout;
      View quotedMessageDigestLayout = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessageDigestLayout == null) {
        break missingId;
      }
      // The quoted digest container is wrapped in the right-variant binding class, unlike the left
      // audio row.
      QuotedMessageDigestRightLayoutBinding binding_quotedMessageDigestLayout = QuotedMessageDigestRightLayoutBinding.bind(quotedMessageDigestLayout);

      id = R.id.recording_duration_textView;
      TextView recordingDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordingDurationTextView == null) {
        break missingId;
      }

      id = R.id.sender_name_time;
      View senderNameTime = ViewBindings.findChildViewById(rootView, id);
      if (senderNameTime == null) {
        break missingId;
      }
      // The status container likewise uses the right-variant binding class.
      LayoutMessageStatusRightBinding binding_senderNameTime = LayoutMessageStatusRightBinding.bind(senderNameTime);

      id = R.id.unread_messages_layout;
      View unreadMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesLayout == null) {
        break missingId;
      }
      UnreadMessagesLayoutBinding binding_unreadMessagesLayout = UnreadMessagesLayoutBinding.bind(unreadMessagesLayout);

      // Reached only when no lookup broke out; nested bindings, not their container views, are
      // stored in the corresponding fields.
      return new LayoutChatAttachmentAudioRightBinding((LinearLayout) rootView, cancelMediaUpload,
          chatBox, circularProgressIndicator, binding_emergencyPriority, failedMessageImageButton,
          fileNameTextView, binding_forwardedMessageDigestLayout, messageBoxLayout,
          messageDateTextview, playPauseImageView, playbackLayout, playbackSlider,
          binding_quotedMessageDigestLayout, recordingDurationTextView, binding_senderNameTime,
          binding_unreadMessagesLayout);
    }
    // Example: if playback_slider is absent, id still holds that id here, and the message ends
    // with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
