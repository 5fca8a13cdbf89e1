/*
 * Binds a layout with a ScrollView root and two text views. bind finds both by ID and throws a
 * NullPointerException with the resource name of the first one absent. getRoot returns the
 * ScrollView.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutNoMeetingsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView noMeetingsTextView;

  @NonNull
  public final TextView scheduleNewMeetingTextView;

  private LayoutNoMeetingsBinding(@NonNull ScrollView rootView,
      @NonNull TextView noMeetingsTextView, @NonNull TextView scheduleNewMeetingTextView) {
    this.rootView = rootView;
    this.noMeetingsTextView = noMeetingsTextView;
    this.scheduleNewMeetingTextView = scheduleNewMeetingTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoMeetingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // no_meetings_textView is checked before schedule_new_meeting_textView, so if both are
      // missing the message names no_meetings_textView.
      id = R.id.no_meetings_textView;
      TextView noMeetingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noMeetingsTextView == null) {
        break missingId;
      }

      id = R.id.schedule_new_meeting_textView;
      TextView scheduleNewMeetingTextView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleNewMeetingTextView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ScrollView; any other root type throws
      // ClassCastException.
      return new LayoutNoMeetingsBinding((ScrollView) rootView, noMeetingsTextView,
          scheduleNewMeetingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
