/*
 * Declares a ribbon toggle button for freezing sheet panes, bound to Commands.SheetFreezePanes. It
 * fixes the BAR style, the freeze icon and a dm_freeze label through init hooks. Click handling
 * and selection state are inherited unchanged from RibbonToggleButton.
 */
package com.privenex.ribbon.control.togglebutton;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonToggleButton;

public class TbSheetFreezePane extends RibbonToggleButton {
	
	public TbSheetFreezePane () {}
	public TbSheetFreezePane ( RibbonControlStyle style ) {
		super ( style );
	}
	
	public static TbSheetFreezePane createInstance ( RibbonControlStyle style ) {
		return new TbSheetFreezePane ( style );
	}
	
	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.BAR;
	}
	
	@Override
	protected String initCommand() {
		return Commands.SheetFreezePanes;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_freeze;
	}

	@Override
	protected int initTextResource() {
		// The label comes from a dm_ string resource rather than a ribbon_ one, unlike the icon.
		return R.string.dm_freeze;
	}
	
}
