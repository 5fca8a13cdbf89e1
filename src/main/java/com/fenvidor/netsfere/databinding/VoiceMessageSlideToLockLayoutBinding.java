/*
 * Binds a small layout holding a lock icon and an up-arrow icon inside a ConstraintLayout root.
 * bind checks lock_imageView, then up_imageView, and throws NullPointerException naming the first
 * one that is absent.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class VoiceMessageSlideToLockLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lockImageView;

  /**
   * Despite its name, this is the root view, not a child; it refers to the same ConstraintLayout
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout playbackLayout;

  @NonNull
  public final ImageView upImageView;

  private VoiceMessageSlideToLockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lockImageView, @NonNull ConstraintLayout playbackLayout,
      @NonNull ImageView upImageView) {
    this.rootView = rootView;
    this.lockImageView = lockImageView;
    this.playbackLayout = playbackLayout;
    this.upImageView = upImageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceMessageSlideToLockLayoutBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, R.id.lock_imageView);
      if (lockImageView == null) {
        missingId = R.id.lock_imageView;
        break missingId;
      }
      // The root is cast before up_imageView is checked, so a root of another type throws
      // ClassCastException even if that child is also missing.
      ConstraintLayout playbackLayout = (ConstraintLayout) rootView;
      ImageView upImageView = ViewBindings.findChildViewById(rootView, R.id.up_imageView);
      if (upImageView == null) {
        missingId = R.id.up_imageView;
        break missingId;
      }
      return new VoiceMessageSlideToLockLayoutBinding((ConstraintLayout) rootView, lockImageView,
          playbackLayout, upImageView);
    }
    // This line is only reached after a break, with missingId holding the ID of the first view not
    // found.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
