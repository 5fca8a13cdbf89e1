/*
 * Gives typed references to the activity_signup layout, whose root is a NestedScrollView and which
 * holds two included layouts. bind finds each include's root by ID and passes it to that layout's
 * own binding class, so this binding holds two nested bindings and no plain views. The inflate
 * overloads create the tree and then call bind.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivitySignupBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FieldsSignUpBinding fieldsSignUp;

  @NonNull
  public final LogoLayoutBinding logoImageView;

  private ActivitySignupBinding(@NonNull NestedScrollView rootView,
      @NonNull FieldsSignUpBinding fieldsSignUp, @NonNull LogoLayoutBinding logoImageView) {
    this.rootView = rootView;
    this.fieldsSignUp = fieldsSignUp;
    this.logoImageView = logoImageView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching it; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fields_sign_up;
      // This lookup searches the root's descendants. A miss breaks out with id still naming
      // fields_sign_up.
      View fieldsSignUp = ViewBindings.findChildViewById(rootView, id);
      if (fieldsSignUp == null) {
        break missingId;
      }
      // The nested bind runs before logo_imageView is looked up. If it throws, the second include
      // is never checked, and its exception propagates out instead of the missing-ID message.
      FieldsSignUpBinding binding_fieldsSignUp = FieldsSignUpBinding.bind(fieldsSignUp);

      id = R.id.logo_imageView;
      View logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }
      LogoLayoutBinding binding_logoImageView = LogoLayoutBinding.bind(logoImageView);

      // The cast throws ClassCastException if the layout's root is not a NestedScrollView.
      return new ActivitySignupBinding((NestedScrollView) rootView, binding_fieldsSignUp,
          binding_logoImageView);
    }
    // Builds the message from the full resource name of whichever ID was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
