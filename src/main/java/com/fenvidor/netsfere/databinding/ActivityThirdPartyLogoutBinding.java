/*
 * Binds the activity_third_party_logout layout, rooted in a ConstraintLayout, to a logout button,
 * two notice text views and a nested LogoLayoutBinding. inflate builds the view tree, optionally
 * adds it to a parent, and passes the root to bind. bind finds each child by id, wraps the logo
 * include in its own binding, and constructs the object only if no id was missing.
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

public final class ActivityThirdPartyLogoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a LogoLayoutBinding built from the view with id logo_imageView, so the logo's own views
   * are reached through that binding's fields.
   */
  @NonNull
  public final LogoLayoutBinding logoImageView;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView notice1TextView;

  @NonNull
  public final TextView notice2TextView;

  private ActivityThirdPartyLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LogoLayoutBinding logoImageView, @NonNull Button logoutButton,
      @NonNull TextView notice1TextView, @NonNull TextView notice2TextView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.logoutButton = logoutButton;
    this.notice1TextView = notice1TextView;
    this.notice2TextView = notice2TextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false ensures bind receives the inflated root rather than the
    // parent. If attachToParent is true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_third_party_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyLogoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.logo_imageView;
      View logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }
      // This is built before the remaining lookups, so the logo include is wrapped even when a
      // later id is missing and the whole bind then throws.
      LogoLayoutBinding binding_logoImageView = LogoLayoutBinding.bind(logoImageView);

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.notice1_textView;
      TextView notice1TextView = ViewBindings.findChildViewById(rootView, id);
      if (notice1TextView == null) {
        break missingId;
      }

      id = R.id.notice2_textView;
      TextView notice2TextView = ViewBindings.findChildViewById(rootView, id);
      if (notice2TextView == null) {
        break missingId;
      }

      return new ActivityThirdPartyLogoutBinding((ConstraintLayout) rootView,
          binding_logoImageView, logoutButton, notice1TextView, notice2TextView);
    }
    // For example, with logo_imageView and logout_button present but notice1_textView absent, id
    // holds R.id.notice1_textView here and the exception names it. notice2_textView is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
