/*
 * An image view that can be checked. It adds state_checked to its drawable state, so a state-list
 * background such as the palette adapter's shows its checked layers.
 */
package com.branovex.polariswidget.ribbon.controls.colorpalette;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

public class ColorPaletteButton extends AppCompatImageView implements Checkable {
	private boolean isChecked = false;
	public ColorPaletteButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so state_checked fits when merged in.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isChecked) {
			mergeDrawableStates(drawableState, new int[]{android.R.attr.state_checked});
		}

		return drawableState;
	}

	@Override
	public void setChecked(boolean checked) {
		isChecked = checked;
		// Rebuilds the drawable state so the background switches right away.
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
