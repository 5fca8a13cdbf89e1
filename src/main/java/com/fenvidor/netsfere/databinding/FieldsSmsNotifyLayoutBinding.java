/*
 * Binds an inflated SMS-notification layout rooted at a LinearLayout, giving typed access to its
 * done button, its seconds text and its number text. bind looks up the three children by ID in
 * order and throws, naming the first absent ID, when any of them is missing.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FieldsSmsNotifyLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSmsNotifyDone;

  @NonNull
  public final TextView secondsPicker;

  @NonNull
  public final TextView smsNotifyMDNText;

  private FieldsSmsNotifyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSmsNotifyDone, @NonNull TextView secondsPicker,
      @NonNull TextView smsNotifyMDNText) {
    this.rootView = rootView;
    this.buttonSmsNotifyDone = buttonSmsNotifyDone;
    this.secondsPicker = secondsPicker;
    this.smsNotifyMDNText = smsNotifyMDNText;
  }

  @NonNull
  public static FieldsSmsNotifyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the view being looked up, so breaking out leaves it pointing at
    // the missing one. If secondsPicker is absent, the message names secondsPicker and
    // smsNotifyMDNText is never checked.
    missingId: {
      id = R.id.button_smsNotify_done;
      Button buttonSmsNotifyDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonSmsNotifyDone == null) {
        break missingId;
      }

      id = R.id.secondsPicker;
      TextView secondsPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondsPicker == null) {
        break missingId;
      }

      id = R.id.smsNotifyMDNText;
      TextView smsNotifyMDNText = ViewBindings.findChildViewById(rootView, id);
      if (smsNotifyMDNText == null) {
        break missingId;
      }

      return new FieldsSmsNotifyLayoutBinding((LinearLayout) rootView, buttonSmsNotifyDone,
          secondsPicker, smsNotifyMDNText);
    }
    // Reached only through a break, because a completed set of lookups returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
