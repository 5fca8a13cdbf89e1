/*
 * Gives typed references to the views of the activity_sessions layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up the list and the text view by ID
 * and returns a binding that wraps the root only when both are found. If a lookup finds nothing,
 * bind throws a NullPointerException that names the missing resource.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivitySessionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSessionsList;

  @NonNull
  public final TextView tvLogoutAllOrSelected;

  private ActivitySessionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSessionsList, @NonNull TextView tvLogoutAllOrSelected) {
    this.rootView = rootView;
    this.rvSessionsList = rvSessionsList;
    this.tvLogoutAllOrSelected = tvLogoutAllOrSelected;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sessions, parent, false);
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view. Attaching happens here, so parent must be non-null whenever attachToParent is
    // true. If bind then throws, parent already holds the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so after a break it names the first view that was
    // not found.
    missingId: {
      id = R.id.rv_sessions_list;
      RecyclerView rvSessionsList = ViewBindings.findChildViewById(rootView, id);
      if (rvSessionsList == null) {
        break missingId;
      }

      id = R.id.tv_logout_all_or_selected;
      TextView tvLogoutAllOrSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutAllOrSelected == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySessionsBinding((ConstraintLayout) rootView, rvSessionsList,
          tvLogoutAllOrSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
