/*
 * Configures a ruler pen entry for the pen dropdown by overriding the init hooks of DdPen with
 * fixed values. It sets the pen type string, a big icon and a color icon, a label, black ink,
 * width 3 and a false layout-layer flag. The factory only forwards the style to the constructor.
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;

import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class DdPenRuler extends DdPen{
	
	public DdPenRuler () {}
	public DdPenRuler ( RibbonControlStyle style ) {
		super ( style );
	}
	
	public static DdPenRuler createInstance ( RibbonControlStyle style ) {
		return new DdPenRuler ( style );
	}
	
	@Override
	protected String initPenType() {
		// This lowercase type string identifies the ruler pen, so it must match any code that
		// compares pen types by this value.
		return "ruler";
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_pen_ruler_mobile;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_pen_ruler;
	}

	@Override
	protected int initPenColor() {
		return Color.parseColor( "#000000" );
	}

	@Override
	protected int initPenWidth() {
		// The width is a plain int of 3, with no unit conversion applied here.
		return 3;
	}

	@Override
	protected boolean initLayoutLayerOrdinaryForward() {
		return false;
	}

	@Override
	protected int initPenColorIconResource() {
		return R.drawable.ribbon_big_ico_pen_ruler_color_mobile;
	}
}
