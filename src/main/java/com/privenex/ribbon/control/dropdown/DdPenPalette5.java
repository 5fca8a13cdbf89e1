/*
 * Defines a pen palette entry whose color hook returns yellow and whose order hook returns 4. The
 * factory only forwards the style to the constructor.
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;

import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class DdPenPalette5 extends DdPenPalette{
	
	public DdPenPalette5 () {}
	public DdPenPalette5 ( RibbonControlStyle style ) {
		super ( style );
	}
	
	public static DdPenPalette5 createInstance ( RibbonControlStyle style ) {
		return new DdPenPalette5 ( style );
	}

	@Override
	protected int initColor() {
		// Parses to the opaque ARGB value 0xFFFFFF00, because the six-digit form gets full alpha.
		return Color.parseColor( "#FFFF00" );
	}

	@Override
	protected int initOrder() {
		return 4;
	}
}
