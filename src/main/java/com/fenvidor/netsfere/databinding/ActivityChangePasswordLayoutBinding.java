/*
 * Binds the change password layout, whose root is a ScrollView, to two nested bindings: the
 * required password fields and an optional logo. Both inflate methods end in bind. bind throws if
 * the fields layout cannot be found, but accepts a layout without the logo and leaves that field
 * null.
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

public final class ActivityChangePasswordLayoutBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FieldsChangePasswordLayoutBinding fieldsChangePasswordLayout;

  /**
   * Nullable because bind stores null when the layout has no view with the logo id. Callers must
   * check it before use.
   */
  @Nullable
  public final LogoLayoutBinding logoImageView;

  private ActivityChangePasswordLayoutBinding(@NonNull ScrollView rootView,
      @NonNull FieldsChangePasswordLayoutBinding fieldsChangePasswordLayout,
      @Nullable LogoLayoutBinding logoImageView) {
    this.rootView = rootView;
    this.fieldsChangePasswordLayout = fieldsChangePasswordLayout;
    this.logoImageView = logoImageView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for the root's layout parameters. Attaching happens below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required lookup, so it is the only id the exception can ever name.
      id = R.id.fields_change_password_layout;
      View fieldsChangePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsChangePasswordLayout == null) {
        break missingId;
      }
      FieldsChangePasswordLayoutBinding binding_fieldsChangePasswordLayout = FieldsChangePasswordLayoutBinding.bind(fieldsChangePasswordLayout);

      // There is no break here because an absent logo is not an error. id is set but is never
      // reported, since nothing after this point jumps to the exception.
      id = R.id.logo_imageView;
      View logoImageView = ViewBindings.findChildViewById(rootView, id);
      LogoLayoutBinding binding_logoImageView;
      if (logoImageView != null) {
        binding_logoImageView = LogoLayoutBinding.bind(logoImageView);
      } else {
        binding_logoImageView = null;
      }

      // The cast fails with ClassCastException if the root passed in is not a ScrollView.
      return new ActivityChangePasswordLayoutBinding((ScrollView) rootView,
          binding_fieldsChangePasswordLayout, binding_logoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
