/*
 * Wraps a LinearLayout root holding a single logo ImageView; bind looks the image up and builds
 * the binding, or throws if it is missing.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LogoLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImageView;

  private LogoLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImageView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
  }

  @NonNull
  public static LogoLayoutBinding bind(@NonNull View rootView) {
    // A missing required child is reported by id.
    int id;
    missingId: {
      id = R.id.logo_imageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new LogoLayoutBinding((LinearLayout) rootView, logoImageView);
    }
    // Only reached when logo_imageView was not found, since that is the sole id assigned; its
    // resource name goes into the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
