/*
 * Holds typed references to the fourteen required views of the activity_drawer_main layout, whose
 * root is a RelativeLayout. inflate builds the tree from the layout resource and passes it to
 * bind. bind looks each id up under the root in a fixed order, then either builds the binding
 * through the private constructor or throws, naming the first id it could not find. Once built,
 * every public field is final and non-null, so callers read them directly without further lookups.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvidor.netsfere.R;

/** A view binding for use inside Android activities and fragments. */
public final class ActivityDrawerMainBinding {
  /**
   * The view bind received, cast to RelativeLayout, and returned by getRoot; it is not a child
   * found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView audioCallActionText;

  @NonNull
  public final FloatingActionButton audioCallFab;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final Button liveCallReturnButton;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TextView networkStatusBanner;

  /**
   * Found independently of networkStatusBanner: bind checks only that each id exists somewhere
   * under the root, not that this view actually contains the banner.
   */
  @NonNull
  public final ConstraintLayout networkStatusBannerParent;

  @NonNull
  public final ExtendedFloatingActionButton newCallFab;

  @NonNull
  public final ExtendedFloatingActionButton newConversationFab;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView videoCallActionText;

  @NonNull
  public final FloatingActionButton videoCallFab;

  /**
   * Only bind calls this constructor, and it stores each reference unchanged. Several parameters
   * share a type (three TextViews, two FloatingActionButtons, two ExtendedFloatingActionButtons),
   * so a swapped argument would still compile; keep the call in bind matched to this parameter
   * order.
   */
  private ActivityDrawerMainBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView audioCallActionText, @NonNull FloatingActionButton audioCallFab,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull ProgressBar indeterminateBar, @NonNull Button liveCallReturnButton,
      @NonNull FragmentContainerView navHostFragment, @NonNull TextView networkStatusBanner,
      @NonNull ConstraintLayout networkStatusBannerParent,
      @NonNull ExtendedFloatingActionButton newCallFab,
      @NonNull ExtendedFloatingActionButton newConversationFab,
      @NonNull MaterialToolbar toolbar, @NonNull TextView videoCallActionText,
      @NonNull FloatingActionButton videoCallFab) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.audioCallActionText = audioCallActionText;
    this.audioCallFab = audioCallFab;
    this.bottomNavigationView = bottomNavigationView;
    this.indeterminateBar = indeterminateBar;
    this.liveCallReturnButton = liveCallReturnButton;
    this.navHostFragment = navHostFragment;
    this.networkStatusBanner = networkStatusBanner;
    this.networkStatusBannerParent = networkStatusBannerParent;
    this.newCallFab = newCallFab;
    this.newConversationFab = newConversationFab;
    this.toolbar = toolbar;
    this.videoCallActionText = videoCallActionText;
    this.videoCallFab = videoCallFab;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own RelativeLayout root rather
    // than parent. When attachToParent is true the root is added below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_drawer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerMainBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before every lookup, so after any break it
    // still holds the id that failed, for the message below.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor. The checks run in this
    // order, so if both appbar and toolbar are missing, the error names appbar.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. The result type comes from the assignment, so a view of another class under this
      // id fails with ClassCastException instead of a null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.audio_call_action_text;
      TextView audioCallActionText = ViewBindings.findChildViewById(rootView, id);
      if (audioCallActionText == null) {
        break missingId;
      }

      id = R.id.audio_call_fab;
      FloatingActionButton audioCallFab = ViewBindings.findChildViewById(rootView, id);
      if (audioCallFab == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.indeterminateBar;
      ProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.live_call_return_button;
      Button liveCallReturnButton = ViewBindings.findChildViewById(rootView, id);
      if (liveCallReturnButton == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.network_status_banner;
      TextView networkStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusBanner == null) {
        break missingId;
      }

      id = R.id.network_status_banner_parent;
      ConstraintLayout networkStatusBannerParent = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusBannerParent == null) {
        break missingId;
      }

      id = R.id.new_call_fab;
      ExtendedFloatingActionButton newCallFab = ViewBindings.findChildViewById(rootView, id);
      if (newCallFab == null) {
        break missingId;
      }

      id = R.id.new_conversation_fab;
      ExtendedFloatingActionButton newConversationFab = ViewBindings.findChildViewById(rootView, id);
      if (newConversationFab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_call_action_text;
      TextView videoCallActionText = ViewBindings.findChildViewById(rootView, id);
      if (videoCallActionText == null) {
        break missingId;
      }

      id = R.id.video_call_fab;
      FloatingActionButton videoCallFab = ViewBindings.findChildViewById(rootView, id);
      if (videoCallFab == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of any other class throws
      // ClassCastException here, even after all fourteen lookups succeed.
      return new ActivityDrawerMainBinding((RelativeLayout) rootView, appbar, audioCallActionText,
          audioCallFab, bottomNavigationView, indeterminateBar, liveCallReturnButton,
          navHostFragment, networkStatusBanner, networkStatusBannerParent, newCallFab,
          newConversationFab, toolbar, videoCallActionText, videoCallFab);
    }
    // getResourceName yields the full package:type/entry name, so the message names the missing
    // view, for example ending in id/toolbar, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
