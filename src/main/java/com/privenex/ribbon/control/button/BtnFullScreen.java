/*
 * Defines a ribbon button whose init hooks give the RibbonButton base the BAR style, the
 * ribbon_full_screen text, the ribbon_big_ico_full_screen icon and the Commands.UiFullScreen
 * command string.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnFullScreen extends RibbonButton {

	public BtnFullScreen()
	{
	}

	public BtnFullScreen(RibbonControlStyle style) {
		super(style);
	}

	/**
	 * Static factory, the same as calling the style constructor directly; both constructors leave
	 * all setup to the base class.
	 */
	public static BtnFullScreen createInstance(RibbonControlStyle style)
	{
		return new BtnFullScreen(style);
	}

	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
        return RibbonControlStyle.BAR;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_full_screen;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_full_screen;
	}

	@Override
	protected String initCommand()
	{
		return Commands.UiFullScreen;
	}
}
