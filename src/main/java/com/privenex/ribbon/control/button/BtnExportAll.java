/*
 * Defines a ribbon button whose init hooks give the RibbonButton base the BAR style, the
 * ribbon_export_all_page text, the ribbon_big_ico_export_pdf icon and the Commands.Export command
 * string.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnExportAll extends RibbonButton {

	public BtnExportAll()
	{
	}

	public BtnExportAll(RibbonControlStyle style) {
		super(style);
	}

	/**
	 * Static factory, the same as calling the style constructor directly; both constructors leave
	 * all setup to the base class.
	 */
	public static BtnExportAll createInstance(RibbonControlStyle style)
	{
		return new BtnExportAll(style);
	}

	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
        return RibbonControlStyle.BAR;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_export_all_page;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_export_pdf;
	}

	@Override
	protected String initCommand()
	{
		return Commands.Export;
	}
}
