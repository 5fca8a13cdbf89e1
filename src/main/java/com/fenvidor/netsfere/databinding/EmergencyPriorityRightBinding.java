/*
 * Binds a layout made of one TextView: bind rejects a null root, casts the root to TextView, and
 * uses that single object for both stored fields.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class EmergencyPriorityRightBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView priorityTextView;

  private EmergencyPriorityRightBinding(@NonNull TextView rootView,
      @NonNull TextView priorityTextView) {
    this.rootView = rootView;
    this.priorityTextView = priorityTextView;
  }

  @NonNull
  public static EmergencyPriorityRightBinding bind(@NonNull View rootView) {
    // Needed because the casts below would accept null; any non-TextView root instead throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView priorityTextView = (TextView) rootView;

    return new EmergencyPriorityRightBinding((TextView) rootView, priorityTextView);
  }
}
