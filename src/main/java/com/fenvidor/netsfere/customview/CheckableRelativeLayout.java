/*
 * RelativeLayout that implements Checkable, so a list in choice mode can check the row itself.
 * setChecked stores the flag, copies it to the Checkable direct children and refreshes the
 * drawable state. onCreateDrawableState then adds state_checked, so a background selector can draw
 * the checked row.
 */
package com.fenvidor.netsfere.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * Row of the group call participant list. The row itself carries the checked state: it draws
 * state_checked and passes the state on to the check box it holds.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes state_checked into free
        // space in the array returned by super.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning early when nothing changes skips updating the children and redrawing.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // Direct children that are Checkable (the row's check box) follow the row.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            }
        }
        // This makes the view call onCreateDrawableState again, so the background picks up the new
        // state.
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so the children and the drawable state follow the toggle as
        // well.
        setChecked(!checked);
    }
}
