/*
 * Defines a ribbon button whose init hooks give the RibbonButton base the BAR style, the
 * ribbon_prev_page text, the ribbon_big_ico_page_previous icon and the Commands.MovePrevPage
 * command string.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnPrevPage extends RibbonButton {

	public BtnPrevPage()
	{
	}

	public BtnPrevPage(RibbonControlStyle style) {
		super(style);
	}

	/**
	 * Static factory, the same as calling the style constructor directly; both constructors leave
	 * all setup to the base class.
	 */
	public static BtnPrevPage createInstance(RibbonControlStyle style)
	{
		return new BtnPrevPage(style);
	}

	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
        return RibbonControlStyle.BAR;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_prev_page;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_page_previous;
	}

	@Override
	protected String initCommand()
	{
		return Commands.MovePrevPage;
	}
}
