/*
 * Maps the chat_composing_attachments_bottom_sheet layout, a LinearLayout of six text entries for
 * documents, cloud files, location, photo or video picking, poll creation and taking a photo or
 * video. Either inflate overload produces the root and hands it to bind. bind checks the entries
 * in declaration order and returns the binding only if all six exist; otherwise it throws a
 * NullPointerException carrying the first missing resource name.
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

public final class ChatComposingAttachmentsBottomSheetBinding {
  /**
   * Root of the sheet, exposed through getRoot for the caller to place in a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachDocumentsTextView;

  @NonNull
  public final TextView attachFromCloudTextView;

  @NonNull
  public final TextView attachLocationTextView;

  @NonNull
  public final TextView attachPhotoVideoTextView;

  @NonNull
  public final TextView createPollTextView;

  @NonNull
  public final TextView takePhotoVideoTextView;

  /**
   * Private, so only bind creates instances, and only once all six entries have been found.
   */
  private ChatComposingAttachmentsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attachDocumentsTextView, @NonNull TextView attachFromCloudTextView,
      @NonNull TextView attachLocationTextView, @NonNull TextView attachPhotoVideoTextView,
      @NonNull TextView createPollTextView, @NonNull TextView takePhotoVideoTextView) {
    this.rootView = rootView;
    this.attachDocumentsTextView = attachDocumentsTextView;
    this.attachFromCloudTextView = attachFromCloudTextView;
    this.attachLocationTextView = attachLocationTextView;
    this.attachPhotoVideoTextView = attachPhotoVideoTextView;
    this.createPollTextView = createPollTextView;
    this.takePhotoVideoTextView = takePhotoVideoTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatComposingAttachmentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a sheet with no parent and no parent layout params, the form to use when no
    // container is known yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatComposingAttachmentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies layout params only; attaching is done separately, and it
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_composing_attachments_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatComposingAttachmentsBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Entries are checked beneath the root in this order; if, say, both the location and poll
      // entries were absent, only attach_location_textView would be named.
      id = R.id.attach_documents_textView;
      TextView attachDocumentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachDocumentsTextView == null) {
        break missingId;
      }

      id = R.id.attach_from_cloud_textView;
      TextView attachFromCloudTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachFromCloudTextView == null) {
        break missingId;
      }

      id = R.id.attach_location_textView;
      TextView attachLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachLocationTextView == null) {
        break missingId;
      }

      id = R.id.attach_photo_video_textView;
      TextView attachPhotoVideoTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachPhotoVideoTextView == null) {
        break missingId;
      }

      id = R.id.create_poll_textView;
      TextView createPollTextView = ViewBindings.findChildViewById(rootView, id);
      if (createPollTextView == null) {
        break missingId;
      }

      id = R.id.take_photo_video_textView;
      TextView takePhotoVideoTextView = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoVideoTextView == null) {
        break missingId;
      }

      // The root view must be a LinearLayout or this cast throws a ClassCastException.
      return new ChatComposingAttachmentsBottomSheetBinding((LinearLayout) rootView,
          attachDocumentsTextView, attachFromCloudTextView, attachLocationTextView,
          attachPhotoVideoTextView, createPollTextView, takePhotoVideoTextView);
    }
    // Resolves the id of the failed lookup to its resource name so the exception identifies which
    // entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
