/*
 * Binds the logger layout: a ConstraintLayout root with three switches, two buttons, a ListView,
 * two divider views and a Barrier. bind checks the nine children in alphabetical order of their
 * field names and stops at the first missing one. A layout lacking several of them therefore
 * reports only the earliest. The Barrier and the dividers carry no behaviour here but are still
 * required, so removing any of them from the layout makes bind throw.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenvidor.netsfere.R;

public final class ActivityLoggerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout can use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final SwitchMaterial callDebugUiSwitch;

  @NonNull
  public final Button clearLogsButton;

  @NonNull
  public final SwitchMaterial leakCanaryUiSwitch;

  @NonNull
  public final SwitchMaterial logSwitch;

  @NonNull
  public final ListView loggerListView;

  @NonNull
  public final Button sendLogsButton;

  /**
   * A ConstraintLayout Barrier positions other children and draws nothing; it is still exposed and
   * required like the other views.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final View topDivider;

  /**
   * Parameters follow the same order as the lookups in bind. Adding a view means changing the
   * fields, this list and the constructor call at the end of bind together.
   */
  private ActivityLoggerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull SwitchMaterial callDebugUiSwitch,
      @NonNull Button clearLogsButton, @NonNull SwitchMaterial leakCanaryUiSwitch,
      @NonNull SwitchMaterial logSwitch, @NonNull ListView loggerListView,
      @NonNull Button sendLogsButton, @NonNull Barrier topBarrier, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.callDebugUiSwitch = callDebugUiSwitch;
    this.clearLogsButton = clearLogsButton;
    this.leakCanaryUiSwitch = leakCanaryUiSwitch;
    this.logSwitch = logSwitch;
    this.loggerListView = loggerListView;
    this.sendLogsButton = sendLogsButton;
    this.topBarrier = topBarrier;
    this.topDivider = topDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be added by addView below, only when
    // attachToParent is true and a parent is given.
    View root = inflater.inflate(R.layout.activity_logger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoggerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Three fields share the SwitchMaterial type, so only the ids keep call_debug_ui_switch,
      // leak_canary_ui_switch and log_switch apart. Mixing up the ids binds the wrong switch
      // silently.
      id = R.id.call_debug_ui_switch;
      SwitchMaterial callDebugUiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (callDebugUiSwitch == null) {
        break missingId;
      }

      id = R.id.clear_logs_button;
      Button clearLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (clearLogsButton == null) {
        break missingId;
      }

      id = R.id.leak_canary_ui_switch;
      SwitchMaterial leakCanaryUiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (leakCanaryUiSwitch == null) {
        break missingId;
      }

      id = R.id.log_switch;
      SwitchMaterial logSwitch = ViewBindings.findChildViewById(rootView, id);
      if (logSwitch == null) {
        break missingId;
      }

      id = R.id.logger_list_view;
      ListView loggerListView = ViewBindings.findChildViewById(rootView, id);
      if (loggerListView == null) {
        break missingId;
      }

      id = R.id.send_logs_button;
      Button sendLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (sendLogsButton == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      // Barrier is a View subclass, so findChildViewById finds it by id like any other child.
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // All nine lookups succeeded by this point, so every public field of the new instance is
      // non-null.
      return new ActivityLoggerBinding((ConstraintLayout) rootView, bottomDivider,
          callDebugUiSwitch, clearLogsButton, leakCanaryUiSwitch, logSwitch, loggerListView,
          sendLogsButton, topBarrier, topDivider);
    }
    // For example, if log_switch and send_logs_button are both absent, the scan passes
    // bottom_divider through leak_canary_ui_switch and breaks at log_switch. The message then
    // names log_switch only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
