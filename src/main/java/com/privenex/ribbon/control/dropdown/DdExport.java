/*
 * Export drop-down for the ribbon bar. A click on the control, through onRibbonControlClick or
 * onQATControlClick, calls createDropDown. doLayoutDropDown fills the panel it receives with three
 * panel-style buttons for exporting the current item, the drawing, or everything. Each child gets
 * this class as its dismiss listener, which closes the drop-down. The bar control is enabled when
 * any of the three export commands is enabled, and updateDropDownState refreshes each child.
 */
package com.privenex.ribbon.control.dropdown;

import android.view.View;
import android.view.ViewGroup;

import com.privenex.office.Commands;
import com.privenex.ribbon.control.button.BtnExportAll;
import com.privenex.ribbon.control.button.BtnExportCurrent;
import com.privenex.ribbon.control.button.BtnExportDrawing;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.DropDownDismissListener;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.RibbonPanelBox;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;
import com.branovex.polariswidget.ribbon.controls.RibbonDropDown;

public class DdExport extends RibbonDropDown implements DropDownDismissListener {
	
	/**
	 * The children are created only in doLayoutDropDown and stay null until then, so
	 * updateDropDownState must not run before the layout.
	 */
	private RibbonButton mBtnExportCurrent;
	private RibbonButton mBtnExportDrawing;
	private RibbonButton mBtnExportAll;
	
	public DdExport() { }
	public DdExport(RibbonControlStyle ribbonControlStyle) { super(ribbonControlStyle); }
	
	public static DdExport createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdExport(ribbonControlStyle);
	}
	
	@Override
	protected int					initTextResource()				{ return R.string.dm_actionbar_export; }
	@Override
	protected int					initIconResource()				{ return R.drawable.ribbon_big_ico_export_pdf;	}
	@Override
	protected int					initDropDownWidth()				{ return 240; }
	@Override
	protected RibbonControlStyle	initRibbonControlStyle()		{ return RibbonControlStyle.BAR; }
	@Override
	protected void onRibbonControlClick(View view)					{ createDropDown(view); }
	@Override
	protected void onQATControlClick(View view)						{ createDropDown(view); }
	@Override
	protected void doLayoutDropDown(RibbonPanelBox ribbonPanelBox) {
		RibbonControlStyle panelControlStyle = RibbonControlStyle.PANEL;
		
		// Each child goes through the same steps in order: create it with PANEL style, set the
		// dismiss listener, build its view inside the panel's box view with the shared mListener,
		// then add it to the panel. The children are added as current, drawing, then all.
		mBtnExportCurrent = BtnExportCurrent.createInstance(panelControlStyle);
		mBtnExportCurrent.setDropDownDismissListener(this);
		mBtnExportCurrent.createRibbonControl(mContext, (ViewGroup)ribbonPanelBox.getBoxView(), mListener);
		ribbonPanelBox.addRibbonControl(mBtnExportCurrent);
		
		mBtnExportDrawing = BtnExportDrawing.createInstance(panelControlStyle);
		mBtnExportDrawing.setDropDownDismissListener(this);
		mBtnExportDrawing.createRibbonControl(mContext, (ViewGroup)ribbonPanelBox.getBoxView(), mListener);
		ribbonPanelBox.addRibbonControl(mBtnExportDrawing);
		
		mBtnExportAll = BtnExportAll.createInstance(panelControlStyle);
		mBtnExportAll.setDropDownDismissListener(this);
		mBtnExportAll.createRibbonControl(mContext, (ViewGroup)ribbonPanelBox.getBoxView(), mListener);
		ribbonPanelBox.addRibbonControl(mBtnExportAll);
	}

	@Override
	public void onDismissRibbonDropDown() { dismissDropDown(initDropDownTag()); }
	
	@Override
	public void updateState() {
		// Example: if only Commands.Export is enabled, the OR is true and the bar control is
		// enabled. The control is disabled only when all three commands are disabled.
		mRibbonControlView.setEnabled(mListener.getEnabled(Commands.ExportCurrent) || mListener.getEnabled(Commands.ExportDrawing) || mListener.getEnabled(Commands.Export));
	}
	
	@Override	
	protected void updateDropDownState() {
		mBtnExportCurrent.updateState();
		mBtnExportDrawing.updateState();
		mBtnExportAll.updateState();
	}
}
