/*
 * Keeps one position value, slideOffset, which runs from 0 (panel top at the bottom edge) to 1
 * (panel top at the top padding). topFor converts it to a pixel top, and onPanelMoved converts
 * back. A ViewDragHelper moves only the second child: drags and programmatic slides both report
 * through onViewPositionChanged, which updates slideOffset and calls the slide listeners. When the
 * helper goes idle, the panel settles into the nearest resting state. panelState stays DRAGGING
 * during any movement, and onLayout places the panel from the state's own offset, or from
 * slideOffset while it moves.
 */
package com.fenvidor.netsfere.webrtc.live.slidingView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layout of two children: the first fills it, the second is a panel that slides up over it from
 * the bottom edge. The panel rests collapsed (out of sight), anchored (at the anchor point, a
 * fraction of the height) or expanded (the full height), is dragged between them, and reports its
 * slide and its state changes. A tap on the uncovered content while the panel is up goes to the
 * fade click listener.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * A copy-on-write list lets a listener add another listener during a callback without breaking
     * the dispatch loop.
     */
    private final List<PanelSlideListener> panelSlideListeners = new CopyOnWriteArrayList<>();
    private final ViewDragHelper dragHelper;
    private PanelState panelState = PanelState.COLLAPSED;
    /**
     * With the default of 1, the anchored position equals the expanded one.
     */
    private float anchorPoint = 1f;
    /**
     * The last known panel position as a fraction; onLayout uses it only while DRAGGING.
     */
    private float slideOffset;
    private OnClickListener fadeOnClickListener;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, 1f, new DragHelperCallback());
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    /** The anchored position, as the fraction of the height the panel covers (0..1]. */
    public void setAnchorPoint(float anchorPoint) {
        // Values outside (0, 1], including 0 and negatives, are ignored and the previous anchor is
        // kept.
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
        }
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        // DRAGGING cannot be requested from outside; the panel enters it only while moving.
        if (state == null || state == PanelState.DRAGGING || state == panelState) {
            return;
        }
        View panel = getPanel();
        // Before the first layout there is nothing to animate, so the state and offset are only
        // recorded and onLayout places the panel there.
        if (panel == null || !ViewCompat.isLaidOut(this)) {
            setPanelStateInternal(state);
            slideOffset = offsetFor(state);
            return;
        }
        // smoothSlideViewTo returns false when the panel already sits at the target. Otherwise the
        // state is DRAGGING until the helper goes idle, and the nearest-state choice below sets
        // the final state.
        if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), topFor(offsetFor(state)))) {
            setPanelStateInternal(PanelState.DRAGGING);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            setPanelStateInternal(state);
        }
    }

    private View getPanel() {
        // Only the second child is the panel; with fewer than two children there is none, and
        // setPanelState just records the state.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private float offsetFor(PanelState state) {
        switch (state) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return anchorPoint;
            default:
                return 0f;
        }
    }

    private int topFor(float offset) {
        // For example, height 1000 with no padding and offset 0.4 gives a top of 600; offset 0
        // puts the top at the bottom edge and offset 1 at the top.
        return getHeight() - getPaddingBottom() - (int) (offset * (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    private void setPanelStateInternal(PanelState state) {
        if (panelState == state) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelStateChanged(getPanel(), previous, state);
        }
    }

    private void onPanelMoved(int top) {
        int range = getHeight() - getPaddingTop() - getPaddingBottom();
        // This is the inverse of topFor: a top of 600 in a range of 1000 gives 0.4. A zero range,
        // as before the first measure, yields 0 instead of dividing by zero.
        slideOffset = range == 0 ? 0 : (float) (getHeight() - getPaddingBottom() - top) / range;
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelSlide(getPanel(), slideOffset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child gets exactly the inner size, so the panel is as tall as the layout and fully
        // covers it when expanded.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children after the second are laid out like the first.
            int top = i == 1 ? topFor(panelState == PanelState.DRAGGING ? slideOffset : offsetFor(panelState)) : getPaddingTop();
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View panel = getPanel();
        // A release above the panel's top while the panel is up counts as a tap on the uncovered
        // content; it is consumed and never reaches the drag helper.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && panel != null && fadeOnClickListener != null
                && panelState != PanelState.COLLAPSED && panelState != PanelState.HIDDEN && ev.getY() < panel.getTop()) {
            fadeOnClickListener.onClick(this);
            return true;
        }
        dragHelper.processTouchEvent(ev);
        // Always returns true, so the layout keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances a running settle and asks for another frame until the settle ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == getPanel();
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps the panel top between the expanded and collapsed positions, so the panel can
            // be dragged neither above the top padding nor below the bottom edge.
            return Math.max(topFor(1f), Math.min(top, topFor(0f)));
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return getHeight() - getPaddingTop() - getPaddingBottom();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            onPanelMoved(top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setPanelStateInternal(PanelState.DRAGGING);
            } else if (state == ViewDragHelper.STATE_IDLE) {
                // The panel rests in the state whose position is nearest.
                PanelState rest = PanelState.COLLAPSED;
                // For example, with anchor 0.5 and offset 0.74 the distances are 0.74 to
                // collapsed, 0.24 to anchored and 0.26 to expanded, so ANCHORED wins. A tie
                // between collapsed and anchored stays COLLAPSED, while any tie with expanded goes
                // to EXPANDED.
                float best = Math.abs(slideOffset);
                if (Math.abs(slideOffset - anchorPoint) < best) {
                    rest = PanelState.ANCHORED;
                    best = Math.abs(slideOffset - anchorPoint);
                }
                if (Math.abs(slideOffset - 1f) <= best) {
                    rest = PanelState.EXPANDED;
                }
                setPanelStateInternal(rest);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Flung up or past the anchor it opens further, flung down it closes.
            float target;
            // A negative yvel means upward movement. For example, with anchor 0.5 and no velocity,
            // offset 0.8 is past 0.75 and expands, 0.6 anchors, and 0.2 is below 0.25 and
            // collapses.
            if (yvel < 0) {
                target = slideOffset < anchorPoint ? anchorPoint : 1f;
            } else if (yvel > 0) {
                target = slideOffset > anchorPoint ? anchorPoint : 0f;
            } else {
                target = slideOffset > (1f + anchorPoint) / 2 ? 1f : slideOffset > anchorPoint / 2 ? anchorPoint : 0f;
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topFor(target));
            invalidate();
        }
    }
}
