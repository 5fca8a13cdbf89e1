/*
 * Binds the join_meeting_authentication layout: a verify button, a resend button, two text views,
 * a security-code input with its TextInputLayout, and an included terms footer. inflate builds the
 * layout and passes its root to bind. bind finds each child by id, and for the footer it wraps the
 * found view in its own TermsFooterLayoutBinding, so the footer's views are reached through that
 * nested object. Any absent child stops binding with an exception that names its resource.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class JoinMeetingAuthenticationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonVerify;

  @NonNull
  public final TextView completeVerificationTextView;

  @NonNull
  public final TextView mfaTextView;

  @NonNull
  public final Button resendButton;

  /**
   * The edit text and its enclosing TextInputLayout are separate views found under separate ids,
   * and both must be present.
   */
  @NonNull
  public final TextInputEditText securityCodeEdit;

  @NonNull
  public final TextInputLayout securityCodeTextLayout;

  /**
   * This field holds a nested binding object, not a raw View; the footer's children are reached
   * through it.
   */
  @NonNull
  public final TermsFooterLayoutBinding termsFooterLayout;

  private JoinMeetingAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonVerify, @NonNull TextView completeVerificationTextView,
      @NonNull TextView mfaTextView, @NonNull Button resendButton,
      @NonNull TextInputEditText securityCodeEdit,
      @NonNull TextInputLayout securityCodeTextLayout,
      @NonNull TermsFooterLayoutBinding termsFooterLayout) {
    this.rootView = rootView;
    this.buttonVerify = buttonVerify;
    this.completeVerificationTextView = completeVerificationTextView;
    this.mfaTextView = mfaTextView;
    this.resendButton = resendButton;
    this.securityCodeEdit = securityCodeEdit;
    this.securityCodeTextLayout = securityCodeTextLayout;
    this.termsFooterLayout = termsFooterLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinMeetingAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so the returned binding's root is
    // the inflated layout, not the parent. A null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.join_meeting_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinMeetingAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, the exception below names the
    // lookup that failed.
    missingId: {
      id = R.id.button_verify;
      Button buttonVerify = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerify == null) {
        break missingId;
      }

      id = R.id.completeVerificationTextView;
      TextView completeVerificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (completeVerificationTextView == null) {
        break missingId;
      }

      id = R.id.mfa_textView;
      TextView mfaTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaTextView == null) {
        break missingId;
      }

      id = R.id.resend_button;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.security_code_edit;
      TextInputEditText securityCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeEdit == null) {
        break missingId;
      }

      id = R.id.security_code_text_layout;
      TextInputLayout securityCodeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeTextLayout == null) {
        break missingId;
      }

      // The footer is first looked up as a plain View. Only after its presence is confirmed is it
      // handed to TermsFooterLayoutBinding.bind, which binds the footer's own children starting
      // from that view.
      id = R.id.terms_footer_layout;
      View termsFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsFooterLayout == null) {
        break missingId;
      }
      TermsFooterLayoutBinding binding_termsFooterLayout = TermsFooterLayoutBinding.bind(termsFooterLayout);

      return new JoinMeetingAuthenticationBinding((ConstraintLayout) rootView, buttonVerify,
          completeVerificationTextView, mfaTextView, resendButton, securityCodeEdit,
          securityCodeTextLayout, binding_termsFooterLayout);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
