/*
 * Gives typed access to the attachment preview screen, whose root is a PhotoHolderViewer and whose
 * children include an app bar, a toolbar, a caption section, a file name label and several preview
 * views. Both inflate overloads build R.layout.activity_attachment_preview and call bind. bind
 * looks up nine children by id in a fixed order, wraps the caption section in
 * LayoutAttachmentCaptionBinding and stores the rest as their declared view types. Any missing id
 * aborts binding with a NullPointerException, so a returned binding never has an unset field.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.view.PhotoHolderViewer;

public final class ActivityAttachmentPreviewBinding {
  @NonNull
  private final PhotoHolderViewer rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds the binding of the included caption layout rather than the raw view, so that layout's
   * own children are reached through it.
   */
  @NonNull
  public final LayoutAttachmentCaptionBinding attachmentCaptionLayout;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final TextView previewNotAvailableTextView;

  @NonNull
  public final PhotoView previewPhotoView;

  @NonNull
  public final TextView previewTextView;

  /**
   * Typed only as View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAttachmentPreviewBinding(@NonNull PhotoHolderViewer rootView,
      @NonNull AppBarLayout appbar,
      @NonNull LayoutAttachmentCaptionBinding attachmentCaptionLayout,
      @NonNull TextView fileNameTextView, @NonNull ImageView previewImageView,
      @NonNull TextView previewNotAvailableTextView, @NonNull PhotoView previewPhotoView,
      @NonNull TextView previewTextView, @NonNull View shadowView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.attachmentCaptionLayout = attachmentCaptionLayout;
    this.fileNameTextView = fileNameTextView;
    this.previewImageView = previewImageView;
    this.previewNotAvailableTextView = previewNotAvailableTextView;
    this.previewPhotoView = previewPhotoView;
    this.previewTextView = previewTextView;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
  }

  @NonNull
  public PhotoHolderViewer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout's root is returned; when attachToParent
    // is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_attachment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.attachment_caption_layout;
      View attachmentCaptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentCaptionLayout == null) {
        break missingId;
      }
      // Built right after its lookup, so a view missing inside the caption layout throws from
      // LayoutAttachmentCaptionBinding before the preview and toolbar ids are checked.
      LayoutAttachmentCaptionBinding binding_attachmentCaptionLayout = LayoutAttachmentCaptionBinding.bind(attachmentCaptionLayout);

      id = R.id.file_name_textView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.preview_imageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.preview_not_available_text_view;
      TextView previewNotAvailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (previewNotAvailableTextView == null) {
        break missingId;
      }

      id = R.id.preview_photoView;
      // The generic lookup casts to PhotoView at this assignment, so a view of another class under
      // this id throws ClassCastException.
      PhotoView previewPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoView == null) {
        break missingId;
      }

      id = R.id.preview_textView;
      TextView previewTextView = ViewBindings.findChildViewById(rootView, id);
      if (previewTextView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a PhotoHolderViewer or a subclass of it for this cast to succeed.
      return new ActivityAttachmentPreviewBinding((PhotoHolderViewer) rootView, appbar,
          binding_attachmentCaptionLayout, fileNameTextView, previewImageView,
          previewNotAvailableTextView, previewPhotoView, previewTextView, shadowView, toolbar);
    }
    // Lookups run in the order written, so the error names the first missing one: if
    // preview_photoView and toolbar were both absent, the message would name preview_photoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
