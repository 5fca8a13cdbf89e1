/*
 * Makes the palette control color slot 0, which reads index 0 of "color-palette" and sends
 * "color_0". Its initial color is parsed from "#FF0000".
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;

import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class DdPenPalette1 extends DdPenPalette {
	public DdPenPalette1() {
		super();
	}
	
	public DdPenPalette1(RibbonControlStyle ribbonControlStyle) {
		super(ribbonControlStyle);
	}
	
	public static DdPenPalette1 createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdPenPalette1(ribbonControlStyle);
	}
	
	@Override
	protected int initOrder() {
		return 0;
	}
	
	@Override
	protected int initColor() {
		return Color.parseColor("#FF0000");
	}
}
