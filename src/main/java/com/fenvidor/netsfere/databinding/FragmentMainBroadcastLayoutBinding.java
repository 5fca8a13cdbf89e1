/*
 * Binds the fragment_main_broadcast_layout layout to typed view fields under a ConstraintLayout
 * root. inflate inflates the layout without attaching it, optionally adds it to the parent, then
 * passes the root to bind. bind looks up six required children in a fixed order and builds the
 * binding only if all six are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class FragmentMainBroadcastLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonBackgroundView;

  @NonNull
  public final MaterialButtonToggleGroup buttonView;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView loadingTextView;

  /**
   * Private, so the only way in is bind, which has already checked every argument for null.
   */
  private FragmentMainBroadcastLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonBackgroundView, @NonNull MaterialButtonToggleGroup buttonView,
      @NonNull RecyclerView channelsList, @NonNull TextView emptyListText,
      @NonNull LinearLayout loading, @NonNull TextView loadingTextView) {
    this.rootView = rootView;
    this.buttonBackgroundView = buttonBackgroundView;
    this.buttonView = buttonView;
    this.channelsList = channelsList;
    this.emptyListText = emptyListText;
    this.loading = loading;
    this.loadingTextView = loadingTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBroadcastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own root; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_main_broadcast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBroadcastLayoutBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id set for the error below.
    int id;
    // Checks stop at the first missing view; for example, if button_view and loading are both
    // absent, only button_view is reported, because its lookup comes first.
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

      id = R.id.channels_list;
      RecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
      if (channelsList == null) {
        break missingId;
      }

      id = R.id.empty_list_text;
      TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentMainBroadcastLayoutBinding((ConstraintLayout) rootView,
          buttonBackgroundView, buttonView, channelsList, emptyListText, loading, loadingTextView);
    }
    // id holds the id of the lookup that broke out of the block, and its resource name makes up
    // the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
