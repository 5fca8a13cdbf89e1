/*
 * Binds a settings-screen avatar layout made of the contact avatar view and a small corner image.
 * bind takes an inflated RelativeLayout root, looks up the corner image and then the avatar, and
 * wraps them with the root. If either child is absent, a NullPointerException naming its resource
 * id is thrown, and the corner image is checked first.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class SettingsAvatarLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Image shown at the avatar's corner; bind only requires that it exists.
   */
  @NonNull
  public final ImageView avatarCornerImageview;

  /**
   * Despite its name this is a ContactAvatarLayout, not an ImageView, and the layout must declare
   * that type at this id.
   */
  @NonNull
  public final ContactAvatarLayout displayPicImageview;

  private SettingsAvatarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarCornerImageview,
      @NonNull ContactAvatarLayout displayPicImageview) {
    this.rootView = rootView;
    this.avatarCornerImageview = avatarCornerImageview;
    this.displayPicImageview = displayPicImageview;
  }

  @NonNull
  public static SettingsAvatarLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      id = R.id.avatar_corner_imageview;
      ImageView avatarCornerImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarCornerImageview == null) {
        break missingId;
      }

      id = R.id.display_pic_imageview;
      ContactAvatarLayout displayPicImageview = ViewBindings.findChildViewById(rootView, id);
      if (displayPicImageview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast runs only after both children were found.
      return new SettingsAvatarLayoutBinding((RelativeLayout) rootView, avatarCornerImageview,
          displayPicImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
