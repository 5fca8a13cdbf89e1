/*
 * Binds the live bottom sheet, a LinearLayout with five TextViews for documents, meetings,
 * scheduling a meeting, and starting or viewing a live broadcast. Callers inflate it with or
 * without a parent, and inflate hands the new root to bind. bind finds the five labels in a fixed
 * order and throws if any is missing. The labels are exposed as final public fields, and the root
 * is reached through getRoot.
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

public final class LiveBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView documentsTextView;

  @NonNull
  public final TextView myMeetingsTextView;

  @NonNull
  public final TextView scheduleMeetingTextView;

  @NonNull
  public final TextView startLiveBroadcastTextView;

  @NonNull
  public final TextView viewLiveBroadcastTextView;

  private LiveBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView documentsTextView, @NonNull TextView myMeetingsTextView,
      @NonNull TextView scheduleMeetingTextView, @NonNull TextView startLiveBroadcastTextView,
      @NonNull TextView viewLiveBroadcastTextView) {
    this.rootView = rootView;
    this.documentsTextView = documentsTextView;
    this.myMeetingsTextView = myMeetingsTextView;
    this.scheduleMeetingTextView = scheduleMeetingTextView;
    this.startLiveBroadcastTextView = startLiveBroadcastTextView;
    this.viewLiveBroadcastTextView = viewLiveBroadcastTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places getRoot() where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added by addView
    // instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.live_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBottomSheetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that, after a break, the message names the first label not
    // found. For example, a layout lacking my_meetings_textView fails before
    // schedule_meeting_textView is ever checked.
    int id;
    missingId: {
      id = R.id.documents_textView;
      TextView documentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentsTextView == null) {
        break missingId;
      }

      id = R.id.my_meetings_textView;
      TextView myMeetingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (myMeetingsTextView == null) {
        break missingId;
      }

      id = R.id.schedule_meeting_textView;
      TextView scheduleMeetingTextView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMeetingTextView == null) {
        break missingId;
      }

      id = R.id.start_live_broadcast_textView;
      TextView startLiveBroadcastTextView = ViewBindings.findChildViewById(rootView, id);
      if (startLiveBroadcastTextView == null) {
        break missingId;
      }

      id = R.id.view_live_broadcast_textView;
      TextView viewLiveBroadcastTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveBroadcastTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // when all five labels exist.
      return new LiveBottomSheetBinding((LinearLayout) rootView, documentsTextView,
          myMeetingsTextView, scheduleMeetingTextView, startLiveBroadcastTextView,
          viewLiveBroadcastTextView);
    }
    // Turns the id into a readable name such as com.fenvidor.netsfere:id/documents_textView for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
