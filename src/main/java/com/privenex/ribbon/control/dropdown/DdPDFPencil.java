/*
 * Pencil drop-down built on DdPen. It supplies the pencil label and icons plus DdPen defaults of
 * width 3, pen type "ink" and opaque red.
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;

import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class DdPDFPencil extends DdPen {
	public DdPDFPencil() { }
	public DdPDFPencil(RibbonControlStyle ribbonControlStyle) { super(ribbonControlStyle); }

	@Override
	protected int		initTextResource()			{ return R.string.pdf_pencil; }
	@Override
	protected int		initIconResource()			{ return R.drawable.ribbon_big_ico_pencil_mobile; }
	@Override
	protected int		initPenColorIconResource()	{ return R.drawable.ribbon_big_ico_pencil_color_mobile; }
	
	@Override
	protected int 		initPenWidth()	{ return 3;	}
	/**
	 * The type string is "ink", not "pencil". This is the value DdPen receives, so any code that
	 * reads the pen type sees "ink" for this tool.
	 */
	@Override
	protected String	initPenType()	{ return "ink"; }
	@Override
	protected int 		initPenColor()	{ return Color.parseColor("#FF0000");	}
	
	public static DdPDFPencil createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdPDFPencil(ribbonControlStyle);
	}
}
