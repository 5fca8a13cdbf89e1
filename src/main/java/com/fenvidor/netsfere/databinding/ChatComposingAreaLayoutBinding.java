/*
 * Gives typed access to the chat composing area, a ScrollView holding the message edit field and
 * the send, attachment, quick reply, recording and tooltip buttons. It also holds a barrier, a
 * priority divider and five nested bindings for priority selection, voice playback, the quoted
 * message digest, recording and slide-to-lock. Unlike the other bindings here it has no inflate
 * method, so callers must already hold the inflated root and pass it to bind. bind resolves each
 * child in order and wraps the five sub-layout views in their own bindings as it goes. It builds
 * the object only after the last lookup succeeds, and otherwise throws naming the first missing
 * id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.CommitEditText;

public final class ChatComposingAreaLayoutBinding {
  /**
   * The ScrollView root; getRoot returns it and bind casts the passed view to this type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A Barrier is a ConstraintLayout helper whose position follows the views it references; it
   * draws nothing, but bind still demands it.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final ImageButton insertAttachmentButton;

  /**
   * Typed only as View, so any view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View messagePriorityDividerView;

  /**
   * Each of the five binding-typed fields holds the result of that layout's own bind, called on
   * the matching child found here.
   */
  @NonNull
  public final MessagePrioritySelectLayoutBinding messagePriorityLayout;

  @NonNull
  public final VoiceMessagePlaybackLayoutBinding playbackLayout;

  @NonNull
  public final ImageButton quickReplyButton;

  @NonNull
  public final QuotedMessageDigestLayoutBinding quotedMessageDigestLayout;

  @NonNull
  public final ImageButton recordingButton;

  @NonNull
  public final VoiceMessageRecordingLayoutBinding recordingLayout;

  @NonNull
  public final VoiceMessageSlideToLockLayoutBinding recordingSlideUpLayout;

  @NonNull
  public final ImageButton recordingTooltipButton;

  @NonNull
  public final ImageButton sendButton;

  /**
   * The message input is the custom CommitEditText type, so the child with this id must be that
   * class or the typed lookup fails when it is assigned.
   */
  @NonNull
  public final CommitEditText sendMessageEdittext;

  /**
   * Private, so bind is the single path to an instance and every argument has already passed its
   * null check.
   */
  private ChatComposingAreaLayoutBinding(@NonNull ScrollView rootView,
      @NonNull Barrier buttonsBarrier, @NonNull ImageButton insertAttachmentButton,
      @NonNull View messagePriorityDividerView,
      @NonNull MessagePrioritySelectLayoutBinding messagePriorityLayout,
      @NonNull VoiceMessagePlaybackLayoutBinding playbackLayout,
      @NonNull ImageButton quickReplyButton,
      @NonNull QuotedMessageDigestLayoutBinding quotedMessageDigestLayout,
      @NonNull ImageButton recordingButton,
      @NonNull VoiceMessageRecordingLayoutBinding recordingLayout,
      @NonNull VoiceMessageSlideToLockLayoutBinding recordingSlideUpLayout,
      @NonNull ImageButton recordingTooltipButton, @NonNull ImageButton sendButton,
      @NonNull CommitEditText sendMessageEdittext) {
    this.rootView = rootView;
    this.buttonsBarrier = buttonsBarrier;
    this.insertAttachmentButton = insertAttachmentButton;
    this.messagePriorityDividerView = messagePriorityDividerView;
    this.messagePriorityLayout = messagePriorityLayout;
    this.playbackLayout = playbackLayout;
    this.quickReplyButton = quickReplyButton;
    this.quotedMessageDigestLayout = quotedMessageDigestLayout;
    this.recordingButton = recordingButton;
    this.recordingLayout = recordingLayout;
    this.recordingSlideUpLayout = recordingSlideUpLayout;
    this.recordingTooltipButton = recordingTooltipButton;
    this.sendButton = sendButton;
    this.sendMessageEdittext = sendMessageEdittext;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatComposingAreaLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The lookup order sets which id is reported when several children are missing, since the
      // first failure ends the block.
      id = R.id.buttons_barrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.insert_attachment_button;
      ImageButton insertAttachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (insertAttachmentButton == null) {
        break missingId;
      }

      id = R.id.message_priority_divider_view;
      View messagePriorityDividerView = ViewBindings.findChildViewById(rootView, id);
      if (messagePriorityDividerView == null) {
        break missingId;
      }

      id = R.id.message_priority_layout;
      View messagePriorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagePriorityLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its child is found and before the later siblings are
      // checked, so it also runs when a later lookup fails and its result is thrown away.
      MessagePrioritySelectLayoutBinding binding_messagePriorityLayout = MessagePrioritySelectLayoutBinding.bind(messagePriorityLayout);

      id = R.id.playback_layout;
      View playbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackLayout == null) {
        break missingId;
      }
      VoiceMessagePlaybackLayoutBinding binding_playbackLayout = VoiceMessagePlaybackLayoutBinding.bind(playbackLayout);

      id = R.id.quick_reply_button;
      ImageButton quickReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyButton == null) {
        break missingId;
      }

      id = R.id.quoted_message_digest_layout;
      View quotedMessageDigestLayout = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessageDigestLayout == null) {
        break missingId;
      }
      QuotedMessageDigestLayoutBinding binding_quotedMessageDigestLayout = QuotedMessageDigestLayoutBinding.bind(quotedMessageDigestLayout);

      id = R.id.recording_button;
      ImageButton recordingButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingButton == null) {
        break missingId;
      }

      id = R.id.recording_layout;
      View recordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingLayout == null) {
        break missingId;
      }
      VoiceMessageRecordingLayoutBinding binding_recordingLayout = VoiceMessageRecordingLayoutBinding.bind(recordingLayout);

      id = R.id.recording_slide_up_layout;
      View recordingSlideUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingSlideUpLayout == null) {
        break missingId;
      }
      VoiceMessageSlideToLockLayoutBinding binding_recordingSlideUpLayout = VoiceMessageSlideToLockLayoutBinding.bind(recordingSlideUpLayout);

      id = R.id.recording_tooltip_button;
      ImageButton recordingTooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingTooltipButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_message_edittext;
      CommitEditText sendMessageEdittext = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageEdittext == null) {
        break missingId;
      }

      // The root is cast to ScrollView here, so binding a view of another type fails even after
      // all fourteen lookups succeed.
      return new ChatComposingAreaLayoutBinding((ScrollView) rootView, buttonsBarrier,
          insertAttachmentButton, messagePriorityDividerView, binding_messagePriorityLayout,
          binding_playbackLayout, quickReplyButton, binding_quotedMessageDigestLayout,
          recordingButton, binding_recordingLayout, binding_recordingSlideUpLayout,
          recordingTooltipButton, sendButton, sendMessageEdittext);
    }
    // Builds the message from the full resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
