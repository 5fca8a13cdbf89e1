/*
 * Wraps the activity_fragment layout, whose root is a FragmentContainerView with no children to
 * look up. bind casts the given view and stores it as both the root and fragmentFrame, so the two
 * fields always refer to one object.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.fenvidor.netsfere.R;

/** A view binding for use inside Android activities and fragments. */
public final class ActivityFragmentBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentFrame;

  private ActivityFragmentBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentFrame) {
    this.rootView = rootView;
    this.fragmentFrame = fragmentFrame;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View rootView) {
    // Needed because the cast below accepts null, which would otherwise yield a binding with both
    // fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Not a child lookup: the root doubles as the frame, and a root of any other class throws
    // ClassCastException.
    FragmentContainerView fragmentFrame = (FragmentContainerView) rootView;

    return new ActivityFragmentBinding((FragmentContainerView) rootView, fragmentFrame);
  }
}
