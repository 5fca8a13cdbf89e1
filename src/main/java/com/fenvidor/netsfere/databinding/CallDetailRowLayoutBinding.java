/*
 * Binds call_detail_row_layout, a ConstraintLayout row with three text views and two image views.
 * inflate builds the row and passes it to bind, which looks each ID up in order and constructs the
 * binding only if all five exist. The first missing ID stops the lookups and is reported by
 * resource name in a NullPointerException. The cast to ConstraintLayout happens only after every
 * lookup succeeds.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

/**
 * All fields are final and assigned once, so each instance stays tied to the row view it was
 * created from.
 */
public final class CallDetailRowLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callDetailDuration;

  @NonNull
  public final ImageView callDetailSymbol;

  @NonNull
  public final TextView callInfoTextview;

  @NonNull
  public final TextView callTimeTextview;

  @NonNull
  public final ImageView headerArrow;

  private CallDetailRowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callDetailDuration, @NonNull ImageView callDetailSymbol,
      @NonNull TextView callInfoTextview, @NonNull TextView callTimeTextview,
      @NonNull ImageView headerArrow) {
    this.rootView = rootView;
    this.callDetailDuration = callDetailDuration;
    this.callDetailSymbol = callDetailSymbol;
    this.callInfoTextview = callInfoTextview;
    this.callTimeTextview = callTimeTextview;
    this.headerArrow = headerArrow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDetailRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.call_detail_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDetailRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a null lookup breaks out of it, skipping the return and reaching the
    // exception with id still set to the failed ID.
    missingId: {
      id = R.id.call_detail_duration;
      TextView callDetailDuration = ViewBindings.findChildViewById(rootView, id);
      if (callDetailDuration == null) {
        break missingId;
      }

      id = R.id.call_detail_symbol;
      ImageView callDetailSymbol = ViewBindings.findChildViewById(rootView, id);
      if (callDetailSymbol == null) {
        break missingId;
      }

      id = R.id.call_info_textview;
      TextView callInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (callInfoTextview == null) {
        break missingId;
      }

      id = R.id.call_time_textview;
      TextView callTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (callTimeTextview == null) {
        break missingId;
      }

      // Last required view. If only header_arrow is missing, id equals R.id.header_arrow when the
      // block is left, and that name appears in the message.
      id = R.id.header_arrow;
      ImageView headerArrow = ViewBindings.findChildViewById(rootView, id);
      if (headerArrow == null) {
        break missingId;
      }

      return new CallDetailRowLayoutBinding((ConstraintLayout) rootView, callDetailDuration,
          callDetailSymbol, callInfoTextview, callTimeTextview, headerArrow);
    }
    // Resolves the failed ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
