/*
 * Binds the views of the fragment_new_call_selecton_layout resource: two FloatingActionButtons
 * with their TextViews and a divider view. It has an extra single-argument inflate that calls the
 * three-argument form with no parent. Inflating goes through bind, which throws a
 * NullPointerException naming the first of the five required ids it cannot find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvidor.netsfere.R;

public final class FragmentNewCallSelectonLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton audioFab;

  @NonNull
  public final TextView audioTextView;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final FloatingActionButton videoFab;

  @NonNull
  public final TextView videoTextView;

  /**
   * Private; only bind constructs an instance, after all five views have passed their null checks.
   */
  private FragmentNewCallSelectonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton audioFab, @NonNull TextView audioTextView,
      @NonNull View middleDivider, @NonNull FloatingActionButton videoFab,
      @NonNull TextView videoTextView) {
    this.rootView = rootView;
    this.audioFab = audioFab;
    this.audioTextView = audioTextView;
    this.middleDivider = middleDivider;
    this.videoFab = videoFab;
    this.videoTextView = videoTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCallSelectonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root is inflated without parent
    // layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewCallSelectonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so the root is never attached automatically. Attaching
    // happens below only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_call_selecton_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCallSelectonLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, the error message reports the id that failed.
    int id;
    missingId: {
      id = R.id.audio_fab;
      FloatingActionButton audioFab = ViewBindings.findChildViewById(rootView, id);
      if (audioFab == null) {
        break missingId;
      }

      id = R.id.audio_textView;
      TextView audioTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioTextView == null) {
        break missingId;
      }

      id = R.id.middle_divider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.video_fab;
      FloatingActionButton videoFab = ViewBindings.findChildViewById(rootView, id);
      if (videoFab == null) {
        break missingId;
      }

      id = R.id.video_textView;
      TextView videoTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here even when every
      // child view was found.
      return new FragmentNewCallSelectonLayoutBinding((ConstraintLayout) rootView, audioFab,
          audioTextView, middleDivider, videoFab, videoTextView);
    }
    // Only the first missing id in lookup order is reported. For example, if audio_fab is absent,
    // the message names it and no further ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
