/*
 * Binds a placeholder chat item: a LinearLayout holding a date text, a placeholder message text
 * and an unread-messages section. inflate creates the view from its layout resource, adds it to
 * the parent when asked, and passes it to bind. bind finds each child by id and wraps the unread
 * section in UnreadMessagesLayoutBinding.
 */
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

public final class PlaceholderChatLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageDateTextview;

  @NonNull
  public final TextView placeholderMessageTextview;

  /**
   * Binding for the unread_messages_layout child, used to reach that section's views.
   */
  @NonNull
  public final UnreadMessagesLayoutBinding unreadMessagesLayout;

  private PlaceholderChatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageDateTextview, @NonNull TextView placeholderMessageTextview,
      @NonNull UnreadMessagesLayoutBinding unreadMessagesLayout) {
    this.rootView = rootView;
    this.messageDateTextview = messageDateTextview;
    this.placeholderMessageTextview = placeholderMessageTextview;
    this.unreadMessagesLayout = unreadMessagesLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching; parent still provides layout params, and the
    // addView below attaches when requested.
    View root = inflater.inflate(R.layout.placeholder_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderChatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, and a null result breaks here with id still naming that
    // view; for example, it names R.id.placeholder_message_textview when only the date text was
    // found.
    missingId: {
      id = R.id.message_date_textview;
      TextView messageDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageDateTextview == null) {
        break missingId;
      }

      id = R.id.placeholder_message_textview;
      TextView placeholderMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (placeholderMessageTextview == null) {
        break missingId;
      }

      id = R.id.unread_messages_layout;
      View unreadMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesLayout == null) {
        break missingId;
      }
      UnreadMessagesLayoutBinding binding_unreadMessagesLayout = UnreadMessagesLayoutBinding.bind(unreadMessagesLayout);

      // Throws ClassCastException unless the root is a LinearLayout.
      return new PlaceholderChatLayoutBinding((LinearLayout) rootView, messageDateTextview,
          placeholderMessageTextview, binding_unreadMessagesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
