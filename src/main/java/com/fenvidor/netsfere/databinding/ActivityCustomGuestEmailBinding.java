/*
 * Binds the custom guest email layout, whose root is a ScrollView, to six required views directly:
 * three text views, two Material text inputs and a send button. Both inflate methods end in bind.
 * bind checks the ids in field order and throws naming the first one it cannot find. As a result,
 * a returned instance has all six fields non-null and holds no other state.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenvidor.netsfere.R;

/**
 * The constructor is private, so every instance comes from bind after all six views have been
 * found.
 */
public final class ActivityCustomGuestEmailBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * TextInputEditText from the Material library. Its text is read through the usual EditText
   * methods.
   */
  @NonNull
  public final TextInputEditText messageEditText;

  @NonNull
  public final TextView messageHeaderTextView;

  @NonNull
  public final TextView recipientsTextView;

  /**
   * Plain platform Button, found by id like the other views. This class sets no listener on it.
   */
  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextInputEditText subjectEditText;

  private ActivityCustomGuestEmailBinding(@NonNull ScrollView rootView,
      @NonNull TextView descriptionTextView, @NonNull TextInputEditText messageEditText,
      @NonNull TextView messageHeaderTextView, @NonNull TextView recipientsTextView,
      @NonNull Button sendButton, @NonNull TextInputEditText subjectEditText) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.messageEditText = messageEditText;
    this.messageHeaderTextView = messageHeaderTextView;
    this.recipientsTextView = recipientsTextView;
    this.sendButton = sendButton;
    this.subjectEditText = subjectEditText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomGuestEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomGuestEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attachToRoot stays false so bind gets the
    // layout's root. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_custom_guest_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomGuestEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id naming the view that was not found. A
    // full pass returns before the exception code.
    missingId: {
      // The lookups run in this order. Example: if description_textView exists but
      // message_editText does not, the second break fires and the message names message_editText.
      id = R.id.description_textView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.message_editText;
      TextInputEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.message_header_textView;
      TextView messageHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderTextView == null) {
        break missingId;
      }

      id = R.id.recipients_textView;
      TextView recipientsTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientsTextView == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.subject_editText;
      TextInputEditText subjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a ScrollView.
      return new ActivityCustomGuestEmailBinding((ScrollView) rootView, descriptionTextView,
          messageEditText, messageHeaderTextView, recipientsTextView, sendButton, subjectEditText);
    }
    // getResourceName gives the full package:type/entry name of the absent id, so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
