/*
 * Holds the collapsing contact-info header: an AppBarLayout containing an avatar, organisation and
 * subtitle text, a toolbar and a row of toggle buttons. The static bind method is the only way to
 * build an instance. It takes the inflated root, looks up eleven child views by ID in a fixed
 * order and passes them, with the root, to the private constructor. The first lookup that comes
 * back null stops the sequence and raises NullPointerException carrying that ID's resource name.
 * Callers therefore get either a fully populated instance or an exception.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class ContactInfoHeaderLayoutBinding {
  /**
   * Returned by getRoot; bind stores this same view in appBarLayout as well.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatarCornerImageview;

  @NonNull
  public final ToggleButton callButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Typed as ContactAvatarLayout rather than a stock widget. The generic lookup result is cast to
   * this type on assignment, so a view of another class under display_pic_imageview raises
   * ClassCastException inside bind.
   */
  @NonNull
  public final ContactAvatarLayout displayPicImageview;

  @NonNull
  public final ToggleButton favoriteToggleButton;

  @NonNull
  public final ToggleButton messageButton;

  @NonNull
  public final ToggleButton notificationRepeatToggleButton;

  @NonNull
  public final TextView orgNameTextView;

  @NonNull
  public final TextView subtitleTextview;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ToggleButton videoCallButton;

  private ContactInfoHeaderLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView avatarCornerImageview,
      @NonNull ToggleButton callButton, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ContactAvatarLayout displayPicImageview, @NonNull ToggleButton favoriteToggleButton,
      @NonNull ToggleButton messageButton, @NonNull ToggleButton notificationRepeatToggleButton,
      @NonNull TextView orgNameTextView, @NonNull TextView subtitleTextview,
      @NonNull MaterialToolbar toolbar, @NonNull ToggleButton videoCallButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarCornerImageview = avatarCornerImageview;
    this.callButton = callButton;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.displayPicImageview = displayPicImageview;
    this.favoriteToggleButton = favoriteToggleButton;
    this.messageButton = messageButton;
    this.notificationRepeatToggleButton = notificationRepeatToggleButton;
    this.orgNameTextView = orgNameTextView;
    this.subtitleTextview = subtitleTextview;
    this.toolbar = toolbar;
    this.videoCallButton = videoCallButton;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactInfoHeaderLayoutBinding bind(@NonNull View rootView) {
    // The root itself serves as the AppBarLayout, with no ID lookup. A root of another class
    // throws ClassCastException before any child is checked.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;

    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. Because id
    // is written before every lookup, it holds the ID that returned null at the break. Example: if
    // call_button is absent, avatar_corner_imageview has already resolved, id equals
    // R.id.call_button, and the exception names that resource.
    missingId: {
      id = R.id.avatar_corner_imageview;
      // ViewBindings.findChildViewById searches the root's children and their descendants but
      // never matches the root view itself.
      ImageView avatarCornerImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarCornerImageview == null) {
        break missingId;
      }

      id = R.id.call_button;
      ToggleButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.display_pic_imageview;
      ContactAvatarLayout displayPicImageview = ViewBindings.findChildViewById(rootView, id);
      if (displayPicImageview == null) {
        break missingId;
      }

      id = R.id.favorite_toggleButton;
      ToggleButton favoriteToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteToggleButton == null) {
        break missingId;
      }

      id = R.id.message_button;
      ToggleButton messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.notification_repeat_toggleButton;
      ToggleButton notificationRepeatToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationRepeatToggleButton == null) {
        break missingId;
      }

      id = R.id.org_name_textView;
      TextView orgNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (orgNameTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      TextView subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoCall_button;
      ToggleButton videoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCallButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root is passed twice, once as
      // rootView and once as appBarLayout.
      return new ContactInfoHeaderLayoutBinding((AppBarLayout) rootView, appBarLayout,
          avatarCornerImageview, callButton, collapsingToolbarLayout, displayPicImageview,
          favoriteToggleButton, messageButton, notificationRepeatToggleButton, orgNameTextView,
          subtitleTextview, toolbar, videoCallButton);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
