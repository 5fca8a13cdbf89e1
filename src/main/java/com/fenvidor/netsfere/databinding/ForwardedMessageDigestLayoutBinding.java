/*
 * Binds a forwarded-message digest view: a LinearLayout holding a sender text and a message text.
 * bind takes the root itself as the digest layout and finds the two texts among its children by
 * ID. If either text is absent, it throws with the name of the first missing ID.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ForwardedMessageDigestLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout forwardedMessageDigestLayout;

  @NonNull
  public final TextView forwardedMessageDigestSenderTextView;

  @NonNull
  public final TextView forwardedMessageDigestTextView;

  private ForwardedMessageDigestLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout forwardedMessageDigestLayout,
      @NonNull TextView forwardedMessageDigestSenderTextView,
      @NonNull TextView forwardedMessageDigestTextView) {
    this.rootView = rootView;
    this.forwardedMessageDigestLayout = forwardedMessageDigestLayout;
    this.forwardedMessageDigestSenderTextView = forwardedMessageDigestSenderTextView;
    this.forwardedMessageDigestTextView = forwardedMessageDigestTextView;
  }

  @NonNull
  public static ForwardedMessageDigestLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the digest layout
    LinearLayout forwardedMessageDigestLayout = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException even when both text views exist. findChildViewById searches only below
    // the root, which is why the root is taken directly rather than looked up.
    int id;
    missingId: {
      id = R.id.forwarded_message_digest_sender_textView;
      TextView forwardedMessageDigestSenderTextView = ViewBindings.findChildViewById(rootView, id);
      if (forwardedMessageDigestSenderTextView == null) {
        break missingId;
      }

      id = R.id.forwarded_message_digest_textView;
      TextView forwardedMessageDigestTextView = ViewBindings.findChildViewById(rootView, id);
      if (forwardedMessageDigestTextView == null) {
        break missingId;
      }

      return new ForwardedMessageDigestLayoutBinding((LinearLayout) rootView,
          forwardedMessageDigestLayout, forwardedMessageDigestSenderTextView,
          forwardedMessageDigestTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
