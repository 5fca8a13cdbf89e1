/*
 * Binds a quoted-message digest. Its ConstraintLayout root shows the sender name with a cancel
 * image beside it, the quoted text, a shaped thumbnail image with a caption, and a container for a
 * reply attachment. bind works on a view the caller has already inflated: it casts the root first,
 * then looks up the six children by id in order. It either returns an immutable holder or throws a
 * NullPointerException naming the id that was not found. getRoot and quotedMessageDigestLayout
 * give back the same ConstraintLayout.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvidor.netsfere.R;

public final class QuotedMessageDigestLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root for this field and again for the constructor.
   */
  @NonNull
  public final ConstraintLayout quotedMessageDigestLayout;

  @NonNull
  public final TextView quotedMessageDigestSenderTextView;

  @NonNull
  public final ImageView quotedMessageDigestSenderTextViewCancelImageView;

  @NonNull
  public final TextView quotedMessageDigestTextTextView;

  /**
   * Typed as ShapeableImageView, so the thumbnail id must point at that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView quotedMessageDigestThumbnailImageView;

  @NonNull
  public final TextView quotedMessageDigestThumbnailTextView;

  /**
   * FrameLayout found by reply_attachment_container; this class adds nothing to it itself.
   */
  @NonNull
  public final FrameLayout replyAttachmentContainer;

  private QuotedMessageDigestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout quotedMessageDigestLayout,
      @NonNull TextView quotedMessageDigestSenderTextView,
      @NonNull ImageView quotedMessageDigestSenderTextViewCancelImageView,
      @NonNull TextView quotedMessageDigestTextTextView,
      @NonNull ShapeableImageView quotedMessageDigestThumbnailImageView,
      @NonNull TextView quotedMessageDigestThumbnailTextView,
      @NonNull FrameLayout replyAttachmentContainer) {
    this.rootView = rootView;
    this.quotedMessageDigestLayout = quotedMessageDigestLayout;
    this.quotedMessageDigestSenderTextView = quotedMessageDigestSenderTextView;
    this.quotedMessageDigestSenderTextViewCancelImageView = quotedMessageDigestSenderTextViewCancelImageView;
    this.quotedMessageDigestTextTextView = quotedMessageDigestTextTextView;
    this.quotedMessageDigestThumbnailImageView = quotedMessageDigestThumbnailImageView;
    this.quotedMessageDigestThumbnailTextView = quotedMessageDigestThumbnailTextView;
    this.replyAttachmentContainer = replyAttachmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotedMessageDigestLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a wrong root type fails with ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout quotedMessageDigestLayout = (ConstraintLayout) rootView;

      id = R.id.quoted_message_digest_sender_textView;
      TextView quotedMessageDigestSenderTextView = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessageDigestSenderTextView == null) {
        break missingId;
      }

      id = R.id.quoted_message_digest_sender_textView_cancel_imageView;
      ImageView quotedMessageDigestSenderTextViewCancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessageDigestSenderTextViewCancelImageView == null) {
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

      // Last lookup; reaching the return means all six children were found.
      id = R.id.reply_attachment_container;
      FrameLayout replyAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyAttachmentContainer == null) {
        break missingId;
      }

      return new QuotedMessageDigestLayoutBinding((ConstraintLayout) rootView,
          quotedMessageDigestLayout, quotedMessageDigestSenderTextView,
          quotedMessageDigestSenderTextViewCancelImageView, quotedMessageDigestTextTextView,
          quotedMessageDigestThumbnailImageView, quotedMessageDigestThumbnailTextView,
          replyAttachmentContainer);
    }
    // id holds whichever lookup failed; for example, it is
    // R.id.quoted_message_digest_text_textView if the sender text and cancel image were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
