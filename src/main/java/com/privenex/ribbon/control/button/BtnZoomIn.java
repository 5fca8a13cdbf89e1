/*
 * Ribbon bar button that pairs the zoom-in label and icon with Commands.ZoomIn. BtnZoomOut mirrors
 * it with the zoom-out resources and command.
 */
package com.privenex.ribbon.control.button;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;

public class BtnZoomIn extends RibbonButton {
	
	public BtnZoomIn() { }
	public BtnZoomIn(RibbonControlStyle ribbonControlStyle) { super(ribbonControlStyle);  } 
	
	public static BtnZoomIn createInstance(RibbonControlStyle ribbonControlStyle) {
		return new BtnZoomIn(ribbonControlStyle);
	}
	
	@Override
	protected int		initTextResource()	{ return R.string.ribbon_zoom_in;	}
	@Override
	protected int		initIconResource()	{ return R.drawable.ribbon_big_ico_zoomin;		}
	/**
	 * No zoom amount is passed from here; the button sends only the command string, and its
	 * handler decides the step.
	 */
	@Override
	protected String	initCommand()		{ return Commands.ZoomIn;			}
	@Override
	protected RibbonControlStyle 	initRibbonControlStyle() { return RibbonControlStyle.BAR;	}
}
