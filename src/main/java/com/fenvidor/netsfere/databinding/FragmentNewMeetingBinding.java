/*
 * Binds the three required views of the fragment_new_meeting resource, whose root is a ScrollView,
 * to typed fields. inflate builds the tree and passes it to bind, which finds each id in order and
 * throws a NullPointerException naming the first one absent.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.MeetingDetailsView;
import com.fenvidor.netsfere.utility.ui.ParticipantCarouselView;

public final class FragmentNewMeetingBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addParticipantsIcon;

  /**
   * A MeetingDetailsView, the same type that FragmentMeetingDetailsBinding binds under the
   * meeting_details id.
   */
  @NonNull
  public final MeetingDetailsView meetingDetails;

  @NonNull
  public final ParticipantCarouselView participantsCarousel;

  private FragmentNewMeetingBinding(@NonNull ScrollView rootView,
      @NonNull TextView addParticipantsIcon, @NonNull MeetingDetailsView meetingDetails,
      @NonNull ParticipantCarouselView participantsCarousel) {
    this.rootView = rootView;
    this.addParticipantsIcon = addParticipantsIcon;
    this.meetingDetails = meetingDetails;
    this.participantsCarousel = participantsCarousel;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent's layout params apply, then added only when attachToParent is
    // true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMeetingBinding bind(@NonNull View rootView) {
    // Keeps the id being checked so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.add_participants_icon;
      TextView addParticipantsIcon = ViewBindings.findChildViewById(rootView, id);
      if (addParticipantsIcon == null) {
        break missingId;
      }

      id = R.id.meeting_details;
      MeetingDetailsView meetingDetails = ViewBindings.findChildViewById(rootView, id);
      if (meetingDetails == null) {
        break missingId;
      }

      id = R.id.participants_carousel;
      ParticipantCarouselView participantsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (participantsCarousel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. Casting the root to ScrollView fails with a
      // ClassCastException for any other root type.
      return new FragmentNewMeetingBinding((ScrollView) rootView, addParticipantsIcon,
          meetingDetails, participantsCarousel);
    }
    // Only the first missing id in order is named. For example, a missing add_participants_icon is
    // reported even if meeting_details is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
