/*
 * Binds a message priority selector whose root is a ConstraintLayout: bind finds the label and the
 * chip group by id, wraps the chip group in its own binding, and returns an immutable holder whose
 * getRoot gives back the root view.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class MessagePrioritySelectLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final MessagePriorityChipGroupBinding messagePriorityChipGroup;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout messagePriorityLayout;

  private MessagePrioritySelectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTextView, @NonNull MessagePriorityChipGroupBinding messagePriorityChipGroup,
      @NonNull ConstraintLayout messagePriorityLayout) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.messagePriorityChipGroup = messagePriorityChipGroup;
    this.messagePriorityLayout = messagePriorityLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePrioritySelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id just tried, so the exception names
    // that view; for example, if only the label was found, it names message_priority_chipGroup.
    missingId: {
      id = R.id.label_textView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.message_priority_chipGroup;
      View messagePriorityChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (messagePriorityChipGroup == null) {
        break missingId;
      }
      MessagePriorityChipGroupBinding binding_messagePriorityChipGroup = MessagePriorityChipGroupBinding.bind(messagePriorityChipGroup);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout messagePriorityLayout = (ConstraintLayout) rootView;

      return new MessagePrioritySelectLayoutBinding((ConstraintLayout) rootView, labelTextView,
          binding_messagePriorityChipGroup, messagePriorityLayout);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
