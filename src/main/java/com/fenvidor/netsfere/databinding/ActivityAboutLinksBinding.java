/*
 * Gives typed access to the three text views of the about links layout from a view that is already
 * inflated, such as the child that ActivityAboutBinding passes in. There is no inflate method, so
 * bind is the only way to build one; it checks the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivityAboutLinksBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView licencesTextView;

  @NonNull
  public final TextView termsOfServiceTextView;

  @NonNull
  public final TextView versionInfoTextView;

  private ActivityAboutLinksBinding(@NonNull LinearLayout rootView,
      @NonNull TextView licencesTextView, @NonNull TextView termsOfServiceTextView,
      @NonNull TextView versionInfoTextView) {
    this.rootView = rootView;
    this.licencesTextView = licencesTextView;
    this.termsOfServiceTextView = termsOfServiceTextView;
    this.versionInfoTextView = versionInfoTextView;
  }

  @NonNull
  public static ActivityAboutLinksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.licences_textView;
      TextView licencesTextView = ViewBindings.findChildViewById(rootView, id);
      if (licencesTextView == null) {
        break missingId;
      }

      id = R.id.terms_of_service_textView;
      TextView termsOfServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceTextView == null) {
        break missingId;
      }

      id = R.id.version_info_textView;
      TextView versionInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionInfoTextView == null) {
        break missingId;
      }

      // The view passed in must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAboutLinksBinding((LinearLayout) rootView, licencesTextView,
          termsOfServiceTextView, versionInfoTextView);
    }
    // id still holds the last id tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
