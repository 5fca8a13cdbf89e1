/*
 * AdapterView that lays every adapter view out in one row and scrolls with scrollTo. When the
 * adapter is set or its data changes, dataChanged is raised and a layout is requested. The next
 * onMeasure then rebuilds all cells, measures them side by side and records contentWidth. onLayout
 * places the cells left to right. The gesture detector turns drags into scrollTo, flings into
 * OverScroller runs that computeScroll advances, and taps into performItemClick. Every scroll goes
 * through clampScrollX, so scrollX stays between 0 and contentWidth minus the view width.
 */
package com.fenvidor.netsfere.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * Shows every view of its adapter side by side in one row and scrolls them horizontally by drag
 * and fling. A tap on a cell is reported through the OnItemClickListener. Meant for short lists
 * (the favourite contacts row), so cells are built once per data change and not recycled.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Raised by setAdapter and by the observer. onMeasure checks it so cells are rebuilt only when
     * the data changed.
     */
    private boolean dataChanged;
    /**
     * Total width of the cells plus horizontal padding, from the last measure. It sets the scroll
     * limit.
     */
    private int contentWidth;

    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running fling on touch. Returning true keeps the detector receiving
                // the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Keeps an enclosing vertical scroll view from taking over a horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is the previous x minus the current x, so it is positive when the
                // finger moves left and the content scrolls to the right.
                scrollTo(clampScrollX(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated: a leftward fling has negative velocity but must
                // increase scrollX. The fling is bounded to 0 through the maximum scroll, with no
                // vertical range.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, getMaxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding scrollX turns the tap into content coordinates, the same frame in which
                // onLayout placed the children.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index equals the adapter position, because fillCells adds one
                        // child per item in adapter order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter is unregistered so its data changes no longer trigger rebuilds of
            // this view.
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Any fling is stopped and the scroll is reset, so the new data starts at its first cell.
        scroller.forceFinished(true);
        scrollTo(0, 0);
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // Cells are tapped, never selected.
        return null;
    }

    /**
     * Scrolls so that the cell at the position starts at the left edge, as far as the row allows.
     */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // The left padding is subtracted because cells start after it. Clamping stops at the
            // end: with a maximum scroll of 300, a cell whose left edge is at 500 still only
            // scrolls to 300.
            scrollTo(clampScrollX(getChildAt(position).getLeft() - getPaddingLeft()), 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            // Cells must exist before they can be measured, so they are rebuilt here rather than
            // in onLayout.
            fillCells();
        }
        // Each cell is measured with an unspecified width, so it takes its natural width. Its
        // height follows this view's height spec minus the vertical padding.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            child.measure(getChildMeasureSpec(unspecified, 0, params.width),
                getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height));
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        contentWidth = width;
        // resolveSize lets an exact or at-most width win over contentWidth. For example, with
        // contentWidth 900 and width 600, the row can scroll 300 px.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
            resolveSize(height + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Cells are laid out from the left padding regardless of scroll. scrollX only shifts
            // what is drawn.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // A shorter list may leave the old scroll position past the end.
        scrollTo(clampScrollX(getScrollX()), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taps and drags on cells are all handled here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame moves to the scroller's current x, clamped, and asks for
        // another frame until the scroller is finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(clampScrollX(scroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    /* Helper methods */

    private void fillCells() {
        dataChanged = false;
        // The in-layout variant avoids requesting another layout while measuring.
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            // Index -1 appends the child. true keeps addViewInLayout from requesting a new layout
            // during the measure pass.
            addViewInLayout(child, -1, params, true);
        }
    }

    private int getMaxScrollX() {
        // The limit is never below 0, so content narrower than the view cannot scroll.
        return Math.max(0, contentWidth - getWidth());
    }

    private int clampScrollX(int scrollX) {
        return Math.max(0, Math.min(scrollX, getMaxScrollX()));
    }
}
