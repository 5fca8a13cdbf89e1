/*
 * Holds typed references to the views of the join_meeting_admission_status layout: a
 * ConstraintLayout root with two buttons, a loading indicator, a nested ConstraintLayout and four
 * text views. Callers can call inflate, which builds the layout and hands its root to bind, or
 * they can call bind directly on a view they already have. bind looks up each required child by id
 * in a fixed order and builds the holder only when all eight are present. Otherwise it throws,
 * naming the first missing id, so every public field is non-null once an instance exists.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.webrtc.loadingview.LoadingIndicatorView;

public final class JoinMeetingAdmissionStatusBinding {
  /**
   * The root is kept private and exposed through getRoot, typed as ConstraintLayout; bind enforces
   * that type when it casts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSendNotification;

  @NonNull
  public final Button buttonSignup;

  @NonNull
  public final LoadingIndicatorView loadingProgressBar;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final ConstraintLayout netsfereBrandSignup;

  @NonNull
  public final TextView netsfereGetStartedSubText;

  @NonNull
  public final TextView netsfereGetStartedText;

  @NonNull
  public final TextView sendRemainderText;

  /**
   * Private, so instances come only from bind after every child view has been found.
   */
  private JoinMeetingAdmissionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSendNotification, @NonNull Button buttonSignup,
      @NonNull LoadingIndicatorView loadingProgressBar, @NonNull TextView loadingTextView,
      @NonNull ConstraintLayout netsfereBrandSignup, @NonNull TextView netsfereGetStartedSubText,
      @NonNull TextView netsfereGetStartedText, @NonNull TextView sendRemainderText) {
    this.rootView = rootView;
    this.buttonSendNotification = buttonSendNotification;
    this.buttonSignup = buttonSignup;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingTextView = loadingTextView;
    this.netsfereBrandSignup = netsfereBrandSignup;
    this.netsfereGetStartedSubText = netsfereGetStartedSubText;
    this.netsfereGetStartedText = netsfereGetStartedText;
    this.sendRemainderText = sendRemainderText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinMeetingAdmissionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so the parent can supply layout params without
    // the view being added yet. It is added just below only when asked, so passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.join_meeting_admission_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinMeetingAdmissionStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this labeled block leaves id
    // pointing at the view that was not found. When several views are absent, the first one in
    // this order is reported.
    missingId: {
      id = R.id.button_send_notification;
      Button buttonSendNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendNotification == null) {
        break missingId;
      }

      id = R.id.button_signup;
      Button buttonSignup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignup == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      LoadingIndicatorView loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.netsfere_brand_signup;
      ConstraintLayout netsfereBrandSignup = ViewBindings.findChildViewById(rootView, id);
      if (netsfereBrandSignup == null) {
        break missingId;
      }

      id = R.id.netsfere_get_started_subText;
      TextView netsfereGetStartedSubText = ViewBindings.findChildViewById(rootView, id);
      if (netsfereGetStartedSubText == null) {
        break missingId;
      }

      id = R.id.netsfere_get_started_text;
      TextView netsfereGetStartedText = ViewBindings.findChildViewById(rootView, id);
      if (netsfereGetStartedText == null) {
        break missingId;
      }

      id = R.id.send_remainder_text;
      TextView sendRemainderText = ViewBindings.findChildViewById(rootView, id);
      if (sendRemainderText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, even after every lookup has succeeded.
      return new JoinMeetingAdmissionStatusBinding((ConstraintLayout) rootView,
          buttonSendNotification, buttonSignup, loadingProgressBar, loadingTextView,
          netsfereBrandSignup, netsfereGetStartedSubText, netsfereGetStartedText,
          sendRemainderText);
    }
    // For example, a missing send_remainder_text gives "Missing required view with ID:
    // com.fenvidor.netsfere:id/send_remainder_text".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException rather than producing a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
