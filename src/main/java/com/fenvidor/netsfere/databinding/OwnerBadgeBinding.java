/*
 * Wraps a badge layout that is a single TextView with no child lookups; bind rejects null, casts
 * the view, and getRoot returns that same TextView.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class OwnerBadgeBinding {
  @NonNull
  private final TextView rootView;

  private OwnerBadgeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnerBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OwnerBadgeBinding((TextView) rootView);
  }
}
