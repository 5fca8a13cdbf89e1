/*
 * Binds one attached-document list item: a ConstraintLayout with a delete icon and a filename
 * label. inflate builds the item from the item_attach_document layout and passes it to bind. bind
 * finds the two children by id, delete button first. The first one missing is reported by resource
 * name.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ItemAttachDocumentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView filenameTextview;

  private ItemAttachDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull TextView filenameTextview) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.filenameTextview = filenameTextview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false returns the item root with the parent's layout
    // parameters; adding it afterwards keeps bind working on the item rather than the parent.
    View root = inflater.inflate(R.layout.item_attach_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the view that was not found; if both views are absent, only
    // delete_button is reported because it is checked first.
    missingId: {
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.filename_textview;
      TextView filenameTextview = ViewBindings.findChildViewById(rootView, id);
      if (filenameTextview == null) {
        break missingId;
      }

      return new ItemAttachDocumentBinding((ConstraintLayout) rootView, deleteButton,
          filenameTextview);
    }
    // getResourceName maps the numeric id back to its full name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
