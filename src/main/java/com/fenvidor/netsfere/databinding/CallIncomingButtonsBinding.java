/*
 * Wraps an existing ConstraintLayout that holds answer and decline floating action buttons and
 * their two labels. Only bind is offered, so the view tree must already exist. bind looks up the
 * four IDs in order and builds the binding, or throws a NullPointerException naming the first
 * missing ID.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvidor.netsfere.R;

/**
 * There are no inflate overloads, so instances can only come from bind on a view tree that is
 * already built.
 */
public final class CallIncomingButtonsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callAcceptTextView;

  @NonNull
  public final FloatingActionButton callAnswer;

  @NonNull
  public final FloatingActionButton callDecline;

  @NonNull
  public final TextView callDeclineTextView;

  private CallIncomingButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callAcceptTextView, @NonNull FloatingActionButton callAnswer,
      @NonNull FloatingActionButton callDecline, @NonNull TextView callDeclineTextView) {
    this.rootView = rootView;
    this.callAcceptTextView = callAcceptTextView;
    this.callAnswer = callAnswer;
    this.callDecline = callDecline;
    this.callDeclineTextView = callDeclineTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallIncomingButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, so later IDs are not searched and id keeps the
    // one that was missing.
    missingId: {
      id = R.id.call_accept_textView;
      TextView callAcceptTextView = ViewBindings.findChildViewById(rootView, id);
      if (callAcceptTextView == null) {
        break missingId;
      }

      id = R.id.call_answer;
      FloatingActionButton callAnswer = ViewBindings.findChildViewById(rootView, id);
      if (callAnswer == null) {
        break missingId;
      }

      id = R.id.call_decline;
      FloatingActionButton callDecline = ViewBindings.findChildViewById(rootView, id);
      if (callDecline == null) {
        break missingId;
      }

      id = R.id.call_decline_textView;
      TextView callDeclineTextView = ViewBindings.findChildViewById(rootView, id);
      if (callDeclineTextView == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout, not merely to contain
      // one.
      return new CallIncomingButtonsBinding((ConstraintLayout) rootView, callAcceptTextView,
          callAnswer, callDecline, callDeclineTextView);
    }
    // Reached only after a break; reports the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
