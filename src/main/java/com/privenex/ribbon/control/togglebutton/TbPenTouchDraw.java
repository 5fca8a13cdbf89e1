/*
 * Declares a toggle button for touch drawing, bound to Commands.UiPenTouchDraw, with the BAR
 * style, a hand icon and its own label. Its updateState runs the base refresh first and then sets
 * the view's enabled flag from the enablement of the PenSetting command. This ties the
 * availability of touch drawing to pen settings rather than to its own command.
 */
package com.privenex.ribbon.control.togglebutton;

import android.view.View;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonToggleButton;

public class TbPenTouchDraw extends RibbonToggleButton{

	public TbPenTouchDraw () {}
	public TbPenTouchDraw ( RibbonControlStyle style ) {
		super ( style );
	}
	
	public static TbPenTouchDraw createInstance ( RibbonControlStyle style ) {
		return new TbPenTouchDraw ( style );
	}
	
	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.BAR;
	}
	
	@Override
	protected String initCommand() {
		return Commands.UiPenTouchDraw;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_pdf_hand;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_pen_touch_draw;
	}
	
	@Override
	public void updateState() {
		// The base update runs first, so the enabled value set below takes precedence over
		// whatever the base applied.
		super.updateState();
		
		boolean isEnable = mListener.getEnabled( Commands.PenSetting );
		View ribbonControlView = mRibbonControlView;
		// When no control view is set, only the base update takes effect and nothing is enabled or
		// disabled here.
		if ( ribbonControlView != null ) {
			ribbonControlView.setEnabled( isEnable );
		}
	}
}
