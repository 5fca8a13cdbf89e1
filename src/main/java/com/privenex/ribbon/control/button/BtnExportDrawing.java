/*
 * Defines a ribbon button whose init hooks give the RibbonButton base the PANEL style, the
 * dm_export_pendraw text, the ribbon_big_ico_page_drawing icon and the Commands.ExportDrawing
 * command string.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnExportDrawing extends RibbonButton {

	public BtnExportDrawing()
	{
	}

	public BtnExportDrawing(RibbonControlStyle style) {
		super(style);
	}

	/**
	 * Static factory, the same as calling the style constructor directly; both constructors leave
	 * all setup to the base class.
	 */
	public static BtnExportDrawing createInstance(RibbonControlStyle style)
	{
		return new BtnExportDrawing(style);
	}

	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.PANEL;
	}

	@Override
	protected int initTextResource() {
		return R.string.dm_export_pendraw;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_page_drawing;
	}

	@Override
	protected String initCommand()
	{
		return Commands.ExportDrawing;
	}
}
