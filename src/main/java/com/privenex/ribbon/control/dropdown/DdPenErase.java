/*
 * Shows a dropdown with three eraser actions: pick the eraser tool, erase the current page or
 * sheet, and erase all. The document type read from the properties decides one label and which
 * buttons are visible. Picking the tool is sent through PenSetting, while the two erase actions
 * are sent through UiPenSetting. The dropdown closes before each command is sent.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.RibbonPanelBox;
import com.branovex.polariswidget.ribbon.controls.RibbonButton;
import com.branovex.polariswidget.ribbon.controls.RibbonDropDown;

public class DdPenErase extends RibbonDropDown implements View.OnClickListener {
	
	private RibbonButton mBtnPenErase;
	private RibbonButton mBtnPenEraseCurrent;
	private RibbonButton mBtnPenEraseAll;
	
	public DdPenErase() {
		super();
	}
	
	public DdPenErase(RibbonControlStyle ribbonControlStyle) {
		super(ribbonControlStyle);
	}
	
	public static DdPenErase createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdPenErase(ribbonControlStyle);
	}
	
	@Override
	protected String initCommand() {
		return Commands.PenSetting;
	}

	@Override
	protected int initIconResource() {
		return R.drawable.ribbon_big_ico_pen_eraser;
	}

	@Override
	protected int initTextResource() {
		return R.string.ribbon_pen_eraser;
	}
	
	@Override
	protected RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.BAR;
	}
	
	@Override
	protected int initDropDownWidth() {
		return 240;
	}
	
	@Override
	protected void updateSelected(Bundle properties) {
		if(properties == null)
			return;
		
		String type = properties.getString("type");
		// The control appears selected only while the active pen type is "eraser", compared
		// without regard to case.
		super.setRibbonControlSelected(!TextUtils.isEmpty(type) && type.equalsIgnoreCase("eraser"));
	}
	
	@Override
	protected void updateDropDownState() {
		BaseBundle docInfo = mListener.getProperties(mCommand);
		if(docInfo == null)
			return;
		
		// A missing "enabled" key reads as false, which disables the erase-all button.
		mBtnPenEraseAll.getView().setEnabled(docInfo.getBoolean("enabled"));
	}

	@Override
	protected void onQATControlClick(View view) {
		super.createDropDown(view);
	}

	@Override
	protected void onRibbonControlClick(View view) {
		super.createDropDown(view);
	}
	
	@Override
	protected void doLayoutDropDown(RibbonPanelBox panel) {
		// Without properties nothing is built, so the button fields stay unset until a later
		// layout succeeds.
		BaseBundle docInfo = mListener.getProperties(mCommand);
		if(docInfo == null)
			return;
		
		String docType = docInfo.getString("doc-type");
		// A "doc-type" of "sheet" switches the current-item label to the sheet wording and hides
		// erase-all; "pdf" hides erase-current.
		boolean isSpreadSheet = docType.equalsIgnoreCase("sheet");
		boolean isPdf = docType.equalsIgnoreCase("pdf");
		
		mBtnPenErase = RibbonButton.createInstance(RibbonControlStyle.PANEL);
		mBtnPenErase.setOnClickListener(this);
		mBtnPenErase.setIconResource(R.drawable.ribbon_big_ico_pen_eraser);
		mBtnPenErase.setTextResource(R.string.ribbon_pen_eraser);
		mBtnPenErase.createRibbonControl(mContext, (ViewGroup) panel.getBoxView(), null);
		panel.addRibbonControl(mBtnPenErase);
		
		mBtnPenEraseCurrent = RibbonButton.createInstance(RibbonControlStyle.PANEL);
		mBtnPenEraseCurrent.setOnClickListener(this);
		mBtnPenEraseCurrent.setIconResource(R.drawable.ribbon_big_ico_pen_alldelete);
		mBtnPenEraseCurrent.setTextResource(isSpreadSheet ? R.string.ribbon_pen_erase_current_sheet : R.string.ribbon_pen_erase_current_page);
		mBtnPenEraseCurrent.createRibbonControl(mContext, (ViewGroup) panel.getBoxView(), null);
		panel.addRibbonControl(mBtnPenEraseCurrent);
		// The button is created and added before it is hidden, so it keeps its place in the panel
		// and its field is always set.
		if(isPdf)
			mBtnPenEraseCurrent.getView().setVisibility(View.GONE);
		
		mBtnPenEraseAll = RibbonButton.createInstance(RibbonControlStyle.PANEL);
		mBtnPenEraseAll.setOnClickListener(this);
		mBtnPenEraseAll.setIconResource(R.drawable.ribbon_big_ico_pen_eraser);
		mBtnPenEraseAll.setTextResource(R.string.ribbon_pen_eraser_all);
		mBtnPenEraseAll.createRibbonControl(mContext, (ViewGroup) panel.getBoxView(), null);
		panel.addRibbonControl(mBtnPenEraseAll);
		if(isSpreadSheet)
			mBtnPenEraseAll.getView().setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View view) {
		// The default command is PenSetting, which selects the eraser as a pen type; the page and
		// all-erase actions switch to UiPenSetting instead.
		String command = mCommand;
		
		Bundle param = new Bundle();
		if(view == mBtnPenErase.getView())
			param.putString("type", "eraser");
		else if(view == mBtnPenEraseCurrent.getView()) {
			command = Commands.UiPenSetting;
			param.putString("type", "eraser-current");
		} else if(view == mBtnPenEraseAll.getView()) {
			command = Commands.UiPenSetting;
			param.putString("type", "eraser-all");
		}
		// The dropdown is dismissed first, so it closes before the command runs.
		super.dismissDropDown(initDropDownTag());
		mListener.onCommand(command, param);
	}
}
