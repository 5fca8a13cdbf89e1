/*
 * Binds call_contact_row_layout: a checkbox, a RelativeLayout cell, and two included sub-layouts
 * that are each wrapped in their own binding. inflate creates the row under the given parent and
 * calls bind, which checks four IDs in order and builds the binding only when all of them are
 * present. For contact_layout and participants_header_layout, the found view is null-checked
 * before it is handed to ContactLayoutBinding.bind or ParticipantsHeaderLayoutBinding.bind. A
 * missing ID raises a NullPointerException with that ID's resource name.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class CallContactRowLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox callCheckbox;

  /**
   * Holds a binding for the included contact layout rather than the view itself.
   */
  @NonNull
  public final ContactLayoutBinding contactLayout;

  @NonNull
  public final RelativeLayout newConversationCellLayout;

  @NonNull
  public final ParticipantsHeaderLayoutBinding participantsHeaderLayout;

  private CallContactRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox callCheckbox, @NonNull ContactLayoutBinding contactLayout,
      @NonNull RelativeLayout newConversationCellLayout,
      @NonNull ParticipantsHeaderLayoutBinding participantsHeaderLayout) {
    this.rootView = rootView;
    this.callCheckbox = callCheckbox;
    this.contactLayout = contactLayout;
    this.newConversationCellLayout = newConversationCellLayout;
    this.participantsHeaderLayout = participantsHeaderLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallContactRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.call_contact_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallContactRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out of the block, so later views are not
    // searched and id names the one that failed.
    missingId: {
      id = R.id.call_checkbox;
      CheckBox callCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (callCheckbox == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      View contact_layout = ViewBindings.findChildViewById(rootView, id);
      if (contact_layout == null) {
        break missingId;
      }
      // Runs only after contact_layout has proved non-null.
      ContactLayoutBinding contactLayout = ContactLayoutBinding.bind(contact_layout);

      id = R.id.new_conversation_cell_layout;
      RelativeLayout newConversationCellLayout = ViewBindings.findChildViewById(rootView, id);
      if (newConversationCellLayout == null) {
        break missingId;
      }

      id = R.id.participants_header_layout;
      View participants_header_layout = ViewBindings.findChildViewById(rootView, id);
      if (participants_header_layout == null) {
        break missingId;
      }
      ParticipantsHeaderLayoutBinding participantsHeaderLayout = ParticipantsHeaderLayoutBinding.bind(participants_header_layout);

      // The cast requires a LinearLayout root and happens only after all four lookups succeed.
      return new CallContactRowLayoutBinding((LinearLayout) rootView, callCheckbox, contactLayout,
          newConversationCellLayout, participantsHeaderLayout);
    }
    // Builds the error text from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
