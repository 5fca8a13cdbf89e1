/*
 * Binds the meeting_row_layout layout, a ConstraintLayout row with a title, description, start
 * time, status and conversation badges, and several ImageViews. inflate creates the row and calls
 * bind, which looks up all twelve children one by one and keeps them in public final fields. Once
 * construction succeeds every field is non-null, so callers can set text or visibility without
 * checks; a layout missing any listed id makes bind throw instead.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class MeetingRowLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier helper; it is looked up and required like any visible child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView conversationLiveBadge;

  @NonNull
  public final TextView conversationUnreadBadge;

  @NonNull
  public final ImageView inProgressImageView;

  @NonNull
  public final TextView meetingDescription;

  /**
   * The only LinearLayout child; findChildViewById is typed by the assignment, so a different view
   * class under this id fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout meetingIconLayout;

  @NonNull
  public final ImageView meetingOwnerImageView;

  @NonNull
  public final TextView meetingStartTime;

  @NonNull
  public final TextView meetingStatusBadge;

  @NonNull
  public final TextView meetingTitle;

  @NonNull
  public final ImageView recurrenceImageView;

  @NonNull
  public final ImageView rsvpStatusImageView;

  private MeetingRowLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView conversationLiveBadge, @NonNull TextView conversationUnreadBadge,
      @NonNull ImageView inProgressImageView, @NonNull TextView meetingDescription,
      @NonNull LinearLayout meetingIconLayout, @NonNull ImageView meetingOwnerImageView,
      @NonNull TextView meetingStartTime, @NonNull TextView meetingStatusBadge,
      @NonNull TextView meetingTitle, @NonNull ImageView recurrenceImageView,
      @NonNull ImageView rsvpStatusImageView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.conversationLiveBadge = conversationLiveBadge;
    this.conversationUnreadBadge = conversationUnreadBadge;
    this.inProgressImageView = inProgressImageView;
    this.meetingDescription = meetingDescription;
    this.meetingIconLayout = meetingIconLayout;
    this.meetingOwnerImageView = meetingOwnerImageView;
    this.meetingStartTime = meetingStartTime;
    this.meetingStatusBadge = meetingStatusBadge;
    this.meetingTitle = meetingTitle;
    this.recurrenceImageView = recurrenceImageView;
    this.rsvpStatusImageView = rsvpStatusImageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only to build layout params since attach is false here; the row is added to
   * parent afterwards only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static MeetingRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, barrier first and rsvp_status_imageView last, and a failure
   * ends the search so later ids are never checked.
   */
  @NonNull
  public static MeetingRowLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.barrier;
      // Each lookup assigns id before searching so that the error path below can name whichever id
      // was being looked for.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.conversation_live_badge;
      TextView conversationLiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (conversationLiveBadge == null) {
        break missingId;
      }

      id = R.id.conversation_unread_badge;
      TextView conversationUnreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnreadBadge == null) {
        break missingId;
      }

      id = R.id.in_progress_imageView;
      ImageView inProgressImageView = ViewBindings.findChildViewById(rootView, id);
      if (inProgressImageView == null) {
        break missingId;
      }

      id = R.id.meeting_description;
      TextView meetingDescription = ViewBindings.findChildViewById(rootView, id);
      if (meetingDescription == null) {
        break missingId;
      }

      id = R.id.meeting_icon_layout;
      LinearLayout meetingIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingIconLayout == null) {
        break missingId;
      }

      id = R.id.meeting_owner_imageView;
      ImageView meetingOwnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (meetingOwnerImageView == null) {
        break missingId;
      }

      id = R.id.meeting_start_time;
      TextView meetingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (meetingStartTime == null) {
        break missingId;
      }

      id = R.id.meeting_status_badge;
      TextView meetingStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatusBadge == null) {
        break missingId;
      }

      id = R.id.meeting_title;
      TextView meetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitle == null) {
        break missingId;
      }

      id = R.id.recurrence_imageView;
      ImageView recurrenceImageView = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceImageView == null) {
        break missingId;
      }

      id = R.id.rsvp_status_imageView;
      ImageView rsvpStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (rsvpStatusImageView == null) {
        break missingId;
      }

      // Arguments must stay in parameter order; several share a type, so swapping two TextViews or
      // two ImageViews would still compile.
      return new MeetingRowLayoutBinding((ConstraintLayout) rootView, barrier,
          conversationLiveBadge, conversationUnreadBadge, inProgressImageView, meetingDescription,
          meetingIconLayout, meetingOwnerImageView, meetingStartTime, meetingStatusBadge,
          meetingTitle, recurrenceImageView, rsvpStatusImageView);
    }
    // E.g. if the first nine lookups succeed and meeting_title is missing, id holds meeting_title,
    // and recurrence_imageView and rsvp_status_imageView are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
