/*
 * Holds typed references to the help-and-feedback layout: a ScrollView root with one required
 * TextView. Callers either inflate the layout through inflate, which then calls bind, or pass an
 * inflated view straight to bind. Both paths end in the private constructor, so every instance has
 * both views set.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivityHelpFeedbackBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView showHelpTipsTextView;

  private ActivityHelpFeedbackBinding(@NonNull ScrollView rootView,
      @NonNull TextView showHelpTipsTextView) {
    this.rootView = rootView;
    this.showHelpTipsTextView = showHelpTipsTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false, so the parent can supply layout
    // parameters for the root without the inflater adding it; addView below attaches it only when
    // asked.
    View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.show_help_tips_textView;
      TextView showHelpTipsTextView = ViewBindings.findChildViewById(rootView, id);
      if (showHelpTipsTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView.
      return new ActivityHelpFeedbackBinding((ScrollView) rootView, showHelpTipsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
