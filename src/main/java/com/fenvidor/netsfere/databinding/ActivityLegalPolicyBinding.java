/*
 * Binds the legal-policy layout: a ScrollView root with one required WebView that callers reach
 * through the public field. inflate builds the tree from activity_legal_policy and hands it to
 * bind. bind can also be called on a tree inflated elsewhere.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivityLegalPolicyBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Required: bind throws instead of leaving this null.
   */
  @NonNull
  public final WebView legalPolicyWebview;

  private ActivityLegalPolicyBinding(@NonNull ScrollView rootView,
      @NonNull WebView legalPolicyWebview) {
    this.rootView = rootView;
    this.legalPolicyWebview = legalPolicyWebview;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_legal_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalPolicyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.legal_policy_webview;
      WebView legalPolicyWebview = ViewBindings.findChildViewById(rootView, id);
      if (legalPolicyWebview == null) {
        break missingId;
      }

      // Reached only after the WebView lookup succeeds; the root cast fails with
      // ClassCastException if the root is not a ScrollView.
      return new ActivityLegalPolicyBinding((ScrollView) rootView, legalPolicyWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
