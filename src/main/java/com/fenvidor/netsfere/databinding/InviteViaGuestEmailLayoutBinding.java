/*
 * Binds a LinearLayout that holds one TextView used to invite by email. bind resolves that single
 * child by id. It fails with a NullPointerException naming the id if the child is absent, and with
 * a ClassCastException if the root is not a LinearLayout.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class InviteViaGuestEmailLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inviteViaEmail;

  private InviteViaGuestEmailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inviteViaEmail) {
    this.rootView = rootView;
    this.inviteViaEmail = inviteViaEmail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteViaGuestEmailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the break path always reports invite_via_email.
    missingId: {
      id = R.id.invite_via_email;
      TextView inviteViaEmail = ViewBindings.findChildViewById(rootView, id);
      if (inviteViaEmail == null) {
        break missingId;
      }

      return new InviteViaGuestEmailLayoutBinding((LinearLayout) rootView, inviteViaEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
