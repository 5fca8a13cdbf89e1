/*
 * Binds a chat row layout for an audio attachment, holding its root LinearLayout, its playback
 * widgets and five nested bindings for included sub-layouts. inflate builds the view tree from the
 * layout resource, optionally adds it to the parent, then delegates to bind. bind finds each
 * required descendant by id in a fixed order. For an included sub-layout it finds the container
 * view and wraps it with that sub-layout's binding class before moving on. The first id with no
 * matching view ends the search with an exception naming it; otherwise all results go to the
 * private constructor.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ChatAttachment;

public final class LayoutChatAttachmentAudioLeftBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to LinearLayout, so
   * binding any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatAttachment chatBox;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  /**
   * A binding built from the view with id emergency_priority rather than that view itself.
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
  public final TextView messageDateTextview;

  @NonNull
  public final ImageView playPauseImageView;

  @NonNull
  public final ConstraintLayout playbackLayout;

  @NonNull
  public final Slider playbackSlider;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final QuotedMessageDigestLeftLayoutBinding quotedMessageDigestLayout;

  @NonNull
  public final TextView recordingDurationTextView;

  @NonNull
  public final LayoutMessageStatusLeftBinding senderNameTime;

  @NonNull
  public final UnreadMessagesLayoutBinding unreadMessagesLayout;

  /**
   * Reached only from bind once every lookup has succeeded; stores each reference unchanged.
   */
  private LayoutChatAttachmentAudioLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ChatAttachment chatBox,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull EmergencyPriorityLeftBinding emergencyPriority,
      @NonNull TextView fileNameTextView,
      @NonNull ForwardedMessageDigestLayoutBinding forwardedMessageDigestLayout,
      @NonNull ConstraintLayout messageBoxLayout, @NonNull TextView messageDateTextview,
      @NonNull ImageView playPauseImageView, @NonNull ConstraintLayout playbackLayout,
      @NonNull Slider playbackSlider, @NonNull RelativeLayout profileLayout,
      @NonNull QuotedMessageDigestLeftLayoutBinding quotedMessageDigestLayout,
      @NonNull TextView recordingDurationTextView, @NonNull LayoutMessageStatusLeftBinding senderNameTime,
      @NonNull UnreadMessagesLayoutBinding unreadMessagesLayout) {
    this.rootView = rootView;
    this.chatBox = chatBox;
    this.circularProgressIndicator = circularProgressIndicator;
    this.emergencyPriority = emergencyPriority;
    this.fileNameTextView = fileNameTextView;
    this.forwardedMessageDigestLayout = forwardedMessageDigestLayout;
    this.messageBoxLayout = messageBoxLayout;
    this.messageDateTextview = messageDateTextview;
    this.playPauseImageView = playPauseImageView;
    this.playbackLayout = playbackLayout;
    this.playbackSlider = playbackSlider;
    this.profileLayout = profileLayout;
    this.quotedMessageDigestLayout = quotedMessageDigestLayout;
    this.recordingDurationTextView = recordingDurationTextView;
    this.senderNameTime = senderNameTime;
    this.unreadMessagesLayout = unreadMessagesLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static LayoutChatAttachmentAudioLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout
    // parameters without adding the root, leaving the attach decision to the flag below.
    View root = inflater.inflate(R.layout.layout_chat_attachment_audio_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object wraps the same root that now sits
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutChatAttachmentAudioLeftBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and reaches the throw below; id then holds the
    // last id assigned, which is the one whose lookup returned null.
    missingId: {
      id = R.id.chat_box;
      // Each lookup searches the descendants of rootView for the id and yields null when nothing
      // matches; a match of another widget type fails with ClassCastException at this assignment.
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
      // Held as a plain View because it serves only as the root for the nested binding created
      // next.
      View emergencyPriority = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPriority == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so any exception it raises
      // surfaces ahead of a later missing id.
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
      // As with the other included sub-layouts, the found container becomes the root of its own
      // binding object.
      LayoutMessageStatusLeftBinding binding_senderNameTime = LayoutMessageStatusLeftBinding.bind(senderNameTime);

      id = R.id.unread_messages_layout;
      View unreadMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesLayout == null) {
        break missingId;
      }
      UnreadMessagesLayoutBinding binding_unreadMessagesLayout = UnreadMessagesLayoutBinding.bind(unreadMessagesLayout);

      // Every local is non-null here, matching the constructor's contract; the nested bindings,
      // not their container views, are passed on.
      return new LayoutChatAttachmentAudioLeftBinding((LinearLayout) rootView, chatBox,
          circularProgressIndicator, binding_emergencyPriority, fileNameTextView,
          binding_forwardedMessageDigestLayout, messageBoxLayout, messageDateTextview,
          playPauseImageView, playbackLayout, playbackSlider, profileLayout,
          binding_quotedMessageDigestLayout, recordingDurationTextView, binding_senderNameTime,
          binding_unreadMessagesLayout);
    }
    // Maps the numeric id to a name, such as one ending in id/playback_slider, so the message says
    // which view the layout lacks; only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
