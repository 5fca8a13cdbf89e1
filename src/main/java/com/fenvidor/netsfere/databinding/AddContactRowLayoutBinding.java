/*
 * Binds add_contact_row_layout, whose only required child is guestLimitTextView under a
 * LinearLayout root. Only the three-argument inflate is offered, so callers always give a parent
 * and say whether to attach. bind throws a NullPointerException naming the guestLimitTextView ID
 * if that view is absent.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class AddContactRowLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guestLimitTextView;

  private AddContactRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guestLimitTextView) {
    this.rootView = rootView;
    this.guestLimitTextView = guestLimitTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddContactRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned binding wraps the row itself. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.add_contact_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddContactRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guestLimitTextView;
      TextView guestLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestLimitTextView == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new AddContactRowLayoutBinding((LinearLayout) rootView, guestLimitTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
