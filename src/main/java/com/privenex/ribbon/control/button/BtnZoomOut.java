/*
 * Ribbon bar button that pairs the zoom-out label and icon with Commands.ZoomOut. BtnZoomIn
 * mirrors it with the zoom-in resources and command.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnZoomOut extends RibbonButton  {

	public BtnZoomOut() { }
	public BtnZoomOut(RibbonControlStyle ribbonControlStyle) { super(ribbonControlStyle); } 
	
	public static BtnZoomOut createInstance(RibbonControlStyle ribbonControlStyle) {
		return new BtnZoomOut(ribbonControlStyle);
	}

	@Override
	protected int		initTextResource()	{ return R.string.ribbon_zoom_out;	}
	@Override
	protected int		initIconResource()	{ return R.drawable.ribbon_big_ico_zoomout;	}
	
	@Override
	protected String	initCommand() { return Commands.ZoomOut;	}
	@Override
	protected RibbonControlStyle 	initRibbonControlStyle() { return RibbonControlStyle.BAR;	}
}
