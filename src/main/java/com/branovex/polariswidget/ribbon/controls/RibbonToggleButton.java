/*
 * Builds and refreshes the view for a ribbon toggle control. createRibbonControl inflates a layout
 * chosen by mRibbonControlStyle, fills in its icon and label, attaches a click listener and sets a
 * tooltip. setText, onLocaleChanged and onUiModeChanged then update the view that was already
 * inflated. createPenWidthPresetDrawable swaps an image-only control's picture for a two-state
 * circle, and onUiModeChanged recolors that circle when the mode changes. setIconDrawable,
 * startDoneButton and setOnClickListener only store values that createRibbonControl reads, so they
 * must be called before it.
 */
package com.branovex.polariswidget.ribbon.controls;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.CommandListener;
import com.branovex.polariswidget.ribbon.DropDownDismissListener;
import com.branovex.polariswidget.ribbon.RibbonActionListener;
import com.branovex.polariswidget.ribbon.RibbonControlClickListener;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;

/**
 * 
 * @brief Passive Element - Toggle Button
 *
 */
public class RibbonToggleButton extends RibbonControl {

	/**
	 * Ribbon Control Click Listener
	 */
	private View.OnClickListener mOnClickListener = null;

	/**
	 * 시작 부분에 Done 이미지를 붙여야 하는 특수한 상황에서 사용
	 */	
	private boolean mStartDoneButton = false;

	/**
	 * Panel icon used when no icon resource id is set (mIconResourceId == -1). Only the PANEL and
	 * PANEL_ENCODE branches of createRibbonControl read it.
	 */
	private Drawable mImageViewDrawable = null;

	/**
	 * Layer-list drawable loaded by createPenWidthPresetDrawable; the id on the next line names
	 * the GradientDrawable circle layer inside it, whose color and size the preset helpers change.
	 */
	private final int PEN_WIDTH_PRESET_DRAWABLE_ID = R.drawable.ribbon_pen_width_preset_button_layer_list; 
	private final int PEN_WIDTH_PRESET_DRAWABLE_CIRCLE_ITEM_ID = R.id.ribbonPenWidthPresetCircle; 


	/**
	 * 초기화 없는 인스턴스 생성자
	 */
	public RibbonToggleButton()
	{
		// Nothing for overriding
	}

	/**
	 * RibbonToggleButton 생성자
	 * @param _ribbonControlStyle RibbonControlStyle 열거형 타입의 컨트롤 스타일 값
	 */
	public RibbonToggleButton(RibbonControlStyle _ribbonControlStyle)
	{
		super();
		// createRibbonControl switches on this style, and any style it does not list makes it
		// return null.
		this.mRibbonControlStyle = _ribbonControlStyle;
	}

	/**
	 * RibbonToggleButton 생성자 반환값 RibbonToggleButton 인스턴스 반환
	 * @param _ribbonControlStyle RibbonControlStyle 열거형 타입의 컨트롤 스타일 값
	 */
	public static RibbonToggleButton createInstance(RibbonControlStyle _ribbonControlStyle)
	{
		// Same as calling the constructor; no other setup is done here.
		RibbonToggleButton instance = new RibbonToggleButton(_ribbonControlStyle);

		return instance;
	}

	/**
	 * Inflates the layout for the current style and returns its root, which is also kept in
	 * mRibbonControlView for the later refresh methods. A label resource id (not -1) always wins
	 * over mText.
	 */
	@Override
	public final View createRibbonControl(Context _context, ViewGroup _parent, CommandListener _listener)
	{
		// Base setup runs first; mContext, used by every inflation below, is read only after this
		// call.
		super.createRibbonControl(_context, _parent, _listener);

		TextView ribbonControlLabelTextView;
		// Slot 0 holds the start done view and slot 1 the end one; only the PANEL branch fills
		// them.
		View ribbonTogglePanelButtonDone[] = new View[2];

		// Ribbon Control View 생성
		switch(this.mRibbonControlStyle)
		{
			case BAR:
				mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_toggle_button, _parent, false);

				// Ribbon Control Icon
				AppCompatImageView ribbonControlIconImageView
						= mRibbonControlView.findViewById(R.id.ribbon_toggle_button_icon);

				// -1 means no icon resource, so the icon from the inflated layout is left as it
				// is.
				if(this.mIconResourceId != -1)
					setIconSelector(ribbonControlIconImageView, this.mIconResourceId, true);

				// Ribbon Control Label
				ribbonControlLabelTextView = mRibbonControlView.findViewById(R.id.ribbon_toggle_button_text);

				if(this.mTextResourceId != -1)
					ribbonControlLabelTextView.setText(this.mTextResourceId);
				else
					ribbonControlLabelTextView.setText(this.mText);

				// Only BAR applies mShowLabel here; the other styles keep the label visibility
				// from their layout.
				ribbonControlLabelTextView.setVisibility(this.mShowLabel ? View.VISIBLE : View.GONE);
				break;

			case PANEL:
				mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_toggle_button, _parent, false);

				// Ribbon Control Icon
				AppCompatImageView ribbonPanelToggleButtonIcon = mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonIcon);

				// Fallback order: icon resource, then the drawable from setIconDrawable, and with
				// neither the icon is hidden.
				if(this.mIconResourceId != -1)
					setIconSelector(ribbonPanelToggleButtonIcon, this.mIconResourceId, false);
				else
				{
					if(this.mImageViewDrawable != null)
						setIconSelector(ribbonPanelToggleButtonIcon, this.mImageViewDrawable, false);
					else
						ribbonPanelToggleButtonIcon.setVisibility(View.GONE);
				}

				ribbonControlLabelTextView = mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonText);
				if(this.mTextResourceId != -1)
				{
					ribbonControlLabelTextView.setText(this.mTextResourceId);
				}
				else
				{
					// A null or "" label turns the control into an icon-only panel instead of
					// showing empty text.
					if(TextUtils.isEmpty(this.mText))
					{
						changeRibbonControlIconPanel(ribbonPanelToggleButtonIcon, ribbonControlLabelTextView);
					}
					else
					{
						ribbonControlLabelTextView.setText(this.mText);
					}
				}

				ribbonTogglePanelButtonDone[0] = mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonStartDone);
				ribbonTogglePanelButtonDone[1] = mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonEndDone);
				// Exactly one of the two done views ends up visible, chosen by mStartDoneButton.
				onDoneControlVisibilitySetting(ribbonTogglePanelButtonDone[0], ribbonTogglePanelButtonDone[1]);
				break;

			// Same icon and label rules as PANEL, but this layout has no done views.
			case PANEL_ENCODE:
				mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_toggle_button_encode, _parent, false);

				AppCompatImageView ribbonControlEncodeIconImageView = mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonIcon);

				if(this.mIconResourceId != -1)
					setIconSelector(ribbonControlEncodeIconImageView, this.mIconResourceId, false);
				else
				{
					if(this.mImageViewDrawable != null)
						setIconSelector(ribbonControlEncodeIconImageView, this.mImageViewDrawable, false);
					else
						ribbonControlEncodeIconImageView.setVisibility(View.GONE);
				}

				// Ribbon Control Label
				ribbonControlLabelTextView = mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonText);

				if(this.mTextResourceId != -1)
				{
					ribbonControlLabelTextView.setText(this.mTextResourceId);
				}
				else
				{
					if(TextUtils.isEmpty(this.mText))
					{
						changeRibbonControlIconPanel(ribbonControlEncodeIconImageView, ribbonControlLabelTextView);
					}
					else
					{
						ribbonControlLabelTextView.setText(this.mText);
					}
				}
				break;

			case PANEL_BORDER_PRESET:
				mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_border_preset_item, _parent, false);

				AppCompatImageView ribbonControlPanelBorderPresetItemIconImageView
						= mRibbonControlView.findViewById(R.id.ribbon_panel_border_preset_item_icon_image);

				if(this.mIconResourceId != -1)
					setIconSelector(ribbonControlPanelBorderPresetItemIconImageView, this.mIconResourceId, true);

				// Ribbon Control Label
				ribbonControlLabelTextView = mRibbonControlView.findViewById(R.id.ribbon_panel_border_preset_item_text);

				if(this.mTextResourceId != -1)
					ribbonControlLabelTextView.setText(this.mTextResourceId);
				else
					ribbonControlLabelTextView.setText(this.mText);
				break;

			case PANEL_SMALL_ICON:
				mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_toggle_button_small_icon, _parent, false);

				// The root of this layout is itself cast to AppCompatImageView, so the layout's
				// root must be that type; createPenWidthPresetDrawable relies on the same thing.
				if(this.mIconResourceId != -1)
					setIconSelector((AppCompatImageView)mRibbonControlView, this.mIconResourceId, true);

				break;

			case PANEL_LARGE_ICON:
				mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_toggle_button_large_icon, _parent, false);

				if(this.mIconResourceId != -1)
					setIconSelector((AppCompatImageView)mRibbonControlView, this.mIconResourceId, true);

				break;

			case PANEL_LARGE_ICON_TEXT:
				mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_toggle_button_large_text_icon, _parent, false);

				// Ribbon Control Icon
				ribbonControlIconImageView = mRibbonControlView.findViewById(R.id.ribbon_panel_toggle_button_large_text_icon_image);

				if(this.mIconResourceId != -1)
					setIconSelector(ribbonControlIconImageView, this.mIconResourceId, true);

				// Ribbon Control Label
				ribbonControlLabelTextView = mRibbonControlView.findViewById(R.id.ribbon_panel_toggle_button_large_text_icon_text);

				if(this.mTextResourceId != -1)
					ribbonControlLabelTextView.setText(this.mTextResourceId);
				else
					ribbonControlLabelTextView.setText(this.mText);
				break;

			case QAT:
				mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_toggle_button, _parent, false);

				// Ribbon Control Icon
				if(this.mIconResourceId != -1)
					setIconSelector(mRibbonControlView.findViewById(R.id.ribbon_toggle_button_icon),
							this.mIconResourceId, true);
				break;

			case CUSTOM_QAT: {
				mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_custom_qat_toggle_button, _parent, false);

				// Ribbon Control Icon
				if(this.mIconResourceId != -1)
					setIconSelector(mRibbonControlView.findViewById(R.id.ribbon_custom_qat_toggle_button_icon),
							this.mIconResourceId, true);
				break;
			}

			// Icon only; this style sets no label text, though the tooltip below still uses it.
			case PANEL_FONT_FACE:
				mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_toggle_button_font_face, _parent, false);

				AppCompatImageView ribbonControlFontFaceIconImageView = mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonIcon);

				if(this.mIconResourceId != -1)
					setIconSelector(ribbonControlFontFaceIconImageView, this.mIconResourceId, true);
				else
					ribbonControlFontFaceIconImageView.setVisibility(View.GONE);
				break;

			default:
				// No listener or tooltip is set, and mRibbonControlView is left unchanged.
				return null;
		}// switch

		// default setOnClickListener
		if(this.mOnClickListener == null)
			this.mOnClickListener = initOnClickListener();

		// The subclass hook above is asked only when no listener was stored through
		// setOnClickListener; its default null leads to the built-in listener.
		if(this.mOnClickListener == null)
		{
			// The built-in click runs in order: close the drop-down, notify the action listener,
			// call the plain click listener, then send the command.
			mRibbonControlView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View _view) {

					if(mDropDownDismissListener != null)
						mDropDownDismissListener.onDismissRibbonDropDown();

					if(mRibbonActionListener != null)
						mRibbonActionListener.onNotifyRibbonControlClicked(getView(), getId());

					if(mRibbonControlClickListener != null) {
						mRibbonControlClickListener.onRibbonControlClick();
					}

					Bundle bd = new Bundle();
					// "on" is the opposite of the current selection, so clicking an unselected
					// view sends true. This listener does not change the selection itself.
					bd.putBoolean("on", !_view.isSelected());

					mListener.onCommand(mCommand, bd);
				}
			});// set onclick listener
		}// if
		else
		{	
			// A custom listener replaces the whole built-in sequence, so no drop-down dismissal or
			// command dispatch happens unless it does them itself.
			mRibbonControlView.setOnClickListener(this.mOnClickListener);
		}// else

		// tooltip set and setting.
		if(this.mTextResourceId != -1)
			TooltipCompat.setTooltipText(mRibbonControlView, mContext.getResources().getString(this.mTextResourceId));
		else
			TooltipCompat.setTooltipText(mRibbonControlView, mText);

		// return
		return mRibbonControlView;

	}// createRibbonControl

	@Override
	public void setText(String _strText) {

		super.setText(_strText);

		// Before createRibbonControl only the base value is stored, and it is used when the view
		// is built.
		if(mRibbonControlView != null)
		{
			TextView textView = null;

			switch(this.mRibbonControlStyle) {

				case PANEL:
					textView = mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonText);
					break;

				case PANEL_LARGE_ICON_TEXT:
					// The label is looked up by its id inside the PANEL_LARGE_ICON_TEXT layout.
					// Other styles keep their old label text until they are rebuilt.
					textView = mRibbonControlView.findViewById(R.id.ribbon_panel_toggle_button_large_text_icon_text);
					break;
			}

			// textView stays null for every other style, so their visible label is not touched.
			if(textView != null)
				textView.setText(_strText);
		}
	}

	/**
	 * Works only when the inflated root is an AppCompatImageView, as with the small and large icon
	 * styles. Sizes are in dp, and -1 for either one keeps the circle's own size. For example, 12
	 * dp on a screen with density 2.0 becomes 24 px.
	 */
	public final void createPenWidthPresetDrawable(int _drawableWidthDensityPixel, int _drawableHeightDensityPixel)
	{
		if(!(mRibbonControlView instanceof AppCompatImageView))
			return;

		Drawable normalDrawable 
				= ResourcesCompat.getDrawable(mContext.getResources(), PEN_WIDTH_PRESET_DRAWABLE_ID, mContext.getTheme()).mutate();

		getPresetNormalDrawable(normalDrawable, _drawableWidthDensityPixel, _drawableHeightDensityPixel);

		// The selected copy comes from the constant state and is mutated, so recoloring it leaves
		// normalDrawable's circle alone.
		Drawable selectedDrawable = normalDrawable.getConstantState().newDrawable().mutate();
		getPresetSelectedDrawable(selectedDrawable, _drawableWidthDensityPixel, _drawableHeightDensityPixel);

		StateListDrawable ribbonPenWidthPresetDrawableState = new StateListDrawable();
		// StateListDrawable uses the first state set that matches. The empty set matches
		// everything, so it must be added last. This puts the selected child at index 0 and the
		// normal child at index 1, which onUiModeChanged depends on.
		ribbonPenWidthPresetDrawableState.addState(new int[] { android.R.attr.state_selected }, selectedDrawable);
		ribbonPenWidthPresetDrawableState.addState(new int[] { }, normalDrawable);

		((AppCompatImageView)mRibbonControlView).setBackgroundDrawable(null);
		((AppCompatImageView)mRibbonControlView).setImageDrawable(ribbonPenWidthPresetDrawableState);
	}

	/**
	 * Makes an icon-only panel: the label collapses to zero width, and the icon stretches into its
	 * place. It expects both views to be in a ConstraintLayout and the label's end to be
	 * constrained to another view's start.
	 */
	private final void changeRibbonControlIconPanel(View _iconView, View _textView)
	{
		// Recorded so mShowLabel matches the hidden label.
		mShowLabel = false;

		ConstraintLayout.LayoutParams textParams = (ConstraintLayout.LayoutParams)_textView.getLayoutParams();
		textParams.width = 0;
		textParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
		textParams.horizontalWeight = 0.f;
		_textView.setLayoutParams(textParams);

		ConstraintLayout.LayoutParams vTextIconLayoutParams;
		// The view that followed the label is chained after the icon, taking the label out of the
		// horizontal chain.
		View vTextIcon = mRibbonControlView.findViewById(textParams.endToStart);
		vTextIconLayoutParams = (ConstraintLayout.LayoutParams)vTextIcon.getLayoutParams();
		vTextIconLayoutParams.startToEnd = _iconView.getId();
		vTextIcon.setLayoutParams(vTextIconLayoutParams);

		ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams)_iconView.getLayoutParams();
		// A width of 0 in ConstraintLayout means match constraints, so the icon fills the space up
		// to the view the label used to end at.
		iconParams.width = 0;
		iconParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
		iconParams.endToStart = textParams.endToStart;
		iconParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE;
		_iconView.setLayoutParams(iconParams);

		((AppCompatImageView)_iconView).setScaleType(ImageView.ScaleType.FIT_START);
	}

	/**
	 * Protected, so a subclass can replace this show or hide rule; the default shows the start
	 * view when startDoneButton(true) was called, and the end view otherwise.
	 */
	protected void onDoneControlVisibilitySetting(View _startDoneButton, View _endDoneButton)
	{
		if(mStartDoneButton)
		{
			_startDoneButton.setVisibility(View.VISIBLE);
			_endDoneButton.setVisibility(View.GONE);
		}
		else
		{
			_startDoneButton.setVisibility(View.GONE);
			_endDoneButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Subclass hook that createRibbonControl calls when no listener was stored; returning null
	 * keeps the built-in command listener.
	 */
	protected View.OnClickListener initOnClickListener()
	{
		return null;
	}

	public final void setIconDrawable(Drawable _iconDrawable)
	{
		// Read only by createRibbonControl, so setting it afterwards does not change a view that
		// already exists.
		mImageViewDrawable = _iconDrawable;
	}

	/**
	 * Reloads only labels that come from a resource id; a plain mText string is left as it is.
	 * mRibbonControlView is used without a null check, so the control must already be built for
	 * the styles listed.
	 */
	@Override
	protected void onLocaleChanged() {

		TextView textView = null;
		switch(this.mRibbonControlStyle) {

			case BAR:
				textView = mRibbonControlView.findViewById(R.id.ribbon_toggle_button_text);
				break;

			case PANEL:
				textView = mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonText);
				break;

			case PANEL_LARGE_ICON_TEXT:
				textView = mRibbonControlView.findViewById(R.id.ribbon_panel_toggle_button_large_text_icon_text);
				break;

			case PANEL_ENCODE:
				textView = mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonText);
				break;

			default:
				return;
		}

		if(this.mTextResourceId != -1)
			textView.setText(this.mTextResourceId);
	}

	/**
	 * UI Mode 값 변경 이벤트 발생시에 호출된다.<br>
	 * 즉, Ribbon UI 환경이 다크 모드에서 라이트 모드로 변경되거나 그 반대 상황일 때에 호출된다. <br>
	 */
	@Override
	protected void onUiModeChanged() {

		AppCompatImageView iconImageView = null;
		TextView textView = null;
		int backgroundSeletorResId = -1;

		switch(this.mRibbonControlStyle) {

			case PANEL_SMALL_ICON:
				// A pen width preset image has a StateListDrawable, and its children are recolored
				// in place. Index 1 is normal and index 0 is selected, matching the order in
				// createPenWidthPresetDrawable; -1 sizes keep the current circle size.
				Drawable sourceDrawable = ((AppCompatImageView)mRibbonControlView).getDrawable();
				if(sourceDrawable instanceof StateListDrawable)
				{
					DrawableContainer.DrawableContainerState globalStateListDrawableState
							= (DrawableContainer.DrawableContainerState)sourceDrawable.getConstantState();

					Drawable[] globalStateListDrawable = globalStateListDrawableState.getChildren();

					getPresetNormalDrawable(globalStateListDrawable[1], -1, -1);
					getPresetSelectedDrawable(globalStateListDrawable[0], -1, -1);

					((AppCompatImageView)mRibbonControlView).setBackgroundDrawable(null);
					((AppCompatImageView)mRibbonControlView).setImageDrawable(sourceDrawable);
				}
				else
				{
					// A plain small icon is reloaded through setIconSelector below instead.
					iconImageView = (AppCompatImageView)mRibbonControlView;
				}
				break;

			case BAR:
				iconImageView = mRibbonControlView.findViewById(R.id.ribbon_toggle_button_icon);
				textView = mRibbonControlView.findViewById(R.id.ribbon_toggle_button_text);
				backgroundSeletorResId = R.drawable.ribbon_control_background_selector;
				break;
		}

		// Only BAR gets a fresh background selector; -1 means no background change.
		if(backgroundSeletorResId != -1)
			mRibbonControlView.setBackground(AppCompatResources.getDrawable(mContext, backgroundSeletorResId));

		// The icon is reloaded under the new configuration, but only for controls built from an
		// icon resource.
		if(iconImageView != null && this.mIconResourceId != -1)
			setIconSelector(iconImageView, this.mIconResourceId, true);

		if(textView != null)
			textView.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.ribbon_control_text_color_selector));
	}

	/**
	 * Changes the drawable in place and returns nothing: the circle gets the normal color and,
	 * when both sizes are not -1, a new size converted from dp to px (fractions dropped by the int
	 * cast). A drawable that is not a LayerDrawable is ignored.
	 */
	private final void getPresetNormalDrawable(Drawable _presetDrawable, int _circleWidthDensityDivel, int _circleHeightDensityDivel)
	{
		Resources resources = mContext.getResources();

		if(_presetDrawable instanceof LayerDrawable)
		{
			LayerDrawable layer = (LayerDrawable)_presetDrawable;

			GradientDrawable circle = (GradientDrawable)layer.findDrawableByLayerId(PEN_WIDTH_PRESET_DRAWABLE_CIRCLE_ITEM_ID);
			circle.setColor(resources.getColor(R.color.ribbon_pen_width_preset_button_normal_color));

			if(_circleWidthDensityDivel != -1 && _circleHeightDensityDivel != -1)
			{
				_circleWidthDensityDivel = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						_circleWidthDensityDivel, mContext.getResources().getDisplayMetrics());
				_circleHeightDensityDivel = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						_circleHeightDensityDivel, mContext.getResources().getDisplayMetrics());

				circle.setSize(_circleWidthDensityDivel, _circleHeightDensityDivel);
			}
		}
	}

	private final void getPresetSelectedDrawable(Drawable _presetDrawable, int _circleWidthDensityDivel, int _circleHeightDensityDivel)
	{
		Resources resources = mContext.getResources();
		TypedValue typedValue = new TypedValue();

		// In night mode the selected color comes from colorPrimary, and otherwise from
		// ribbonControlSelectedColor.
		if((mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
				== Configuration.UI_MODE_NIGHT_YES)
		{
			mContext.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
		}
		else
		{
			mContext.getTheme().resolveAttribute(R.attr.ribbonControlSelectedColor, typedValue, true);
		}

		if(_presetDrawable instanceof LayerDrawable)
		{
			LayerDrawable layer = (LayerDrawable)_presetDrawable;

			GradientDrawable circle = (GradientDrawable)layer.findDrawableByLayerId(PEN_WIDTH_PRESET_DRAWABLE_CIRCLE_ITEM_ID);
			// Uses the resource id of the resolved attribute, so that attribute must point to a
			// color resource, not a literal color.
			circle.setColor(resources.getColor(typedValue.resourceId));

			if(_circleWidthDensityDivel != -1 && _circleHeightDensityDivel != -1)
			{
				_circleWidthDensityDivel = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						_circleWidthDensityDivel, mContext.getResources().getDisplayMetrics());
				_circleHeightDensityDivel = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						_circleHeightDensityDivel, mContext.getResources().getDisplayMetrics());

				circle.setSize(_circleWidthDensityDivel, _circleHeightDensityDivel);
			}
		}
	}

	/**
	 * Ribbon Control Click Listener 설정
	 * @param _onClickListener Ribbon Control Click Listener
	 */
	public final void setOnClickListener(View.OnClickListener _onClickListener)
	{
		// Only stored; it is used at the next createRibbonControl and does not replace a listener
		// already on the view.
		this.mOnClickListener = _onClickListener;
	}


	public final void startDoneButton(boolean _startDoneButton)
	{
		// Read when PANEL creation calls onDoneControlVisibilitySetting, so it must be set before
		// createRibbonControl.
		mStartDoneButton = _startDoneButton;	
	}

}//class
