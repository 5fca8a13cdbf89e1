/*
 * Wraps a participants header that is a lone TextView: bind rejects a null view with a
 * NullPointerException carrying the text rootView, casts it, and getRoot returns it.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ParticipantsHeaderLayoutBinding {
  @NonNull
  private final TextView rootView;

  private ParticipantsHeaderLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantsHeaderLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ParticipantsHeaderLayoutBinding((TextView) rootView);
  }
}
