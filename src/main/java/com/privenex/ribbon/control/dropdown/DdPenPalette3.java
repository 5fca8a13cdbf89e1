/*
 * Makes the palette control color slot 2, which reads index 2 of "color-palette" and sends
 * "color_2". Its initial color is parsed from "#00FF00".
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;

import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class DdPenPalette3 extends DdPenPalette {
	public DdPenPalette3() {
		super();
	}
	
	public DdPenPalette3(RibbonControlStyle ribbonControlStyle) {
		super(ribbonControlStyle);
	}
	
	public static DdPenPalette3 createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdPenPalette3(ribbonControlStyle);
	}
	
	@Override
	protected int initOrder() {
		return 2;
	}
	
	@Override
	protected int initColor() {
		return Color.parseColor("#00FF00");
	}
}
