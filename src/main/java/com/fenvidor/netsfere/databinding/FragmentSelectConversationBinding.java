/*
 * Binds the views of the conversation selection layout to final, typed fields. inflate builds the
 * layout and passes its root to bind, which can also be called on a root inflated elsewhere. bind
 * checks seven required children in order and constructs the instance only when all are found;
 * otherwise it throws with the first missing id.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvidor.netsfere.R;

public final class FragmentSelectConversationBinding {
  /**
   * Private and exposed through getRoot. bind casts the root to ConstraintLayout, so the layout's
   * root element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton actionSendFab;

  /**
   * Typed as a plain View, so any view class under this id satisfies bind, unlike the typed
   * fields, whose lookups also need the matching class.
   */
  @NonNull
  public final View buttonBackgroundView;

  @NonNull
  public final MaterialButtonToggleGroup buttonView;

  @NonNull
  public final RecyclerView conversationList;

  @NonNull
  public final TextView conversationSelected;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView noConversations;

  private FragmentSelectConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton actionSendFab, @NonNull View buttonBackgroundView,
      @NonNull MaterialButtonToggleGroup buttonView, @NonNull RecyclerView conversationList,
      @NonNull TextView conversationSelected, @NonNull LinearLayout loading,
      @NonNull TextView noConversations) {
    this.rootView = rootView;
    this.actionSendFab = actionSendFab;
    this.buttonBackgroundView = buttonBackgroundView;
    this.buttonView = buttonView;
    this.conversationList = conversationList;
    this.conversationSelected = conversationSelected;
    this.loading = loading;
    this.noConversations = noConversations;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root for bind;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_select_conversation, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_send_fab;
      FloatingActionButton actionSendFab = ViewBindings.findChildViewById(rootView, id);
      if (actionSendFab == null) {
        break missingId;
      }

      id = R.id.button_background_view;
      View buttonBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundView == null) {
        break missingId;
      }

      id = R.id.button_view;
      // The result of the generic lookup is cast on assignment, so a view of another class under
      // button_view raises ClassCastException instead of the missing-view exception.
      MaterialButtonToggleGroup buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.conversation_list;
      RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.conversation_selected;
      TextView conversationSelected = ViewBindings.findChildViewById(rootView, id);
      if (conversationSelected == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.no_conversations;
      TextView noConversations = ViewBindings.findChildViewById(rootView, id);
      if (noConversations == null) {
        break missingId;
      }

      return new FragmentSelectConversationBinding((ConstraintLayout) rootView, actionSendFab,
          buttonBackgroundView, buttonView, conversationList, conversationSelected, loading,
          noConversations);
    }
    // Reached only through a break, with id holding the failed lookup. For example, if loading is
    // absent, no_conversations is never checked and the message names the loading id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
