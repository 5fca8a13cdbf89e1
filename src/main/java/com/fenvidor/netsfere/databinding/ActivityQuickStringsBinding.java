/*
 * Gives typed access to the views of the activity_quick_strings layout: a CoordinatorLayout root
 * holding an empty-state TextView, a RecyclerView and a floating action button. inflate builds the
 * tree and hands the root to bind, which checks the three children by id before building the
 * object. The root is exposed twice: through getRoot and as the public coordinatorLayout field,
 * both holding the same view.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvidor.netsfere.R;

public final class ActivityQuickStringsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final FloatingActionButton newItemFab;

  private ActivityQuickStringsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView emptyView,
      @NonNull RecyclerView itemsList, @NonNull FloatingActionButton newItemFab) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyView = emptyView;
    this.itemsList = itemsList;
    this.newItemFab = newItemFab;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickStringsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickStringsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root rather than the parent. The
    // root is added to parent by hand only when asked, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_quick_strings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickStringsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The root itself fills coordinatorLayout without a lookup, because findChildViewById only
      // searches descendants. The cast throws ClassCastException if the view is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.new_item_fab;
      FloatingActionButton newItemFab = ViewBindings.findChildViewById(rootView, id);
      if (newItemFab == null) {
        break missingId;
      }

      return new ActivityQuickStringsBinding((CoordinatorLayout) rootView, coordinatorLayout,
          emptyView, itemsList, newItemFab);
    }
    // The children are checked in the order empty_view, items_list, new_item_fab, and only the
    // first absent one is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
