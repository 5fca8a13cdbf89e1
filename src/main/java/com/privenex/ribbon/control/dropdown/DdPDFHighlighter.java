/*
 * PDF highlighter drop-down built on DdPen. It changes only the label, the icons and the defaults
 * it hands to DdPen: width 3, type "highlighter" and opaque red. DdPDFPencil and DdPDFRuler share
 * the same width and color and differ in type and resources.
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;

import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class DdPDFHighlighter extends DdPen {
	public DdPDFHighlighter() { }
	public DdPDFHighlighter(RibbonControlStyle ribbonControlStyle) { super(ribbonControlStyle); }

	@Override
	protected int initTextResource() { return R.string.ribbon_pen_highlighter; }
	@Override
	protected int initIconResource() { return R.drawable.ribbon_big_ico_pen_highlighter_mobile; }
	@Override
	protected int initPenColorIconResource() { return R.drawable.ribbon_big_ico_pen_highlighter_color_mobile; }
	
	@Override
	protected int initPenWidth() { return 3; }
	@Override
	protected String initPenType() { return "highlighter"; }
	/**
	 * parseColor on "#FF0000" gives 0xFFFF0000; a six-digit string has no alpha digits, so the
	 * color is fully opaque.
	 */
	@Override
	protected int initPenColor() { return Color.parseColor("#FF0000"); }
	
	/**
	 * This factory returns a DdPDFHighlighter, so the pen it builds uses the "highlighter" type.
	 */
	public static DdPDFHighlighter createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdPDFHighlighter(ribbonControlStyle);
	}
}
