/*
 * Binds the create account layout, whose root is kept as a plain View, to three nested bindings.
 * Only the fields layout is required. The biometric overlay and the logo are optional and left
 * null when the layout lacks them. Both inflate methods end in bind, and bind can throw only when
 * fields_create_account_layout is absent.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivityCreateAccountBinding {
  /**
   * Typed as plain View and never cast in bind, so a root of any view type is accepted.
   */
  @NonNull
  private final View rootView;

  /**
   * Nullable because bind stores null when no view has this id. Callers must check it before use.
   */
  @Nullable
  public final LayoutBiometricOverlayBinding biometricOverlayLayout;

  @NonNull
  public final FieldsCreateAccountLayoutBinding fieldsCreateAccountLayout;

  /**
   * Nullable for the same reason as the overlay, so it also needs a null check.
   */
  @Nullable
  public final LogoLayoutBinding logoImageView;

  private ActivityCreateAccountBinding(@NonNull View rootView,
      @Nullable LayoutBiometricOverlayBinding biometricOverlayLayout,
      @NonNull FieldsCreateAccountLayoutBinding fieldsCreateAccountLayout,
      @Nullable LogoLayoutBinding logoImageView) {
    this.rootView = rootView;
    this.biometricOverlayLayout = biometricOverlayLayout;
    this.fieldsCreateAccountLayout = fieldsCreateAccountLayout;
    this.logoImageView = logoImageView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set here, but this lookup never breaks. It is overwritten before the next check, so
      // the exception never names the overlay.
      id = R.id.biometricOverlay_layout;
      View biometricOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      LayoutBiometricOverlayBinding binding_biometricOverlayLayout;
      if (biometricOverlayLayout != null) {
        binding_biometricOverlayLayout = LayoutBiometricOverlayBinding.bind(biometricOverlayLayout);
      } else {
        binding_biometricOverlayLayout = null;
      }

      // This is the only required lookup. If it fails, the message names
      // fields_create_account_layout.
      id = R.id.fields_create_account_layout;
      View fieldsCreateAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsCreateAccountLayout == null) {
        break missingId;
      }
      FieldsCreateAccountLayoutBinding binding_fieldsCreateAccountLayout = FieldsCreateAccountLayoutBinding.bind(fieldsCreateAccountLayout);

      // The logo is optional like the overlay. Its id is never reported, because nothing after
      // this point jumps to the exception.
      id = R.id.logo_imageView;
      View logoImageView = ViewBindings.findChildViewById(rootView, id);
      LogoLayoutBinding binding_logoImageView;
      if (logoImageView != null) {
        binding_logoImageView = LogoLayoutBinding.bind(logoImageView);
      } else {
        binding_logoImageView = null;
      }

      // No cast is needed because the root field is a plain View.
      return new ActivityCreateAccountBinding(rootView, binding_biometricOverlayLayout,
          binding_fieldsCreateAccountLayout, binding_logoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
