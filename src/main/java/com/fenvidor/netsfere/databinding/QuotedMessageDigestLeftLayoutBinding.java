/*
 * Binds the child views of an already inflated quoted-message digest layout into one holder object
 * so callers can reach them as typed fields instead of looking them up by id. The only entry point
 * is bind, which takes a view whose root must be a RelativeLayout. It looks up five children in a
 * fixed order and stops at the first one that is absent. The holder is built only when every
 * lookup succeeds; otherwise a NullPointerException names the first missing id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvidor.netsfere.R;

/**
 * Immutable holder; every field is set once in the private constructor, so instances come only
 * from bind.
 */
public final class QuotedMessageDigestLeftLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view itself, exposed under the layout's own name rather than found by id.
   */
  @NonNull
  public final RelativeLayout quotedMessageDigestLayout;

  @NonNull
  public final TextView quotedMessageDigestSenderTextView;

  @NonNull
  public final TextView quotedMessageDigestTextTextView;

  @NonNull
  public final ShapeableImageView quotedMessageDigestThumbnailImageView;

  @NonNull
  public final TextView quotedMessageDigestThumbnailTextView;

  /**
   * Container for a reply attachment; bind requires it to exist even if nothing is shown in it.
   */
  @NonNull
  public final FrameLayout replyAttachmentContainer;

  private QuotedMessageDigestLeftLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout quotedMessageDigestLayout,
      @NonNull TextView quotedMessageDigestSenderTextView,
      @NonNull TextView quotedMessageDigestTextTextView,
      @NonNull ShapeableImageView quotedMessageDigestThumbnailImageView,
      @NonNull TextView quotedMessageDigestThumbnailTextView,
      @NonNull FrameLayout replyAttachmentContainer) {
    this.rootView = rootView;
    this.quotedMessageDigestLayout = quotedMessageDigestLayout;
    this.quotedMessageDigestSenderTextView = quotedMessageDigestSenderTextView;
    this.quotedMessageDigestTextTextView = quotedMessageDigestTextTextView;
    this.quotedMessageDigestThumbnailImageView = quotedMessageDigestThumbnailImageView;
    this.quotedMessageDigestThumbnailTextView = quotedMessageDigestThumbnailTextView;
    this.replyAttachmentContainer = replyAttachmentContainer;
  }

  /**
   * Typed lookup of the digest's children; a root that is not a RelativeLayout fails with
   * ClassCastException before any id is checked.
   */
  @NonNull
  public static QuotedMessageDigestLeftLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // No lookup is made for this field; the cast root stands in for it, so it can never be the
      // reported missing view.
      RelativeLayout quotedMessageDigestLayout = (RelativeLayout) rootView;

      // The checks run in this order, so if the sender and thumbnail views are both absent, only
      // the sender id is reported.
      id = R.id.quoted_message_digest_sender_textView;
      TextView quotedMessageDigestSenderTextView = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessageDigestSenderTextView == null) {
        break missingId;
      }

      id = R.id.quoted_message_digest_text_textView;
      TextView quotedMessageDigestTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessageDigestTextTextView == null) {
        break missingId;
      }

      id = R.id.quoted_message_digest_thumbnail_imageView;
      ShapeableImageView quotedMessageDigestThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessageDigestThumbnailImageView == null) {
        break missingId;
      }

      id = R.id.quoted_message_digest_thumbnail_textView;
      TextView quotedMessageDigestThumbnailTextView = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessageDigestThumbnailTextView == null) {
        break missingId;
      }

      id = R.id.reply_attachment_container;
      FrameLayout replyAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyAttachmentContainer == null) {
        break missingId;
      }

      // The same root object fills both the private root and the public layout field.
      return new QuotedMessageDigestLeftLayoutBinding((RelativeLayout) rootView,
          quotedMessageDigestLayout, quotedMessageDigestSenderTextView,
          quotedMessageDigestTextTextView, quotedMessageDigestThumbnailImageView,
          quotedMessageDigestThumbnailTextView, replyAttachmentContainer);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns the
    // failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
