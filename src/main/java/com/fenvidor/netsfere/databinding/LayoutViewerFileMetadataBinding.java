/*
 * Binds the file metadata layout, a ConstraintLayout holding a file-name label and a file-size
 * label, to an object exposing those two TextViews. Only bind is offered, and
 * LayoutViewerBaseBinding.bind calls it on its file_metadata_layout child. The name label is
 * looked up before the size label, so if both are absent the thrown message names
 * file_name_textView.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutViewerFileMetadataBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final TextView fileSizeTextView;

  private LayoutViewerFileMetadataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileNameTextView, @NonNull TextView fileSizeTextView) {
    this.rootView = rootView;
    this.fileNameTextView = fileNameTextView;
    this.fileSizeTextView = fileSizeTextView;
  }

  @NonNull
  public static LayoutViewerFileMetadataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.file_name_textView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.file_size_textView;
      TextView fileSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTextView == null) {
        break missingId;
      }

      // Reached only when both labels were found. The root cast can still fail if the view is not
      // a ConstraintLayout.
      return new LayoutViewerFileMetadataBinding((ConstraintLayout) rootView, fileNameTextView,
          fileSizeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
