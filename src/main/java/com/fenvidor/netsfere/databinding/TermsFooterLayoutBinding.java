package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.fenvidor.netsfere.R;

/**
 * Binding for terms_footer_layout.xml: the root and the views below it that the code reaches by id.
 */
public final class TermsFooterLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button termsButton;

  private TermsFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button termsButton) {
    this.rootView = rootView;
    this.termsButton = termsButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.terms_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.terms_button;
      Button termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      return new TermsFooterLayoutBinding((LinearLayout) rootView, termsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
