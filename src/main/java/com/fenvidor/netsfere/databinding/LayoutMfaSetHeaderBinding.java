/*
 * Binds the MFA enable header: a LinearLayout, a notice label, the enable switch, its label, and a
 * second notice label. bind checks the five children in declaration order and builds the binding
 * only when all exist, keeping the ConstraintLayout root in a private field.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenvidor.netsfere.R;

public final class LayoutMfaSetHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dummyPart;

  @NonNull
  public final TextView mfaEnableNoticeTextView;

  @NonNull
  public final SwitchMaterial mfaEnableSwitch;

  @NonNull
  public final TextView mfaEnableTextView;

  @NonNull
  public final TextView mfaOrgMandatedNoticeTextView;

  private LayoutMfaSetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dummyPart, @NonNull TextView mfaEnableNoticeTextView,
      @NonNull SwitchMaterial mfaEnableSwitch, @NonNull TextView mfaEnableTextView,
      @NonNull TextView mfaOrgMandatedNoticeTextView) {
    this.rootView = rootView;
    this.dummyPart = dummyPart;
    this.mfaEnableNoticeTextView = mfaEnableNoticeTextView;
    this.mfaEnableSwitch = mfaEnableSwitch;
    this.mfaEnableTextView = mfaEnableTextView;
    this.mfaOrgMandatedNoticeTextView = mfaOrgMandatedNoticeTextView;
  }

  @NonNull
  public static LayoutMfaSetHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and the first absent view ends the search, so a header missing
      // both the switch and mfa_enable_textView reports only the switch.
      id = R.id.dummy_part;
      LinearLayout dummyPart = ViewBindings.findChildViewById(rootView, id);
      if (dummyPart == null) {
        break missingId;
      }

      id = R.id.mfa_enable_notice_textView;
      TextView mfaEnableNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaEnableNoticeTextView == null) {
        break missingId;
      }

      id = R.id.mfa_enable_switch;
      // findChildViewById casts its result to the requested type, so a view with this ID that is
      // not a SwitchMaterial throws ClassCastException rather than being reported as missing.
      SwitchMaterial mfaEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mfaEnableSwitch == null) {
        break missingId;
      }

      id = R.id.mfa_enable_textView;
      TextView mfaEnableTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaEnableTextView == null) {
        break missingId;
      }

      id = R.id.mfa_org_mandated_notice_textView;
      TextView mfaOrgMandatedNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaOrgMandatedNoticeTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups pass.
      return new LayoutMfaSetHeaderBinding((ConstraintLayout) rootView, dummyPart,
          mfaEnableNoticeTextView, mfaEnableSwitch, mfaEnableTextView, mfaOrgMandatedNoticeTextView);
    }
    // The thrown NullPointerException names the first missing ID in package:type/name form, not by
    // the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
