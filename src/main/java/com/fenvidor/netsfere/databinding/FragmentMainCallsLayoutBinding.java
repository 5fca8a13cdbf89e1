/*
 * Binds the fragment_main_calls_layout layout to typed view fields under a ConstraintLayout root.
 * Callers can inflate it without a parent, inflate it against a parent and optionally attach it,
 * or bind an already inflated root. Each inflate path ends in bind, which resolves five children
 * by id in a fixed order. If any child is missing, bind throws naming the first missing id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenvidor.netsfere.R;

public final class FragmentMainCallsLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonBackgroundView;

  @NonNull
  public final MaterialButtonToggleGroup buttonView;

  @NonNull
  public final RecyclerView callLogList;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView noCalls;

  private FragmentMainCallsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonBackgroundView, @NonNull MaterialButtonToggleGroup buttonView,
      @NonNull RecyclerView callLogList, @NonNull LinearLayout loading,
      @NonNull TextView noCalls) {
    this.rootView = rootView;
    this.buttonBackgroundView = buttonBackgroundView;
    this.buttonView = buttonView;
    this.callLogList = callLogList;
    this.loading = loading;
    this.noCalls = noCalls;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCallsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; without a parent the inflater has
    // nothing to generate layout params from for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainCallsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects;
    // attaching, if asked, is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_calls_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCallsLayoutBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id set for the error below.
    int id;
    // The order of these lookups sets which id is reported; if call_log_list and no_calls are both
    // missing, the error names call_log_list.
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

      id = R.id.call_log_list;
      RecyclerView callLogList = ViewBindings.findChildViewById(rootView, id);
      if (callLogList == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.no_calls;
      TextView noCalls = ViewBindings.findChildViewById(rootView, id);
      if (noCalls == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise a ClassCastException is
      // thrown here.
      return new FragmentMainCallsLayoutBinding((ConstraintLayout) rootView, buttonBackgroundView,
          buttonView, callLogList, loading, noCalls);
    }
    // Runs only after a break, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
