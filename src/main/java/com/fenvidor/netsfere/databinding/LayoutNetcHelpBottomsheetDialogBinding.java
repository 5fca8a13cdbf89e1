/*
 * Binds a bottom sheet layout rooted in a LinearLayout with three text views. Callers either
 * inflate it, which creates the view tree from layout_netc_help_bottomsheet_dialog and then binds
 * it, or call bind on a tree they already have. Both paths end in the same lookups.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutNetcHelpBottomsheetDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView getNetsfereHelp;

  @NonNull
  public final TextView openRequestStatus;

  @NonNull
  public final TextView updateTicketTxt;

  private LayoutNetcHelpBottomsheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView getNetsfereHelp, @NonNull TextView openRequestStatus,
      @NonNull TextView updateTicketTxt) {
    this.rootView = rootView;
    this.getNetsfereHelp = getNetsfereHelp;
    this.openRequestStatus = openRequestStatus;
    this.updateTicketTxt = updateTicketTxt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetcHelpBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against a parent, and the
    // view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetcHelpBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes inflate return the
    // layout's own root rather than the parent, which bind needs. parent is still passed so that
    // layout parameters are built for it.
    View root = inflater.inflate(R.layout.layout_netc_help_bottomsheet_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetcHelpBottomsheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.get_netsfere_help;
      TextView getNetsfereHelp = ViewBindings.findChildViewById(rootView, id);
      if (getNetsfereHelp == null) {
        break missingId;
      }

      id = R.id.open_request_status;
      TextView openRequestStatus = ViewBindings.findChildViewById(rootView, id);
      if (openRequestStatus == null) {
        break missingId;
      }

      id = R.id.update_ticket_txt;
      TextView updateTicketTxt = ViewBindings.findChildViewById(rootView, id);
      if (updateTicketTxt == null) {
        break missingId;
      }

      return new LayoutNetcHelpBottomsheetDialogBinding((LinearLayout) rootView, getNetsfereHelp,
          openRequestStatus, updateTicketTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
