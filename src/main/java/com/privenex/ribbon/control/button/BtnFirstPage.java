/*
 * Defines a ribbon button whose init hooks give the RibbonButton base the BAR style, the
 * dm_first_page text, the ribbon_big_ico_page_first icon and the Commands.MoveFirstPage command
 * string.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnFirstPage extends RibbonButton {

	public BtnFirstPage()
	{
	}

	public BtnFirstPage(RibbonControlStyle style) {
		super(style);
	}

	/**
	 * Static factory, the same as calling the style constructor directly; both constructors leave
	 * all setup to the base class.
	 */
	public static BtnFirstPage createInstance(RibbonControlStyle style)
	{
		return new BtnFirstPage(style);
	}

	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
        return RibbonControlStyle.BAR;
	}

	@Override
	protected int initTextResource() {
		return R.string.dm_first_page;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_page_first;
	}

	@Override
	protected String initCommand()
	{
		return Commands.MoveFirstPage;
	}
}
