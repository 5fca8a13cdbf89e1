/*
 * Binds the fragment_main_conversations_layout layout to typed view fields under a
 * ConstraintLayout root. inflate inflates the layout without attaching it, optionally adds it to
 * the parent, and passes the root to bind. bind looks up six required children by id in a fixed
 * order. It builds the binding only when all of them exist, and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class FragmentMainConversationsLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonBackgroundView;

  @NonNull
  public final MaterialButtonToggleGroup buttonView;

  @NonNull
  public final RecyclerView conversationList;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final TextView noConversations;

  /**
   * Private, so instances exist only through bind, after each argument has passed its null check.
   */
  private FragmentMainConversationsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonBackgroundView, @NonNull MaterialButtonToggleGroup buttonView,
      @NonNull RecyclerView conversationList, @NonNull LinearLayout loading,
      @NonNull TextView loadingTextView, @NonNull TextView noConversations) {
    this.rootView = rootView;
    this.buttonBackgroundView = buttonBackgroundView;
    this.buttonView = buttonView;
    this.conversationList = conversationList;
    this.loading = loading;
    this.loadingTextView = loadingTextView;
    this.noConversations = noConversations;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainConversationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root for bind; attaching
    // happens separately below and throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_main_conversations_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainConversationsLayoutBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id set for the error below.
    int id;
    // The first failed lookup in this sequence ends the search; for example, if conversation_list
    // is missing, the error names it even when loading and no_conversations are also absent.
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

      id = R.id.conversation_list;
      RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_textView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.no_conversations;
      TextView noConversations = ViewBindings.findChildViewById(rootView, id);
      if (noConversations == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with ClassCastException.
      return new FragmentMainConversationsLayoutBinding((ConstraintLayout) rootView,
          buttonBackgroundView, buttonView, conversationList, loading, loadingTextView,
          noConversations);
    }
    // Reached only by a break, so id is the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
