/*
 * Holds typed references to the views of the dialog_attachment_info layout, so callers can reach
 * them without their own findViewById calls. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind looks up twenty required child ids in a fixed order and
 * creates the instance only when every one is found. The resulting object does not change: every
 * view field is final and is set once by the private constructor. getRoot returns the ScrollView
 * at the top of the tree, which is what a caller shows or adds to a parent.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvidor.netsfere.R;

public final class DialogAttachmentInfoBinding {
  /**
   * Root of the inflated tree. It is private and exposed only through getRoot, so ScrollView is
   * the type callers see.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView containerLabelTextView;

  @NonNull
  public final TextView containerTextView;

  @NonNull
  public final TextView dateLabelTextView;

  @NonNull
  public final TextView dateTextView;

  /**
   * Typed as plain View, so any view class under divider_view satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final ImageView goToImageView;

  @NonNull
  public final TextView idsTextView;

  @NonNull
  public final TextView messageIdsLabelTextView;

  @NonNull
  public final TextView metadataLabelTextView;

  @NonNull
  public final TextView metadataTextView;

  @NonNull
  public final TextView sentByLabelTextView;

  @NonNull
  public final TextView sentByTextView;

  /**
   * The Barrier and Guideline fields are ConstraintLayout helpers. They are bound like the visible
   * views, so removing one from the layout makes bind throw even though nothing in this class
   * reads them.
   */
  @NonNull
  public final Barrier thumbBottomBarrier;

  /**
   * The lookup's result is checked against this type when it is assigned. A plain ImageView under
   * thumb_imageView fails with a ClassCastException at the lookup rather than with the
   * missing-view report.
   */
  @NonNull
  public final ShapeableImageView thumbImageView;

  @NonNull
  public final TextView thumbTextView;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final ImageView vCardPhotoImageView;

  @NonNull
  public final Guideline valuesGuideline;

  private DialogAttachmentInfoBinding(@NonNull ScrollView rootView, @NonNull ImageView closeButton,
      @NonNull TextView containerLabelTextView, @NonNull TextView containerTextView,
      @NonNull TextView dateLabelTextView, @NonNull TextView dateTextView,
      @NonNull View dividerView, @NonNull TextView fileNameTextView,
      @NonNull ImageView goToImageView, @NonNull TextView idsTextView,
      @NonNull TextView messageIdsLabelTextView, @NonNull TextView metadataLabelTextView,
      @NonNull TextView metadataTextView, @NonNull TextView sentByLabelTextView,
      @NonNull TextView sentByTextView, @NonNull Barrier thumbBottomBarrier,
      @NonNull ShapeableImageView thumbImageView, @NonNull TextView thumbTextView,
      @NonNull Barrier titleBarrier, @NonNull ImageView vCardPhotoImageView,
      @NonNull Guideline valuesGuideline) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.containerLabelTextView = containerLabelTextView;
    this.containerTextView = containerTextView;
    this.dateLabelTextView = dateLabelTextView;
    this.dateTextView = dateTextView;
    this.dividerView = dividerView;
    this.fileNameTextView = fileNameTextView;
    this.goToImageView = goToImageView;
    this.idsTextView = idsTextView;
    this.messageIdsLabelTextView = messageIdsLabelTextView;
    this.metadataLabelTextView = metadataLabelTextView;
    this.metadataTextView = metadataTextView;
    this.sentByLabelTextView = sentByLabelTextView;
    this.sentByTextView = sentByTextView;
    this.thumbBottomBarrier = thumbBottomBarrier;
    this.thumbImageView = thumbImageView;
    this.thumbTextView = thumbTextView;
    this.titleBarrier = titleBarrier;
    this.vCardPhotoImageView = vCardPhotoImageView;
    this.valuesGuideline = valuesGuideline;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params from inflation and
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static DialogAttachmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, so the inflater can still take layout params from parent,
   * then attaches by hand when attachToParent is true. That path needs a non-null parent,
   * otherwise addView is called on null and throws a NullPointerException. bind runs after
   * attaching, so if a view is missing, root is already inside parent when the exception is
   * thrown.
   */
  @NonNull
  public static DialogAttachmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_attachment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in the order below and stops at the first one that is
   * absent. Example: if close_button is found but container_label_textView is not, id still holds
   * R.id.container_label_textView when control leaves the block, and the message ends with its
   * resource name in the form package:id/container_label_textView. When several views are missing,
   * only the first in this order is named.
   */
  @NonNull
  public static DialogAttachmentInfoBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    // The labelled block lets every failed lookup share one exit through break instead of
    // repeating the throw twenty times; the return at its end is the only way out without
    // breaking.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container_label_textView;
      TextView containerLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (containerLabelTextView == null) {
        break missingId;
      }

      id = R.id.container_textView;
      TextView containerTextView = ViewBindings.findChildViewById(rootView, id);
      if (containerTextView == null) {
        break missingId;
      }

      id = R.id.date_label_textView;
      TextView dateLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateLabelTextView == null) {
        break missingId;
      }

      id = R.id.date_textView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.file_name_textView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.go_to_imageView;
      ImageView goToImageView = ViewBindings.findChildViewById(rootView, id);
      if (goToImageView == null) {
        break missingId;
      }

      id = R.id.ids_textView;
      TextView idsTextView = ViewBindings.findChildViewById(rootView, id);
      if (idsTextView == null) {
        break missingId;
      }

      id = R.id.message_ids_label_textView;
      TextView messageIdsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageIdsLabelTextView == null) {
        break missingId;
      }

      id = R.id.metadata_label_textView;
      TextView metadataLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (metadataLabelTextView == null) {
        break missingId;
      }

      id = R.id.metadata_textView;
      TextView metadataTextView = ViewBindings.findChildViewById(rootView, id);
      if (metadataTextView == null) {
        break missingId;
      }

      id = R.id.sent_by_label_textView;
      TextView sentByLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (sentByLabelTextView == null) {
        break missingId;
      }

      id = R.id.sent_by_textView;
      TextView sentByTextView = ViewBindings.findChildViewById(rootView, id);
      if (sentByTextView == null) {
        break missingId;
      }

      id = R.id.thumb_bottom_barrier;
      Barrier thumbBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (thumbBottomBarrier == null) {
        break missingId;
      }

      id = R.id.thumb_imageView;
      ShapeableImageView thumbImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbImageView == null) {
        break missingId;
      }

      id = R.id.thumb_textView;
      TextView thumbTextView = ViewBindings.findChildViewById(rootView, id);
      if (thumbTextView == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.vCard_photo_imageView;
      ImageView vCardPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (vCardPhotoImageView == null) {
        break missingId;
      }

      id = R.id.values_guideline;
      Guideline valuesGuideline = ViewBindings.findChildViewById(rootView, id);
      if (valuesGuideline == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all lookups succeed, so a root of another class
      // fails here with a ClassCastException rather than with the missing-view exception.
      return new DialogAttachmentInfoBinding((ScrollView) rootView, closeButton,
          containerLabelTextView, containerTextView, dateLabelTextView, dateTextView, dividerView,
          fileNameTextView, goToImageView, idsTextView, messageIdsLabelTextView,
          metadataLabelTextView, metadataTextView, sentByLabelTextView, sentByTextView,
          thumbBottomBarrier, thumbImageView, thumbTextView, titleBarrier, vCardPhotoImageView,
          valuesGuideline);
    }
    // getResourceName turns the numeric id into a readable name for the message; the exception
    // type is NullPointerException although no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
