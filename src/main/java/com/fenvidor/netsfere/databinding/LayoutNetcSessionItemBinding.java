/*
 * Binds one list item laid out in a ConstraintLayout with a device-name text view. inflate creates
 * the item from layout_netc_session_item, optionally adds it to a parent, and hands the root to
 * bind.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutNetcSessionItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deviceSessionMdel;

  @NonNull
  public final TextView tvDeviceName;

  private LayoutNetcSessionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deviceSessionMdel, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.deviceSessionMdel = deviceSessionMdel;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetcSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives layout params suited to the parent while still
    // returning the item's root. attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.layout_netc_session_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetcSessionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself fills deviceSessionMdel, so that field and getRoot return the same object,
      // and no lookup or ID check is needed for it.
      ConstraintLayout deviceSessionMdel = (ConstraintLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new LayoutNetcSessionItemBinding((ConstraintLayout) rootView, deviceSessionMdel,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
