/*
 * Binds a media-browser list row built on a ConstraintLayout. The row holds date, file-name,
 * metadata and thumbnail texts; info, thumbnail, vCard photo and video images; and two barriers. A
 * row comes either from inflate, which creates it from the layout resource and hands it to bind,
 * or from calling bind on an existing row view. bind looks up all ten children in a fixed order
 * and builds the binding only once each has been found, so every public field is non-null for the
 * binding's lifetime.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutMediaBrowserListRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final TextView fileNameTextView;

    @NonNull
    public final ImageView infoImageView;

    @NonNull
    public final TextView metadataTextView;

    /**
     * The barrier fields are layout helpers exposed alongside the visible views. The row's root
     * must contain them too, or bind fails.
     */
    @NonNull
    public final Barrier thumbBottomBarrier;

    @NonNull
    public final Barrier thumbEndBarrier;

    @NonNull
    public final ImageView thumbImageView;

    @NonNull
    public final TextView thumbTextView;

    @NonNull
    public final ImageView vCardPhotoImageView;

    @NonNull
    public final ImageView videoImageView;

    private LayoutMediaBrowserListRowBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView dateTextView, @NonNull TextView fileNameTextView,
                                             @NonNull ImageView infoImageView, @NonNull TextView metadataTextView,
                                             @NonNull Barrier thumbBottomBarrier, @NonNull Barrier thumbEndBarrier,
                                             @NonNull ImageView thumbImageView, @NonNull TextView thumbTextView,
                                             @NonNull ImageView vCardPhotoImageView, @NonNull ImageView videoImageView) {
        this.rootView = rootView;
        this.dateTextView = dateTextView;
        this.fileNameTextView = fileNameTextView;
        this.infoImageView = infoImageView;
        this.metadataTextView = metadataTextView;
        this.thumbBottomBarrier = thumbBottomBarrier;
        this.thumbEndBarrier = thumbEndBarrier;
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
     * Equivalent to inflate(inflater, null, false). The row is returned unattached, with no parent
     * against which to resolve its root layout parameters.
     */
    @NonNull
    public static LayoutMediaBrowserListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMediaBrowserListRowBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the view is attached afterwards with
        // addView. parent must therefore be non-null whenever attachToParent is true, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_media_browser_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMediaBrowserListRowBinding bind(@NonNull View rootView) {
        // id always holds the identifier of the lookup in progress. That lets the code after the
        // labeled block report which child was missing without tracking each one separately.
        int id;
        missingId: {
            id = R.id.date_textView;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.file_name_textView;
            TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (fileNameTextView == null) {
                break missingId;
            }

            id = R.id.info_imageView;
            ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
            if (infoImageView == null) {
                break missingId;
            }

            id = R.id.metadata_textView;
            TextView metadataTextView = ViewBindings.findChildViewById(rootView, id);
            if (metadataTextView == null) {
                break missingId;
            }

            // Barriers are looked up and typed like any other child. A layout that uses another
            // view type under this id fails here with ClassCastException rather than the
            // missing-view exception.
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

            // Reached only after all ten lookups succeed. The cast to ConstraintLayout is the last
            // check and throws ClassCastException for a differently rooted view.
            return new LayoutMediaBrowserListRowBinding((ConstraintLayout) rootView, dateTextView,
                    fileNameTextView, infoImageView, metadataTextView, thumbBottomBarrier, thumbEndBarrier,
                    thumbImageView, thumbTextView, vCardPhotoImageView, videoImageView);
        }
        // Because ids are resolved in order, a row missing both metadata_textView and
        // video_imageView reports metadata_textView, the earlier one. The block exits at the first
        // failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
