/*
 * Defines a ribbon button whose init hooks give the RibbonButton base the BAR style, the
 * cm_action_bar_find text, the ribbon_big_ico_find icon and the Commands.UiSearch command string.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnFind extends RibbonButton {

	public BtnFind()
	{
	}

	public BtnFind(RibbonControlStyle style) {
		super(style);
	}

	/**
	 * Static factory, the same as calling the style constructor directly; both constructors leave
	 * all setup to the base class.
	 */
	public static BtnFind createInstance(RibbonControlStyle style)
	{
		return new BtnFind(style);
	}

	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
        return RibbonControlStyle.BAR;
	}

	@Override
	protected int initTextResource() {
		return R.string.cm_action_bar_find;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_find;
	}

	@Override
	protected String initCommand()
	{
		return Commands.UiSearch;
	}
}
