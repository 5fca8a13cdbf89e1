/*
 * Defines a ribbon button whose init hooks give the RibbonButton base the BAR style, the
 * ribbon_bookmark text, the ribbon_big_ico_bookmark icon and the Commands.UiPdfBookmarkList
 * command string.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnPDFBookmark extends RibbonButton
{
	public BtnPDFBookmark()
	{
	}

	public BtnPDFBookmark(RibbonControlStyle style) {
		super(style);
	}

	/**
	 * Static factory, the same as calling the style constructor directly; both constructors leave
	 * all setup to the base class.
	 */
	public static BtnPDFBookmark createInstance(RibbonControlStyle style)
	{
		return new BtnPDFBookmark(style);
	}

	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
        return RibbonControlStyle.BAR;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_bookmark;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_bookmark;
	}

	@Override
	protected String initCommand()
	{
		return Commands.UiPdfBookmarkList;
	}
}
