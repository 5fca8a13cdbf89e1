/*
 * Holds the collapsing header of a conversation-details screen. It is an AppBarLayout containing a
 * stacked avatar block, a title TextView and EditText inside a LinearLayout holder, a created-on
 * label, a toolbar and four toggle buttons. The bind method resolves thirteen children under the
 * root in a fixed order and turns the avatar include into its own
 * ConversationStackedAvatarLargeLayoutBinding before passing everything to the private
 * constructor. If any lookup yields null, control leaves the labelled block with id still set to
 * that lookup's ID. A NullPointerException then carries that ID's resource name.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenvidor.netsfere.R;

public final class ConversationDetailsHeaderLayoutBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatarCornerImageview;

  /**
   * A binding object for the included stacked avatar, built during bind from the view found under
   * avatar_layout.
   */
  @NonNull
  public final ConversationStackedAvatarLargeLayoutBinding avatarLayout;

  /**
   * A ConstraintLayout Barrier only positions sibling views and draws nothing, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Barrier avatarTextBarrier;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView createdOnTextView;

  @NonNull
  public final ToggleButton documentsButton;

  @NonNull
  public final EditText etConvTitle;

  @NonNull
  public final ToggleButton favoriteToggleButton;

  @NonNull
  public final LinearLayout llTitleHolder;

  @NonNull
  public final ToggleButton muteToggleButton;

  @NonNull
  public final ToggleButton secureMeetToggleButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvConvTitle;

  private ConversationDetailsHeaderLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView avatarCornerImageview,
      @NonNull ConversationStackedAvatarLargeLayoutBinding avatarLayout,
      @NonNull Barrier avatarTextBarrier,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TextView createdOnTextView, @NonNull ToggleButton documentsButton,
      @NonNull EditText etConvTitle, @NonNull ToggleButton favoriteToggleButton,
      @NonNull LinearLayout llTitleHolder, @NonNull ToggleButton muteToggleButton,
      @NonNull ToggleButton secureMeetToggleButton, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvConvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarCornerImageview = avatarCornerImageview;
    this.avatarLayout = avatarLayout;
    this.avatarTextBarrier = avatarTextBarrier;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.createdOnTextView = createdOnTextView;
    this.documentsButton = documentsButton;
    this.etConvTitle = etConvTitle;
    this.favoriteToggleButton = favoriteToggleButton;
    this.llTitleHolder = llTitleHolder;
    this.muteToggleButton = muteToggleButton;
    this.secureMeetToggleButton = secureMeetToggleButton;
    this.toolbar = toolbar;
    this.tvConvTitle = tvConvTitle;
  }

  @NonNull
  public static ConversationDetailsHeaderLayoutBinding bind(@NonNull View rootView) {
    // The root itself serves as the AppBarLayout, with no lookup. A root of another class throws
    // ClassCastException before any child is checked.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;

    int id;
    // Every step assigns id before its lookup, so a break always reports the first absent ID in
    // this order. Example: if only tvConvTitle is absent, the twelve earlier lookups succeed, id
    // ends as R.id.tvConvTitle, and the message names that entry.
    missingId: {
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
      // Runs only after the null check above, so the nested bind gets a real view. An exception
      // from inside it escapes directly instead of reaching the resource-name message.
      ConversationStackedAvatarLargeLayoutBinding binding_avatarLayout = ConversationStackedAvatarLargeLayoutBinding.bind(avatarLayout);

      id = R.id.avatar_text_barrier;
      Barrier avatarTextBarrier = ViewBindings.findChildViewById(rootView, id);
      if (avatarTextBarrier == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.created_on_textView;
      TextView createdOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (createdOnTextView == null) {
        break missingId;
      }

      id = R.id.documents_button;
      ToggleButton documentsButton = ViewBindings.findChildViewById(rootView, id);
      if (documentsButton == null) {
        break missingId;
      }

      id = R.id.etConvTitle;
      // The generic lookup result is cast on assignment, so a view under etConvTitle that is not
      // an EditText fails with ClassCastException rather than the missing-view message.
      EditText etConvTitle = ViewBindings.findChildViewById(rootView, id);
      if (etConvTitle == null) {
        break missingId;
      }

      id = R.id.favorite_toggleButton;
      ToggleButton favoriteToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteToggleButton == null) {
        break missingId;
      }

      id = R.id.llTitleHolder;
      LinearLayout llTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (llTitleHolder == null) {
        break missingId;
      }

      id = R.id.mute_toggleButton;
      ToggleButton muteToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (muteToggleButton == null) {
        break missingId;
      }

      id = R.id.secureMeet_toggleButton;
      ToggleButton secureMeetToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (secureMeetToggleButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConvTitle;
      TextView tvConvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, as rootView and as
      // appBarLayout, so both fields refer to one object.
      return new ConversationDetailsHeaderLayoutBinding((AppBarLayout) rootView, appBarLayout,
          avatarCornerImageview, binding_avatarLayout, avatarTextBarrier, collapsingToolbarLayout,
          createdOnTextView, documentsButton, etConvTitle, favoriteToggleButton, llTitleHolder,
          muteToggleButton, secureMeetToggleButton, toolbar, tvConvTitle);
    }
    // getResourceName converts the failing numeric ID into its package:type/entry form for a
    // readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
