/*
 * Supplies one view per entry of an int color array to a grid. It picks the button layout from the
 * ribbon control style and the hue flag, then gives the view a state-list background built from
 * that entry's color. The hue flag and the color array are changed through isMoreColorHue and
 * setColorSet. Neither setter notifies the grid itself. In hue mode, layered drawables are
 * recolored per entry, and the first and last entries get end insets.
 */
package com.branovex.polariswidget.ribbon.controls.colorpalette;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.res.ResourcesCompat;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class ColorPaletteAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Packed ARGB colors; a position indexes this array directly, and getItem returns the entry
	 * boxed as an Integer.
	 */
	private int[] mColorSet;
	private RibbonControlStyle mRibbonControlStyle;

	/**
	 * Switches to the hue button layouts and to the layered hue backgrounds; off by default.
	 */
	private boolean mIsMoreColorHue = false;
	
	public ColorPaletteAdapter(Context context, int[] colorSet, RibbonControlStyle ribbonControlStyle) {
		mContext = context;
		mColorSet = colorSet;
		mRibbonControlStyle = ribbonControlStyle;
	}

	@Override
	public int getCount() {
		return mColorSet.length;
	}

	@Override
	public Object getItem(int position) {
		return mColorSet[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout is chosen only when a fresh view is inflated. A recycled convertView keeps
		// its earlier layout, and only its background is replaced below.
		if (convertView == null) {
			switch (mRibbonControlStyle) {
				case COLOR_PALETTE:
					convertView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_color_palette_button, parent, false);
					break;

				case MORE_COLOR_PALETTE:
					if (mIsMoreColorHue) {
						convertView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_more_color_hue_button, parent, false);
					} else {
						convertView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_more_color_palette_button, parent, false);
					}
					break;

				default:
					convertView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_color_palette_button, parent, false);
					break;
			}
		}

		// An entry equal to the platform transparent color gets the tiled-bitmap selector instead
		// of a color fill.
		if (mColorSet[position] == mContext.getResources().getColor(android.R.color.transparent)) {
			convertView.setBackground(setTransparentBackgroundSelector());
		} else {
			convertView.setBackground(setBackgroundSelector(mColorSet[position]));
		}

		return convertView;
	}

	private StateListDrawable setBackgroundSelector(int backgroundColor) {
		StateListDrawable stateListDrawable = new StateListDrawable();

		// Hue mode loads the normal and selected layer lists and recolors one named layer in each.
		// Other modes use plain color fills.
		if (mIsMoreColorHue) {
			Resources res = mContext.getResources();
			Resources.Theme theme = mContext.getTheme();

			Drawable drawable = ResourcesCompat.getDrawable(res, R.drawable.ribbon_color_palette_hue_button_layer_list, theme);
			Drawable selectedDrawable = ResourcesCompat.getDrawable(res, R.drawable.ribbon_color_palette_hue_button_selected_layer_list, theme);

			// mutate() gives this drawable its own state, so recoloring it does not alter other
			// drawables loaded from the same resource.
			LayerDrawable layerDrawable = (LayerDrawable) drawable.mutate();
			GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.ribbon_more_color_hue_button_background);
			gradientDrawable.setColor(backgroundColor);

			// Matching is by color value, so any entry equal to the first or last color also gets
			// the end inset. The first color gets 1 dp start, 8 dp top, 0 end and 1 dp bottom; the
			// last mirrors the side insets.
			if (backgroundColor == mColorSet[0]) {
				layerDrawable.setLayerInset(findIndexByDrawable(gradientDrawable, layerDrawable), getDimensionValue(1), getDimensionValue(8), 0, getDimensionValue(1));
			} else if (backgroundColor == mColorSet[mColorSet.length - 1]) {
				layerDrawable.setLayerInset(findIndexByDrawable(gradientDrawable, layerDrawable), 0, getDimensionValue(8), getDimensionValue(1), getDimensionValue(1));
			}

			LayerDrawable selectedLayerDrawable = (LayerDrawable) selectedDrawable.mutate();
			GradientDrawable selectedGradientDrawable = (GradientDrawable) selectedLayerDrawable.findDrawableByLayerId(R.id.ribbon_more_color_hue_button_selected_background);
			selectedGradientDrawable.setColor(backgroundColor);

			// A StateListDrawable uses the first state set that matches. Checked and pressed both
			// show the selected layers, and the empty set, added last, is the fallback.
			stateListDrawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
			stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
			stateListDrawable.addState(new int[]{}, drawable);
		} else {
			Drawable drawable = new ColorDrawable(backgroundColor);
			// The pressed drawable is a separate copy, so setAlpha does not dim the normal state
			// too; 77 of 255 is about 30% opacity.
			Drawable alphaDrawable = new ColorDrawable(backgroundColor).getConstantState().newDrawable().mutate();
			alphaDrawable.setAlpha(77);

			stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, alphaDrawable);
			stateListDrawable.addState(new int[]{}, drawable);
		}

		return stateListDrawable;
	}

	/**
	 * Renders the layer list once into a bitmap of its intrinsic size, then repeats that bitmap in
	 * both directions across the view. A 77-alpha copy is used while pressed.
	 */
	private StateListDrawable setTransparentBackgroundSelector() {
		StateListDrawable stateListDrawable = new StateListDrawable();

		Drawable checkedDrawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ribbon_color_palette_transparent_button_layer_list, mContext.getTheme());
		Canvas canvas = new Canvas();
		Bitmap bitmap = Bitmap.createBitmap(checkedDrawable.getIntrinsicWidth(), checkedDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		checkedDrawable.setBounds(0, 0, checkedDrawable.getIntrinsicWidth(), checkedDrawable.getIntrinsicHeight());
		checkedDrawable.draw(canvas);

		BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
		bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		Drawable alphaDrawable = bitmapDrawable.getConstantState().newDrawable().mutate();
		alphaDrawable.setAlpha(77);

		stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, alphaDrawable);
		stateListDrawable.addState(new int[]{}, bitmapDrawable);

		return stateListDrawable;
	}

	public void isMoreColorHue(boolean isMoreColorHue) {
		mIsMoreColorHue = isMoreColorHue;
	}

	public void setColorSet(int[] colorSet) {
		mColorSet = colorSet;
	}

	/**
	 * Returns the index of the first layer holding this exact object, compared by identity and not
	 * by equals. With no match, the loop ends at getNumberOfLayers().
	 */
	private final int findIndexByDrawable(Drawable drawable, LayerDrawable layerDrawable) {
		int index = 0;

		for (index = 0; index < layerDrawable.getNumberOfLayers(); index++) {
			if (drawable == layerDrawable.getDrawable(index)) {
				break;
			}
		}

		return index;
	}

	/**
	 * Converts dp to px and truncates; for example, 8 dp at density 2.75 gives 22.0, so 22 px.
	 */
	private final int getDimensionValue(int dpValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
	}
}
