/*
 * Wraps an inflated camera_permission_layout, whose root is itself a TextView with no child views
 * bound, and returns it through getRoot.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fenvidor.netsfere.R;

/**
 * Binding for camera_permission_layout.xml: the root and the views below it that the code reaches by id.
 */
public final class CameraPermissionLayoutBinding {
  @NonNull
  private final TextView rootView;

  private CameraPermissionLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards lets parent be null when attachToParent
    // is false; when it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.camera_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPermissionLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    return new CameraPermissionLayoutBinding((TextView) rootView);
  }
}
