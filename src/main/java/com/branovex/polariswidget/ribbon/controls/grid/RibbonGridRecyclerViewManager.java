/*
 * A grid layout manager that, before each layout pass, sets the span count to the number of
 * mColumnWidth-wide columns that fit across the list's cross axis, after padding.
 */
package com.branovex.polariswidget.ribbon.controls.grid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RibbonGridRecyclerViewManager extends GridLayoutManager {
	private int mColumnWidth;

	protected RibbonGridRecyclerViewManager() {
		super(null, 1);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// A zero or negative column width leaves the span count unchanged.
		if (mColumnWidth > 0) {
			int maxWidth;

			if (getOrientation() == RecyclerView.VERTICAL) {
				maxWidth = getWidth() - getPaddingStart() - getPaddingEnd();
			} else {
				maxWidth = getHeight() - getPaddingTop() - getPaddingBottom();
			}

			// For example, 1000 px usable over 300 px columns gives 3.33, which rounds to 3. Space
			// under half a column rounds to 0, and max lifts it to 1.
			int numColumns = Math.max(1, Math.round((float) maxWidth / mColumnWidth));

			setSpanCount(numColumns);
		}

		super.onLayoutChildren(recycler, state);
	}

	@Override
	public void onLayoutCompleted(RecyclerView.State state) {
		super.onLayoutCompleted(state);
	}
}
