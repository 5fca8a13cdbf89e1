/*
 * Binds a poll notification layout: a ConstraintLayout with an icon, a question text and a tap
 * prompt text. bind finds the three children by id in order and returns them in an immutable
 * holder, or throws naming the first missing id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class PollNotificationLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pollIcon;

  @NonNull
  public final TextView pollQuestionTextView;

  @NonNull
  public final TextView pollTapTextView;

  private PollNotificationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pollIcon, @NonNull TextView pollQuestionTextView,
      @NonNull TextView pollTapTextView) {
    this.rootView = rootView;
    this.pollIcon = pollIcon;
    this.pollQuestionTextView = pollQuestionTextView;
    this.pollTapTextView = pollTapTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollNotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it identifies the missing view; for example, it
    // is R.id.poll_tap_textView if the icon and question were found.
    missingId: {
      id = R.id.poll_icon;
      ImageView pollIcon = ViewBindings.findChildViewById(rootView, id);
      if (pollIcon == null) {
        break missingId;
      }

      id = R.id.poll_question_textView;
      TextView pollQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (pollQuestionTextView == null) {
        break missingId;
      }

      id = R.id.poll_tap_textView;
      TextView pollTapTextView = ViewBindings.findChildViewById(rootView, id);
      if (pollTapTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PollNotificationLayoutBinding((ConstraintLayout) rootView, pollIcon,
          pollQuestionTextView, pollTapTextView);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
