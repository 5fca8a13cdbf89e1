/*
 * Binds the group-call participants layout: a call button, the participant list, a ringing
 * message, and a select-all checkbox with its layout and divider. inflate builds the tree and
 * passes the root to bind. bind checks all six ids and only then calls the private constructor, so
 * every field of a returned instance is set. The root must be a ConstraintLayout.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvidor.netsfere.R;

public final class FragmentGroupCallParticipantsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton callFab;

  @NonNull
  public final RecyclerView participantsList;

  @NonNull
  public final TextView ringMessageInfo;

  @NonNull
  public final CheckBox selectAllCheckbox;

  @NonNull
  public final LinearLayout selectAllCheckboxLayout;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View selectAllDividerView;

  private FragmentGroupCallParticipantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton callFab, @NonNull RecyclerView participantsList,
      @NonNull TextView ringMessageInfo, @NonNull CheckBox selectAllCheckbox,
      @NonNull LinearLayout selectAllCheckboxLayout, @NonNull View selectAllDividerView) {
    this.rootView = rootView;
    this.callFab = callFab;
    this.participantsList = participantsList;
    this.ringMessageInfo = ringMessageInfo;
    this.selectAllCheckbox = selectAllCheckbox;
    this.selectAllCheckboxLayout = selectAllCheckboxLayout;
    this.selectAllDividerView = selectAllDividerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupCallParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_call_participants, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupCallParticipantsBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order: call_fab, participants_list, ring_message_info,
    // select_all_checkbox, select_all_checkbox_layout, select_all_divider_view. A null at any step
    // breaks out with id still set to that step.
    missingId: {
      id = R.id.call_fab;
      FloatingActionButton callFab = ViewBindings.findChildViewById(rootView, id);
      if (callFab == null) {
        break missingId;
      }

      id = R.id.participants_list;
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      id = R.id.ring_message_info;
      TextView ringMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (ringMessageInfo == null) {
        break missingId;
      }

      id = R.id.select_all_checkbox;
      CheckBox selectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.select_all_checkbox_layout;
      LinearLayout selectAllCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.select_all_divider_view;
      // Because the declared type is View, this lookup can fail only by the view being absent,
      // never by a class mismatch.
      View selectAllDividerView = ViewBindings.findChildViewById(rootView, id);
      if (selectAllDividerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or ClassCastException
      // is thrown.
      return new FragmentGroupCallParticipantsBinding((ConstraintLayout) rootView, callFab,
          participantsList, ringMessageInfo, selectAllCheckbox, selectAllCheckboxLayout,
          selectAllDividerView);
    }
    // Example: a layout lacking select_all_checkbox passes the first three lookups and reports
    // :id/select_all_checkbox after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
