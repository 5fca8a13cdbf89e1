/*
 * Binds a participant row whose ConstraintLayout root holds a contact layout and a remove button.
 * inflate builds the row from its resource and hands it to bind. bind wraps the contact view in
 * its own binding, finds the button by id, and throws naming any id it cannot find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ParticipantRowLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactLayoutBinding contactLayout;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout newConversationCellLayout;

  @NonNull
  public final ImageButton removeButton;

  private ParticipantRowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactLayoutBinding contactLayout,
      @NonNull ConstraintLayout newConversationCellLayout, @NonNull ImageButton removeButton) {
    this.rootView = rootView;
    this.contactLayout = contactLayout;
    this.newConversationCellLayout = newConversationCellLayout;
    this.removeButton = removeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when asked, the addView below does the attaching.
    View root = inflater.inflate(R.layout.participant_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the exception below can name it.
    missingId: {
      id = R.id.contact_layout;
      View contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }
      ContactLayoutBinding binding_contactLayout = ContactLayoutBinding.bind(contactLayout);

      // This cast sits between two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after contact_layout has been found and bound.
      ConstraintLayout newConversationCellLayout = (ConstraintLayout) rootView;

      id = R.id.remove_button;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      return new ParticipantRowLayoutBinding((ConstraintLayout) rootView, binding_contactLayout,
          newConversationCellLayout, removeButton);
    }
    // Holds either contact_layout or remove_button, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
