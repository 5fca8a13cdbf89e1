/*
 * Wraps an already inflated participant-list header view tree, giving typed access to its two
 * image buttons, its handle view and its title text. bind looks up the four children by ID in a
 * fixed order and stops at the first one not found, throwing NullPointerException with that ID's
 * resource name. Only when all four exist does it build the holder. No inflate or getRoot is
 * offered here, so callers supply and keep the root view themselves.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class VideoCallViewerListHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionAddParticipants;

  @NonNull
  public final ImageButton actionShareSecureMeet;

  @NonNull
  public final View listHandle;

  @NonNull
  public final TextView titleParticipantList;

  private VideoCallViewerListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionAddParticipants, @NonNull ImageButton actionShareSecureMeet,
      @NonNull View listHandle, @NonNull TextView titleParticipantList) {
    this.rootView = rootView;
    this.actionAddParticipants = actionAddParticipants;
    this.actionShareSecureMeet = actionShareSecureMeet;
    this.listHandle = listHandle;
    this.titleParticipantList = titleParticipantList;
  }

  @NonNull
  public static VideoCallViewerListHeaderBinding bind(@NonNull View rootView) {
    int missingId;
    // The order of these lookups decides which ID is reported when several are missing: if both
    // buttons are absent, only action_add_participants is named.
    missingId: {
      ImageButton actionAddParticipants = ViewBindings.findChildViewById(rootView, R.id.action_add_participants);
      if (actionAddParticipants == null) {
        missingId = R.id.action_add_participants;
        break missingId;
      }
      ImageButton actionShareSecureMeet = ViewBindings.findChildViewById(rootView, R.id.action_share_secureMeet);
      if (actionShareSecureMeet == null) {
        missingId = R.id.action_share_secureMeet;
        break missingId;
      }
      View listHandle = ViewBindings.findChildViewById(rootView, R.id.list_handle);
      if (listHandle == null) {
        missingId = R.id.list_handle;
        break missingId;
      }
      TextView titleParticipantList = ViewBindings.findChildViewById(rootView, R.id.title_participantList);
      if (titleParticipantList == null) {
        missingId = R.id.title_participantList;
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise, after all four lookups have succeeded.
      return new VideoCallViewerListHeaderBinding((ConstraintLayout) rootView, actionAddParticipants,
          actionShareSecureMeet, listHandle, titleParticipantList);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
