/*
 * Wraps a read-only notice area whose root is a RelativeLayout. The bind method resolves the info
 * icon and the text view once and keeps them in final fields; if either cannot be found, it throws
 * instead.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ChatReadOnlyAreaLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout readOnlyAccess;

  @NonNull
  public final ImageView readOnlyInfoIcon;

  @NonNull
  public final TextView readOnlyText;

  private ChatReadOnlyAreaLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout readOnlyAccess, @NonNull ImageView readOnlyInfoIcon,
      @NonNull TextView readOnlyText) {
    this.rootView = rootView;
    this.readOnlyAccess = readOnlyAccess;
    this.readOnlyInfoIcon = readOnlyInfoIcon;
    this.readOnlyText = readOnlyText;
  }

  @NonNull
  public static ChatReadOnlyAreaLayoutBinding bind(@NonNull View rootView) {
    // The root doubles as the readOnlyAccess view, so that field and rootView hold the same
    // object. A root of any other class fails here with ClassCastException before any child is
    // looked up.
    RelativeLayout readOnlyAccess = (RelativeLayout) rootView;

    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first view
    // not found, checking the icon before the text.
    missingId: {
      id = R.id.read_only_info_icon;
      ImageView readOnlyInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyInfoIcon == null) {
        break missingId;
      }

      id = R.id.read_only_text;
      TextView readOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyText == null) {
        break missingId;
      }

      return new ChatReadOnlyAreaLayoutBinding((RelativeLayout) rootView, readOnlyAccess,
          readOnlyInfoIcon, readOnlyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
