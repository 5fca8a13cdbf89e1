/*
 * Binds a media-browser grid cell: a ConstraintLayout holding a file-name text, a thumbnail image
 * and text, two info images, a vCard photo image and a video image. Callers either inflate a new
 * cell, which goes through bind, or call bind on a view already inflated from the same layout.
 * bind resolves the seven children one at a time and constructs the binding only after every
 * lookup has succeeded, so no child field is ever null.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

/**
 * Each instance holds the root and each child as final references, so a binding stays tied to one
 * view tree for its lifetime. A different tree needs a new binding from bind or inflate.
 */
public final class LayoutMediaBrowserGridCellBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView fileNameTextView;

    @NonNull
    public final ImageView infoBgImageView;

    @NonNull
    public final ImageView infoImageView;

    @NonNull
    public final ImageView thumbImageView;

    @NonNull
    public final TextView thumbTextView;

    @NonNull
    public final ImageView vCardPhotoImageView;

    @NonNull
    public final ImageView videoImageView;

    private LayoutMediaBrowserGridCellBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull TextView fileNameTextView, @NonNull ImageView infoBgImageView,
                                              @NonNull ImageView infoImageView, @NonNull ImageView thumbImageView,
                                              @NonNull TextView thumbTextView, @NonNull ImageView vCardPhotoImageView,
                                              @NonNull ImageView videoImageView) {
        this.rootView = rootView;
        this.fileNameTextView = fileNameTextView;
        this.infoBgImageView = infoBgImageView;
        this.infoImageView = infoImageView;
        this.thumbImageView = thumbImageView;
        this.thumbTextView = thumbTextView;
        this.vCardPhotoImageView = vCardPhotoImageView;
        this.videoImageView = videoImageView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument inflate with no parent and no attachment. The returned cell
     * is detached, and its root layout parameters are not resolved against any parent.
     */
    @NonNull
    public static LayoutMediaBrowserGridCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMediaBrowserGridCellBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent together with false lets the inflater build layout parameters suited to
        // the parent type without attaching the view. Attaching happens separately below and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_media_browser_grid_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMediaBrowserGridCellBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order from file_name_textView to video_imageView, and the first
        // null ends the block with id set to that child. For example, a layout lacking only
        // thumb_textView leaves id at thumb_textView after four successful lookups.
        int id;
        missingId: {
            id = R.id.file_name_textView;
            TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (fileNameTextView == null) {
                break missingId;
            }

            id = R.id.info_bg_imageView;
            ImageView infoBgImageView = ViewBindings.findChildViewById(rootView, id);
            if (infoBgImageView == null) {
                break missingId;
            }

            id = R.id.info_imageView;
            ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
            if (infoImageView == null) {
                break missingId;
            }

            id = R.id.thumb_imageView;
            ImageView thumbImageView = ViewBindings.findChildViewById(rootView, id);
            if (thumbImageView == null) {
                break missingId;
            }

            id = R.id.thumb_textView;
            TextView thumbTextView = ViewBindings.findChildViewById(rootView, id);
            if (thumbTextView == null) {
                break missingId;
            }

            id = R.id.vCard_photo_imageView;
            ImageView vCardPhotoImageView = ViewBindings.findChildViewById(rootView, id);
            if (vCardPhotoImageView == null) {
                break missingId;
            }

            id = R.id.video_imageView;
            ImageView videoImageView = ViewBindings.findChildViewById(rootView, id);
            if (videoImageView == null) {
                break missingId;
            }

            return new LayoutMediaBrowserGridCellBinding((ConstraintLayout) rootView, fileNameTextView,
                    infoBgImageView, infoImageView, thumbImageView, thumbTextView, vCardPhotoImageView,
                    videoImageView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // The thrown exception is a NullPointerException, so callers catching other exception
        // types will not see it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
