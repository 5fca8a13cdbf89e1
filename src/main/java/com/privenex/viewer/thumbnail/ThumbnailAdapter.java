/*
 * Feeds the thumbnail grid from a page map keyed by 1-based page number, so list position p shows
 * page p + 1. getItemViewType returns 1 when that page's item has a bitmap and 0 otherwise.
 * onCreateViewHolder inflates a loaded cell or a loading placeholder for those two types, and
 * onBindViewHolder fills it from the map. The listener is read by the item holders, which send
 * page moves through it.
 */
package com.privenex.viewer.thumbnail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.viewer.DocumentViewer;
import com.branovex.polarisviewersdk.R;

import java.util.Locale;
import java.util.WeakHashMap;

public class ThumbnailAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Stays null until setThumbnails is called, and while it is null the grid shows no items.
     */
    private WeakHashMap thumbnails;

    DocumentViewer listener;

    public ThumbnailAdapter(Context context) {
        this.context = context;
    }

    public void setListener(DocumentViewer listener) {
        this.listener = listener;
    }

    public void setThumbnails(WeakHashMap thumbnails) {
        this.thumbnails = thumbnails;
    }

    @Override
    public int getItemCount() {
        // Item count equals the map size, which start fills with one entry per page.
        return thumbnails == null ? 0 : thumbnails.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A missing map, a page without an entry or an entry without a bitmap all keep type 0, a
        // loading cell; position 0 looks up page 1.
        int type = 0;
        if(thumbnails != null) {
            int page = position + 1;
            if (thumbnails.get(page) != null) {
                if (((ThumbnailItem) thumbnails.get(page)).getBitmap() != null) {
                    type = 1;
                }
            }
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            // The item may be null here, because loading cells also cover pages whose map value is
            // still empty; the label then falls back to position + 1, so position 4 shows "5".
            ThumbnailItem item = (ThumbnailItem) thumbnails.get((position + 1));

            LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
            ((ContentLoadingProgressBar) viewHolder.progressViewRef.get()).setIndeterminate(true);

            AppCompatTextView textView = (AppCompatTextView) viewHolder.textViewRef.get();
            if (item != null) {
                textView.setText(String.format(Locale.getDefault(), "%d", item.getIndex()));
            } else {
                textView.setText(String.format(Locale.getDefault(), "%d", (position + 1)));
            }
        } else if (holder instanceof ItemViewHolder) {
            // Only reached for view type 1, which getItemViewType returns only when both the item
            // and its bitmap are non-null.
            ThumbnailItem item = (ThumbnailItem) thumbnails.get((position + 1));

            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            ((AppCompatImageView) viewHolder.imageViewRef.get()).setScaleType(ImageView.ScaleType.FIT_CENTER);
            ((AppCompatImageView) viewHolder.imageViewRef.get()).setImageBitmap(item.getBitmap());

            ((AppCompatTextView) viewHolder.textViewRef.get()).setText(String.format(Locale.getDefault(), "%d", item.getIndex()));
            ((AppCompatTextView) viewHolder.textViewRef.get()).setTextColor(ContextCompat.getColor(context, R.color.thumbnail_view_item_text_color));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.layout_viewer_thumbnail_grid_loading, parent, false);
            return new LoadingViewHolder(this, rootView);
        } else if(viewType == 1) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.layout_viewer_thumbnail_grid_item, parent, false);
            return new ItemViewHolder(this, rootView);
        }
        // getItemViewType produces only types 0 and 1, so this return is not reached through it.
        return null;
    }
}
