/*
 * Binds the stacked-avatar layout: three ContactAvatarLayout views and a ConstraintLayout Group.
 * ConversationRowLayoutBinding.bind calls bind on its avatar_layout view, so a failure here
 * surfaces while a row is being bound. bind checks each child in a fixed order and builds the
 * binding only when all four exist, otherwise it throws a NullPointerException naming the first
 * missing id. The root is cast to ConstraintLayout only after every lookup succeeds.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class ConversationStackedAvatarLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactAvatarLayout backAvatarImageview;

  @NonNull
  public final ContactAvatarLayout frontAvatarImageview;

  /**
   * A Group applies visibility to the views it references. Like the avatar views, it must be
   * present for bind to succeed.
   */
  @NonNull
  public final Group multipleAvatarLayout;

  @NonNull
  public final ContactAvatarLayout singleImagePlaceholder;

  private ConversationStackedAvatarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactAvatarLayout backAvatarImageview,
      @NonNull ContactAvatarLayout frontAvatarImageview, @NonNull Group multipleAvatarLayout,
      @NonNull ContactAvatarLayout singleImagePlaceholder) {
    this.rootView = rootView;
    this.backAvatarImageview = backAvatarImageview;
    this.frontAvatarImageview = frontAvatarImageview;
    this.multipleAvatarLayout = multipleAvatarLayout;
    this.singleImagePlaceholder = singleImagePlaceholder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no inflate method, so the view passed in comes from another inflation, such as the row
   * layout's avatar_layout child.
   */
  @NonNull
  public static ConversationStackedAvatarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.back_avatar_imageview;
      ContactAvatarLayout backAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (backAvatarImageview == null) {
        break missingId;
      }

      id = R.id.front_avatar_imageview;
      ContactAvatarLayout frontAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (frontAvatarImageview == null) {
        break missingId;
      }

      id = R.id.multiple_avatar_layout;
      Group multipleAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleAvatarLayout == null) {
        break missingId;
      }

      id = R.id.single_image_placeholder;
      ContactAvatarLayout singleImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (singleImagePlaceholder == null) {
        break missingId;
      }

      return new ConversationStackedAvatarLayoutBinding((ConstraintLayout) rootView,
          backAvatarImageview, frontAvatarImageview, multipleAvatarLayout, singleImagePlaceholder);
    }
    // Reached only through a break; id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
