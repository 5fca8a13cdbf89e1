/*
 * Binds the activity_emergency_notification layout, a ConstraintLayout root with six required
 * children: two Buttons, an ImageView, two TextViews and a RecyclerView. The inflate overloads
 * create the tree and delegate to bind. bind resolves each id in turn and either builds the
 * binding or throws, naming the first absent id. The resulting object only holds references; this
 * class sets no adapter or listener on any view.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

/** A view binding for use inside Android activities and fragments. */
public final class ActivityEmergencyNotificationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acknowledgeButton;

  @NonNull
  public final Button btnReturnToCallLiveFromEmergency;

  @NonNull
  public final ImageView emergencyImageView;

  @NonNull
  public final TextView emergencyTextView;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * acknowledgeButton and btnReturnToCallLiveFromEmergency are both Buttons, and emergencyTextView
   * and titleTextView are both TextViews, so the compiler cannot catch a swapped argument; bind
   * passes them in parameter order.
   */
  private ActivityEmergencyNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acknowledgeButton, @NonNull Button btnReturnToCallLiveFromEmergency,
      @NonNull ImageView emergencyImageView, @NonNull TextView emergencyTextView,
      @NonNull RecyclerView messagesRecyclerView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.acknowledgeButton = acknowledgeButton;
    this.btnReturnToCallLiveFromEmergency = btnReturnToCallLiveFromEmergency;
    this.emergencyImageView = emergencyImageView;
    this.emergencyTextView = emergencyTextView;
    this.messagesRecyclerView = messagesRecyclerView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_emergency_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out leaves id set to the one that failed. For
    // example, a missing messages_recyclerView skips the title lookup and is the id that gets
    // reported.
    missingId: {
      id = R.id.acknowledge_button;
      Button acknowledgeButton = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeButton == null) {
        break missingId;
      }

      id = R.id.btnReturnToCallLiveFromEmergency;
      Button btnReturnToCallLiveFromEmergency = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnToCallLiveFromEmergency == null) {
        break missingId;
      }

      id = R.id.emergency_imageView;
      ImageView emergencyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emergencyImageView == null) {
        break missingId;
      }

      id = R.id.emergency_textView;
      TextView emergencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emergencyTextView == null) {
        break missingId;
      }

      id = R.id.messages_recyclerView;
      RecyclerView messagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting the root assumes it is a ConstraintLayout; any other view type throws
      // ClassCastException, and only after all six lookups have passed.
      return new ActivityEmergencyNotificationBinding((ConstraintLayout) rootView,
          acknowledgeButton, btnReturnToCallLiveFromEmergency, emergencyImageView, emergencyTextView,
          messagesRecyclerView, titleTextView);
    }
    // The message carries the full resource name from getResourceName, such as one ending in
    // id/acknowledge_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
