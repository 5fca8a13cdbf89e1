/*
 * Holds typed references to the emergency_message_row layout: a MaterialCardView root containing a
 * header layout and text views for the sender, title, message, priority, timestamp, thumbnail text
 * and file name. It also holds an expand icon, a thumbnail image, a progress bar and two
 * constraint barriers. inflate exists only in the form that takes a parent and an attach flag. It
 * passes the new root to bind, which resolves the thirteen children in a fixed order and either
 * returns the binding or throws for the first child that is absent.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.fenvidor.netsfere.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every field is
 * therefore a view that was actually found.
 */
public final class EmergencyMessageRowBinding {
  /**
   * The card itself, kept private and returned by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView expandImageView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView priorityTextView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView senderTextView;

  /**
   * The barriers are bound like any other child, so the layout must give both of them an id or
   * bind fails, even though a Barrier only positions other views.
   */
  @NonNull
  public final Barrier thumbBottomBarrier;

  @NonNull
  public final Barrier thumbEndBarrier;

  /**
   * Typed as ShapeableImageView; findChildViewById returns its result as the declared type, so a
   * plain ImageView at this id would fail with ClassCastException instead of returning null.
   */
  @NonNull
  public final ShapeableImageView thumbImageView;

  @NonNull
  public final TextView thumbTextView;

  @NonNull
  public final TextView timeStampTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameter order mirrors the field list; most arguments are TextViews, so a swapped pair would
   * compile and bind the wrong views.
   */
  private EmergencyMessageRowBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView expandImageView, @NonNull TextView fileNameTextView,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView messageTextView,
      @NonNull TextView priorityTextView, @NonNull ProgressBar progressView,
      @NonNull TextView senderTextView, @NonNull Barrier thumbBottomBarrier,
      @NonNull Barrier thumbEndBarrier, @NonNull ShapeableImageView thumbImageView,
      @NonNull TextView thumbTextView, @NonNull TextView timeStampTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.expandImageView = expandImageView;
    this.fileNameTextView = fileNameTextView;
    this.headerLayout = headerLayout;
    this.messageTextView = messageTextView;
    this.priorityTextView = priorityTextView;
    this.progressView = progressView;
    this.senderTextView = senderTextView;
    this.thumbBottomBarrier = thumbBottomBarrier;
    this.thumbEndBarrier = thumbEndBarrier;
    this.thumbImageView = thumbImageView;
    this.thumbTextView = thumbTextView;
    this.timeStampTextView = timeStampTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The parent provides layout params for the card root; with attachToParent false the row comes
   * back detached so the caller can add it, and true requires a non-null parent.
   */
  @NonNull
  public static EmergencyMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the card itself as the returned view, which is what bind needs to
    // receive as its root.
    View root = inflater.inflate(R.layout.emergency_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyMessageRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.expand_imageView;
      ImageView expandImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandImageView == null) {
        break missingId;
      }

      id = R.id.file_name_textView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.message_textView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.priority_textView;
      TextView priorityTextView = ViewBindings.findChildViewById(rootView, id);
      if (priorityTextView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sender_textView;
      TextView senderTextView = ViewBindings.findChildViewById(rootView, id);
      if (senderTextView == null) {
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

      // Example: if thumb_imageView is absent, the nine lookups through thumb_end_barrier have
      // already succeeded, id names thumb_imageView, and thumb_textView onward is never checked.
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

      id = R.id.timeStamp_textView;
      TextView timeStampTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeStampTextView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The MaterialCardView cast runs only after all thirteen children are found; any other root
      // type throws ClassCastException.
      return new EmergencyMessageRowBinding((MaterialCardView) rootView, expandImageView,
          fileNameTextView, headerLayout, messageTextView, priorityTextView, progressView,
          senderTextView, thumbBottomBarrier, thumbEndBarrier, thumbImageView, thumbTextView,
          timeStampTextView, titleTextView);
    }
    // Turns the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
