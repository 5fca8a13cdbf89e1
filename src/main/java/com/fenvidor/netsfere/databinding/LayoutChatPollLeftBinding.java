/*
 * Holds typed references to the views of the layout_chat_poll_left resource: a poll question text,
 * an answers container and a chart image, plus two views wrapped in their own binding classes.
 * Instances come only from inflate, which builds the view tree and passes its root on, or from
 * bind. bind looks up each required id in a fixed order and either returns a fully filled instance
 * or throws naming the first id it did not find.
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
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ChatAttachment;

public final class LayoutChatPollLeftBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatAttachment chatBox;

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
  public final RelativeLayout profileLayout;

  /**
   * Nested binding over the view at sender_name_time; the views inside it are reached through this
   * binding, not as fields here.
   */
  @NonNull
  public final LayoutMessageStatusLeftBinding senderNameTime;

  @NonNull
  public final UnreadMessagesLayoutBinding unreadMessagesLayout;

  private LayoutChatPollLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ChatAttachment chatBox, @NonNull LinearLayout messageBoxLayout,
      @NonNull TextView messageDateTextview, @NonNull LinearLayout pollAnswersLayout,
      @NonNull ImageView pollChartImageView, @NonNull TextView pollQuestionTextView,
      @NonNull RelativeLayout profileLayout, @NonNull LayoutMessageStatusLeftBinding senderNameTime,
      @NonNull UnreadMessagesLayoutBinding unreadMessagesLayout) {
    this.rootView = rootView;
    this.chatBox = chatBox;
    this.messageBoxLayout = messageBoxLayout;
    this.messageDateTextview = messageDateTextview;
    this.pollAnswersLayout = pollAnswersLayout;
    this.pollChartImageView = pollChartImageView;
    this.pollQuestionTextView = pollQuestionTextView;
    this.profileLayout = profileLayout;
    this.senderNameTime = senderNameTime;
    this.unreadMessagesLayout = unreadMessagesLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatPollLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, while parent
    // still supplies its layout params; attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.layout_chat_poll_left, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatPollLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.chat_box;
      // Null means no view under rootView has this id; id keeps that value for the message after
      // the block.
      ChatAttachment chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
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

      id = R.id.profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.sender_name_time;
      // Kept as a plain View because the next line wraps it in its own binding class.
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

      // Every required view was found; the cast assumes the root is a LinearLayout and throws
      // ClassCastException otherwise.
      return new LayoutChatPollLeftBinding((LinearLayout) rootView, chatBox, messageBoxLayout,
          messageDateTextview, pollAnswersLayout, pollChartImageView, pollQuestionTextView,
          profileLayout, binding_senderNameTime, binding_unreadMessagesLayout);
    }
    // Only one id is ever reported, the first missing in lookup order: if chat_box and
    // message_box_layout exist but message_date_textview does not, the message names
    // message_date_textview, even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
