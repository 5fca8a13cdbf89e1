/*
 * Binds a placeholder cell shown while a page has no bitmap yet. It keeps weak references to the
 * progress indicator and page label, which the adapter fills in onBindViewHolder.
 */
package com.privenex.viewer.thumbnail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branovex.polarisviewersdk.R;

import java.lang.ref.WeakReference;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public WeakReference progressViewRef;
    public WeakReference textViewRef;

    public LoadingViewHolder(ThumbnailAdapter adapter, View itemView) {
        super(itemView);

        new WeakReference(itemView);

        this.progressViewRef = new WeakReference(itemView.findViewById(R.id.viewer_thumbnail_grid_loading_progress_view));

        this.textViewRef = new WeakReference(itemView.findViewById(R.id.viewer_thumbnail_grid_loading_text_view));
    }
}
