/*
 * Lets the user drag the last child horizontally, clamped between 0 and minus the first child's
 * width, so the first child shows through at the right edge. A ViewDragHelper turns touch events
 * into drags. On release it picks open or closed and settles the view there through computeScroll
 * frames. open and close do the same from code, with or without animation. The opened flag changes
 * at once, before any animation ends. onLayout reapplies that flag, and the listener hears of it
 * only on a real change between open and closed.
 */
package com.fenvidor.netsfere.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose main view (the last child) slides left to uncover the secondary view (the first
 * child, lying behind it at the right edge). Dragging can be locked; ViewBinderHelper keeps the
 * open state per item when rows are recycled.
 */
public class SwipeRevealLayout extends FrameLayout {
    /**
     * Package-private, so only code in this package, such as ViewBinderHelper, can listen; a
     * layout keeps one listener, and setting another replaces it.
     */
    interface OnStateChangeListener {
        void onOpened(SwipeRevealLayout layout);

        void onClosed(SwipeRevealLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private boolean opened;
    private boolean lockDrag;
    private OnStateChangeListener stateChangeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1.0 leaves the platform touch slop unscaled; the callback decides which
        // child may move and how far.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    private View getMainView() {
        // With no children the index is -1 and getChildAt returns null, which moveMainView and
        // onLayout check for.
        return getChildAt(getChildCount() - 1);
    }

    private int getRevealWidth() {
        // With only one child that child is the main view, so there is nothing to reveal and every
        // drag is clamped to 0.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animate) {
        moveMainView(-getRevealWidth(), animate);
        setOpened(true);
    }

    public void close(boolean animate) {
        // The flag is cleared at once, before an animated slide finishes, and onClosed fires only
        // if the layout was open.
        moveMainView(0, animate);
        boolean wasOpened = opened;
        opened = false;
        if (wasOpened && stateChangeListener != null) {
            stateChangeListener.onClosed(this);
        }
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    void setOnStateChangeListener(OnStateChangeListener listener) {
        stateChangeListener = listener;
    }

    private void setOpened(boolean isOpened) {
        boolean wasOpened = opened;
        opened = isOpened;
        // Only a change from closed to open notifies, so repeated open calls fire onOpened once.
        if (isOpened && !wasOpened && stateChangeListener != null) {
            stateChangeListener.onOpened(this);
        }
    }

    private void moveMainView(int left, boolean animate) {
        View mainView = getMainView();
        if (mainView == null) {
            return;
        }
        if (animate) {
            // smoothSlideViewTo returns true when there is distance to cover; the frames that
            // follow come from computeScroll.
            if (dragHelper.smoothSlideViewTo(mainView, left, mainView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Without animation the view jumps by the difference, e.g. from left -120 to 0 it
            // moves by +120.
            mainView.offsetLeftAndRight(left - mainView.getLeft());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout places the main view back at its laid-out left, losing any offset from a
        // drag or open(); the opened check below restores it.
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            // The secondary view sits at the right edge, uncovered as the main view slides left.
            View secondary = getChildAt(0);
            int width = right - left;
            // E.g. a 400 px wide row with a 120 px secondary view lays it out from 280 to 400; its
            // top and bottom stay where super placed them.
            secondary.layout(width - secondary.getMeasuredWidth(), secondary.getTop(), width, secondary.getBottom());
        }
        View mainView = getMainView();
        if (opened && mainView != null) {
            // Offsets by the difference to -revealWidth, e.g. from 0 to -120, so a row laid out
            // again while open stays open.
            mainView.offsetLeftAndRight(-getRevealWidth() - mainView.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag) {
            // When locked, the gesture goes to the children as in a plain FrameLayout.
            return super.onInterceptTouchEvent(event);
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, which the helper needs in
        // order to follow the drag.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the settling view one step; while this returns true another frame is
        // requested, until the target left is reached.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // The secondary view is never captured, and a lock set during a gesture stops new
            // captures.
            return !lockDrag && child == getMainView();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps left within [-revealWidth, 0]: with a width of 120, -200 becomes -120 and 30
            // becomes 0.
            return Math.max(-getRevealWidth(), Math.min(0, left));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper start a horizontal drag even when the touch began
            // on a clickable child.
            return getRevealWidth();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Past half the reveal width (or flung left) it snaps open, otherwise closed.
            boolean open = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > getRevealWidth() / 2);
            // E.g. with width 120, a left of -70 and no fling gives 70 > 60 and opens; any
            // rightward fling closes, however far the row was dragged.
            if (open) {
                open(true);
            } else {
                close(true);
            }
        }
    }
}
