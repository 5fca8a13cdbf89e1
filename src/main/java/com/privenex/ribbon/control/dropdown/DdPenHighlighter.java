/*
 * Configures DdPen as the "highlighter" pen, with its own icon and label, a default width of 3 and
 * a default color parsed from "#FFFF00". Its state is therefore read from "highlighter_width" and
 * "highlighter_color".
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;

import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class DdPenHighlighter extends DdPen {
	
	/**
	 * Becomes mPenType through initPenType, so it must match the type string the host uses for
	 * this pen.
	 */
	private final String PEN_TYPE = "highlighter";
	
	public DdPenHighlighter() {
		super();
	}
	
	public DdPenHighlighter(RibbonControlStyle ribbonControlStyle) {
		super(ribbonControlStyle);
	}
	
	public static DdPenHighlighter createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdPenHighlighter(ribbonControlStyle);
	}
	
	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_pen_highlighter_mobile;
	}
	
	@Override
	protected int initTextResource() {
		return R.string.ribbon_pen_highlighter;
	}
	
	@Override
	protected String initPenType() {
		return PEN_TYPE;
	}
	
	@Override
	protected int initPenWidth() {
		return 3;
	}
	
	@Override
	protected int initPenColor() {
		return Color.parseColor("#FFFF00");
	}
	
	@Override
	protected int initPenColorIconResource() {
		return R.drawable.ribbon_big_ico_pen_highlighter_color_mobile;
	}
}
