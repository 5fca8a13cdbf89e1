/*
 * Binds a ConstraintLayout form holding subject and message text inputs, each an edit text beside
 * its TextInputLayout, plus a nested buttons layout. bind finds the nested layout's root by id and
 * hands it to MeetingPointButtonsLayoutBinding.bind, then finds the four text views; any missing
 * view aborts with a NullPointerException.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class MeetingPointMessageLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a full child binding rather than a View, so the three buttons are reached through it.
   */
  @NonNull
  public final MeetingPointButtonsLayoutBinding meetingPointButtonsLayout;

  @NonNull
  public final TextInputEditText messageEditText;

  @NonNull
  public final TextInputLayout messageTextLayout;

  @NonNull
  public final TextInputEditText subjectEditText;

  @NonNull
  public final TextInputLayout subjectTextLayout;

  private MeetingPointMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MeetingPointButtonsLayoutBinding meetingPointButtonsLayout,
      @NonNull TextInputEditText messageEditText, @NonNull TextInputLayout messageTextLayout,
      @NonNull TextInputEditText subjectEditText, @NonNull TextInputLayout subjectTextLayout) {
    this.rootView = rootView;
    this.meetingPointButtonsLayout = meetingPointButtonsLayout;
    this.messageEditText = messageEditText;
    this.messageTextLayout = messageTextLayout;
    this.subjectEditText = subjectEditText;
    this.subjectTextLayout = subjectTextLayout;
  }

  @NonNull
  public static MeetingPointMessageLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.meeting_point_buttons_layout;
      // Typed as a plain View because only its presence is checked here; its buttons are resolved
      // by the nested bind.
      View meetingPointButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointButtonsLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws its own exception naming a
      // missing button, so a missing login_button is reported even if message_editText is also
      // absent.
      MeetingPointButtonsLayoutBinding binding_meetingPointButtonsLayout = MeetingPointButtonsLayoutBinding.bind(meetingPointButtonsLayout);

      id = R.id.message_editText;
      TextInputEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.message_text_layout;
      TextInputLayout messageTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageTextLayout == null) {
        break missingId;
      }

      id = R.id.subject_editText;
      TextInputEditText subjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      id = R.id.subject_text_layout;
      TextInputLayout subjectTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectTextLayout == null) {
        break missingId;
      }

      return new MeetingPointMessageLayoutBinding((ConstraintLayout) rootView,
          binding_meetingPointButtonsLayout, messageEditText, messageTextLayout, subjectEditText,
          subjectTextLayout);
    }
    // Only failures of this method's own lookups land here; e.g. subject_editText missing after
    // the earlier lookups succeed leaves id at subject_editText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
