/*
 * Ribbon bar button that registers itself as its own click listener. Each click sends the
 * UiSlideShow command with a bundle that sets both the start page and the last page to -1.
 * BtnSlideShowFromCurrentPage sends the same command but sets only the last page.
 */
package com.privenex.ribbon.control.button;

import android.os.Bundle;
import android.view.View;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnSlideShowFromBeginning extends RibbonButton implements View.OnClickListener {
	/**
	 * The value -1 is written under both bundle keys; nothing in this class turns it into a real
	 * page number.
	 */
	private final int DEFAULT_START_PAGE = -1;
	private final int DEFAULT_END_PAGE = -1;
	
	public BtnSlideShowFromBeginning() { }
	public BtnSlideShowFromBeginning(RibbonControlStyle ribbonControlStyle) { super(ribbonControlStyle); }
	
	public static BtnSlideShowFromBeginning createInstance(RibbonControlStyle ribbonControlStyle) {
		return new BtnSlideShowFromBeginning(ribbonControlStyle);
	}
	
	@Override
	protected int							initTextResource()			{ return R.string.ribbon_slideshow_first; }
	@Override
	protected int							initIconResource()			{ return R.drawable.ribbon_big_ico_slideshow_first; }
	/**
	 * Returning this sends clicks to onClick below.
	 */
	@Override
	protected View.OnClickListener			initOnClickListener()		{ return this; }
	@Override
	protected String						initCommand()				{ return Commands.UiSlideShow; }
	@Override
	protected RibbonControlStyle			initRibbonControlStyle()	{ return RibbonControlStyle.BAR; }

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("slide-show-start-page", DEFAULT_START_PAGE);
		bundle.putInt("slide-show-last-page", DEFAULT_END_PAGE);
		// mListener and mCommand are inherited fields. A new Bundle is built on each click, so no
		// page values carry over between clicks.
		mListener.onCommand(mCommand, bundle);
	}
}
