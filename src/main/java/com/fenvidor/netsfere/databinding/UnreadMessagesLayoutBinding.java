package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.fenvidor.netsfere.R;

/**
 * Binding for unread_messages_layout.xml: the root and the views below it that the code reaches by id.
 */
public final class UnreadMessagesLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unreadMessagesTextView;

  @NonNull
  public final TextView unreadOlderMessagesTextView;

  private UnreadMessagesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView unreadMessagesTextView,
      @NonNull TextView unreadOlderMessagesTextView) {
    this.rootView = rootView;
    this.unreadMessagesTextView = unreadMessagesTextView;
    this.unreadOlderMessagesTextView = unreadOlderMessagesTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnreadMessagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnreadMessagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unread_messages_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnreadMessagesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unread_messages_textView;
      TextView unreadMessagesTextView = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesTextView == null) {
        break missingId;
      }

      id = R.id.unread_older_messages_textView;
      TextView unreadOlderMessagesTextView = ViewBindings.findChildViewById(rootView, id);
      if (unreadOlderMessagesTextView == null) {
        break missingId;
      }

      return new UnreadMessagesLayoutBinding((LinearLayout) rootView, unreadMessagesTextView, unreadOlderMessagesTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
