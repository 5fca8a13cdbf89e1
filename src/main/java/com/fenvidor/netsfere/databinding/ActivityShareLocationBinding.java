/*
 * Gives typed references to the activity_share_location layout, which has a ConstraintLayout root.
 * Two children are kept as views. The third is the root of an included layout: bind finds it by ID
 * and passes it to MessagePrioritySelectLayoutBinding.bind, so the result holds a nested binding.
 * The inflate overloads create the tree and then call bind.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvidor.netsfere.R;

public final class ActivityShareLocationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView locationNavigation;

  @NonNull
  public final View messagePriorityDividerView;

  /**
   * Holds a binding, not a view; the included view itself is reached through that binding's own
   * members.
   */
  @NonNull
  public final MessagePrioritySelectLayoutBinding messagePriorityLayout;

  private ActivityShareLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView locationNavigation,
      @NonNull View messagePriorityDividerView,
      @NonNull MessagePrioritySelectLayoutBinding messagePriorityLayout) {
    this.rootView = rootView;
    this.locationNavigation = locationNavigation;
    this.messagePriorityDividerView = messagePriorityDividerView;
    this.messagePriorityLayout = messagePriorityLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false uses it only for layout params. Attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareLocationBinding bind(@NonNull View rootView) {
    // id keeps the ID currently being looked up, so a break reports the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.location_navigation;
      BottomNavigationView locationNavigation = ViewBindings.findChildViewById(rootView, id);
      if (locationNavigation == null) {
        break missingId;
      }

      id = R.id.message_priority_divider_view;
      View messagePriorityDividerView = ViewBindings.findChildViewById(rootView, id);
      if (messagePriorityDividerView == null) {
        break missingId;
      }

      id = R.id.message_priority_layout;
      View messagePriorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagePriorityLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the include's root has been found. Any exception it throws
      // propagates straight out, not through the missing-ID message below.
      MessagePrioritySelectLayoutBinding binding_messagePriorityLayout = MessagePrioritySelectLayoutBinding.bind(messagePriorityLayout);

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityShareLocationBinding((ConstraintLayout) rootView, locationNavigation,
          messagePriorityDividerView, binding_messagePriorityLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
