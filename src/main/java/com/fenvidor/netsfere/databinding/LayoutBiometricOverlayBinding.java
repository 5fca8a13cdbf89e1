/*
 * Wraps an already inflated overlay view tree and exposes its descendants as typed fields. The
 * static bind method looks up each child by resource id in a fixed order. It stops at the first id
 * it cannot find and reports that id in an exception. Otherwise it hands every result to the
 * private constructor. The root must be a ConstraintLayout, because it is cast to that type and
 * stored both as the private root and as the public overlay layout field.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutBiometricOverlayBinding {
  /**
   * Same object as biometricInfoOverlayLayout; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View biometricInfoBackgroundShadowView;

  @NonNull
  public final View biometricInfoBackgroundView;

  @NonNull
  public final Barrier biometricInfoBarrier;

  @NonNull
  public final ConstraintLayout biometricInfoOverlayLayout;

  @NonNull
  public final TextView biometricInfoTextView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Button cancelButton;

  /**
   * Called only from bind after every lookup returned non-null, so each final field holds a found
   * view.
   */
  private LayoutBiometricOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View biometricInfoBackgroundShadowView,
      @NonNull View biometricInfoBackgroundView, @NonNull Barrier biometricInfoBarrier,
      @NonNull ConstraintLayout biometricInfoOverlayLayout,
      @NonNull TextView biometricInfoTextView, @NonNull Guideline bottomGuideline,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.biometricInfoBackgroundShadowView = biometricInfoBackgroundShadowView;
    this.biometricInfoBackgroundView = biometricInfoBackgroundView;
    this.biometricInfoBarrier = biometricInfoBarrier;
    this.biometricInfoOverlayLayout = biometricInfoOverlayLayout;
    this.biometricInfoTextView = biometricInfoTextView;
    this.bottomGuideline = bottomGuideline;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static LayoutBiometricOverlayBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls through to the exception below,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.biometricInfoBackgroundShadow_view;
      View biometricInfoBackgroundShadowView = ViewBindings.findChildViewById(rootView, id);
      if (biometricInfoBackgroundShadowView == null) {
        break missingId;
      }

      id = R.id.biometricInfoBackground_view;
      View biometricInfoBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (biometricInfoBackgroundView == null) {
        break missingId;
      }

      id = R.id.biometricInfo_barrier;
      Barrier biometricInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (biometricInfoBarrier == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root of another type fails with
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout biometricInfoOverlayLayout = (ConstraintLayout) rootView;

      id = R.id.biometricInfo_textView;
      TextView biometricInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (biometricInfoTextView == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new LayoutBiometricOverlayBinding((ConstraintLayout) rootView,
          biometricInfoBackgroundShadowView, biometricInfoBackgroundView, biometricInfoBarrier,
          biometricInfoOverlayLayout, biometricInfoTextView, bottomGuideline, cancelButton);
    }
    // Turns the failed id into its full resource name, for example text ending in id/cancel_button
    // when the cancel button is absent, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
