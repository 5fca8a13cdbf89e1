/*
 * Ribbon control in BAR_PAGE_NUMBER style that shows the current and total page counts and asks
 * for a page move when tapped. updateState reads both numbers from the listener's properties for
 * mCommand, keeps them in fields and shows them as text. onClick sends those stored numbers with
 * Commands.UiPageMove, so it always reports the values from the last successful updateState, or 0
 * and 0 before any.
 */
package com.privenex.ribbon.control.button;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

import java.util.Locale;

public class BtnPageNumber extends RibbonButton implements View.OnClickListener {

    private int mCurrentPage = 0;
    private int mTotalPage = 0;

	public BtnPageNumber() {
	}

	public BtnPageNumber(RibbonControlStyle style) {
		super(style);
	}

	public static BtnPageNumber createInstance(RibbonControlStyle style)
	{
		return new BtnPageNumber(style);
	}

	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.BAR_PAGE_NUMBER;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_word_page_number;
	}

	@Override
	protected String initCommand() {
		return Commands.PageNumber;
	}

	/**
	 * Supplies this object as its own click listener, so taps reach onClick below.
	 */
	@Override
	protected View.OnClickListener initOnClickListener() {
		return this;
	}

	@Override
	public void updateState() {
		super.updateState();

        BaseBundle bundle = mListener.getProperties(mCommand);
        // A null bundle returns early and leaves both the shown text and the stored numbers as
        // they were.
        if (bundle == null) return;

        // A missing key falls back to 0.
        mCurrentPage = bundle.getInt("current-page", 0);
        mTotalPage = bundle.getInt("total-page", 0);


        // Uses the default locale's digits; for example, current page 3 of 12 shows "3/12".
        setText(String.format(Locale.getDefault(), "%d/%d", mCurrentPage, mTotalPage));
	}

    @Override
    public void onClick(View v) {
        // Uses the same keys that updateState reads, so the receiver gets the numbers in the form
        // the properties bundle gives them.
        Bundle extra = new Bundle();
        extra.putInt("current-page", mCurrentPage);
        extra.putInt("total-page", mTotalPage);
        mListener.onCommand(Commands.UiPageMove, extra);
    }
}
