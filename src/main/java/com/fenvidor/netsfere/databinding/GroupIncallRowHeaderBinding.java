/*
 * Binds the header row of the in-call list, a RelativeLayout holding an arrow image, a button and
 * a label. inflate builds the view from the group_incall_row_header layout and passes its root to
 * bind. bind resolves the three children by id in order and fails on the first one that is
 * missing.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class GroupIncallRowHeaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerArrow;

  @NonNull
  public final Button headerButton;

  @NonNull
  public final TextView headerLabel;

  private GroupIncallRowHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerArrow, @NonNull Button headerButton, @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.headerArrow = headerArrow;
    this.headerButton = headerButton;
    this.headerLabel = headerLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupIncallRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching it gives the inflated root the parent's layout
    // parameters while the root itself is returned; attaching is then done explicitly if the
    // caller asked for it.
    View root = inflater.inflate(R.layout.group_incall_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupIncallRowHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out here with id still set to the missing view's id, so the message
    // after the block names that view.
    missingId: {
      id = R.id.header_arrow;
      ImageView headerArrow = ViewBindings.findChildViewById(rootView, id);
      if (headerArrow == null) {
        break missingId;
      }

      id = R.id.header_button;
      Button headerButton = ViewBindings.findChildViewById(rootView, id);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      return new GroupIncallRowHeaderBinding((RelativeLayout) rootView, headerArrow, headerButton,
          headerLabel);
    }
    // Only the first missing id among header_arrow, header_button and header_label is reported,
    // because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
