/*
 * Declares a ribbon toggle button bound to the continuous-page command. It fixes the BAR style,
 * the straight-view icon and the PDF menu label through the base class's init hooks. It adds no
 * click or state logic, so toggling behaviour comes entirely from RibbonToggleButton.
 */
package com.privenex.ribbon.control.togglebutton;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonToggleButton;

public class TbContinuousPage extends RibbonToggleButton{

	public TbContinuousPage () {}
	public TbContinuousPage ( RibbonControlStyle style ) {
		super ( style );
	}
	
	public static TbContinuousPage createInstance ( RibbonControlStyle style ) {
		return new TbContinuousPage ( style );
	}
	
	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
		// The style returned here is always BAR, even when a different style was passed to the
		// constructor.
		return RibbonControlStyle.BAR;
	}
	
	@Override
	protected String initCommand() {
		return Commands.ContinuousPage;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_straightview;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_pdf_menu_continuous_page;
	}
}
