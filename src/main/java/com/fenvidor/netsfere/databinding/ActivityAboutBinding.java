/*
 * Gives typed access to the about screen's views, built either by inflating
 * R.layout.activity_about or by binding a view that was inflated elsewhere. Both inflate overloads
 * end in bind, which looks up the two required children by id, wraps each in its own binding class
 * and keeps the root cast to ScrollView. If a child is missing, bind throws a NullPointerException
 * naming that id, so any returned binding has every field set.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivityAboutBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ActivityAboutLinksBinding aboutLinkView;

  @NonNull
  public final LogoLayoutBinding logoImageView;

  private ActivityAboutBinding(@NonNull ScrollView rootView,
      @NonNull ActivityAboutLinksBinding aboutLinkView, @NonNull LogoLayoutBinding logoImageView) {
    this.rootView = rootView;
    this.aboutLinkView = aboutLinkView;
    this.logoImageView = logoImageView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root and parent, when given,
    // only supplies layout params; attaching happens below. With attachToParent true and a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.about_link_view;
      View aboutLinkView = ViewBindings.findChildViewById(rootView, id);
      if (aboutLinkView == null) {
        break missingId;
      }
      ActivityAboutLinksBinding binding_aboutLinkView = ActivityAboutLinksBinding.bind(aboutLinkView);

      id = R.id.logo_imageView;
      View logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }
      LogoLayoutBinding binding_logoImageView = LogoLayoutBinding.bind(logoImageView);

      return new ActivityAboutBinding((ScrollView) rootView, binding_aboutLinkView,
          binding_logoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
