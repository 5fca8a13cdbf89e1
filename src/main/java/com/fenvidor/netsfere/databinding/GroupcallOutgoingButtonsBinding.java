/*
 * Binds the outgoing group-call control bar, a ConstraintLayout with hangup, microphone and
 * speaker buttons plus a Group. The only entry point is bind, which finds the four children by id
 * in order and builds the holder only when all of them are present. The first missing id is
 * reported by resource name in a NullPointerException. No getRoot accessor is declared, so callers
 * work through the field references.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvidor.netsfere.R;

public final class GroupcallOutgoingButtonsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton callHangup;

  @NonNull
  public final FloatingActionButton callMicrophone;

  /**
   * A ConstraintLayout Group is a helper that changes the visibility of the views it references
   * together; it is not a container, so it has no children of its own.
   */
  @NonNull
  public final Group callOutgoingLayout;

  @NonNull
  public final FloatingActionButton callSpeaker;

  private GroupcallOutgoingButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton callHangup, @NonNull FloatingActionButton callMicrophone,
      @NonNull Group callOutgoingLayout, @NonNull FloatingActionButton callSpeaker) {
    this.rootView = rootView;
    this.callHangup = callHangup;
    this.callMicrophone = callMicrophone;
    this.callOutgoingLayout = callOutgoingLayout;
    this.callSpeaker = callSpeaker;
  }

  @NonNull
  public static GroupcallOutgoingButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id left at the missing view's id, which the code after the
    // block turns into a name.
    missingId: {
      id = R.id.call_hangup;
      FloatingActionButton callHangup = ViewBindings.findChildViewById(rootView, id);
      if (callHangup == null) {
        break missingId;
      }

      id = R.id.call_microphone;
      FloatingActionButton callMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (callMicrophone == null) {
        break missingId;
      }

      id = R.id.call_outgoing_layout;
      Group callOutgoingLayout = ViewBindings.findChildViewById(rootView, id);
      if (callOutgoingLayout == null) {
        break missingId;
      }

      id = R.id.call_speaker;
      FloatingActionButton callSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (callSpeaker == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if bind is given a view of another
      // type.
      return new GroupcallOutgoingButtonsBinding((ConstraintLayout) rootView, callHangup,
          callMicrophone, callOutgoingLayout, callSpeaker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
