/*
 * Implements the eraser toggle in the pen ribbon. A click sends the PenSetting command with a
 * bundle whose "type" is "eraser". When state is refreshed, updateSelected reads the "type" from
 * the incoming bundle and selects this button only when it names the eraser. The same key and
 * value therefore drive both the outgoing request and the incoming highlight.
 */
package com.privenex.ribbon.control.togglebutton;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonToggleButton;

public class TbPenErase extends RibbonToggleButton implements OnClickListener{

	/**
	 * This value is the single source for both the outgoing "type" argument and the match in
	 * updateSelected, so the two always agree.
	 */
	private final String mPenType = "eraser";
	
	public TbPenErase () {}
	public TbPenErase ( RibbonControlStyle style ) {
		super ( style );
	}
	
	public static TbPenErase createInstance ( RibbonControlStyle style ) {
		return new TbPenErase ( style );
	}
	
	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.BAR;
	}
	
	@Override
	protected OnClickListener initOnClickListener() {
		// Returning this makes onClick below the button's click handler, in place of any default
		// the base class would supply.
		return this;
	}
	
	@Override
	public void onClick(View view) {
		// The command is sent with an argument bundle rather than bare, so the receiver can tell
		// which pen type was requested. For example, it gets type "eraser" for PenSetting.
		Bundle arg = new Bundle();
		arg.putString( "type", mPenType );
		mListener.onCommand( mCommand, arg );
	}
	
	@Override
	protected String initCommand() {
		return Commands.PenSetting;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_pen_eraser;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_pen_eraser;
	}
	
	@Override
	protected void updateSelected(Bundle param) {
		// A null bundle returns early and leaves the current selection as it is, rather than
		// clearing it.
		if ( param == null )
			return;
		
		String type = param.getString( "type" );
		// The comparison ignores case, so "ERASER" selects the button, while a null or empty type,
		// or a type such as "ruler", deselects it.
		boolean isCheck = ( TextUtils.isEmpty( type ) == false && type.equalsIgnoreCase( mPenType ) );
		setRibbonControlSelected( isCheck );
	}
}
