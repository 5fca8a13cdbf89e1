/*
 * Makes the palette control color slot 1, which reads index 1 of "color-palette" and sends
 * "color_1". Its initial color is parsed from "#FF0000".
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;

import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class DdPenPalette2 extends DdPenPalette {
	public DdPenPalette2() {
		super();
	}
	
	public DdPenPalette2(RibbonControlStyle ribbonControlStyle) {
		super(ribbonControlStyle);
	}
	
	public static DdPenPalette2 createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdPenPalette2(ribbonControlStyle);
	}
	
	@Override
	protected int initOrder() {
		return 1;
	}
	
	@Override
	protected int initColor() {
		return Color.parseColor("#FF0000");
	}
}
