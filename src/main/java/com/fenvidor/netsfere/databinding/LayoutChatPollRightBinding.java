/*
 * Holds typed references to the views of the layout_chat_poll_right resource: a poll question
 * text, an answers container, a chart image, a failed-message image button, and two views wrapped
 * in their own binding classes. The private constructor means instances exist only through bind,
 * called either directly on an already inflated view or from inflate, which builds the tree first.
 * bind checks each required id in a fixed order and throws naming the first one it cannot find.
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
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ChatAttachment;

public final class LayoutChatPollRightBinding {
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
  public final LinearLayout pollAnswersLayout;

  @NonNull
  public final ImageView pollChartImageView;

  @NonNull
  public final TextView pollQuestionTextView;

  @NonNull
  public final LayoutMessageStatusRightBinding senderNameTime;

  @NonNull
  public final UnreadMessagesLayoutBinding unreadMessagesLayout;

  /**
   * Reached only after bind has found every view, so each final field is set once to a non-null
   * view and never changes.
   */
  private LayoutChatPollRightBinding(@NonNull LinearLayout rootView,
      @NonNull ChatAttachment chatBox, @NonNull ImageButton failedMessageImageButton,
      @NonNull LinearLayout messageBoxLayout, @NonNull TextView messageDateTextview,
      @NonNull LinearLayout pollAnswersLayout, @NonNull ImageView pollChartImageView,
      @NonNull TextView pollQuestionTextView, @NonNull LayoutMessageStatusRightBinding senderNameTime,
      @NonNull UnreadMessagesLayoutBinding unreadMessagesLayout) {
    this.rootView = rootView;
    this.chatBox = chatBox;
    this.failedMessageImageButton = failedMessageImageButton;
    this.messageBoxLayout = messageBoxLayout;
    this.messageDateTextview = messageDateTextview;
    this.pollAnswersLayout = pollAnswersLayout;
    this.pollChartImageView = pollChartImageView;
    this.pollQuestionTextView = pollQuestionTextView;
    this.senderNameTime = senderNameTime;
    this.unreadMessagesLayout = unreadMessagesLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatPollRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the inflated root itself instead of parent, while
    // parent, if given, still shapes its layout params.
    View root = inflater.inflate(R.layout.layout_chat_poll_right, parent, false);
    if (attachToParent) {
      // No null check guards this, so a caller passing attachToParent true with a null parent gets
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatPollRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.chat_box;
      ChatAttachment chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.failed_message_imageButton;
      // Checked second, so with chat_box present and this button absent, the thrown message names
      // failed_message_imageButton.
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

      id = R.id.poll_answers_layout;
      LinearLayout pollAnswersLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollAnswersLayout == null) {
        break missingId;
      }

      id = R.id.poll_chart_imageView;
      ImageView pollChartImageView = ViewBindings.findChildViewById(rootView, id);
      if (pollChartImageView == null) {
        break missingId;
      }

      id = R.id.poll_question_textView;
      TextView pollQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (pollQuestionTextView == null) {
        break missingId;
      }

      id = R.id.sender_name_time;
      // Found as a plain View, then wrapped below in its own binding class, which reaches the
      // views inside it.
      View senderNameTime = ViewBindings.findChildViewById(rootView, id);
      if (senderNameTime == null) {
        break missingId;
      }
      LayoutMessageStatusRightBinding binding_senderNameTime = LayoutMessageStatusRightBinding.bind(senderNameTime);

      id = R.id.unread_messages_layout;
      // Same pattern for the second wrapped view; its absence is reported only after every earlier
      // id was found.
      View unreadMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesLayout == null) {
        break missingId;
      }
      UnreadMessagesLayoutBinding binding_unreadMessagesLayout = UnreadMessagesLayoutBinding.bind(unreadMessagesLayout);

      // The root must be a LinearLayout for this cast; bind on a view of another class fails here
      // with ClassCastException.
      return new LayoutChatPollRightBinding((LinearLayout) rootView, chatBox, failedMessageImageButton,
          messageBoxLayout, messageDateTextview, pollAnswersLayout, pollChartImageView,
          pollQuestionTextView, binding_senderNameTime, binding_unreadMessagesLayout);
    }
    // Reached only through a break; id still holds the value that failed, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
