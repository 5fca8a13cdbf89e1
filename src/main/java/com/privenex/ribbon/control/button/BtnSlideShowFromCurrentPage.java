/*
 * Ribbon bar button that sends the UiSlideShow command on click. Its bundle holds only
 * "slide-show-last-page", set to -1. Unlike BtnSlideShowFromBeginning, it puts no
 * "slide-show-start-page" key, so the start page is left to whatever handles the command.
 */
package com.privenex.ribbon.control.button;

import android.os.Bundle;
import android.view.View;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnSlideShowFromCurrentPage extends RibbonButton implements View.OnClickListener {
	private final int DEFAULT_END_PAGE = -1;
	
	public BtnSlideShowFromCurrentPage() { }
	public BtnSlideShowFromCurrentPage(RibbonControlStyle ribbonControlStyle) { super(ribbonControlStyle); }

	public static BtnSlideShowFromCurrentPage createInstance(RibbonControlStyle ribbonControlStyle) {
		return new BtnSlideShowFromCurrentPage(ribbonControlStyle);
	}
	
	@Override
	protected int							initTextResource()			{ return R.string.ribbon_slideshow_now; }
	@Override
	protected int							initIconResource()			{ return R.drawable.ribbon_big_ico_slideshow_now; }
	@Override
	protected View.OnClickListener			initOnClickListener()		{ return this; }
	@Override
	protected String						initCommand()				{ return Commands.UiSlideShow; }
	@Override
	protected RibbonControlStyle 			initRibbonControlStyle()	{ return RibbonControlStyle.BAR; }

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Only the last-page key is set. Leaving out the start key is the one behavioural
		// difference from the from-beginning button, because both buttons send the same command.
		bundle.putInt("slide-show-last-page", DEFAULT_END_PAGE);
		mListener.onCommand(mCommand, bundle);
	}
}
