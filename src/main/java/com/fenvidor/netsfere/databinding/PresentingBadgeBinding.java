/*
 * Wraps a presenting badge that is a single TextView: bind throws NullPointerException for a null
 * view, otherwise casts it, and getRoot returns that TextView.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class PresentingBadgeBinding {
  @NonNull
  private final TextView rootView;

  private PresentingBadgeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PresentingBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PresentingBadgeBinding((TextView) rootView);
  }
}
