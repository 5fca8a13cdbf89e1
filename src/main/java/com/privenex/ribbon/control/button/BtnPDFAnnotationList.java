/*
 * Defines a ribbon button whose init hooks give the RibbonButton base the BAR style, the
 * dm_PDFAnnotList_title text, the ribbon_big_ico_pdf_showlist icon and the
 * Commands.UiPdfAnnotationList command string.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnPDFAnnotationList extends RibbonButton {

	public BtnPDFAnnotationList()
	{
	}

	public BtnPDFAnnotationList(RibbonControlStyle style) {
		super(style);
	}

	/**
	 * Static factory, the same as calling the style constructor directly; both constructors leave
	 * all setup to the base class.
	 */
	public static BtnPDFAnnotationList createInstance(RibbonControlStyle style)
	{
		return new BtnPDFAnnotationList(style);
	}

	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
        return RibbonControlStyle.BAR;
	}

	@Override
	protected int initTextResource() {
		return R.string.dm_PDFAnnotList_title;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_pdf_showlist;
	}

	@Override
	protected String initCommand() {
		return Commands.UiPdfAnnotationList;
	}
}
