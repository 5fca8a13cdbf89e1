package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.fenvidor.netsfere.R;

/**
 * Binding for terms_accept_checkbox_layout.xml: the root and the views below it that the code reaches by id.
 */
public final class TermsAcceptCheckboxLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox termsAcceptCheckBox;

  @NonNull
  public final LinearLayout termsAcceptCheckBoxLayout;

  @NonNull
  public final Button termsButton;

  private TermsAcceptCheckboxLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox termsAcceptCheckBox,
      @NonNull LinearLayout termsAcceptCheckBoxLayout,
      @NonNull Button termsButton) {
    this.rootView = rootView;
    this.termsAcceptCheckBox = termsAcceptCheckBox;
    this.termsAcceptCheckBoxLayout = termsAcceptCheckBoxLayout;
    this.termsButton = termsButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAcceptCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAcceptCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.terms_accept_checkbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAcceptCheckboxLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.terms_accept_checkBox;
      CheckBox termsAcceptCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsAcceptCheckBox == null) {
        break missingId;
      }

      id = R.id.terms_accept_checkBox_layout;
      LinearLayout termsAcceptCheckBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsAcceptCheckBoxLayout == null) {
        break missingId;
      }

      id = R.id.terms_button;
      Button termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      return new TermsAcceptCheckboxLayoutBinding((LinearLayout) rootView, termsAcceptCheckBox, termsAcceptCheckBoxLayout, termsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
