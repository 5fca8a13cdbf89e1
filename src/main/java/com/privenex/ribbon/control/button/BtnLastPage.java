/*
 * Defines a ribbon button whose init hooks give the RibbonButton base the BAR style, the
 * ribbon_last_page text, the ribbon_big_ico_page_last icon and the Commands.MoveLastPage command
 * string.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnLastPage extends RibbonButton {

	public BtnLastPage()
	{
	}

	public BtnLastPage(RibbonControlStyle style) {
		super(style);
	}

	/**
	 * Static factory, the same as calling the style constructor directly; both constructors leave
	 * all setup to the base class.
	 */
	public static BtnLastPage createInstance(RibbonControlStyle style)
	{
		return new BtnLastPage(style);
	}

	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
        return RibbonControlStyle.BAR;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_last_page;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_page_last;
	}

	@Override
	protected String initCommand()
	{
		return Commands.MoveLastPage;
	}

}
