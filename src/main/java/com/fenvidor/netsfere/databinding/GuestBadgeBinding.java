/*
 * Wraps a badge layout that is just a single TextView. bind only casts the given view: it throws
 * NullPointerException with the message rootView on null, and ClassCastException if the view is
 * not a TextView.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class GuestBadgeBinding {
  @NonNull
  private final TextView rootView;

  private GuestBadgeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuestBadgeBinding((TextView) rootView);
  }
}
