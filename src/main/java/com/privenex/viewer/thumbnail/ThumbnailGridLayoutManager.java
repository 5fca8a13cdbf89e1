/*
 * Grid layout manager that recomputes its span count from a fixed item width before each layout
 * pass, so the number of columns follows the space available.
 */
package com.privenex.viewer.thumbnail;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ThumbnailGridLayoutManager extends GridLayoutManager {

    private int itemWidth;

    public ThumbnailGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Fits as many items of itemWidth as the width minus padding allows, and at least one. For
        // example, a 1080 px wide view with 24 px padding on each side and itemWidth 300 gives
        // (1080 - 24 - 24) / 300 = 3 spans. In horizontal orientation the height is used instead,
        // and an itemWidth of 0 keeps the constructor's span count.
        if(itemWidth > 0) {
            int recyclerViewWidth, recyclerViewPadding;

            if(getOrientation() == GridLayoutManager.VERTICAL) {
                recyclerViewWidth = this.getWidth() - this.getPaddingStart();
                recyclerViewPadding = this.getPaddingEnd();
            } else {
                recyclerViewWidth = this.getHeight() - this.getPaddingTop();
                recyclerViewPadding = this.getPaddingBottom();
            }

            int availableWidth = recyclerViewWidth - recyclerViewPadding;
            int spanCount = Math.max(1, availableWidth / itemWidth);

            this.setSpanCount(spanCount);
        }

        super.onLayoutChildren(recycler, state);
    }
}
