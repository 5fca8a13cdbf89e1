/*
 * Lays out spin items horizontally and, once scrolling settles, reports the child whose centre
 * lies nearest the middle of the attached RecyclerView. Each horizontal scroll step first clears
 * any selected child, so a selection only lasts until the next scroll and the listener receives
 * the new centre child when motion stops. The RecyclerView must be supplied through
 * setSpinRecyclerView, and the listener set, before scrolling starts. An enable flag can block
 * horizontal scrolling.
 */
package com.branovex.polariswidget.ribbon.controls.spin;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branovex.polariswidget.R;

public class SpinLinearLayoutManager extends LinearLayoutManager {

    /**
     * When false, canScrollHorizontally reports false, which blocks horizontal scrolling.
     */
    private boolean mIsEnabled = true;
    private ItemSelectedListener mItemSelectedListener;
    private RecyclerView mSpinView;

    public SpinLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Only selected children are touched: their text goes back to 18sp and they are unselected.
     * Only children currently attached to mSpinView are visited.
     */
    public void unselectedView() {
        for (int i = 0; i < mSpinView.getChildCount(); i++) {
            View view = mSpinView.getChildAt(i);
            if (view.isSelected()) {
                AppCompatTextView textView = view.findViewById(R.id.ribbonPanelSpinItemTextView);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                view.setSelected(false);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A vertical orientation consumes nothing and returns 0.
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            int result = super.scrollHorizontallyBy(dx, recycler, state);

            // Runs after the base scroll, so it acts on the children that are attached once the
            // scroll has been applied.
            unselectedView();

            return result;
        }

        return 0;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        View centerChildView = null;

        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Example: a width of 300 gives a target of 150, and a child with decorated left 100
            // and width 80 has centre 140, distance 10. Because closest starts at the full width,
            // a child wins only if its centre is less than that width from the middle. With no
            // children, null and -1 go to the listener.
            int finish = mSpinView.getWidth() / 2;
            int closest = mSpinView.getWidth();
            int position = -1;

            for (int i = 0; i < mSpinView.getChildCount(); i++) {
                View childView = mSpinView.getChildAt(i);
                int childViewCenter = getDecoratedLeft(childView) + getDecoratedMeasuredWidth(childView) / 2;
                int distance = Math.abs(childViewCenter - finish);

                // The strict comparison means that on a tie the earlier child keeps the win.
                if (distance < closest) {
                    closest = distance;
                    centerChildView = childView;
                    position = mSpinView.getChildLayoutPosition(centerChildView);
                }
            }

            // Fires on every idle state, even when the centre child has not changed.
            mItemSelectedListener.onItemSelected(centerChildView, position);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mIsEnabled && super.canScrollHorizontally();
    }

    public void setEnabled(boolean enabled) {
        mIsEnabled = enabled;
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    public void setSpinRecyclerView(RecyclerView view) {
        mSpinView = view;
    }

    public interface ItemSelectedListener {
        void onItemSelected(View view, int position);
    }

}
