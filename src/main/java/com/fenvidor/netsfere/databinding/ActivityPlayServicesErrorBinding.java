/*
 * Gives typed references to the Play Services error layout: a ScrollView root, an included logo
 * section and an optional fields section. inflate inflates the layout and passes the root to bind.
 * Only the logo section is required, so a layout without the fields section still binds with that
 * field left null.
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

public final class ActivityPlayServicesErrorBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Null when the inflated layout variant lacks this section.
   */
  @Nullable
  public final FieldsPlayServicesErrorLayoutBinding fieldsPlayServicesErrorLayout;

  /**
   * Despite its name, this holds a logo layout binding built on the included view with this id,
   * not a bare ImageView.
   */
  @NonNull
  public final LogoLayoutBinding logoImageView;

  private ActivityPlayServicesErrorBinding(@NonNull ScrollView rootView,
      @Nullable FieldsPlayServicesErrorLayoutBinding fieldsPlayServicesErrorLayout,
      @NonNull LogoLayoutBinding logoImageView) {
    this.rootView = rootView;
    this.fieldsPlayServicesErrorLayout = fieldsPlayServicesErrorLayout;
    this.logoImageView = logoImageView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayServicesErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayServicesErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_play_services_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayServicesErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fields_play_services_error_layout;
      FieldsPlayServicesErrorLayoutBinding fieldsPlayServicesErrorLayout;
      View viewfieldsPlayServicesErrorLayout = ViewBindings.findChildViewById(rootView, id);
      // A missing section does not break out of the block. Its nested bind is skipped, so that
      // section's children are not checked.
      if (viewfieldsPlayServicesErrorLayout == null) {
        fieldsPlayServicesErrorLayout = null;
      } else {
        fieldsPlayServicesErrorLayout = FieldsPlayServicesErrorLayoutBinding.bind(viewfieldsPlayServicesErrorLayout);
      }

      // This is the only lookup that can reach the throw, so the message can only name this id.
      id = R.id.logo_imageView;
      View viewlogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewlogoImageView == null) {
        break missingId;
      }
      LogoLayoutBinding logoImageView = LogoLayoutBinding.bind(viewlogoImageView);

      // A root that is not a ScrollView fails at this cast with a ClassCastException.
      return new ActivityPlayServicesErrorBinding((ScrollView) rootView,
          fieldsPlayServicesErrorLayout, logoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
