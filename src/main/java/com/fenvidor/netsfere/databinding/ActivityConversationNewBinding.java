/*
 * Binds the new conversation layout, a CoordinatorLayout with two included layouts and two plain
 * views. The included header and the included composing area are wrapped in their own bindings,
 * and a FrameLayout and a SearchView are kept directly. Both inflate methods end in bind, which
 * checks the four ids in field order and throws naming the first one it cannot find. A returned
 * instance therefore has all four fields set.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivityConversationNewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding of the included header layout, so the header's inner views are reached through this
   * object rather than looked up again.
   */
  @NonNull
  public final NewConvHeaderLayoutBinding appBarLayout;

  /**
   * Plain FrameLayout kept as a container the screen code can place content into by reference.
   */
  @NonNull
  public final FrameLayout fragmentFrame;

  /**
   * A second included layout, wrapped the same way as the header.
   */
  @NonNull
  public final ChatComposingAreaLayoutBinding newConvChatComposingArea;

  /**
   * This is the platform android.widget.SearchView. The lookup's generic result is assigned to
   * this type, so a view of another class under search_view makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  private ActivityConversationNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NewConvHeaderLayoutBinding appBarLayout, @NonNull FrameLayout fragmentFrame,
      @NonNull ChatComposingAreaLayoutBinding newConvChatComposingArea,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentFrame = fragmentFrame;
    this.newConvChatComposingArea = newConvChatComposingArea;
    this.searchView = searchView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root. With true, inflate would return the
    // parent. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_conversation_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The header view is wrapped right after it is found, before the remaining ids are checked.
      NewConvHeaderLayoutBinding binding_appBarLayout = NewConvHeaderLayoutBinding.bind(appBarLayout);

      id = R.id.fragment_frame;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.new_conv_chat_composing_area;
      View newConvChatComposingArea = ViewBindings.findChildViewById(rootView, id);
      if (newConvChatComposingArea == null) {
        break missingId;
      }
      // The composing area is wrapped the same way, so its inner views belong to
      // ChatComposingAreaLayoutBinding.
      ChatComposingAreaLayoutBinding binding_newConvChatComposingArea = ChatComposingAreaLayoutBinding.bind(newConvChatComposingArea);

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a CoordinatorLayout.
      return new ActivityConversationNewBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          fragmentFrame, binding_newConvChatComposingArea, searchView);
    }
    // id holds the last id tried, so the message names exactly the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
