/*
 * Ribbon bar button shown with the 100-percent label and page icon. Its command hook returns
 * Commands.ViewFit.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnView100Percent extends RibbonButton {

	public BtnView100Percent() { }
	public BtnView100Percent(RibbonControlStyle ribbonControlStyle) { super(ribbonControlStyle); }
	
	public static BtnView100Percent createInstance(RibbonControlStyle ribbonControlStyle) {
		return new BtnView100Percent(ribbonControlStyle);
	}
	
	@Override
	protected int			initTextResource()		{ return R.string.ribbon_view_100_percent; }
	@Override
	protected int			initIconResource()		{ return R.drawable.ribbon_big_ico_page_100; }
	/**
	 * Commands.ViewFit is the command tied to the 100-percent label and icon above. Changing this
	 * string changes what the button triggers, not how it looks.
	 */
	@Override
	protected String		initCommand()			{ return Commands.ViewFit; }
	@Override
	protected RibbonControlStyle initRibbonControlStyle() { return RibbonControlStyle.BAR; }
}
