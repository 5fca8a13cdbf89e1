/*
 * Binds the views of the fragment_main_meetings_layout resource, whose root is a
 * CoordinatorLayout, to typed fields. inflate builds the tree and hands it to bind, which looks up
 * each required id in turn. Two includes, infoLayout and noMeetings, are wrapped in their own
 * bindings, MeetingInfoHeaderBinding and LayoutNoMeetingsBinding. The first missing id stops the
 * process with a NullPointerException that carries that id's resource name.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.fenvidor.netsfere.R;

public final class FragmentMainMeetingsLayoutBinding {
  /**
   * The root is cast to CoordinatorLayout in bind, so this layout's top element must be that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View buttonBackgroundView;

  @NonNull
  public final MaterialButtonToggleGroup buttonView;

  /**
   * A nested binding rather than a View. The header's inner views are reached through it.
   */
  @NonNull
  public final MeetingInfoHeaderBinding infoLayout;

  @NonNull
  public final Button liveCallReturnButton;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final RecyclerView meetingsList;

  @NonNull
  public final ExtendedFloatingActionButton newMeetingFab;

  /**
   * Another nested binding, made from the view with id no_meetings after that view passes its null
   * check.
   */
  @NonNull
  public final LayoutNoMeetingsBinding noMeetings;

  /**
   * A ConstraintLayout found below the CoordinatorLayout root; it is a separate view from the root
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  private FragmentMainMeetingsLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View buttonBackgroundView, @NonNull MaterialButtonToggleGroup buttonView,
      @NonNull MeetingInfoHeaderBinding infoLayout, @NonNull Button liveCallReturnButton,
      @NonNull LinearLayout loading, @NonNull RecyclerView meetingsList,
      @NonNull ExtendedFloatingActionButton newMeetingFab, @NonNull LayoutNoMeetingsBinding noMeetings,
      @NonNull ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.buttonBackgroundView = buttonBackgroundView;
    this.buttonView = buttonView;
    this.infoLayout = infoLayout;
    this.liveCallReturnButton = liveCallReturnButton;
    this.loading = loading;
    this.meetingsList = meetingsList;
    this.newMeetingFab = newMeetingFab;
    this.noMeetings = noMeetings;
    this.parentLayout = parentLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMeetingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root still gets parent's layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_main_meetings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMeetingsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so that after a break the throw below can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.button_background_view;
      View buttonBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundView == null) {
        break missingId;
      }

      id = R.id.button_view;
      MaterialButtonToggleGroup buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      // Binding the include happens only after its view passed the null check. Any views missing
      // inside the include are left for MeetingInfoHeaderBinding.bind to deal with.
      MeetingInfoHeaderBinding binding_infoLayout = MeetingInfoHeaderBinding.bind(infoLayout);

      id = R.id.live_call_return_button;
      Button liveCallReturnButton = ViewBindings.findChildViewById(rootView, id);
      if (liveCallReturnButton == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.meetings_list;
      RecyclerView meetingsList = ViewBindings.findChildViewById(rootView, id);
      if (meetingsList == null) {
        break missingId;
      }

      id = R.id.new_meeting_fab;
      ExtendedFloatingActionButton newMeetingFab = ViewBindings.findChildViewById(rootView, id);
      if (newMeetingFab == null) {
        break missingId;
      }

      id = R.id.no_meetings;
      View noMeetings = ViewBindings.findChildViewById(rootView, id);
      if (noMeetings == null) {
        break missingId;
      }
      // Same pattern as infoLayout: the raw no_meetings view is found first, then handed to
      // LayoutNoMeetingsBinding.bind.
      LayoutNoMeetingsBinding binding_noMeetings = LayoutNoMeetingsBinding.bind(noMeetings);

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The two nested bindings are passed in place of
      // their raw views.
      return new FragmentMainMeetingsLayoutBinding((CoordinatorLayout) rootView, buttonBackgroundView,
          buttonView, binding_infoLayout, liveCallReturnButton, loading, meetingsList,
          newMeetingFab, binding_noMeetings, parentLayout);
    }
    // Only the first failing id in lookup order is reported. For example, if both new_meeting_fab
    // and parentLayout are missing, the message names new_meeting_fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
