/*
 * Binds the phone number section under a ConstraintLayout root: remove and update buttons, a
 * country code text view, a notice text view and a nested phone field binding. bind looks each id
 * up in order and builds FieldPhoneLayoutBinding from the phone_layout view. It throws a
 * NullPointerException naming the first id it does not find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FieldsMdnLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRemove;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextView noticeTextview;

  /**
   * Wraps the view found under phone_layout; its phoneNumberEdit field gives access to the actual
   * input.
   */
  @NonNull
  public final FieldPhoneLayoutBinding phoneLayout;

  private FieldsMdnLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRemove, @NonNull Button buttonUpdate,
      @NonNull TextView countryCode, @NonNull TextView noticeTextview,
      @NonNull FieldPhoneLayoutBinding phoneLayout) {
    this.rootView = rootView;
    this.buttonRemove = buttonRemove;
    this.buttonUpdate = buttonUpdate;
    this.countryCode = countryCode;
    this.noticeTextview = noticeTextview;
    this.phoneLayout = phoneLayout;
  }

  @NonNull
  public static FieldsMdnLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_remove;
      Button buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.button_update;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.notice_textview;
      TextView noticeTextview = ViewBindings.findChildViewById(rootView, id);
      if (noticeTextview == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      View phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }
      // FieldPhoneLayoutBinding.bind casts phoneLayout to TextInputLayout and requires
      // phone_number_edit inside it. Either a wrong container type or an absent edit text
      // therefore fails inside this call, before the constructor below runs.
      FieldPhoneLayoutBinding binding_phoneLayout = FieldPhoneLayoutBinding.bind(phoneLayout);

      return new FieldsMdnLayoutBinding((ConstraintLayout) rootView, buttonRemove, buttonUpdate,
          countryCode, noticeTextview, binding_phoneLayout);
    }
    // id here is the one lookup that returned null; for example, it is country_code if both
    // buttons were found but that view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
