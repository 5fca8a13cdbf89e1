/*
 * Declares a ribbon toggle button for slide notes, bound to Commands.UiSlideNote. It fixes the BAR
 * style, the slide-note icon and a label through the base class's init hooks. It defines no click
 * or update logic, so state handling is entirely inherited.
 */
package com.privenex.ribbon.control.togglebutton;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonToggleButton;

public class TbSlideNote extends RibbonToggleButton{

	public TbSlideNote () {}
	public TbSlideNote ( RibbonControlStyle style ) {
		super ( style );
	}
	
	public static TbSlideNote createInstance ( RibbonControlStyle style ) {
		return new TbSlideNote ( style );
	}
	
	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.BAR;
	}
	
	@Override
	protected String initCommand() {
		// This command is a Ui-prefixed constant, as is the touch-draw toggle's.
		return Commands.UiSlideNote;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_slidenote;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_slide_note;
	}

}
