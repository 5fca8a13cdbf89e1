/*
 * Builds the ribbon bar control and width dropdown for one pen type; subclasses supply that type
 * and its default icon, width and color. Every read and write keys on mPenType: state comes from
 * the listener's properties as "<type>_width" and "<type>_color", and changes go out through
 * PenSetting as a bundle holding "type" and "width". doLayoutDropDown must run before
 * updateDropDownState or a preset click, because it creates the spinner and the five toggles those
 * methods use. The spinner and the presets mirror each other, so a change in either one updates
 * the other and the bar's width text.
 */
package com.privenex.ribbon.control.dropdown;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.office.Commands;
import com.branovex.polariswidget.ribbon.CommandListener;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.RibbonPanelBox;
import com.branovex.polariswidget.ribbon.RibbonSpinType;
import com.branovex.polariswidget.ribbon.controls.RibbonCompoundControls;
import com.branovex.polariswidget.ribbon.controls.RibbonPenDropDown;
import com.branovex.polariswidget.ribbon.controls.RibbonSpin;
import com.branovex.polariswidget.ribbon.controls.RibbonToggleButton;

public class DdPen extends RibbonPenDropDown implements View.OnClickListener, RibbonSpin.ValueChangedListener {
	/**
	 * Pen widths sent by the five preset toggles, in the same units as the spinner value and the
	 * "<type>_width" property; all of them lie within the spinner's 1 to 10 range.
	 */
	private final int WIDTH_PRESET_01_SIZE = 2;
	private final int WIDTH_PRESET_02_SIZE = 4;
	private final int WIDTH_PRESET_03_SIZE = 6;
	private final int WIDTH_PRESET_04_SIZE = 8;
	private final int WIDTH_PRESET_05_SIZE = 10;
	
	private RibbonToggleButton mTbPenWidthPreset1;
	private RibbonToggleButton mTbPenWidthPreset2;
	private RibbonToggleButton mTbPenWidthPreset3;
	private RibbonToggleButton mTbPenWidthPreset4;
	private RibbonToggleButton mTbPenWidthPreset5;
	private RibbonSpin mSpPenWidth;
	
	/**
	 * Pen type string that prefixes the property keys and is sent as "type"; it stays null until
	 * createRibbonControl fills it.
	 */
	protected String mPenType;
	
	public DdPen() {
		super();
	}
	
	public DdPen(RibbonControlStyle ribbonControlStyle) {
		super(ribbonControlStyle);
	}
	
	public static DdPen createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdPen(ribbonControlStyle);
	}
	
	@Override
	public final View createRibbonControl(Context context, ViewGroup parent, CommandListener listener) {
		// The type is resolved here, before the base class builds the view, so that updates and
		// commands arriving afterwards already have a key; it is only filled while null, so a
		// value set earlier is kept.
		if(mPenType == null)
			mPenType = initPenType();
		
		return super.createRibbonControl(context, parent, listener);
	}
	
	@Override
	protected final String initCommand() {
		return Commands.PenSetting;
	}
	
	@Override
	protected final RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.BAR;
	}
	
	@Override
	protected final int initDropDownWidth() {
		return 360;
	}
	
	/**
	 * Fallback type for a plain DdPen; subclasses return their own string, such as "ink".
	 */
	protected String initPenType() {
		return "none";
	}
	
	@Override
	protected final void onQATControlClick(View view) {
		onControlClick(view);
	}

	@Override
	protected final void onRibbonControlClick(View view) {
		onControlClick(view);
	}
	
	/**
	 * A first tap on an unselected control only asks the host to switch to this pen; the control
	 * becomes selected later, when updateSelected sees a matching "type", and only a tap on a
	 * selected control opens the dropdown.
	 */
	private void onControlClick(View view) {
		if(view.isSelected())
			createDropDown(view);
		else {
			Bundle param = new Bundle();
			param.putString("type", mPenType);
			mListener.onCommand(mCommand, param);
		}
	}

	@Override
	protected final void updateSelected(Bundle properties) {
		if(properties == null)
			return;
		
		String type = properties.getString("type");
		// The comparison ignores case, so "Ink" in the properties still selects an "ink" control;
		// a missing or empty type deselects it.
		super.setRibbonControlSelected(!TextUtils.isEmpty(type) && type.equalsIgnoreCase(mPenType));
		
		// The width and color are read under prefixed keys, for example "highlighter_width"; the
		// color is stored as a long and narrowed to an int color.
		super.setPenWidthFromTextView(properties.getInt(mPenType + "_width"));
		super.setPenColorFromImageView((int) properties.getLong(mPenType + "_color"));
	}
	
	@Override
	protected final void updateDropDownState() {
		// Pulls fresh properties every time the dropdown opens, so the spinner and presets show
		// the host's current width rather than the last value this control sent.
		BaseBundle properties = mListener.getProperties(mCommand);
		
		int width = properties.getInt(mPenType + "_width");
		setPresetSelected(width);
		mSpPenWidth.setSelectedValue(width);
		super.setPenWidthFromTextView(width);
	}
	
	@Override
	protected final void doLayoutDropDown(RibbonPanelBox panel) {
		// build compound control
		mSpPenWidth = RibbonSpin.createInstance(RibbonControlStyle.SPIN_THREE_ITEMS);
		// The spinner offers the integers 1 to 10 in steps of 1, which covers every preset width.
		mSpPenWidth.initSpinListProperties(RibbonSpinType.SPIN_LIST_DATA_INTEGER, 1d, 10d, 1d); // (List Data Type, min, max, step)
		mSpPenWidth.setSpinWidth(initDropDownWidth());
		mSpPenWidth.setValueChangedListener(this);
		mSpPenWidth.setIsRibbonBar(mIsRibbonBar);
		mSpPenWidth.createRibbonControl(mContext, (ViewGroup) panel.getBoxView(), null);
		// The top margin is only added outside the ribbon bar, where the spinner gets 16 of extra
		// spacing.
		mSpPenWidth.setTopMargin(mIsRibbonBar ? 0 : 16);
		mSpPenWidth.applyCustomMargin();
		panel.addRibbonControl(mSpPenWidth);
		
		panel.addSeparator(true);
		
		RibbonCompoundControls cc = RibbonCompoundControls.createInstance(RibbonControlStyle.NONE);
		cc.createRibbonControl(mContext, (ViewGroup) panel.getBoxView(), null);
		
		mTbPenWidthPreset1 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_SMALL_ICON);
		mTbPenWidthPreset1.setOnClickListener(this);
		mTbPenWidthPreset1.createRibbonControl(mContext, (ViewGroup) cc.getView(), null);
		// The drawable arguments set the size of each preset's icon and are separate from the
		// width value the preset sends, which is 2 for this one.
		mTbPenWidthPreset1.createPenWidthPresetDrawable(4, 4);
		cc.addRibbonControl(mTbPenWidthPreset1);
		
		mTbPenWidthPreset2 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_SMALL_ICON);
		mTbPenWidthPreset2.setOnClickListener(this);
		mTbPenWidthPreset2.createRibbonControl(mContext, (ViewGroup) cc.getView(), null);
		mTbPenWidthPreset2.createPenWidthPresetDrawable(8, 8);
		cc.addRibbonControl(mTbPenWidthPreset2);
		
		mTbPenWidthPreset3 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_SMALL_ICON);
		mTbPenWidthPreset3.setOnClickListener(this);
		mTbPenWidthPreset3.createRibbonControl(mContext, (ViewGroup) cc.getView(), null);
		mTbPenWidthPreset3.createPenWidthPresetDrawable(16, 16);
		cc.addRibbonControl(mTbPenWidthPreset3);
		
		mTbPenWidthPreset4 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_SMALL_ICON);
		mTbPenWidthPreset4.setOnClickListener(this);
		mTbPenWidthPreset4.createRibbonControl(mContext, (ViewGroup) cc.getView(), null);
		mTbPenWidthPreset4.createPenWidthPresetDrawable(20, 20);
		cc.addRibbonControl(mTbPenWidthPreset4);
		
		mTbPenWidthPreset5 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_SMALL_ICON);
		mTbPenWidthPreset5.setOnClickListener(this);
		mTbPenWidthPreset5.createRibbonControl(mContext, (ViewGroup) cc.getView(), null);
		mTbPenWidthPreset5.createPenWidthPresetDrawable(24, 24);
		cc.addRibbonControl(mTbPenWidthPreset5);
		
		panel.addRibbonControl(cc);
	}
	
	/**
	 * Presets are selected only on an exact match, so a width such as 3 clears all five toggles
	 * while the spinner still shows 3.
	 */
	private void setPresetSelected(int value) {
		mTbPenWidthPreset1.getView().setSelected(value == WIDTH_PRESET_01_SIZE);
		mTbPenWidthPreset2.getView().setSelected(value == WIDTH_PRESET_02_SIZE);
		mTbPenWidthPreset3.getView().setSelected(value == WIDTH_PRESET_03_SIZE);
		mTbPenWidthPreset4.getView().setSelected(value == WIDTH_PRESET_04_SIZE);
		mTbPenWidthPreset5.getView().setSelected(value == WIDTH_PRESET_05_SIZE);
	}
	
	@Override
	public final void onClick(View view) {
		int width = 0;
		// Identifies the preset by comparing view identity; a click from any other view returns
		// early and sends no command.
		if(view == mTbPenWidthPreset1.getView())
			width = WIDTH_PRESET_01_SIZE;
		else if(view == mTbPenWidthPreset2.getView())
			width = WIDTH_PRESET_02_SIZE;
		else if(view == mTbPenWidthPreset3.getView())
			width = WIDTH_PRESET_03_SIZE;
		else if(view == mTbPenWidthPreset4.getView())
			width = WIDTH_PRESET_04_SIZE;
		else if(view == mTbPenWidthPreset5.getView())
			width = WIDTH_PRESET_05_SIZE;
		else
			return;
		
		// The spinner, the preset toggles and the bar text are all updated before the command goes
		// out, so the UI matches without waiting for a property update.
		setPresetSelected(width);
		mSpPenWidth.setSelectedValue(width);
		super.setPenWidthFromTextView(width);
		
		Bundle param = new Bundle();
		param.putString("type", mPenType);
		param.putInt("width", width);
		mListener.onCommand(mCommand, param);
	}

	@Override
	public final void onValueChanged(View view, String value) {
		// The spinner is set up as an integer list, so its value string parses directly; the
		// spinner already shows the value, so only the presets and the text are synced here.
		int width = Integer.parseInt(value);
		setPresetSelected(width);
		super.setPenWidthFromTextView(width);
		
		Bundle param = new Bundle();
		param.putString("type", mPenType);
		param.putInt("width", width);
		mListener.onCommand(mCommand, param);
	}
}
