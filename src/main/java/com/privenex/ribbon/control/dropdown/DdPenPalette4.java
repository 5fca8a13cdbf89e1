/*
 * Defines a pen palette entry whose color hook returns blue and whose order hook returns 3. The
 * factory only forwards the style to the constructor.
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;

import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class DdPenPalette4 extends DdPenPalette{
	
	public DdPenPalette4 () {}
	public DdPenPalette4 ( RibbonControlStyle style ) {
		super ( style );
	}
	
	public static DdPenPalette4 createInstance ( RibbonControlStyle style ) {
		return new DdPenPalette4 ( style );
	}

	@Override
	protected int initColor() {
		// A six-digit hex string parses to an opaque ARGB int, here 0xFF0000FF.
		return Color.parseColor( "#0000FF" );
	}

	@Override
	protected int initOrder() {
		return 3;
	}
}
