/*
 * Ribbon bar button whose resource hooks return the save label and icon and whose command hook
 * returns Commands.Save. It sets no click listener of its own.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnSave extends RibbonButton {

	public BtnSave() { }
	public BtnSave(RibbonControlStyle ribbonControlStyle) { super(ribbonControlStyle); }
	
	/**
	 * Factory that only forwards the given style to the one-argument constructor.
	 */
	public static BtnSave createInstance(RibbonControlStyle ribbonControlStyle) {
		return new BtnSave(ribbonControlStyle);
	}
	
	@Override
	protected int		initTextResource()			{ return R.string.dm_save; }
	@Override
	protected int		initIconResource()			{ return R.drawable.ribbon_big_ico_save;	}
	@Override
	protected String	initCommand()				{ return Commands.Save;	}
	@Override
	protected RibbonControlStyle initRibbonControlStyle() { return RibbonControlStyle.BAR; }
}
