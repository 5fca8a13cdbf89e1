/*
 * Binds the live chat placeholder row: a RelativeLayout holding a ContactAvatarLayout, a
 * joined/left message label and a user-name label. inflate builds the row and passes it to bind.
 * bind finds chat_avatar_view, joined_left_message and user_name_text in that order and throws
 * naming the first one it cannot find. The row shares the user_name_text id with the live chat
 * list row, so both bindings expose a userNameText field found under the same id.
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
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class LiveChatPlaceholderItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContactAvatarLayout chatAvatarView;

  @NonNull
  public final TextView joinedLeftMessage;

  @NonNull
  public final TextView userNameText;

  private LiveChatPlaceholderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ContactAvatarLayout chatAvatarView, @NonNull TextView joinedLeftMessage,
      @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.chatAvatarView = chatAvatarView;
    this.joinedLeftMessage = joinedLeftMessage;
    this.userNameText = userNameText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The row is attached by addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_chat_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatPlaceholderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_avatar_view;
      // The generic lookup returns the declared type directly, so a view of another type under
      // this id fails with ClassCastException at this assignment.
      ContactAvatarLayout chatAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatarView == null) {
        break missingId;
      }

      id = R.id.joined_left_message;
      TextView joinedLeftMessage = ViewBindings.findChildViewById(rootView, id);
      if (joinedLeftMessage == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      return new LiveChatPlaceholderItemBinding((RelativeLayout) rootView, chatAvatarView,
          joinedLeftMessage, userNameText);
    }
    // After a break, id names the lookup that failed. For example, a row without
    // joined_left_message reports com.fenvidor.netsfere:id/joined_left_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
