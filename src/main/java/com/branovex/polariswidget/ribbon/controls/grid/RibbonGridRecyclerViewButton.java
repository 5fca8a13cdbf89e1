/*
 * A checkable image view for ribbon grid items. While checked, it merges state_checked into its
 * drawable state, so state-list drawables pick their checked entry.
 */
package com.branovex.polariswidget.ribbon.controls.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

public class RibbonGridRecyclerViewButton extends AppCompatImageView implements Checkable {
	private boolean isChecked = false;

	public RibbonGridRecyclerViewButton(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// Asking for one extra slot leaves room for the merged checked state.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isChecked) {
			mergeDrawableStates(drawableState, new int[]{android.R.attr.state_checked});
		}

		return drawableState;
	}

	@Override
	public void setChecked(boolean checked) {
		isChecked = checked;
		// Rebuilds the drawable state so the checked look appears without waiting for another
		// state change.
		refreshDrawableState();
	}

	@Override
	public boolean isChecked() {
		return isChecked;
	}

	@Override
	public void toggle() {
		isChecked = !isChecked;
	}
}
