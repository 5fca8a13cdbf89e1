/*
 * Binds the activity_fragment_focus_prevent layout, a LinearLayout root around one required
 * FrameLayout. inflate creates the tree and delegates to bind. bind finds the frame below the root
 * and throws, naming fragment_frame, if it is absent.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

/** A view binding for use inside Android activities and fragments. */
public final class ActivityFragmentFocusPreventBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById searches only below the root, so this frame is always a different view from
   * the one getRoot returns.
   */
  @NonNull
  public final FrameLayout fragmentFrame;

  private ActivityFragmentFocusPreventBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentFrame) {
    this.rootView = rootView;
    this.fragmentFrame = fragmentFrame;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentFocusPreventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentFocusPreventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fragment_focus_prevent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentFocusPreventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_frame;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      // Reached only after the frame was found. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityFragmentFocusPreventBinding((LinearLayout) rootView, fragmentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
