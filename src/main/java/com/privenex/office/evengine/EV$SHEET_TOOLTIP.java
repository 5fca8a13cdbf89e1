/*
 * Holds a sheet tooltip's visibility, position and text. The constructor allocates the Point and
 * calls clear(), so a new tooltip starts hidden at (0, 0) with empty text.
 */
package com.privenex.office.evengine;

import android.graphics.Point;

/** Sheet tooltip infomations */
public class EV$SHEET_TOOLTIP implements Cloneable
{
	final EV	ev;
	
	public boolean	bShow;
	public Point	ptPos;
	public String	szText;
	
	EV$SHEET_TOOLTIP( EV _ev )
	{
		ev = _ev;
		ptPos = new Point();
		szText = new String();
		clear();
	}
	
	void clear()
	{		
		bShow = false;
		ptPos.set( 0, 0 );
		szText = "";
	}
	
	@Override
	protected EV$SHEET_TOOLTIP clone() throws CloneNotSupportedException
	{
		// The clone shares ptPos with the original, so ptPos.set on either moves both.
		return (EV$SHEET_TOOLTIP)super.clone();
	}
}
