/*
 * Binds one row of a participant picker: a RelativeLayout holding a contact layout, a participants
 * header, a participants section, a checkbox and a view named click_prevent_view. inflate builds
 * the row from its layout resource, optionally adds it to the given parent, and passes it to bind.
 * bind resolves each child by id and wraps the contact and header views in their own bindings. A
 * missing child makes bind throw a NullPointerException that names its resource id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ParticipantPickerRowLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, since bind stores it without narrowing its type.
   */
  @NonNull
  public final View clickPreventView;

  @NonNull
  public final ContactLayoutBinding contactLayout;

  /**
   * Its root is the header TextView, reached through ParticipantsHeaderLayoutBinding.
   */
  @NonNull
  public final ParticipantsHeaderLayoutBinding participantsHeaderLayout;

  @NonNull
  public final ConstraintLayout participantsLayout;

  @NonNull
  public final CheckBox selectCheckBox;

  private ParticipantPickerRowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View clickPreventView, @NonNull ContactLayoutBinding contactLayout,
      @NonNull ParticipantsHeaderLayoutBinding participantsHeaderLayout,
      @NonNull ConstraintLayout participantsLayout, @NonNull CheckBox selectCheckBox) {
    this.rootView = rootView;
    this.clickPreventView = clickPreventView;
    this.contactLayout = contactLayout;
    this.participantsHeaderLayout = participantsHeaderLayout;
    this.participantsLayout = participantsLayout;
    this.selectCheckBox = selectCheckBox;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantPickerRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is not attached twice. parent only lends layout params,
    // and the addView below attaches the row when requested, before bind.
    View root = inflater.inflate(R.layout.participant_picker_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantPickerRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks to the throw with id naming that child;
    // for example, it names R.id.select_checkBox when the four views before it exist.
    missingId: {
      id = R.id.click_prevent_view;
      View clickPreventView = ViewBindings.findChildViewById(rootView, id);
      if (clickPreventView == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      View contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }
      ContactLayoutBinding binding_contactLayout = ContactLayoutBinding.bind(contactLayout);

      id = R.id.participants_header_layout;
      View participantsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantsHeaderLayout == null) {
        break missingId;
      }
      // ParticipantsHeaderLayoutBinding.bind casts this view to TextView, so the header id must
      // point at a TextView.
      ParticipantsHeaderLayoutBinding binding_participantsHeaderLayout = ParticipantsHeaderLayoutBinding.bind(participantsHeaderLayout);

      id = R.id.participants_layout;
      ConstraintLayout participantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantsLayout == null) {
        break missingId;
      }

      id = R.id.select_checkBox;
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new ParticipantPickerRowLayoutBinding((RelativeLayout) rootView, clickPreventView,
          binding_contactLayout, binding_participantsHeaderLayout, participantsLayout,
          selectCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
