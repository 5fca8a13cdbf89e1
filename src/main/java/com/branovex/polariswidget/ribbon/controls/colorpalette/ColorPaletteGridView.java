package com.branovex.polariswidget.ribbon.controls.colorpalette;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that can reorder how its swatches are drawn, so the chosen hue cell overlaps its
 * neighbours.
 */
public class ColorPaletteGridView extends GridView {
	// Row n draws the children before n in order, then the rest in reverse, so child n is drawn on top.
	private static final int[][] DRAWING_ORDER = new int[][]{{12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0}, {0, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1}, {0, 1, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2},
			{0, 1, 2, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3}, {0, 1, 2, 3, 12, 11, 10, 9, 8, 7, 6, 5, 4}, {0, 1, 2, 3, 4, 12, 11, 10, 9, 8, 7, 6, 5}, {0, 1, 2, 3, 4, 5, 12, 11, 10, 9, 8, 7, 6},
			{0, 1, 2, 3, 4, 5, 6, 12, 11, 10, 9, 8, 7}, {0, 1, 2, 3, 4, 5, 6, 7, 12, 11, 10, 9, 8}, {0, 1, 2, 3, 4, 5, 6, 7, 8, 12, 11, 10, 9}, {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 11, 10},
			{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 11}, {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}};

	private int mCurrentDrawingOrder;

	public ColorPaletteGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the grid take the height of all its rows instead of scrolling.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	/**
	 * Passing false never turns the custom drawing order back off.
	 */
	public void setHueColorPalette(boolean flag) {
		if (flag) {
			this.setChildrenDrawingOrderEnabled(true);
		}
	}

	/**
	 * Values must be 0 to 12 to index DRAWING_ORDER; the table assumes exactly 13 children.
	 */
	public void setDrawingOrder(int drawingOrder) {
		mCurrentDrawingOrder = drawingOrder;
		invalidate();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int drawingPosition) {
		return DRAWING_ORDER[mCurrentDrawingOrder][drawingPosition];
	}
}
