/*
 * Custom-color drop-down that opens through pushDropDown from a panel control and lays out a
 * single more-color palette. It preselects the color at index mOrder of the command's
 * "color-palette" property and previews each tapped color. The apply button sends the chosen color
 * under "color_<order>", adds it to the recent colors, and dismisses the container dialog. mOrder
 * chooses both the palette entry that is read and the key that is written, so it should be set
 * through setOrder before the drop-down is refreshed.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.RibbonPanelBox;
import com.branovex.polariswidget.ribbon.controls.RibbonColorPalette;
import com.branovex.polariswidget.ribbon.controls.RibbonDropDown;

import java.util.Locale;

public class DdMoreColors extends RibbonDropDown implements AdapterView.OnItemClickListener, View.OnClickListener {
	
	/**
	 * mCurrentColor holds the color read from the property, and mSelectedColor holds the color
	 * that onClick sends. Both stay 0 until updateDropDownState or a tap sets them.
	 */
	private int mOrder, mCurrentColor, mSelectedColor;
	private RibbonColorPalette mCpMoreColors;
	
	public DdMoreColors() { }
	
	public DdMoreColors(RibbonControlStyle ribbonControlStyle) { super(ribbonControlStyle); }
	
	public static DdMoreColors createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdMoreColors(ribbonControlStyle);
	}
	
	public void setOrder(int order) {
		mOrder = order;
	}
	
	public int getOrder() {
		return mOrder;
	}
	
	public int getSelectedColor() {
		return mSelectedColor;
	}
	
	@Override
	protected int									initTextResource()				{ return R.string.ribbon_more_colors; }
	@Override
	protected int									initIconResource()				{ return R.drawable.p7_rb_ico_colorother; }
	@Override
	protected int									initDropDownWidth()				{ return 360; }
	@Override
	protected RibbonControlStyle					initRibbonControlStyle()		{ return RibbonControlStyle.MORE_COLOR_PALETTE; }
	@Override
	protected View.OnClickListener					initApplyButtonClickListener()	{ return this; }
	@Override
	protected void onPanelControlClick(View view)									{ pushDropDown(view); }
	
	@Override
	protected void doLayoutDropDown(RibbonPanelBox ribbonPanelBox) {
		mCpMoreColors = RibbonColorPalette.createInstance(RibbonControlStyle.MORE_COLOR_PALETTE);
		mCpMoreColors.setOnItemClickListener(this);
		// The palette is given a null command listener; its taps reach this class through
		// onItemClick.
		mCpMoreColors.createRibbonControl(mContext, (ViewGroup)ribbonPanelBox.getBoxView(), null);
		ribbonPanelBox.addRibbonControl(mCpMoreColors);
	}

	@Override
	protected void updateDropDownState() {
		BaseBundle properties = mListener.getProperties(mCommand);
		// If the properties are missing, or the palette is null or empty, the earlier colors are
		// left unchanged. mOrder must still be below the array length, because only empty arrays
		// are filtered out; for example, mOrder 3 with a 3-entry array throws
		// ArrayIndexOutOfBoundsException.
		if(properties == null) return;
		int[] colorPalette = properties.getIntArray("color-palette");
		if(colorPalette == null || colorPalette.length <= 0) return;
		mCurrentColor = colorPalette[mOrder];
		mCpMoreColors.setSelectedMoreColor(mCurrentColor);
		// The selection is read back from the palette instead of copying mCurrentColor, so
		// mSelectedColor takes whatever value the palette stored.
		mSelectedColor = mCpMoreColors.getSelectedMoreColor();
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Adapter items must be Integer colors, or the cast fails. A tap only updates the preview;
		// nothing is sent until the apply button is pressed.
		mSelectedColor = (Integer)parent.getAdapter().getItem(position);
		mCpMoreColors.setMoreColorPreview(true, mSelectedColor);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// For mOrder 2 the key is "color_2", and Locale.US keeps the digits ASCII. The int color
		// is widened to long, which keeps its sign.
		bundle.putLong(String.format(Locale.US, "%s_%d", "color", mOrder), mSelectedColor);
		mListener.onCommand(mCommand, bundle);
		addRecentColorList(mSelectedColor);
		// The dialog is closed by mContainerDialogTag here, unlike DdExport, which closes by
		// initDropDownTag.
		dismissDropDown(mContainerDialogTag);
	}
}
