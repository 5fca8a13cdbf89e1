/*
 * Binds the group-call layout, where two regions are included sub-layouts wrapped in their own
 * binding classes and the rest are single views. inflate creates the tree and passes its root to
 * bind. bind checks each id in turn and hands the two included views to their bindings' bind
 * methods. It builds the instance only after every lookup succeeds, and the root must be a
 * LinearLayout.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class FragmentGroupCallBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view: it wraps the view found under call_incoming_buttons, and its own
   * fields reach that sub-layout's children.
   */
  @NonNull
  public final CallIncomingButtonsBinding callIncomingButtons;

  @NonNull
  public final TextView callLabel;

  /**
   * Also a nested binding. The call_outgoing_buttons view is bound with
   * GroupcallOutgoingButtonsBinding, so its children must follow that class's ids.
   */
  @NonNull
  public final GroupcallOutgoingButtonsBinding callOutgoingButtons;

  @NonNull
  public final TextView callerName;

  @NonNull
  public final ContactAvatarLayout contactAvatar;

  @NonNull
  public final ImageView conversationAvatar;

  @NonNull
  public final TextView netsfereTitleTextView;

  @NonNull
  public final FrameLayout userControlLayout;

  private FragmentGroupCallBinding(@NonNull LinearLayout rootView,
      @NonNull CallIncomingButtonsBinding callIncomingButtons, @NonNull TextView callLabel,
      @NonNull GroupcallOutgoingButtonsBinding callOutgoingButtons, @NonNull TextView callerName,
      @NonNull ContactAvatarLayout contactAvatar, @NonNull ImageView conversationAvatar,
      @NonNull TextView netsfereTitleTextView, @NonNull FrameLayout userControlLayout) {
    this.rootView = rootView;
    this.callIncomingButtons = callIncomingButtons;
    this.callLabel = callLabel;
    this.callOutgoingButtons = callOutgoingButtons;
    this.callerName = callerName;
    this.contactAvatar = contactAvatar;
    this.conversationAvatar = conversationAvatar;
    this.netsfereTitleTextView = netsfereTitleTextView;
    this.userControlLayout = userControlLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_call, parent, false);
    // parent must be non-null when this is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call_incoming_buttons;
      // Looked up as a plain View, since only the nested binding needs its real type.
      View callIncomingButtons = ViewBindings.findChildViewById(rootView, id);
      if (callIncomingButtons == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before any later lookup. Nothing here
      // catches what it throws, so such an exception leaves bind unchanged and the missingId
      // message is not used.
      CallIncomingButtonsBinding binding_callIncomingButtons = CallIncomingButtonsBinding.bind(callIncomingButtons);

      id = R.id.call_label;
      TextView callLabel = ViewBindings.findChildViewById(rootView, id);
      if (callLabel == null) {
        break missingId;
      }

      id = R.id.call_outgoing_buttons;
      View callOutgoingButtons = ViewBindings.findChildViewById(rootView, id);
      if (callOutgoingButtons == null) {
        break missingId;
      }
      GroupcallOutgoingButtonsBinding binding_callOutgoingButtons = GroupcallOutgoingButtonsBinding.bind(callOutgoingButtons);

      id = R.id.caller_name;
      TextView callerName = ViewBindings.findChildViewById(rootView, id);
      if (callerName == null) {
        break missingId;
      }

      id = R.id.contact_avatar;
      ContactAvatarLayout contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      id = R.id.conversation_avatar;
      ImageView conversationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (conversationAvatar == null) {
        break missingId;
      }

      id = R.id.netsfere_title_textView;
      TextView netsfereTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (netsfereTitleTextView == null) {
        break missingId;
      }

      id = R.id.user_control_layout;
      FrameLayout userControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (userControlLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the two nested bindings are passed in place of
      // their raw views.
      return new FragmentGroupCallBinding((LinearLayout) rootView, binding_callIncomingButtons,
          callLabel, binding_callOutgoingButtons, callerName, contactAvatar, conversationAvatar,
          netsfereTitleTextView, userControlLayout);
    }
    // Example: if call_label is missing, call_incoming_buttons has already been found and bound.
    // The break then leaves id at call_label, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
