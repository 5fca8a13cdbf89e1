/*
 * Binds a read-only meeting-point row: a ConstraintLayout with label and value texts, copy and
 * share image buttons, and a guideline. There is no inflate here, so callers supply a view already
 * inflated from the matching layout. bind checks the five children in a fixed order before
 * building the binding and throws on the first one missing.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutMeetingPointReadOnlyBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton meetingPointCopyButton;

    @NonNull
    public final TextView meetingPointLabelTextView;

    @NonNull
    public final ImageButton meetingPointShareButton;

    @NonNull
    public final TextView meetingPointValueTextView;

    /**
     * The guideline is kept as a field like the visible children. bind therefore requires it to
     * exist in the layout even though a guideline only positions other views and draws nothing.
     */
    @NonNull
    public final Guideline splitGuideline;

    private LayoutMeetingPointReadOnlyBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ImageButton meetingPointCopyButton,
                                              @NonNull TextView meetingPointLabelTextView,
                                              @NonNull ImageButton meetingPointShareButton,
                                              @NonNull TextView meetingPointValueTextView,
                                              @NonNull Guideline splitGuideline) {
        this.rootView = rootView;
        this.meetingPointCopyButton = meetingPointCopyButton;
        this.meetingPointLabelTextView = meetingPointLabelTextView;
        this.meetingPointShareButton = meetingPointShareButton;
        this.meetingPointValueTextView = meetingPointValueTextView;
        this.splitGuideline = splitGuideline;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMeetingPointReadOnlyBinding bind(@NonNull View rootView) {
        // Lookups run in this order: copy button, label, share button, value, guideline. The first
        // null breaks out with id pointing at that child. For example, a view lacking only the
        // share button passes two lookups and reports meeting_point_share_button.
        int id;
        missingId: {
            id = R.id.meeting_point_copy_button;
            ImageButton meetingPointCopyButton = ViewBindings.findChildViewById(rootView, id);
            if (meetingPointCopyButton == null) {
                break missingId;
            }

            id = R.id.meeting_point_label_textView;
            TextView meetingPointLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (meetingPointLabelTextView == null) {
                break missingId;
            }

            id = R.id.meeting_point_share_button;
            ImageButton meetingPointShareButton = ViewBindings.findChildViewById(rootView, id);
            if (meetingPointShareButton == null) {
                break missingId;
            }

            id = R.id.meeting_point_value_textView;
            TextView meetingPointValueTextView = ViewBindings.findChildViewById(rootView, id);
            if (meetingPointValueTextView == null) {
                break missingId;
            }

            id = R.id.split_guideline;
            Guideline splitGuideline = ViewBindings.findChildViewById(rootView, id);
            if (splitGuideline == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all children are found. A
            // wrong root type therefore surfaces as ClassCastException, not as the missing-view
            // error.
            return new LayoutMeetingPointReadOnlyBinding((ConstraintLayout) rootView,
                    meetingPointCopyButton, meetingPointLabelTextView, meetingPointShareButton,
                    meetingPointValueTextView, splitGuideline);
        }
        // Resolving the id to its resource name makes the error message readable. The exception
        // type is NullPointerException, matching a required view that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
