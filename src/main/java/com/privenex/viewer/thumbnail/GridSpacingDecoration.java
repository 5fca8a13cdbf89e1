package com.privenex.viewer.thumbnail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds equal horizontal offsets on both sides of each item and a fixed bottom gap.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int verticalSpacing;

    public GridSpacingDecoration(int spanCount, int verticalSpacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {

        int recyclerViewWidth = recyclerView.getMeasuredWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
        // Integer division; spanCount must not be zero, and an item wider than the view gives 0
        // and then no side offsets below.
        int itemWidth = recyclerViewWidth / spanCount;

        // E.g. width 300 with spanCount 148 gives itemWidth 2, remainder 4, and 4 / 4 = 1 px per
        // side.
        int leftRight = itemWidth == 0 ? 0 : (recyclerViewWidth - (spanCount * itemWidth)) / (itemWidth * 2);
        outRect.left = leftRight; outRect.right = leftRight;

        outRect.bottom = verticalSpacing;
    }
}
