/*
 * Ribbon bar button that ties the thumbnail label and icon resources to Commands.UiThumbnail. It
 * overrides no click listener, so clicks use RibbonButton's default handling of the command.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnThumbnail extends RibbonButton {

	public BtnThumbnail() { }
	public BtnThumbnail(RibbonControlStyle ribbonControlStyle) { super(ribbonControlStyle); }
	
	/**
	 * Factory that forwards the style to the constructor; every other setting comes from the init
	 * hooks.
	 */
	public static BtnThumbnail createInstance(RibbonControlStyle ribbonControlStyle) {
		return new BtnThumbnail(ribbonControlStyle);
	}
	
	@Override
	protected int		initTextResource()			{ return R.string.ribbon_thumbnail; }
	@Override
	protected int		initIconResource()			{ return R.drawable.ribbon_big_ico_thumbnail; }
	@Override
	protected String	initCommand()				{ return Commands.UiThumbnail; }
	@Override
	protected RibbonControlStyle initRibbonControlStyle() { return RibbonControlStyle.BAR; }
}
