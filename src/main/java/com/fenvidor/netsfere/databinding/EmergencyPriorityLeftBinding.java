/*
 * Binds a layout whose root is itself the only bound view, a TextView. bind checks the root for
 * null, casts it, and stores that same object as priorityTextView.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class EmergencyPriorityLeftBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView priorityTextView;

  private EmergencyPriorityLeftBinding(@NonNull TextView rootView,
      @NonNull TextView priorityTextView) {
    this.rootView = rootView;
    this.priorityTextView = priorityTextView;
  }

  @NonNull
  public static EmergencyPriorityLeftBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check the binding would hold null fields;
    // the NPE message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView priorityTextView = (TextView) rootView;

    return new EmergencyPriorityLeftBinding((TextView) rootView, priorityTextView);
  }
}
