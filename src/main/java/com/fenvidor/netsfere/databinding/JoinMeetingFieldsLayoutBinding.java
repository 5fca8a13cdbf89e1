/*
 * Binds the join_meeting_fields_layout form. It holds name, email, organization name, country code
 * and phone number inputs, each a TextInputEditText paired with its TextInputLayout, plus a next
 * button, a data-charges text view, a Group, a Guideline and an included terms footer. inflate
 * creates the layout and defers to bind. bind resolves fifteen children by id in a fixed order,
 * wraps the footer in a TermsFooterLayoutBinding, and only then builds the holder. If any child is
 * absent it throws, naming the first missing one in lookup order.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class JoinMeetingFieldsLayoutBinding {
  /**
   * The root is private, and getRoot returns it as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextInputEditText countryCodeEdit;

  @NonNull
  public final TextInputLayout countryCodeTextLayout;

  @NonNull
  public final TextView dataChargesTextView;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextLayout;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameTextLayout;

  @NonNull
  public final TextInputEditText orgNameEditText;

  @NonNull
  public final TextInputLayout orgNameTextLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of the views it references together. It is still required, so it must exist under this id.
   */
  @NonNull
  public final Group phoneLayout;

  @NonNull
  public final TextInputEditText phoneNumberEdit;

  @NonNull
  public final TextInputLayout phoneTextLayout;

  /**
   * A Guideline is an invisible positioning helper, but it is bound and required like any other
   * child. Removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline startContentGuideline;

  @NonNull
  public final TermsFooterLayoutBinding termsFooterLayout;

  /**
   * Private, with sixteen arguments in the same order as the fields. bind passes them by position,
   * so reordering the parameters means reordering the call in bind too.
   */
  private JoinMeetingFieldsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull TextInputEditText countryCodeEdit,
      @NonNull TextInputLayout countryCodeTextLayout, @NonNull TextView dataChargesTextView,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailTextLayout,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputLayout nameTextLayout,
      @NonNull TextInputEditText orgNameEditText, @NonNull TextInputLayout orgNameTextLayout,
      @NonNull Group phoneLayout, @NonNull TextInputEditText phoneNumberEdit,
      @NonNull TextInputLayout phoneTextLayout, @NonNull Guideline startContentGuideline,
      @NonNull TermsFooterLayoutBinding termsFooterLayout) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.countryCodeEdit = countryCodeEdit;
    this.countryCodeTextLayout = countryCodeTextLayout;
    this.dataChargesTextView = dataChargesTextView;
    this.emailEditText = emailEditText;
    this.emailTextLayout = emailTextLayout;
    this.nameEditText = nameEditText;
    this.nameTextLayout = nameTextLayout;
    this.orgNameEditText = orgNameEditText;
    this.orgNameTextLayout = orgNameTextLayout;
    this.phoneLayout = phoneLayout;
    this.phoneNumberEdit = phoneNumberEdit;
    this.phoneTextLayout = phoneTextLayout;
    this.startContentGuideline = startContentGuideline;
    this.termsFooterLayout = termsFooterLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinMeetingFieldsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and is added to the parent only when attachToParent
    // is true. In that case the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.join_meeting_fields_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinMeetingFieldsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first assigns id, so when a null result breaks out of this block, id still holds
    // the missing view's id for the message below.
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.country_code_edit;
      TextInputEditText countryCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeEdit == null) {
        break missingId;
      }

      id = R.id.countryCode_text_layout;
      TextInputLayout countryCodeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTextLayout == null) {
        break missingId;
      }

      id = R.id.dataChargesTextView;
      TextView dataChargesTextView = ViewBindings.findChildViewById(rootView, id);
      if (dataChargesTextView == null) {
        break missingId;
      }

      id = R.id.email_editText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_text_layout;
      TextInputLayout emailTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextLayout == null) {
        break missingId;
      }

      id = R.id.name_editText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.name_text_layout;
      TextInputLayout nameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextLayout == null) {
        break missingId;
      }

      id = R.id.orgName_editText;
      TextInputEditText orgNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (orgNameEditText == null) {
        break missingId;
      }

      id = R.id.orgName_text_layout;
      TextInputLayout orgNameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (orgNameTextLayout == null) {
        break missingId;
      }

      // phone_layout resolves to the Group helper, not to a container ViewGroup.
      id = R.id.phone_layout;
      Group phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_edit;
      TextInputEditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.phone_text_layout;
      TextInputLayout phoneTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextLayout == null) {
        break missingId;
      }

      id = R.id.start_content_guideline;
      Guideline startContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startContentGuideline == null) {
        break missingId;
      }

      // The footer is found as a plain View and is bound as a nested TermsFooterLayoutBinding only
      // after its presence is checked.
      id = R.id.terms_footer_layout;
      View termsFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsFooterLayout == null) {
        break missingId;
      }
      TermsFooterLayoutBinding binding_termsFooterLayout = TermsFooterLayoutBinding.bind(termsFooterLayout);

      // The root must be a ConstraintLayout; otherwise this cast throws a ClassCastException even
      // though every child was found.
      return new JoinMeetingFieldsLayoutBinding((ConstraintLayout) rootView, buttonNext,
          countryCodeEdit, countryCodeTextLayout, dataChargesTextView, emailEditText,
          emailTextLayout, nameEditText, nameTextLayout, orgNameEditText, orgNameTextLayout,
          phoneLayout, phoneNumberEdit, phoneTextLayout, startContentGuideline,
          binding_termsFooterLayout);
    }
    // The message carries the resource name of the first child not found, for example "Missing
    // required view with ID: " followed by the full name of phone_text_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
