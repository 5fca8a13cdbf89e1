/*
 * Binds the contact history layout, a CoordinatorLayout that holds an included header layout, a
 * RecyclerView and a TextView. bind requires all three and checks them in the order header, list,
 * text. It throws on the first id it cannot find, so a returned instance never has a null field.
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

import com.fenvidor.netsfere.R;

public final class ActivityContactHistoryRecyclerViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding of the included header layout found under app_bar_layout, so the header's own views
   * are reached through it.
   */
  @NonNull
  public final ContactInfoHeaderLayoutBinding appBarLayout;

  @NonNull
  public final RecyclerView conversationList;

  @NonNull
  public final TextView noConversations;

  private ActivityContactHistoryRecyclerViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContactInfoHeaderLayoutBinding appBarLayout,
      @NonNull RecyclerView conversationList, @NonNull TextView noConversations) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.conversationList = conversationList;
    this.noConversations = noConversations;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactHistoryRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactHistoryRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Passing true here would make inflate return the
    // parent instead of the root that bind needs.
    View root = inflater.inflate(R.layout.activity_contact_history_recycler_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactHistoryRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out of this block to the exception code. A full pass returns before
    // reaching it.
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ContactInfoHeaderLayoutBinding binding_appBarLayout = ContactInfoHeaderLayoutBinding.bind(appBarLayout);

      // If conversation_list is not found, id still holds this value when the break fires, so the
      // message names conversation_list even though the header was already bound.
      id = R.id.conversation_list;
      RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.no_conversations;
      TextView noConversations = ViewBindings.findChildViewById(rootView, id);
      if (noConversations == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a CoordinatorLayout.
      return new ActivityContactHistoryRecyclerViewBinding((CoordinatorLayout) rootView,
          binding_appBarLayout, conversationList, noConversations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
