/*
 * Builds the thumbnail screen, a title bar with a back button above a vertical grid, and wires the
 * grid to a ThumbnailAdapter. setThumbnails hands the page map to the adapter, and refresh rebinds
 * the grid from it, so refresh shows nothing until a map has been set. applyConfiguration reloads
 * colours and drawables only when the night-mode bits change.
 */
package com.privenex.viewer.thumbnail;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.viewer.DocumentViewer;
import com.branovex.polarisviewersdk.R;

import java.util.WeakHashMap;

public class ThumbnailView {

    private Context context;

    DocumentViewer listener;

    private View rootView;

    private AppCompatImageView backButton;
    private AppCompatTextView titleView;
    private RecyclerView recyclerView;

    private ThumbnailAdapter adapter;

    private int uiMode = 0;

    public ThumbnailView(Context context, View actyView, DocumentViewer listener) {
        this.context = context;

        this.listener = listener;

        // attachToRoot is false, so actyView only supplies layout parameters and the inflated view
        // is not added to it here.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_viewer_thumbnail, (ViewGroup)actyView, false);

        backButton = rootView.findViewById(R.id.viewer_thumbnail_title_view_back);
        backButton.setOnClickListener(new BackClickListener(this));

        titleView = rootView.findViewById(R.id.viewer_thumbnail_title_view_title);

        recyclerView = rootView.findViewById(R.id.viewer_thumbnail_recycler_view);
        // Tells RecyclerView that adapter changes do not change its own size, so item updates do
        // not force it to re-measure itself.
        recyclerView.setHasFixedSize(true);

        int itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.thumbnail_view_grid_item_width);
        int verticalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.thumbnail_view_grid_item_bottom_margin);

        // Two spans is only the starting value; ThumbnailGridLayoutManager replaces it on each
        // layout pass with a count computed from itemWidth.
        ThumbnailGridLayoutManager layoutManager = new ThumbnailGridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        layoutManager.setItemWidth(itemWidth);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new GridSpacingDecoration(itemWidth, verticalSpacing));

        adapter = new ThumbnailAdapter(context);
        adapter.setListener(listener);

        recyclerView.setAdapter(adapter);
    }

    public View getRootView() {
        return rootView;
    }

    public void applyConfiguration(Configuration newConfig) {
        int nightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // uiMode starts at 0, the value of UI_MODE_NIGHT_UNDEFINED. The first call with night mode
        // set to yes or no therefore reapplies the resources, and later calls do so only when the
        // mode flips.
        if (uiMode == nightMode) {
            return;
        }

        uiMode = nightMode;

        rootView.findViewById(R.id.viewer_thumbnail_title_view)
                .setBackground(AppCompatResources.getDrawable(context, R.drawable.action_bar_background_layer_list));

        backButton.setImageResource(R.drawable.p7_ico_back_gray);

        titleView.setTextColor(ContextCompat.getColor(context, R.color.action_bar_view_title_text_color));

        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.thumbnail_view_background_color));
    }

    public void setTitle(String title) {
        if(titleView != null) {
            titleView.setText(title);
        }
    }

    public void setThumbnails(WeakHashMap thumbnails) {
        if(adapter != null) {
            adapter.setThumbnails(thumbnails);
        }
    }

    public void removeAllViews() {
        // Detaches the grid's child views without requesting a new layout.
        recyclerView.removeAllViewsInLayout();
    }

    public void refresh() {
        if(adapter != null) {
            // Rebinds every visible cell, so a cell turns from loading to loaded once
            // getItemViewType sees a bitmap for its page.
            adapter.notifyDataSetChanged();
        }
    }

}
