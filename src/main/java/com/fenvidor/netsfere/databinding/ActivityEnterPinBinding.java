/*
 * Binds the activity_enter_pin layout, whose ConstraintLayout root contains two included layouts
 * and possibly a guideline. bind finds each included layout's root view and hands it to that
 * layout's own binding class, so the result exposes nested bindings rather than raw views. The
 * guideline is looked up but not required. A missing header or keyboard makes bind throw, naming
 * that id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

/** A view binding for use inside Android activities and fragments. */
public final class ActivityEnterPinBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutPinEnterHeaderBinding enterPinHeaderLayout;

  /**
   * May be null, because bind stores the lookup result even when no half_guideline view exists;
   * callers must check before use.
   */
  @Nullable
  public final Guideline halfGuideline;

  @NonNull
  public final LayoutPinKeyboardBinding layoutPinKeyboard;

  private ActivityEnterPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPinEnterHeaderBinding enterPinHeaderLayout,
      @Nullable Guideline halfGuideline, @NonNull LayoutPinKeyboardBinding layoutPinKeyboard) {
    this.rootView = rootView;
    this.enterPinHeaderLayout = enterPinHeaderLayout;
    this.halfGuideline = halfGuideline;
    this.layoutPinKeyboard = layoutPinKeyboard;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The attachment below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_enter_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enter_pin_header_layout;
      View enterPinHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterPinHeaderLayout == null) {
        break missingId;
      }
      // The header binding is created before the guideline and keyboard lookups, so anything
      // LayoutPinEnterHeaderBinding.bind throws surfaces before those lookups run.
      LayoutPinEnterHeaderBinding binding_enterPinHeaderLayout = LayoutPinEnterHeaderBinding.bind(enterPinHeaderLayout);

      // The guideline is optional in this layout
      id = R.id.half_guideline;
      Guideline halfGuideline = ViewBindings.findChildViewById(rootView, id);

      // Reassigning id here matters. The guideline lookup never breaks, so without this line a
      // missing keyboard would be reported under the guideline's id.
      id = R.id.layout_pin_keyboard;
      View layoutPinKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinKeyboard == null) {
        break missingId;
      }
      LayoutPinKeyboardBinding binding_layoutPinKeyboard = LayoutPinKeyboardBinding.bind(layoutPinKeyboard);

      return new ActivityEnterPinBinding((ConstraintLayout) rootView, binding_enterPinHeaderLayout,
          halfGuideline, binding_layoutPinKeyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
