/*
 * Gives typed references to the MFA set screen layout, which has a NestedScrollView root, four
 * included sections and one guideline that may be absent. inflate inflates the layout and passes
 * the root to bind, and bind can also be called on a root that is already inflated. The four
 * sections are required and each is wrapped in its own binding. The guideline is stored even when
 * it is null.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivityMfaSetBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Null when the bound layout has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final Guideline halfGuideline;

  @NonNull
  public final LayoutMfaCodeSectionBinding mfaCodeSectionLayout;

  @NonNull
  public final LayoutMfaSuccessMessageRightMarkBinding mfaEnableDisableMessageLayout;

  @NonNull
  public final LayoutMfaSetHeaderBinding mfaHeaderLayout;

  @NonNull
  public final LayoutMfaMethodsSectionBinding mfaMethodsSectionLayout;

  private ActivityMfaSetBinding(@NonNull NestedScrollView rootView,
      @Nullable Guideline halfGuideline, @NonNull LayoutMfaCodeSectionBinding mfaCodeSectionLayout,
      @NonNull LayoutMfaSuccessMessageRightMarkBinding mfaEnableDisableMessageLayout,
      @NonNull LayoutMfaSetHeaderBinding mfaHeaderLayout,
      @NonNull LayoutMfaMethodsSectionBinding mfaMethodsSectionLayout) {
    this.rootView = rootView;
    this.halfGuideline = halfGuideline;
    this.mfaCodeSectionLayout = mfaCodeSectionLayout;
    this.mfaEnableDisableMessageLayout = mfaEnableDisableMessageLayout;
    this.mfaHeaderLayout = mfaHeaderLayout;
    this.mfaMethodsSectionLayout = mfaMethodsSectionLayout;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMfaSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMfaSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root by hand when asked, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_mfa_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMfaSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first missing required section breaks out of this block and leads to the throw; a
    // complete layout returns from inside it.
    missingId: {
      // Optional: not every layout variant has this guideline.
      id = R.id.half_guideline;
      // There is no null check here, and the next line overwrites id, so a missing guideline is
      // never reported and null goes to the constructor.
      Guideline halfGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mfa_code_section_layout;
      View viewmfaCodeSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewmfaCodeSectionLayout == null) {
        break missingId;
      }
      // Each section's own bind also checks that section's children, so binding can fail for a
      // view nested inside a section.
      LayoutMfaCodeSectionBinding mfaCodeSectionLayout = LayoutMfaCodeSectionBinding.bind(viewmfaCodeSectionLayout);

      id = R.id.mfa_enable_disable_message_layout;
      View viewmfaEnableDisableMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewmfaEnableDisableMessageLayout == null) {
        break missingId;
      }
      LayoutMfaSuccessMessageRightMarkBinding mfaEnableDisableMessageLayout = LayoutMfaSuccessMessageRightMarkBinding.bind(viewmfaEnableDisableMessageLayout);

      id = R.id.mfa_header_layout;
      View viewmfaHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewmfaHeaderLayout == null) {
        break missingId;
      }
      LayoutMfaSetHeaderBinding mfaHeaderLayout = LayoutMfaSetHeaderBinding.bind(viewmfaHeaderLayout);

      id = R.id.mfa_methods_section_layout;
      View viewmfaMethodsSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewmfaMethodsSectionLayout == null) {
        break missingId;
      }
      LayoutMfaMethodsSectionBinding mfaMethodsSectionLayout = LayoutMfaMethodsSectionBinding.bind(viewmfaMethodsSectionLayout);

      // A root that is not a NestedScrollView fails at this cast, after all section lookups have
      // passed.
      return new ActivityMfaSetBinding((NestedScrollView) rootView, halfGuideline,
          mfaCodeSectionLayout, mfaEnableDisableMessageLayout, mfaHeaderLayout,
          mfaMethodsSectionLayout);
    }
    // id names the section whose lookup failed, because it was set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
