/*
 * Declares a ribbon toggle button that toggles ink visibility through Commands.PenShowInk. It
 * supplies the BAR style, the show-ink icon and its label as fixed init values. It adds no
 * behaviour of its own beyond RibbonToggleButton.
 */
package com.privenex.ribbon.control.togglebutton;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonToggleButton;

public class TbShowInk extends RibbonToggleButton{

	public TbShowInk () {}
	public TbShowInk ( RibbonControlStyle style ) {
		super ( style );
	}
	
	public static TbShowInk createInstance ( RibbonControlStyle style ) {
		return new TbShowInk ( style );
	}

	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.BAR;
	}
	
	@Override
	protected String initCommand() {
		return Commands.PenShowInk;
	}

	@Override
	protected int initIconResource() {
		// This icon is the same drawable used by the PDF show-annotation toggle; only the command
		// and label differ.
		return R.drawable.ribbon_big_ico_showink;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_pen_show_ink;
	}
}
