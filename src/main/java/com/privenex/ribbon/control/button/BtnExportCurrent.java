/*
 * Defines a ribbon button whose init hooks give the RibbonButton base the PANEL style, the
 * dm_print_current text, the ribbon_big_ico_page_current icon and the Commands.ExportCurrent
 * command string.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnExportCurrent extends RibbonButton {

	public BtnExportCurrent()
	{
	}

	public BtnExportCurrent(RibbonControlStyle style) {
		super(style);
	}

	/**
	 * Static factory, the same as calling the style constructor directly; both constructors leave
	 * all setup to the base class.
	 */
	public static BtnExportCurrent createInstance(RibbonControlStyle style)
	{
		return new BtnExportCurrent(style);
	}

	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.PANEL;
	}

	@Override
	protected int initTextResource() {
		return R.string.dm_print_current;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_page_current;
	}

	@Override
	protected String initCommand() {
		return Commands.ExportCurrent;
	}
}
