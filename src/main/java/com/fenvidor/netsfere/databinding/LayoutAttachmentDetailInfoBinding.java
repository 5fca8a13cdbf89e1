/*
 * Binds the attachment detail-info layout: a LinearLayoutCompat root holding five text views for
 * container, date, message id, metadata and sender. bind finds each one by id in that order and
 * returns a holder whose root is available through getRoot. There is no inflate here, so the
 * layout must already be built. If any text view is absent, bind throws, naming the first one
 * missing.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutAttachmentDetailInfoBinding {
  /**
   * Typed as LinearLayoutCompat, unlike the ConstraintLayout roots of the other holders; bind
   * casts the root to this type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView containerTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView messageIdTextView;

  @NonNull
  public final TextView metadataTextView;

  @NonNull
  public final TextView sentByTextView;

  private LayoutAttachmentDetailInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView containerTextView, @NonNull TextView dateTextView,
      @NonNull TextView messageIdTextView, @NonNull TextView metadataTextView,
      @NonNull TextView sentByTextView) {
    this.rootView = rootView;
    this.containerTextView = containerTextView;
    this.dateTextView = dateTextView;
    this.messageIdTextView = messageIdTextView;
    this.metadataTextView = metadataTextView;
    this.sentByTextView = sentByTextView;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttachmentDetailInfoBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it identifies the text view that was not
    // found.
    int id;
    missingId: {
      id = R.id.container_textView;
      TextView containerTextView = ViewBindings.findChildViewById(rootView, id);
      if (containerTextView == null) {
        break missingId;
      }

      id = R.id.date_textView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.message_id_textView;
      TextView messageIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageIdTextView == null) {
        break missingId;
      }

      id = R.id.metadata_textView;
      TextView metadataTextView = ViewBindings.findChildViewById(rootView, id);
      if (metadataTextView == null) {
        break missingId;
      }

      id = R.id.sent_by_textView;
      TextView sentByTextView = ViewBindings.findChildViewById(rootView, id);
      if (sentByTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root type throws a
      // ClassCastException after the lookups succeed.
      return new LayoutAttachmentDetailInfoBinding((LinearLayoutCompat) rootView,
          containerTextView, dateTextView, messageIdTextView, metadataTextView, sentByTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the id into its full resource name, and the name is appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
