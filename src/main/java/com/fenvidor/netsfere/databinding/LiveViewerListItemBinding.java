/*
 * Binds the live_viewer_list_item layout, a RelativeLayout holding an avatar view and a
 * display-name text. inflate creates the view tree and delegates to bind, which finds both
 * children or throws a NullPointerException naming the first one it cannot find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class LiveViewerListItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContactAvatarLayout viewerAvatarView;

  @NonNull
  public final TextView viewerDisplayName;

  private LiveViewerListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ContactAvatarLayout viewerAvatarView, @NonNull TextView viewerDisplayName) {
    this.rootView = rootView;
    this.viewerAvatarView = viewerAvatarView;
    this.viewerDisplayName = viewerDisplayName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only feeds layout params;
    // attachToParent true adds the root afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.live_viewer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewerListItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.viewer_avatar_view;
      // findChildViewById searches beneath the root's children, not the root itself, and returns
      // null when nothing matches.
      ContactAvatarLayout viewerAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (viewerAvatarView == null) {
        break missingId;
      }

      id = R.id.viewer_display_name;
      TextView viewerDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (viewerDisplayName == null) {
        break missingId;
      }

      return new LiveViewerListItemBinding((RelativeLayout) rootView, viewerAvatarView,
          viewerDisplayName);
    }
    // Reached only through a break, so id still holds the lookup that failed; e.g. a found avatar
    // but no name leaves id at viewer_display_name, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
