/*
 * Binds the join-by-meeting-link form: a ConstraintLayout with a join button, a Material text
 * input and its wrapping layout, an explanation text and a nested terms footer binding. inflate
 * builds the form from join_meet_link_layout and passes it to bind. bind resolves each child by id
 * in field order and wraps the footer view in its own binding. It constructs the holder only when
 * all five are found, and otherwise reports the first missing id by resource name.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class JoinMeetLinkLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonJoinMeet;

  /**
   * The editable field inside secureMeetURLLayout; the text is read from here, while the
   * TextInputLayout carries hint and error display.
   */
  @NonNull
  public final TextInputEditText secureMeetEditText;

  @NonNull
  public final TextInputLayout secureMeetURLLayout;

  /**
   * Nested binding over the included footer view, created by TermsFooterLayoutBinding.bind once
   * that view is found.
   */
  @NonNull
  public final TermsFooterLayoutBinding termsFooterLayout;

  @NonNull
  public final TextView tvUrlExplanation;

  private JoinMeetLinkLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonJoinMeet, @NonNull TextInputEditText secureMeetEditText,
      @NonNull TextInputLayout secureMeetURLLayout,
      @NonNull TermsFooterLayoutBinding termsFooterLayout, @NonNull TextView tvUrlExplanation) {
    this.rootView = rootView;
    this.buttonJoinMeet = buttonJoinMeet;
    this.secureMeetEditText = secureMeetEditText;
    this.secureMeetURLLayout = secureMeetURLLayout;
    this.termsFooterLayout = termsFooterLayout;
    this.tvUrlExplanation = tvUrlExplanation;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinMeetLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false returns the form's own root, which is what bind needs; attaching to
    // the parent is done separately.
    View root = inflater.inflate(R.layout.join_meet_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinMeetLinkLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view, so the
    // message names exactly that view.
    missingId: {
      id = R.id.button_joinMeet;
      Button buttonJoinMeet = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoinMeet == null) {
        break missingId;
      }

      id = R.id.secureMeet_editText;
      TextInputEditText secureMeetEditText = ViewBindings.findChildViewById(rootView, id);
      if (secureMeetEditText == null) {
        break missingId;
      }

      id = R.id.secureMeetURL_layout;
      TextInputLayout secureMeetURLLayout = ViewBindings.findChildViewById(rootView, id);
      if (secureMeetURLLayout == null) {
        break missingId;
      }

      id = R.id.terms_footer_layout;
      // The included footer is found as a plain View and null-checked before it is wrapped, so a
      // missing include is reported under terms_footer_layout.
      View termsFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsFooterLayout == null) {
        break missingId;
      }
      TermsFooterLayoutBinding binding_termsFooterLayout = TermsFooterLayoutBinding.bind(termsFooterLayout);

      // The resource id name tvUrlExplanation is camel case, unlike the other ids here, so it must
      // be matched exactly in the layout.
      id = R.id.tvUrlExplanation;
      TextView tvUrlExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlExplanation == null) {
        break missingId;
      }

      return new JoinMeetLinkLayoutBinding((ConstraintLayout) rootView, buttonJoinMeet,
          secureMeetEditText, secureMeetURLLayout, binding_termsFooterLayout, tvUrlExplanation);
    }
    // For example, if secureMeetURL_layout is absent, the lookups stop there and tvUrlExplanation
    // is never checked; the message carries the full resource name of secureMeetURL_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
