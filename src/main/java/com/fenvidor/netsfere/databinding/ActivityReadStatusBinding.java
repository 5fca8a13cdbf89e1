/*
 * Gives typed access to the views of the activity_read_status layout, whose root is a
 * ConstraintLayout. The fields cover an attachment info block, a divider, an expandable list, file
 * name and message text views, a thumbnail image with its text, and two barriers. inflate produces
 * the tree and passes its root to bind. bind finds each child by id in a fixed order and fails on
 * the first absent one with an exception that names it. Only the attachment info block is wrapped
 * in its own binding type, so its inner views are reached through that object.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvidor.netsfere.R;

public final class ActivityReadStatusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LayoutAttachmentDetailInfoBinding built by bind from the child with id
   * attachment_detail_info_layout; it is bound before any other child is looked up.
   */
  @NonNull
  public final LayoutAttachmentDetailInfoBinding attachmentDetailInfoLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final TextView messageContentTextView;

  /**
   * Both barriers are ConstraintLayout helper views used to position other children, yet bind
   * requires them to be present like any drawn view.
   */
  @NonNull
  public final Barrier thumbBottomBarrier;

  @NonNull
  public final Barrier thumbEndBarrier;

  /**
   * Typed as ShapeableImageView, so the element under thumb_imageView must be that class or a
   * subclass. Any other class fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView thumbImageView;

  @NonNull
  public final TextView thumbTextView;

  private ActivityReadStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAttachmentDetailInfoBinding attachmentDetailInfoLayout,
      @NonNull View divider, @NonNull ExpandableListView expandableListView,
      @NonNull TextView fileNameTextView, @NonNull TextView messageContentTextView,
      @NonNull Barrier thumbBottomBarrier, @NonNull Barrier thumbEndBarrier,
      @NonNull ShapeableImageView thumbImageView, @NonNull TextView thumbTextView) {
    this.rootView = rootView;
    this.attachmentDetailInfoLayout = attachmentDetailInfoLayout;
    this.divider = divider;
    this.expandableListView = expandableListView;
    this.fileNameTextView = fileNameTextView;
    this.messageContentTextView = messageContentTextView;
    this.thumbBottomBarrier = thumbBottomBarrier;
    this.thumbEndBarrier = thumbEndBarrier;
    this.thumbImageView = thumbImageView;
    this.thumbTextView = thumbTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root. When
    // attachToParent is true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_read_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all nine children are found. The order of checks is: attachment
   * block, divider, list, file name, message content, bottom barrier, end barrier, thumbnail
   * image, thumbnail text.
   */
  @NonNull
  public static ActivityReadStatusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.attachment_detail_info_layout;
      View attachmentDetailInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentDetailInfoLayout == null) {
        break missingId;
      }
      // The found child is passed to the nested binding's bind at once, before divider is checked.
      LayoutAttachmentDetailInfoBinding binding_attachmentDetailInfoLayout = LayoutAttachmentDetailInfoBinding.bind(attachmentDetailInfoLayout);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandable_listView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.file_name_textView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.message_content_textView;
      TextView messageContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageContentTextView == null) {
        break missingId;
      }

      id = R.id.thumb_bottom_barrier;
      Barrier thumbBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (thumbBottomBarrier == null) {
        break missingId;
      }

      id = R.id.thumb_end_barrier;
      Barrier thumbEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (thumbEndBarrier == null) {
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

      // The root cast throws ClassCastException if the passed view is not a ConstraintLayout.
      return new ActivityReadStatusBinding((ConstraintLayout) rootView,
          binding_attachmentDetailInfoLayout, divider, expandableListView, fileNameTextView,
          messageContentTextView, thumbBottomBarrier, thumbEndBarrier, thumbImageView,
          thumbTextView);
    }
    // Resolves the id of the first failed check to its resource name, so the message names a
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
