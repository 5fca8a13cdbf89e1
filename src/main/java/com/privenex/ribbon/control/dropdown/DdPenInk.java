/*
 * Configures DdPen as the "ink" pen, with its own icon and label, a default width of 3 and a
 * default color parsed from "#FF0000". Its state is read from "ink_width" and "ink_color".
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;

import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class DdPenInk extends DdPen {
	
	public DdPenInk() {
		super();
	}
	
	public DdPenInk(RibbonControlStyle ribbonControlStyle) {
		super(ribbonControlStyle);
	}
	
	public static DdPenInk createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdPenInk(ribbonControlStyle);
	}
	
	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_pen_pen_mobile;
	}
	
	@Override
	protected int initTextResource() {
		return R.string.pdf_pencil;
	}
	
	@Override
	protected String initPenType() {
		// This string sets the property key prefix and the "type" value sent to the host.
		return "ink";
	}
	
	@Override
	protected int initPenWidth() {
		return 3;
	}
	
	@Override
	protected int initPenColor() {
		return Color.parseColor("#FF0000");
	}
	
	@Override
	protected int initPenColorIconResource() {
		return R.drawable.ribbon_big_ico_pen_pen_color_mobile;
	}
}
