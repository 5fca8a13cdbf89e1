/*
 * Binds a read-status participant list item, whose only named child is an included participant row
 * with its own binding. inflate creates the item layout detached, optionally adds it to the
 * parent, and passes the root to bind. bind finds the included row by id, hands that subtree to
 * ParticipantRowLayoutBinding.bind, and wraps the result together with the FrameLayout root. If
 * the row view is absent, the method throws a NullPointerException naming its id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ReadStatusParticipantItemLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding instead of a plain view, so the row's own children are reached through it.
   */
  @NonNull
  public final ParticipantRowLayoutBinding participantRowLayout;

  private ReadStatusParticipantItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ParticipantRowLayoutBinding participantRowLayout) {
    this.rootView = rootView;
    this.participantRowLayout = participantRowLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadStatusParticipantItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this item's root; attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.read_status_participant_item_layout, parent, false);
    // With attachToParent true, a null parent cannot be used, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadStatusParticipantItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      id = R.id.participant_row_layout;
      View participantRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantRowLayout == null) {
        break missingId;
      }
      // Only the row's own view is passed on, so the nested bind resolves its ids within that
      // subtree.
      ParticipantRowLayoutBinding binding_participantRowLayout = ParticipantRowLayoutBinding.bind(participantRowLayout);

      // The root must be a FrameLayout for this cast to succeed.
      return new ReadStatusParticipantItemLayoutBinding((FrameLayout) rootView,
          binding_participantRowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
