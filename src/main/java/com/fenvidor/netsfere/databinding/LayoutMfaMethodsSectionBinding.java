/*
 * Binds the MFA methods section: two text views plus an email row and an SMS row, each wrapped in
 * its own row binding. bind finds each row's container in the section, then hands that container
 * to the row class's bind. This way the two rows' identical child IDs are resolved separately
 * within each row.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutMfaMethodsSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutMfaMethodEmailRowBinding mfaEmailRow;

  @NonNull
  public final TextView mfaMethodsNoticeTextView;

  @NonNull
  public final TextView mfaMethodsTextView;

  @NonNull
  public final LayoutMfaMethodSmsRowBinding mfaSmsRow;

  private LayoutMfaMethodsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMfaMethodEmailRowBinding mfaEmailRow,
      @NonNull TextView mfaMethodsNoticeTextView, @NonNull TextView mfaMethodsTextView,
      @NonNull LayoutMfaMethodSmsRowBinding mfaSmsRow) {
    this.rootView = rootView;
    this.mfaEmailRow = mfaEmailRow;
    this.mfaMethodsNoticeTextView = mfaMethodsNoticeTextView;
    this.mfaMethodsTextView = mfaMethodsTextView;
    this.mfaSmsRow = mfaSmsRow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMfaMethodsSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mfa_email_row;
      // Only the row's container is looked up here; its children are reached through the nested
      // binding stored in mfaEmailRow.
      View mfaEmailRow = ViewBindings.findChildViewById(rootView, id);
      if (mfaEmailRow == null) {
        break missingId;
      }
      // The nested bind runs before the text views are checked and throws its own
      // NullPointerException for a missing child of the row. That error therefore takes precedence
      // over any absent section view checked after it.
      LayoutMfaMethodEmailRowBinding binding_mfaEmailRow = LayoutMfaMethodEmailRowBinding.bind(mfaEmailRow);

      id = R.id.mfa_methods_notice_textView;
      TextView mfaMethodsNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaMethodsNoticeTextView == null) {
        break missingId;
      }

      id = R.id.mfa_methods_textView;
      TextView mfaMethodsTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaMethodsTextView == null) {
        break missingId;
      }

      id = R.id.mfa_sms_row;
      View mfaSmsRow = ViewBindings.findChildViewById(rootView, id);
      if (mfaSmsRow == null) {
        break missingId;
      }
      // Same delegation as for the email row. The SMS row is checked last, so a section missing
      // both a text view and the SMS row reports the text view.
      LayoutMfaMethodSmsRowBinding binding_mfaSmsRow = LayoutMfaMethodSmsRowBinding.bind(mfaSmsRow);

      return new LayoutMfaMethodsSectionBinding((ConstraintLayout) rootView, binding_mfaEmailRow,
          mfaMethodsNoticeTextView, mfaMethodsTextView, binding_mfaSmsRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
