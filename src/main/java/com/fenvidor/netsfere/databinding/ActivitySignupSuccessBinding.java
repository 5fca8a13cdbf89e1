/*
 * Binds the views of the activity_signup_success layout to typed fields. inflate builds the view
 * tree, optionally adds it to a parent, and passes the root to bind. bind finds the logo image and
 * the four text views by id and gives them, with the root, to the private constructor. bind throws
 * at the first id it cannot find, so a binding object exists only when all five child views were
 * present.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivitySignupSuccessBinding {
  /**
   * Kept private and read through getRoot. bind casts the incoming root to NestedScrollView only
   * after every lookup succeeds, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView logoImageview;

  @NonNull
  public final TextView orgNameTextview;

  @NonNull
  public final TextView resendEmailText;

  @NonNull
  public final TextView subtitleTextview;

  @NonNull
  public final TextView supportTextView;

  private ActivitySignupSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView logoImageview, @NonNull TextView orgNameTextview,
      @NonNull TextView resendEmailText, @NonNull TextView subtitleTextview,
      @NonNull TextView supportTextView) {
    this.rootView = rootView;
    this.logoImageview = logoImageview;
    this.orgNameTextview = orgNameTextview;
    this.resendEmailText = resendEmailText;
    this.subtitleTextview = subtitleTextview;
    this.supportTextView = supportTextView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters, and it
    // makes inflate return the inflated root rather than the parent. A true attachToParent needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_signup_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.logo_imageview;
      ImageView logoImageview = ViewBindings.findChildViewById(rootView, id);
      if (logoImageview == null) {
        break missingId;
      }

      id = R.id.org_name_textview;
      TextView orgNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (orgNameTextview == null) {
        break missingId;
      }

      id = R.id.resend_email_text;
      TextView resendEmailText = ViewBindings.findChildViewById(rootView, id);
      if (resendEmailText == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      TextView subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }

      id = R.id.support_textView;
      TextView supportTextView = ViewBindings.findChildViewById(rootView, id);
      if (supportTextView == null) {
        break missingId;
      }

      return new ActivitySignupSuccessBinding((NestedScrollView) rootView, logoImageview,
          orgNameTextview, resendEmailText, subtitleTextview, supportTextView);
    }
    // For example, if logo_imageview and org_name_textview are found but resend_email_text is not,
    // id still holds R.id.resend_email_text here. The message then ends with its full resource
    // name, of the form package:id/resend_email_text, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
