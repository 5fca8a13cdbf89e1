/*
 * Binds the MDN layout: a ScrollView root with an included fields layout and, optionally, an
 * included logo layout. bind requires fields_mdn_layout but treats logo_imageView as optional.
 * When the logo is absent, logoImageView is left null, so callers must null-check that field
 * before use.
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

public final class ActivityMdnBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FieldsMdnLayoutBinding fieldsMdnLayout;

  /**
   * Null whenever the bound tree has no logo_imageView view; every use needs a null check.
   */
  @Nullable
  public final LogoLayoutBinding logoImageView;

  private ActivityMdnBinding(@NonNull ScrollView rootView,
      @NonNull FieldsMdnLayoutBinding fieldsMdnLayout, @Nullable LogoLayoutBinding logoImageView) {
    this.rootView = rootView;
    this.fieldsMdnLayout = fieldsMdnLayout;
    this.logoImageView = logoImageView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMdnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMdnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mdn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMdnBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fields_mdn_layout;
      View fieldsMdnLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsMdnLayout == null) {
        break missingId;
      }
      // The fields layout is the only required child, so its nested binding is built before the
      // optional logo is looked at.
      FieldsMdnLayoutBinding binding_fieldsMdnLayout = FieldsMdnLayoutBinding.bind(fieldsMdnLayout);

      // A missing logo does not break out, unlike the required lookups. id is set here, but no
      // failure can follow, so the error path can only report fields_mdn_layout.
      id = R.id.logo_imageView;
      View logoImageView = ViewBindings.findChildViewById(rootView, id);
      LogoLayoutBinding binding_logoImageView;
      if (logoImageView == null) {
        binding_logoImageView = null;
      } else {
        binding_logoImageView = LogoLayoutBinding.bind(logoImageView);
      }

      // For example, a tree with fields_mdn_layout but no logo_imageView yields an instance whose
      // logoImageView is null.
      return new ActivityMdnBinding((ScrollView) rootView, binding_fieldsMdnLayout,
          binding_logoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
