/*
 * Wraps the call-statistics layout, a LinearLayout holding five TextViews, in an object whose
 * public fields give typed access to each view. inflate builds the view tree from
 * R.layout.fragment_call_stats and passes it straight to bind. bind looks up every child by id and
 * either returns a fully filled instance or throws, so callers never get a partial one.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FragmentCallStatsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bandwidth;

  @NonNull
  public final TextView callState;

  @NonNull
  public final TextView iceState;

  @NonNull
  public final TextView pingStatus;

  @NonNull
  public final TextView socketStatus;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument; each
   * field therefore holds a real view for the object's whole life.
   */
  private FragmentCallStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView bandwidth,
      @NonNull TextView callState, @NonNull TextView iceState, @NonNull TextView pingStatus,
      @NonNull TextView socketStatus) {
    this.rootView = rootView;
    this.bandwidth = bandwidth;
    this.callState = callState;
    this.iceState = iceState;
    this.pingStatus = pingStatus;
    this.socketStatus = socketStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from the
    // parent without adding the view; the add below happens only on request, and then parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_call_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallStatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view not
    // found; with bandwidth present but callState absent, control leaves the block holding
    // R.id.callState.
    missingId: {
      id = R.id.bandwidth;
      TextView bandwidth = ViewBindings.findChildViewById(rootView, id);
      if (bandwidth == null) {
        break missingId;
      }

      id = R.id.callState;
      TextView callState = ViewBindings.findChildViewById(rootView, id);
      if (callState == null) {
        break missingId;
      }

      id = R.id.iceState;
      TextView iceState = ViewBindings.findChildViewById(rootView, id);
      if (iceState == null) {
        break missingId;
      }

      id = R.id.pingStatus;
      TextView pingStatus = ViewBindings.findChildViewById(rootView, id);
      if (pingStatus == null) {
        break missingId;
      }

      id = R.id.socketStatus;
      TextView socketStatus = ViewBindings.findChildViewById(rootView, id);
      if (socketStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new FragmentCallStatsBinding((LinearLayout) rootView, bandwidth, callState, iceState,
          pingStatus, socketStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
