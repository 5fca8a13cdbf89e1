/*
 * Binds the in-call group layout: the participant list plus two included sub-layouts, the call
 * buttons and a reconnect section, each wrapped in its own binding. inflate builds the tree, and
 * bind checks each id and binds the included views. The instance is built only once all three are
 * found under a ConstraintLayout root.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FragmentGroupIncallBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GroupcallOutgoingButtonsBinding groupIncallButtons;

  @NonNull
  public final RecyclerView participantsList;

  @NonNull
  public final GroupCallReconnectBinding reconnectLayout;

  private FragmentGroupIncallBinding(@NonNull ConstraintLayout rootView,
      @NonNull GroupcallOutgoingButtonsBinding groupIncallButtons,
      @NonNull RecyclerView participantsList, @NonNull GroupCallReconnectBinding reconnectLayout) {
    this.rootView = rootView;
    this.groupIncallButtons = groupIncallButtons;
    this.participantsList = participantsList;
    this.reconnectLayout = reconnectLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. With a null parent the inflater has
   * nothing to build layout params from, so the root's own layout width and height attributes are
   * not applied.
   */
  @NonNull
  public static FragmentGroupIncallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupIncallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_incall, parent, false);
    // parent must be non-null when this is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupIncallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_incall_buttons;
      View groupIncallButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupIncallButtons == null) {
        break missingId;
      }
      // The buttons reuse GroupcallOutgoingButtonsBinding, so that sub-layout must carry that
      // class's ids. It is bound before participants_list is checked, and anything it throws is
      // not caught here.
      GroupcallOutgoingButtonsBinding binding_groupIncallButtons = GroupcallOutgoingButtonsBinding.bind(groupIncallButtons);

      id = R.id.participants_list;
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      id = R.id.reconnect_layout;
      View reconnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (reconnectLayout == null) {
        break missingId;
      }
      // Bound last. If reconnect_layout is missing, the buttons binding has already been built and
      // is simply dropped when the exception is thrown.
      GroupCallReconnectBinding binding_reconnectLayout = GroupCallReconnectBinding.bind(reconnectLayout);

      return new FragmentGroupIncallBinding((ConstraintLayout) rootView, binding_groupIncallButtons,
          participantsList, binding_reconnectLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
