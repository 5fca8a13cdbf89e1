/*
 * Binds the join_meeting_header views: a cancel image button, a divider view and a title text view
 * inside a ConstraintLayout root. Only bind is offered, so it works on a view that has already
 * been inflated. The root itself is also exposed publicly as joinMeetingHeader, alongside the
 * private rootView.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class JoinMeetingHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout joinMeetingHeader;

  @NonNull
  public final TextView meetingTitleTextView;

  private JoinMeetingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull View dividerView,
      @NonNull ConstraintLayout joinMeetingHeader, @NonNull TextView meetingTitleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.joinMeetingHeader = joinMeetingHeader;
    this.meetingTitleTextView = meetingTitleTextView;
  }

  @NonNull
  public static JoinMeetingHeaderBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception below reports whichever view stopped the
    // labeled block.
    int id;
    missingId: {
      id = R.id.cancel_button;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // No lookup is needed here because joinMeetingHeader is the root itself, cast directly, so
      // it and rootView are the same object. The cast happens before the title lookup, so a
      // non-ConstraintLayout root fails here first.
      ConstraintLayout joinMeetingHeader = (ConstraintLayout) rootView;

      id = R.id.meetingTitleTextView;
      TextView meetingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitleTextView == null) {
        break missingId;
      }

      return new JoinMeetingHeaderBinding((ConstraintLayout) rootView, cancelButton, dividerView,
          joinMeetingHeader, meetingTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
