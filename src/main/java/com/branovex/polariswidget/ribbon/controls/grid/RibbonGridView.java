/*
 * A GridView that measures to the full height of its rows, and once centers its columns with equal
 * start and end padding. The padding is computed after the first layout, when column count and
 * width are known, and is applied at the first draw.
 */
package com.branovex.polariswidget.ribbon.controls.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.GridView;

public class RibbonGridView extends GridView {
	private boolean mPaddingInitialized = false;
	private boolean mPaddingSet = false;
	private int mPaddingStart = 0;
	private int mPaddingEnd = 0;

	public RibbonGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec with a very large size makes GridView measure every row, so it does not
		// scroll inside its parent.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (!mPaddingInitialized) {
			int numColumns = this.getNumColumns();
			int contentWidth = this.getColumnWidth() * numColumns + this.getHorizontalSpacing() * (numColumns - 1);
			// For example, a 1000 px wide view with 4 columns of 200 px and 10 px spacing gives
			// content 830 px, so padding is 500 - 415 = 85 px per side.
			mPaddingStart = mPaddingEnd = (right - left) / 2 - contentWidth / 2;
			mPaddingInitialized = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!mPaddingSet && mPaddingInitialized) {
			// setPadding requests a new layout, so the centering shows on the next pass.
			// mPaddingSet keeps it from being applied again.
			setPadding(mPaddingStart, 0, mPaddingEnd, 0);
			mPaddingSet = true;
		}

		super.onDraw(canvas);
	}
}
