/*
 * Shows one color slot of the pen, chosen by mOrder, as a bar button with a dropdown palette. The
 * slot's color is read as index mOrder of the "color-palette" int array, and changes are sent
 * through UiPenColorSetting under the key "color_<order>". The dropdown holds a fixed 16-color
 * grid plus a more-colors entry that shares the same command and order. When that entry is
 * dismissed, onDismissRibbonDropDown re-reads the state. The control is enabled only while
 * PenSetting is enabled.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.privenex.office.Commands;
import com.branovex.polariswidget.ribbon.DropDownDismissListener;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.RibbonPanelBox;
import com.branovex.polariswidget.ribbon.controls.RibbonColorPalette;
import com.branovex.polariswidget.ribbon.controls.RibbonColorPaletteDropDown;

import java.util.Locale;

public class DdPenPalette extends RibbonColorPaletteDropDown implements AdapterView.OnItemClickListener, DropDownDismissListener {
	private RibbonColorPalette mCpPenPalette;
	/**
	 * Sixteen fixed choices, all fully opaque, that are handed to the palette grid in this order.
	 */
	private final int[] mColorSet = new int[] { 
			0xFFFFFFFF, // #FFFFFF
			0xFF000000, // #000000
			0xFFC00000, // #C00000
			0xFFFFC000, // #FFC000
			0xFF00B050, // #00B050
			0xFF0070AA, // #0070AA
			0xFF002060, // #002060
			0xFF7030A0, // #7030A0
			0xFFD8D8D8, // #D8D8D8
			0xFF333333, // #333333
			0xFFFF0000, // #FF0000
			0xFFFFFF00, // #FFFF00
			0xFF92D050, // #92D050
			0xFF00B0F0, // #00B0F0
			0xFF1345A0, // #1345A0
			0xFFAF64E7  // #AF64E7
	};
	
	public DdPenPalette() {
		super();
	}
	
	public DdPenPalette(RibbonControlStyle ribbonControlStyle) {
		super(ribbonControlStyle);
	}
	
	public static DdPenPalette createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdPenPalette(ribbonControlStyle);
	}
	
	@Override
	protected final String initCommand() {
		return Commands.UiPenColorSetting;
	}
	
	@Override
	protected final RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.BAR;
	}
	
	@Override
	protected final int initDropDownWidth() {
		return 360;
	}
	
	@Override
	protected final void updateSelected(Bundle properties) {
		// The palette array is indexed by mOrder, so it needs more than mOrder entries; for
		// example, slot 2 needs at least three.
		int[] colors = properties.getIntArray("color-palette");
		// An empty or missing palette leaves the current color unchanged.
		if(colors == null || colors.length <= 0)
			return;
		
		mColor = colors[mOrder];
		super.setColor(mColor);
		
		properties.getInt("order", -1);
		// The control is selected when its slot color equals the current "color", which is stored
		// as a long and compared as an int.
		int color = (int) properties.getLong("color");
		super.mRibbonControlView.setSelected(mColor == color);
	}
	
	@Override
	protected final void updateDropDownState() {
		BaseBundle properties = mListener.getProperties(mCommand);
		if(properties == null)
			return;
		
		int[] colorPalette = properties.getIntArray("color-palette");
		
		// Recent colors are refreshed before the palette check, so they update even when no
		// palette is available.
		mCpPenPalette.notifyRecentColorPalette(super.getRecentColorList());
		if(colorPalette == null || colorPalette.length <= 0)
			return;
		int color = colorPalette[mOrder];
		mCpPenPalette.setSelectedColor(color);
		super.setColor(color);
	}
	
	@Override
	protected final void onQATControlClick(View view) {
		onControlClick(view);
	}

	@Override
	protected final void onRibbonControlClick(View view) {
		onControlClick(view);
	}
	
	private void onControlClick(View view) {
		if(view.isSelected())
			super.createDropDown(view);
		else {
			Bundle param = new Bundle();
			// Locale.US keeps the digits ASCII on every device, so order 1 always produces
			// "color_1".
			param.putLong(String.format(Locale.US, "%s_%d", "color", mOrder), super.getColor());
			mListener.onCommand(mCommand, param);
			// The view is marked selected right away, so the next tap opens the dropdown instead
			// of sending the color again.
			view.setSelected(true);
		}
	}
	
	@Override
	protected final void doLayoutDropDown(RibbonPanelBox panel) {
		mCpPenPalette = RibbonColorPalette.createInstance(RibbonControlStyle.COLOR_PALETTE);
		mCpPenPalette.setColorSet(mColorSet);
		mCpPenPalette.setOnItemClickListener(this);
		mCpPenPalette.createRibbonControl(mContext, (ViewGroup) panel.getBoxView(), null);
		panel.addRibbonControl(mCpPenPalette);
		
		panel.addSeparator(false);
		
		DdMoreColors more = DdMoreColors.createInstance(RibbonControlStyle.PANEL);
		more.setContainerDialogFragment(initDropDownTag());
		more.setCommand(mCommand);
		more.setOrder(mOrder);
		more.setDropDownDismissListener(this);
		more.setIsCustomQAT(mRibbonControlStyle == RibbonControlStyle.CUSTOM_QAT);
		more.createRibbonControl(mContext, (ViewGroup) panel.getBoxView(), mListener);
		panel.addRibbonControl(more);
	}
	
	@Override
	public void updateState() {
		// Enablement follows PenSetting rather than this control's own command; when it is
		// disabled, the base class state refresh is skipped.
		boolean enabled = mListener.getEnabled(Commands.PenSetting);
		if(mRibbonControlView != null)
			mRibbonControlView.setEnabled(enabled);
		
		if(enabled)
			super.updateState();
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The adapter items are boxed color ints, and the cast unboxes them.
		int color = (int) parent.getAdapter().getItem(position);
		
		mCpPenPalette.setSelectedColor(color);
		super.setColor(color);
		
		Bundle param = new Bundle();
		param.putLong(String.format(Locale.US, "%s_%d", "color", mOrder), color);
		mListener.onCommand(mCommand, param);
	}
	
	@Override
	public final void onDismissRibbonDropDown() {
		// The more-colors dialog may have changed the slot color, so the palette and bar color are
		// re-read from the properties.
		updateDropDownState();
	}
}
