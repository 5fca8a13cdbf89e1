/*
 * Declares a ribbon toggle button for showing PDF annotations, bound to
 * Commands.PdfShowAnnotation. It is fixed to the BAR style and reuses the show-ink icon with its
 * own label. Everything else, including click handling and selection state, is left to
 * RibbonToggleButton.
 */
package com.privenex.ribbon.control.togglebutton;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonToggleButton;

public class TbPDFShowAnnotation extends RibbonToggleButton{

	public TbPDFShowAnnotation () {}
	public TbPDFShowAnnotation ( RibbonControlStyle style ) {
		super ( style );
	}
	
	public static TbPDFShowAnnotation createInstance ( RibbonControlStyle style ) {
		return new TbPDFShowAnnotation ( style );
	}
	
	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
		// The style returned here is always BAR, whatever style was passed to the constructor.
		return RibbonControlStyle.BAR;
	}
	
	@Override
	protected String initCommand() {
		return Commands.PdfShowAnnotation;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_showink;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_pdf_show_annotation;
	}
}
