/*
 * Binds the activity_forgot_password layout, a LinearLayout root with two included layouts that
 * may each be absent. bind looks up each include's root view and wraps it in that layout's own
 * binding when present. When an include is absent its field is left null, so an absent include
 * never makes this bind throw. A root that is not a LinearLayout still throws ClassCastException.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

/** A view binding for use inside Android activities and fragments. */
public final class ActivityForgotPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no fields_forgot_password_layout view; callers must check
   * before use.
   */
  @Nullable
  public final FieldsForgotPasswordBinding fieldsForgotPasswordLayout;

  /**
   * Holds a LogoLayoutBinding wrapping the view with id logo_imageView, or null when no such view
   * exists.
   */
  @Nullable
  public final LogoLayoutBinding logoImageView;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @Nullable FieldsForgotPasswordBinding fieldsForgotPasswordLayout,
      @Nullable LogoLayoutBinding logoImageView) {
    this.rootView = rootView;
    this.fieldsForgotPasswordLayout = fieldsForgotPasswordLayout;
    this.logoImageView = logoImageView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Both included layouts are optional, so a missing view binds to null
    int id = R.id.fields_forgot_password_layout;
    View fieldsForgotPasswordLayout = ViewBindings.findChildViewById(rootView, id);
    FieldsForgotPasswordBinding binding_fieldsForgotPasswordLayout;
    if (fieldsForgotPasswordLayout == null) {
      binding_fieldsForgotPasswordLayout = null;
    } else {
      binding_fieldsForgotPasswordLayout = FieldsForgotPasswordBinding.bind(fieldsForgotPasswordLayout);
    }

    // The same id variable is reused. Nothing here breaks or throws on a miss, so its value never
    // feeds an error message.
    id = R.id.logo_imageView;
    View logoImageView = ViewBindings.findChildViewById(rootView, id);
    LogoLayoutBinding binding_logoImageView;
    if (logoImageView == null) {
      binding_logoImageView = null;
    } else {
      binding_logoImageView = LogoLayoutBinding.bind(logoImageView);
    }

    // The root cast is the only condition that must hold; either nested binding may be null here.
    return new ActivityForgotPasswordBinding((LinearLayout) rootView,
        binding_fieldsForgotPasswordLayout, binding_logoImageView);
  }
}
