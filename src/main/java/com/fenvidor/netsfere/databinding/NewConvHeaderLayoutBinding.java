/*
 * Binds a collapsing header for a new conversation. Its AppBarLayout root holds a collapsing
 * toolbar, a toolbar, an editable title and an avatar area with a corner image and a nested large
 * stacked-avatar layout. bind casts the root, then finds each child by id in order, wrapping
 * avatar_layout in its own binding. If any lookup comes back null, it throws with the missing
 * view's resource name. The result is an immutable holder whose public fields give typed access to
 * these views.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenvidor.netsfere.R;

public final class NewConvHeaderLayoutBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView: bind casts the root once for this field and again for the
   * constructor.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatarCornerImageview;

  /**
   * Nested binding for avatar_layout, built by ConversationStackedAvatarLargeLayoutBinding.bind
   * from the view that was found.
   */
  @NonNull
  public final ConversationStackedAvatarLargeLayoutBinding avatarLayout;

  @NonNull
  public final RelativeLayout avatarRelativeLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final EditText conversationTitleEditText;

  @NonNull
  public final MaterialToolbar toolbar;

  private NewConvHeaderLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView avatarCornerImageview,
      @NonNull ConversationStackedAvatarLargeLayoutBinding avatarLayout,
      @NonNull RelativeLayout avatarRelativeLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull EditText conversationTitleEditText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarCornerImageview = avatarCornerImageview;
    this.avatarLayout = avatarLayout;
    this.avatarRelativeLayout = avatarRelativeLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.conversationTitleEditText = conversationTitleEditText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static NewConvHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not an AppBarLayout fails with
      // ClassCastException rather than the missing-view exception.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.avatar_corner_imageview;
      ImageView avatarCornerImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarCornerImageview == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      View avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }
      // Built as soon as the avatar view is found, before the remaining lookups, so if a later
      // child is missing this nested binding is discarded with the rest.
      ConversationStackedAvatarLargeLayoutBinding binding_avatarLayout = ConversationStackedAvatarLargeLayoutBinding.bind(avatarLayout);

      id = R.id.avatar_relative_layout;
      RelativeLayout avatarRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarRelativeLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.conversation_title_edit_text;
      EditText conversationTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitleEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new NewConvHeaderLayoutBinding((AppBarLayout) rootView, appBarLayout,
          avatarCornerImageview, binding_avatarLayout, avatarRelativeLayout,
          collapsingToolbarLayout, conversationTitleEditText, toolbar);
    }
    // id here is the lookup that failed; for example, it is R.id.collapsing_toolbar_layout if
    // every child before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
