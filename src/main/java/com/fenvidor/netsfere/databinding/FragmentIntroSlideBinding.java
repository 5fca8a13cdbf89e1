/*
 * Binds the intro slide layout: title and description text, a logo image, an underline view and a
 * BlurAnimateImageView background. inflate builds the tree and passes the root to bind. bind
 * checks all five ids and returns an instance only when each exists under a ConstraintLayout root.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.BlurAnimateImageView;

public final class FragmentIntroSlideBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * The lookup casts to BlurAnimateImageView, so the layout must declare that class for
   * introBackground; a plain ImageView there throws ClassCastException.
   */
  @NonNull
  public final BlurAnimateImageView introBackground;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Declared as plain View, so any view class with this id binds.
   */
  @NonNull
  public final View underlineView;

  private FragmentIntroSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull BlurAnimateImageView introBackground,
      @NonNull ImageView logoImageView, @NonNull TextView titleTextView,
      @NonNull View underlineView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.introBackground = introBackground;
    this.logoImageView = logoImageView;
    this.titleTextView = titleTextView;
    this.underlineView = underlineView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intro_slide, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroSlideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, introBackground, logo, title, underline. The first null breaks out
    // with id set to that lookup.
    missingId: {
      id = R.id.description_textView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.introBackground;
      BlurAnimateImageView introBackground = ViewBindings.findChildViewById(rootView, id);
      if (introBackground == null) {
        break missingId;
      }

      id = R.id.logo_imageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.underline_view;
      View underlineView = ViewBindings.findChildViewById(rootView, id);
      if (underlineView == null) {
        break missingId;
      }

      return new FragmentIntroSlideBinding((ConstraintLayout) rootView, descriptionTextView,
          introBackground, logoImageView, titleTextView, underlineView);
    }
    // Example: a layout without underline_view passes four lookups and reports :id/underline_view
    // after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
