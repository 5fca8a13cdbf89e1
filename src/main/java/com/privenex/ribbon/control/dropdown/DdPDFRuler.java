/*
 * Ruler drop-down built on DdPen, with the ruler label and icons, width 3, type "ruler" and opaque
 * red. Of the three pen drop-downs here, it is the only one that overrides
 * initLayoutLayerOrdinaryForward, which it sets to false.
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;

import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class DdPDFRuler extends DdPen {
	public DdPDFRuler() { }
	public DdPDFRuler(RibbonControlStyle ribbonControlStyle) { super(ribbonControlStyle); }
	
	@Override
	protected int initTextResource() { return R.string.ribbon_pen_ruler; }
	@Override
	protected int initIconResource() { return R.drawable.ribbon_big_ico_pen_ruler_mobile; }
	@Override
	protected int initPenColorIconResource() { return R.drawable.ribbon_big_ico_pen_ruler_color_mobile; }
	
	@Override
	protected int initPenWidth() { return 3; }
	@Override
	protected String initPenType() { return "ruler"; }
	@Override
	protected int initPenColor() { return Color.parseColor("#FF0000"); }
	
	/**
	 * Returning false changes DdPen's layout behaviour for this drop-down only; the highlighter
	 * and pencil keep the value DdPen gives.
	 */
	@Override
	protected boolean initLayoutLayerOrdinaryForward() { return false; }

	/**
	 * This factory returns a DdPDFRuler, so the ruler type and the layout override above are
	 * used by what it builds.
	 */
	public static DdPDFRuler createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdPDFRuler(ribbonControlStyle);
	}
}
