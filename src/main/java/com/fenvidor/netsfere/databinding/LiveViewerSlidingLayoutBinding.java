/*
 * Wraps an already inflated sliding panel whose root is a LinearLayout containing a collapse icon,
 * the presenter's avatar, two presenter text views and a RecyclerView for viewers. Only bind is
 * offered, so callers inflate or find the view elsewhere and pass its root in. bind checks the
 * five children in a fixed order and builds the binding only when all of them are present.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class LiveViewerSlidingLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collapseView;

  @NonNull
  public final ContactAvatarLayout presenterAvatarView;

  @NonNull
  public final TextView presenterNameTextView;

  @NonNull
  public final TextView presenterTextView;

  @NonNull
  public final RecyclerView viewerList;

  private LiveViewerSlidingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collapseView, @NonNull ContactAvatarLayout presenterAvatarView,
      @NonNull TextView presenterNameTextView, @NonNull TextView presenterTextView,
      @NonNull RecyclerView viewerList) {
    this.rootView = rootView;
    this.collapseView = collapseView;
    this.presenterAvatarView = presenterAvatarView;
    this.presenterNameTextView = presenterNameTextView;
    this.presenterTextView = presenterTextView;
    this.viewerList = viewerList;
  }

  /**
   * Returns a binding whose fields are all non-null, or throws; the root must be a LinearLayout or
   * the final cast fails with ClassCastException.
   */
  @NonNull
  public static LiveViewerSlidingLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by id.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error path below.
    missingId: {
      id = R.id.collapse_view;
      ImageView collapseView = ViewBindings.findChildViewById(rootView, id);
      if (collapseView == null) {
        break missingId;
      }

      id = R.id.presenter_avatar_view;
      ContactAvatarLayout presenterAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (presenterAvatarView == null) {
        break missingId;
      }

      id = R.id.presenter_name_text_view;
      TextView presenterNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (presenterNameTextView == null) {
        break missingId;
      }

      id = R.id.presenter_text_view;
      TextView presenterTextView = ViewBindings.findChildViewById(rootView, id);
      if (presenterTextView == null) {
        break missingId;
      }

      id = R.id.viewer_list;
      RecyclerView viewerList = ViewBindings.findChildViewById(rootView, id);
      if (viewerList == null) {
        break missingId;
      }

      return new LiveViewerSlidingLayoutBinding((LinearLayout) rootView, collapseView,
          presenterAvatarView, presenterNameTextView, presenterTextView, viewerList);
    }
    // With collapse_view and presenter_avatar_view found but presenter_name_text_view missing, id
    // was last set to presenter_name_text_view, so that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
