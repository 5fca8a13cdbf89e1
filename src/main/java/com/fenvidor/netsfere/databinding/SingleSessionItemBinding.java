/*
 * Finds the nine views of an inflated single_session_item by id, in a fixed order, and holds them
 * in final fields beside the ConstraintLayout root. inflate builds the view tree and hands it to
 * bind. bind either returns a complete binding or throws, so a caller never gets a binding with a
 * null field.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.fenvidor.netsfere.R;

/**
 * Binding for single_session_item.xml: the root and the views below it that the code reaches by id.
 */
public final class SingleSessionItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelectSession;

  @NonNull
  public final ImageView ivThisSessionTick;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvIpAddressValue;

  @NonNull
  public final TextView tvLastActiveValue;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPlatformValue;

  @NonNull
  public final TextView tvSessionIdValue;

  @NonNull
  public final TextView tvVersionInfoValue;

  private SingleSessionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelectSession,
      @NonNull ImageView ivThisSessionTick,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvIpAddressValue,
      @NonNull TextView tvLastActiveValue,
      @NonNull TextView tvLogout,
      @NonNull TextView tvPlatformValue,
      @NonNull TextView tvSessionIdValue,
      @NonNull TextView tvVersionInfoValue) {
    this.rootView = rootView;
    this.cbSelectSession = cbSelectSession;
    this.ivThisSessionTick = ivThisSessionTick;
    this.tvDeviceName = tvDeviceName;
    this.tvIpAddressValue = tvIpAddressValue;
    this.tvLastActiveValue = tvLastActiveValue;
    this.tvLogout = tvLogout;
    this.tvPlatformValue = tvPlatformValue;
    this.tvSessionIdValue = tvSessionIdValue;
    this.tvVersionInfoValue = tvVersionInfoValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root afterwards means parent is read only when
    // attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.single_session_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSessionItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each lookup leaves this labelled block at the first missing view; the return inside is
    // reached only when all nine are found.
    missingId: {
      id = R.id.cb_select_session;
      // findChildViewById searches the views below the root, so a view with this id at any depth
      // counts.
      CheckBox cbSelectSession = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectSession == null) {
        break missingId;
      }

      id = R.id.iv_this_session_tick;
      ImageView ivThisSessionTick = ViewBindings.findChildViewById(rootView, id);
      if (ivThisSessionTick == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_ip_address_value;
      TextView tvIpAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_last_active_value;
      TextView tvLastActiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastActiveValue == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_platform_value;
      TextView tvPlatformValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformValue == null) {
        break missingId;
      }

      id = R.id.tv_session_id_value;
      TextView tvSessionIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionIdValue == null) {
        break missingId;
      }

      id = R.id.tv_version_info_value;
      TextView tvVersionInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfoValue == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SingleSessionItemBinding((ConstraintLayout) rootView, cbSelectSession, ivThisSessionTick, tvDeviceName, tvIpAddressValue, tvLastActiveValue, tvLogout, tvPlatformValue, tvSessionIdValue, tvVersionInfoValue);
    }
    // E.g. a layout without tv_logout stops at that lookup, so the message gives that id's full
    // resource name, with package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
