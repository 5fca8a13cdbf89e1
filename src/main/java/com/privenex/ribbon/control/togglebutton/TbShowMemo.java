/*
 * Declares a ribbon toggle button that shows memos through Commands.MemoShow. It returns a fixed
 * BAR style, a small memo icon and a label from its init hooks. All click and selection behaviour
 * is inherited from RibbonToggleButton.
 */
package com.privenex.ribbon.control.togglebutton;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonToggleButton;

public class TbShowMemo extends RibbonToggleButton{

	public TbShowMemo () {}
	public TbShowMemo ( RibbonControlStyle style ) {
		super ( style );
	}
	
	public static TbShowMemo createInstance ( RibbonControlStyle style ) {
		return new TbShowMemo ( style );
	}


	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.BAR;
	}
	
	@Override
	protected String initCommand() {
		return Commands.MemoShow;
	}

	@Override
	protected int initIconResource() {
		// This drawable is the ribbon_ico variant, not a ribbon_big_ico one like the other toggle
		// buttons use.
		return R.drawable.ribbon_ico_memo_showall;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_memo_show;
	}
}
