/*
 * Binds the SMS notify layout to an object whose two members are themselves bindings of included
 * sub-layouts, one required and one optional. inflate builds the layout and hands its root to
 * bind. bind builds the required fields binding first, then builds the logo binding only if the
 * logo's root view exists.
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

public final class FragmentSmsNotifyLayoutBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FieldsSmsNotifyLayoutBinding fieldsSmsNotifyLayout;

  /**
   * Null whenever the logo view is not found under the root, so callers must check it before use.
   */
  @Nullable
  public final LogoLayoutBinding logoImageView;

  private FragmentSmsNotifyLayoutBinding(@NonNull ScrollView rootView,
      @NonNull FieldsSmsNotifyLayoutBinding fieldsSmsNotifyLayout,
      @Nullable LogoLayoutBinding logoImageView) {
    this.rootView = rootView;
    this.fieldsSmsNotifyLayout = fieldsSmsNotifyLayout;
    this.logoImageView = logoImageView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sms_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsNotifyLayoutBinding bind(@NonNull View rootView) {
    // The fields layout is required; the logo is optional and may be absent in some configurations.
    int id;
    missingId: {
      id = R.id.fields_sms_notify_layout;
      View fieldsSmsNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsSmsNotifyLayout == null) {
        break missingId;
      }
      FieldsSmsNotifyLayoutBinding binding_fieldsSmsNotifyLayout = FieldsSmsNotifyLayoutBinding.bind(fieldsSmsNotifyLayout);

      // id is reassigned here, but no path after this point reaches the throw, so a failure
      // message can only name fields_sms_notify_layout.
      id = R.id.logo_imageView;
      View logoImageView = ViewBindings.findChildViewById(rootView, id);
      LogoLayoutBinding binding_logoImageView;
      if (logoImageView == null) {
        binding_logoImageView = null;
      } else {
        binding_logoImageView = LogoLayoutBinding.bind(logoImageView);
      }

      // The cast requires the layout's root element to be a ScrollView.
      return new FragmentSmsNotifyLayoutBinding((ScrollView) rootView,
          binding_fieldsSmsNotifyLayout, binding_logoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
