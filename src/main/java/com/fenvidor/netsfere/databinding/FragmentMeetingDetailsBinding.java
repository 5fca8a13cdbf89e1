/*
 * Binds the views of the fragment_meeting_details resource, whose root is a ScrollView, to typed
 * fields. These include six action buttons, the custom views MeetingDetailsView and
 * ParticipantCarouselView, a ConstraintLayout Group, and an include wrapped in
 * LayoutEditParticipantsIconBinding. inflate creates the tree and passes it to bind. bind checks
 * each id in order and fails on the first one it cannot find, throwing a NullPointerException with
 * that id's resource name.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.MeetingDetailsView;
import com.fenvidor.netsfere.utility.ui.ParticipantCarouselView;

public final class FragmentMeetingDetailsBinding {
  /**
   * bind casts the incoming root to ScrollView, so a different root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button actionAcceptMeeting;

  @NonNull
  public final Button actionCancelMeeting;

  @NonNull
  public final Button actionDeleteMeeting;

  @NonNull
  public final Button actionRejectMeeting;

  @NonNull
  public final Button actionStartMeeting;

  @NonNull
  public final Button actionTentativeMeeting;

  /**
   * A nested binding for the included edit-participants layout, not a View. Its inner views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutEditParticipantsIconBinding editParticipantsLayout;

  @NonNull
  public final MeetingDetailsView meetingDetails;

  /**
   * A ConstraintLayout Group, so one visibility change applies to every view it references.
   */
  @NonNull
  public final Group participantActionsGroup;

  @NonNull
  public final ParticipantCarouselView participantsCarousel;

  private FragmentMeetingDetailsBinding(@NonNull ScrollView rootView,
      @NonNull Button actionAcceptMeeting, @NonNull Button actionCancelMeeting,
      @NonNull Button actionDeleteMeeting, @NonNull Button actionRejectMeeting,
      @NonNull Button actionStartMeeting, @NonNull Button actionTentativeMeeting,
      @NonNull LayoutEditParticipantsIconBinding editParticipantsLayout,
      @NonNull MeetingDetailsView meetingDetails, @NonNull Group participantActionsGroup,
      @NonNull ParticipantCarouselView participantsCarousel) {
    this.rootView = rootView;
    this.actionAcceptMeeting = actionAcceptMeeting;
    this.actionCancelMeeting = actionCancelMeeting;
    this.actionDeleteMeeting = actionDeleteMeeting;
    this.actionRejectMeeting = actionRejectMeeting;
    this.actionStartMeeting = actionStartMeeting;
    this.actionTentativeMeeting = actionTentativeMeeting;
    this.editParticipantsLayout = editParticipantsLayout;
    this.meetingDetails = meetingDetails;
    this.participantActionsGroup = participantActionsGroup;
    this.participantsCarousel = participantsCarousel;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it picks up parent's layout params. It is attached
    // manually only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_meeting_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id under test so the error after the labeled block can name the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.action_accept_meeting;
      Button actionAcceptMeeting = ViewBindings.findChildViewById(rootView, id);
      if (actionAcceptMeeting == null) {
        break missingId;
      }

      id = R.id.action_cancel_meeting;
      Button actionCancelMeeting = ViewBindings.findChildViewById(rootView, id);
      if (actionCancelMeeting == null) {
        break missingId;
      }

      id = R.id.action_delete_meeting;
      Button actionDeleteMeeting = ViewBindings.findChildViewById(rootView, id);
      if (actionDeleteMeeting == null) {
        break missingId;
      }

      id = R.id.action_reject_meeting;
      Button actionRejectMeeting = ViewBindings.findChildViewById(rootView, id);
      if (actionRejectMeeting == null) {
        break missingId;
      }

      id = R.id.action_start_meeting;
      Button actionStartMeeting = ViewBindings.findChildViewById(rootView, id);
      if (actionStartMeeting == null) {
        break missingId;
      }

      id = R.id.action_tentative_meeting;
      Button actionTentativeMeeting = ViewBindings.findChildViewById(rootView, id);
      if (actionTentativeMeeting == null) {
        break missingId;
      }

      id = R.id.edit_participants_layout;
      View editParticipantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editParticipantsLayout == null) {
        break missingId;
      }
      // Bound only after the include's raw view passes its null check. Resolving the views inside
      // the include is left to LayoutEditParticipantsIconBinding.bind.
      LayoutEditParticipantsIconBinding binding_editParticipantsLayout = LayoutEditParticipantsIconBinding.bind(editParticipantsLayout);

      id = R.id.meeting_details;
      // findChildViewById is generic, so the custom view type is inferred from the variable. If
      // the view at this id has another type, the assignment fails with a ClassCastException
      // rather than returning null.
      MeetingDetailsView meetingDetails = ViewBindings.findChildViewById(rootView, id);
      if (meetingDetails == null) {
        break missingId;
      }

      id = R.id.participant_actions_group;
      Group participantActionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (participantActionsGroup == null) {
        break missingId;
      }

      id = R.id.participants_carousel;
      ParticipantCarouselView participantsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (participantsCarousel == null) {
        break missingId;
      }

      // Runs only once all ten lookups have succeeded, passing the nested binding in place of the
      // raw include view.
      return new FragmentMeetingDetailsBinding((ScrollView) rootView, actionAcceptMeeting,
          actionCancelMeeting, actionDeleteMeeting, actionRejectMeeting, actionStartMeeting,
          actionTentativeMeeting, binding_editParticipantsLayout, meetingDetails,
          participantActionsGroup, participantsCarousel);
    }
    // Only the first absent id in lookup order is reported. For example, if action_accept_meeting
    // is missing, the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
