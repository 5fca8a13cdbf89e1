/*
 * Binds the login layout: a ConstraintLayout root with four included layouts and a plain
 * ImageView. The included layouts are the biometric overlay, the login fields, the logo and the
 * terms footer. For each included layout, bind first finds its root by id and then builds a nested
 * binding from it. Most fields are therefore bindings rather than views, and their inner views are
 * reached one level down. All five children are required; the first missing id stops bind with a
 * NullPointerException.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivityLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutBiometricOverlayBinding biometricOverlayLayout;

  @NonNull
  public final FieldsLoginLayoutBinding fieldsLoginLayout;

  /**
   * Holds a LogoLayoutBinding, not an ImageView; it wraps the included layout found under
   * R.id.logo_imageView.
   */
  @NonNull
  public final LogoLayoutBinding logoImageView;

  /**
   * The only direct view field; every other field except the root is a nested binding.
   */
  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final TermsFooterLayoutBinding termsFooterLayout;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBiometricOverlayBinding biometricOverlayLayout,
      @NonNull FieldsLoginLayoutBinding fieldsLoginLayout,
      @NonNull LogoLayoutBinding logoImageView, @NonNull ImageView moreImageView,
      @NonNull TermsFooterLayoutBinding termsFooterLayout) {
    this.rootView = rootView;
    this.biometricOverlayLayout = biometricOverlayLayout;
    this.fieldsLoginLayout = fieldsLoginLayout;
    this.logoImageView = logoImageView;
    this.moreImageView = moreImageView;
    this.termsFooterLayout = termsFooterLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-bind path as the single-argument overload, except that the parent supplies
    // layout parameters and, if requested, receives the root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.biometricOverlay_layout;
      View biometricOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (biometricOverlayLayout == null) {
        break missingId;
      }
      // Each nested binding is built as soon as its root is found. When a later id fails, the
      // bindings already built are dropped along with the exception.
      LayoutBiometricOverlayBinding binding_biometricOverlayLayout = LayoutBiometricOverlayBinding.bind(biometricOverlayLayout);

      id = R.id.fields_login_layout;
      View fieldsLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLoginLayout == null) {
        break missingId;
      }
      FieldsLoginLayoutBinding binding_fieldsLoginLayout = FieldsLoginLayoutBinding.bind(fieldsLoginLayout);

      id = R.id.logo_imageView;
      View logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }
      // The view found here is given to LogoLayoutBinding.bind, so whatever the included layout's
      // root type is, this class only needs it as a View.
      LogoLayoutBinding binding_logoImageView = LogoLayoutBinding.bind(logoImageView);

      id = R.id.more_imageView;
      ImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.terms_footer_layout;
      View termsFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsFooterLayout == null) {
        break missingId;
      }
      TermsFooterLayoutBinding binding_termsFooterLayout = TermsFooterLayoutBinding.bind(termsFooterLayout);

      // Arguments must match the constructor order: overlay, fields, logo, more image, footer.
      return new ActivityLoginBinding((ConstraintLayout) rootView, binding_biometricOverlayLayout,
          binding_fieldsLoginLayout, binding_logoImageView, moreImageView,
          binding_termsFooterLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
