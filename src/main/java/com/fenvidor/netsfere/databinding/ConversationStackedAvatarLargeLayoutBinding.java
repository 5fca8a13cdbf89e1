/*
 * Binds the large stacked-avatar layout: three ContactAvatarLayout views and a ConstraintLayout
 * Group. There is no inflate method here, so bind receives a view inflated elsewhere. It looks up
 * each child in a fixed order and builds the binding only when all four exist, otherwise it throws
 * a NullPointerException naming the first missing id. The root must be a ConstraintLayout, which
 * bind casts to only after every lookup succeeds.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class ConversationStackedAvatarLargeLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactAvatarLayout backAvatarImageview;

  @NonNull
  public final ContactAvatarLayout frontAvatarImageview;

  /**
   * A ConstraintLayout Group applies visibility to the views it references. It is still required,
   * so a layout without it fails bind.
   */
  @NonNull
  public final Group multipleAvatarLayout;

  @NonNull
  public final ContactAvatarLayout singleImagePlaceholder;

  private ConversationStackedAvatarLargeLayoutBinding(@NonNull ConstraintLayout rootView,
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
   * If several ids are missing, the error names back_avatar_imageview, since that lookup runs
   * first and each break skips the rest.
   */
  @NonNull
  public static ConversationStackedAvatarLargeLayoutBinding bind(@NonNull View rootView) {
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

      return new ConversationStackedAvatarLargeLayoutBinding((ConstraintLayout) rootView,
          backAvatarImageview, frontAvatarImageview, multipleAvatarLayout, singleImagePlaceholder);
    }
    // Reached only through a break; id then holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
