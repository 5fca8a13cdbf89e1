/*
 * Wraps an existing ConstraintLayout header holding a barrier, an image and two text views; only
 * bind is offered. bind finds the four children under the root in order and exposes the root
 * twice, as the private rootView and as the public infoLayout.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class MeetingInfoHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than a drawn widget, yet it is still a required
   * child here.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView meetingsTextView;

  @NonNull
  public final TextView textView1;

  private MeetingInfoHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView imageView, @NonNull ConstraintLayout infoLayout,
      @NonNull TextView meetingsTextView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageView = imageView;
    this.infoLayout = infoLayout;
    this.meetingsTextView = meetingsTextView;
    this.textView1 = textView1;
  }

  @NonNull
  public static MeetingInfoHeaderBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // infoLayout is the root itself, not a child, so it is cast instead of searched for;
      // findChildViewById only looks beneath the root and would not match it. This cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout infoLayout = (ConstraintLayout) rootView;

      id = R.id.meetings_textView;
      TextView meetingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (meetingsTextView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new MeetingInfoHeaderBinding((ConstraintLayout) rootView, barrier, imageView,
          infoLayout, meetingsTextView, textView1);
    }
    // If barrier and imageView are found but meetings_textView is not, id holds meetings_textView
    // and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
