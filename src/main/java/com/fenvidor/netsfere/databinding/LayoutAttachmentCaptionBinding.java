/*
 * Binds a caption-entry layout for attachments. It holds a caption input with its TextInputLayout,
 * a message-priority label, a send image button, two plain views and a nested message-priority
 * chip group. bind walks the children in a fixed order; when it reaches the chip group, it wraps
 * that view in a MessagePriorityChipGroupBinding before continuing with the remaining lookups.
 * Every field is non-null in a returned holder, and a missing child throws with its resource name.
 * No inflate or getRoot is provided, so callers keep the root view they passed to bind.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class LayoutAttachmentCaptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View actionLayout;

  @NonNull
  public final TextInputEditText captionEditText;

  @NonNull
  public final TextInputLayout captionTextInputLayout;

  /**
   * A nested binding object rather than a view; the chip group's own children are reached through
   * it.
   */
  @NonNull
  public final MessagePriorityChipGroupBinding messagePriorityChipGroup;

  @NonNull
  public final TextView messagePriorityLabelTextView;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final View topPaddingView;

  private LayoutAttachmentCaptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionLayout, @NonNull TextInputEditText captionEditText,
      @NonNull TextInputLayout captionTextInputLayout,
      @NonNull MessagePriorityChipGroupBinding messagePriorityChipGroup,
      @NonNull TextView messagePriorityLabelTextView, @NonNull ImageButton sendButton,
      @NonNull View topPaddingView) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.captionEditText = captionEditText;
    this.captionTextInputLayout = captionTextInputLayout;
    this.messagePriorityChipGroup = messagePriorityChipGroup;
    this.messagePriorityLabelTextView = messagePriorityLabelTextView;
    this.sendButton = sendButton;
    this.topPaddingView = topPaddingView;
  }

  @NonNull
  public static LayoutAttachmentCaptionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that a break out of this block leaves the failing id for the
    // message.
    missingId: {
      id = R.id.action_layout;
      View actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.caption_editText;
      TextInputEditText captionEditText = ViewBindings.findChildViewById(rootView, id);
      if (captionEditText == null) {
        break missingId;
      }

      id = R.id.caption_textInputLayout;
      TextInputLayout captionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (captionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.message_priority_chipGroup;
      View messagePriorityChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (messagePriorityChipGroup == null) {
        break missingId;
      }
      // The chip group is bound as soon as it is found, before the label, send button and padding
      // view are checked. Its nested binding is therefore built even if a later lookup then fails.
      MessagePriorityChipGroupBinding binding_messagePriorityChipGroup = MessagePriorityChipGroupBinding.bind(messagePriorityChipGroup);

      id = R.id.message_priority_label_textView;
      TextView messagePriorityLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (messagePriorityLabelTextView == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.topPadding_view;
      View topPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (topPaddingView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout to match the private field's type; otherwise the cast
      // throws.
      return new LayoutAttachmentCaptionBinding((ConstraintLayout) rootView, actionLayout,
          captionEditText, captionTextInputLayout, binding_messagePriorityChipGroup,
          messagePriorityLabelTextView, sendButton, topPaddingView);
    }
    // The message uses the resource name of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
