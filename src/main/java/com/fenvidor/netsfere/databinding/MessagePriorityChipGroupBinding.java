/*
 * Wraps a Material ChipGroup holding two Chips with ids critical_chip and normal_chip. bind takes
 * an already inflated group, finds both chips beneath it and throws a NullPointerException naming
 * the first missing id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.fenvidor.netsfere.R;

public final class MessagePriorityChipGroupBinding {
  @NonNull
  private final ChipGroup rootView;

  @NonNull
  public final Chip criticalChip;

  @NonNull
  public final Chip normalChip;

  private MessagePriorityChipGroupBinding(@NonNull ChipGroup rootView, @NonNull Chip criticalChip,
      @NonNull Chip normalChip) {
    this.rootView = rootView;
    this.criticalChip = criticalChip;
    this.normalChip = normalChip;
  }

  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePriorityChipGroupBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.critical_chip;
      Chip criticalChip = ViewBindings.findChildViewById(rootView, id);
      if (criticalChip == null) {
        break missingId;
      }

      id = R.id.normal_chip;
      Chip normalChip = ViewBindings.findChildViewById(rootView, id);
      if (normalChip == null) {
        break missingId;
      }

      // Both chips are required; the root is cast to ChipGroup, which fails with
      // ClassCastException for any other root type.
      return new MessagePriorityChipGroupBinding((ChipGroup) rootView, criticalChip, normalChip);
    }
    // With critical_chip present and normal_chip missing, id is left at normal_chip, whose
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
