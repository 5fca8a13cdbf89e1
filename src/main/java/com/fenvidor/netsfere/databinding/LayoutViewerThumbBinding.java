/*
 * Binds the viewer thumbnail layout: a background View, a ShapeableImageView and a TextView under
 * a ConstraintLayout. LayoutViewerBaseBinding.bind calls bind on its viewer_thumb_layout child, so
 * a view missing here also aborts that outer bind. bind looks up bg_view, thumb_imageView and
 * thumb_textView in that order and throws naming the first one missing.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvidor.netsfere.R;

public final class LayoutViewerThumbBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ShapeableImageView thumbImageView;

  @NonNull
  public final TextView thumbTextView;

  private LayoutViewerThumbBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ShapeableImageView thumbImageView, @NonNull TextView thumbTextView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.thumbImageView = thumbImageView;
    this.thumbTextView = thumbTextView;
  }

  @NonNull
  public static LayoutViewerThumbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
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

      // The cast comes last, after all three lookups, so a missing child is reported before a
      // wrong root type would be.
      return new LayoutViewerThumbBinding((ConstraintLayout) rootView, bgView, thumbImageView,
          thumbTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
