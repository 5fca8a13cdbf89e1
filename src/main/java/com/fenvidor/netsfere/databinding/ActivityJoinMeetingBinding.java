/*
 * Binds the join-meeting layout: a ConstraintLayout root holding a FragmentContainerView, an
 * included header layout and a logo ImageView. bind looks up the three children in order, stopping
 * at the first one missing. It wraps the header in its own JoinMeetingHeaderBinding before
 * building the instance. inflate has two entry points: one with no parent, and one with a parent
 * that supplies layout parameters and can optionally receive the root.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivityJoinMeetingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A container for fragments; this class only holds the reference and adds nothing to it.
   */
  @NonNull
  public final FragmentContainerView fragmentFrame;

  @NonNull
  public final JoinMeetingHeaderBinding joinMeetingHeader;

  @NonNull
  public final ImageView logoImageView;

  private ActivityJoinMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentFrame,
      @NonNull JoinMeetingHeaderBinding joinMeetingHeader, @NonNull ImageView logoImageView) {
    this.rootView = rootView;
    this.fragmentFrame = fragmentFrame;
    this.joinMeetingHeader = joinMeetingHeader;
    this.logoImageView = logoImageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_join_meeting, parent, false);
    // With attachToParent true a non-null parent is needed, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinMeetingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fragment_frame;
      FragmentContainerView fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.join_meeting_header;
      View joinMeetingHeader = ViewBindings.findChildViewById(rootView, id);
      if (joinMeetingHeader == null) {
        break missingId;
      }
      // The header is bound before the logo is checked, so this nested bind runs even when
      // logo_imageView then turns out to be missing.
      JoinMeetingHeaderBinding binding_joinMeetingHeader = JoinMeetingHeaderBinding.bind(joinMeetingHeader);

      id = R.id.logo_imageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      return new ActivityJoinMeetingBinding((ConstraintLayout) rootView, fragmentFrame,
          binding_joinMeetingHeader, logoImageView);
    }
    // id still holds the last id tried, which is the missing one. For example, it is
    // R.id.logo_imageView when only the logo is absent, and getResourceName turns that into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
