/*
 * Binds one live chat list row: a RelativeLayout with a nested emergency-priority layout, a
 * message label and a user-name label. inflate builds the row and passes it to bind, which finds
 * emergency_priority, message_text and user_name_text in that order. The emergency-priority view
 * is wrapped in an EmergencyPriorityLeftBinding, so the row exposes that binding rather than the
 * raw view. Any missing required view ends binding with an exception naming its id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LiveChatListItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmergencyPriorityLeftBinding emergencyPriority;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView userNameText;

  private LiveChatListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull EmergencyPriorityLeftBinding emergencyPriority, @NonNull TextView messageText,
      @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.emergencyPriority = emergencyPriority;
    this.messageText = messageText;
    this.userNameText = userNameText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The row is attached only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.live_chat_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emergency_priority;
      View emergencyPriority = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPriority == null) {
        break missingId;
      }
      // Reached only after the null check above, so EmergencyPriorityLeftBinding.bind always
      // receives a view that exists.
      EmergencyPriorityLeftBinding binding_emergencyPriority = EmergencyPriorityLeftBinding.bind(emergencyPriority);

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after all three lookups, so a missing child is reported
      // before a wrong root type.
      return new LiveChatListItemBinding((RelativeLayout) rootView, binding_emergencyPriority,
          messageText, userNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
