/*
 * Binds the fragment_main_contacts_layout layout to typed view fields under a CoordinatorLayout
 * root. inflate inflates the layout without attaching it, adds it to the parent if asked, and
 * delegates to bind. bind resolves seven required children in a fixed order. It wraps progressView
 * in a nested MembersLoadingLayoutBinding, so that child's own required views are checked too. The
 * first missing view in either binding causes a NullPointerException that names its id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenvidor.netsfere.R;

public final class FragmentMainContactsLayoutBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View buttonBackgroundView;

  @NonNull
  public final MaterialButtonToggleGroup buttonView;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final TextView noContactsTextView;

  /**
   * A nested binding rather than a view; its child views are available through this object's own
   * fields.
   */
  @NonNull
  public final MembersLoadingLayoutBinding progressView;

  /**
   * Private, so every instance comes from bind with all eight references already checked for null.
   */
  private FragmentMainContactsLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View buttonBackgroundView, @NonNull MaterialButtonToggleGroup buttonView,
      @NonNull RecyclerView contactsList, @NonNull LinearLayout loading,
      @NonNull TextView loadingTextView, @NonNull TextView noContactsTextView,
      @NonNull MembersLoadingLayoutBinding progressView) {
    this.rootView = rootView;
    this.buttonBackgroundView = buttonBackgroundView;
    this.buttonView = buttonView;
    this.contactsList = contactsList;
    this.loading = loading;
    this.loadingTextView = loadingTextView;
    this.noContactsTextView = noContactsTextView;
    this.progressView = progressView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainContactsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent in place of the layout root; if
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_main_contacts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainContactsLayoutBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id set for the error below.
    int id;
    // Lookups go in this order and stop at the first null; for example, with loading present but
    // loading_textView missing, the message names loading_textView, and progressView is never
    // looked up.
    missingId: {
      id = R.id.button_background_view;
      View buttonBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundView == null) {
        break missingId;
      }

      id = R.id.button_view;
      MaterialButtonToggleGroup buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.contacts_list;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_textView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.no_contacts_textView;
      TextView noContactsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noContactsTextView == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Runs only after progressView was found; if that subtree lacks a view required by
      // MembersLoadingLayoutBinding, the exception comes from this call and names that inner id.
      MembersLoadingLayoutBinding binding_progressView = MembersLoadingLayoutBinding.bind(progressView);

      // The cast requires a CoordinatorLayout root; any other root type throws ClassCastException.
      return new FragmentMainContactsLayoutBinding((CoordinatorLayout) rootView, buttonBackgroundView,
          buttonView, contactsList, loading, loadingTextView, noContactsTextView,
          binding_progressView);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
