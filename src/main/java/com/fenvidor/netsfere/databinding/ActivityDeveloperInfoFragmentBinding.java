/*
 * Wraps the inflated activity_developer_info_fragment layout, a ScrollView root holding one
 * required LinearLayout. Either inflate overload builds the view tree and hands it to bind. bind
 * looks the child up by id and returns a binding with direct references, or throws if the child is
 * absent.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

/** A view binding for use inside Android activities and fragments. */
public final class ActivityDeveloperInfoFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout infoParentLinearLayout;

  private ActivityDeveloperInfoFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout infoParentLinearLayout) {
    this.rootView = rootView;
    this.infoParentLinearLayout = infoParentLinearLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets parent supply layout params, but inflate then
    // returns the layout's own root rather than parent, which keeps root as the ScrollView that
    // bind casts. Attaching happens manually below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_developer_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_parent_linear_layout;
      LinearLayout infoParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoParentLinearLayout == null) {
        break missingId;
      }

      return new ActivityDeveloperInfoFragmentBinding((ScrollView) rootView,
          infoParentLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
