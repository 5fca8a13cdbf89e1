/*
 * Builds the speech bar as a RelativeLayout whose height comes from the screen size and whose
 * bundled bitmaps are all scaled by one ratio. The constructor puts each image in a fixed-size
 * centred cell and stacks paired images in one spot (record normal/active with the progress
 * spinner, keyboard open/closed, options show/hide, bluetooth active/passive), so visibility alone
 * decides which image of a pair is seen. updateGUI reads a UiState snapshot and the controller's
 * keyboard and options flags, then sets visibilities, the volume level, the options badge and the
 * spinner animation. handleTouch takes raw touches, hit-tests the visible buttons on ACTION_DOWN,
 * and forwards each hit to the session singleton or the controller.
 */
package com.ixnotec.speechanywhere.internal.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.ixnotec.speechanywhere.internal.BluetoothHandler;
import com.ixnotec.speechanywhere.internal.Logger;
import com.ixnotec.speechanywhere.internal.SDKResources;
import com.ixnotec.speechanywhere.internal.SessionImplementation;
import com.ixnotec.speechanywhere.internal.VuiControllerImplementation;
import com.ixnotec.speechanywhere.internal.core.AndroidSpeechBarMenuItem;
import com.ixnotec.speechanywhere.internal.core.RecordEventType;

// The speech keyboard: a row of controls aligned to the left (options button
// and volume meter) and to the right (bluetooth, show/hide keyboard and
// record buttons).
@SuppressWarnings("deprecation")
public class SpeechKeyboardContentView extends RelativeLayout {

	// Image assets for various elements.
	private BitmapDrawable backgroundDrawable;
	private BitmapDrawable record_progress_drawable;
	private BitmapDrawable record_normal_drawable;
	private BitmapDrawable record_active_drawable;
	private BitmapDrawable record_button_drawable;
	private BitmapDrawable showkeyboard_drawable;
	private BitmapDrawable hidekeyboard_drawable;
	private BitmapDrawable showoptions_drawable;
	private BitmapDrawable hideoptions_drawable;
	private BitmapDrawable bluetooth_passive_drawable;
	private BitmapDrawable bluetooth_active_drawable;
	// The imageviews for elements
	private ImageView progressbar;
	private ImageView recordbutton_normal;
	private ImageView recordbutton_active;
	private ImageView recordbutton_background;
	private ImageView keyboardbutton_closed;
	private ImageView keyboardbutton_open;
	private ImageView showoptions_button;
	private ImageView hideoptions_button;
	private ImageView bluetooth_active;
	private ImageView bluetooth_passive;
	// The volume meter
	private VolumeMeter _theVolumeMeter;
	// Toggle flags
	private boolean progressBarVisible;
	/**
	 * progressBarRed records whether the last updateGUI call saw recording on, so a change in
	 * recording state can be detected. progressBarVisible records whether processing was on at
	 * that call.
	 */
	private boolean progressBarRed;
	// reference VuiController
	private VuiControllerImplementation _vuiControllerImplementation;
	/**
	 * Only the intrinsic height of this bitmap is used, and it sets the size of the square
	 * buttons. record_button_drawable's width sets the width of the record cell, and
	 * bluetooth_active_drawable's width sets the width of the bluetooth cell.
	 */
	private BitmapDrawable button_reference_drawable;
	/**
	 * width and height are fixed when the view is constructed. getContentHeight returns this
	 * height, and it does not change if the screen is rotated later.
	 */
	private int width;
	private int height;


	public SpeechKeyboardContentView(final Context context, VuiControllerImplementation vuiControllerImplementation) {
		super(context);
		_vuiControllerImplementation = vuiControllerImplementation;
		// The size must be computed before any view is built, because every cell below uses
		// height, width and size.ratio.
		SpeechBarSize size = calculateSizeFromScreenSize(context);
		width = size.width;
		height = size.height;

// Create the background image.
		ImageView tmpbackgroundImage = new ImageView(context);
		backgroundDrawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_background, context.getTheme());
		tmpbackgroundImage.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		tmpbackgroundImage.setImageDrawable(backgroundDrawable);
		setBackgroundColor(0xFFBCB5C6);

// The Image assets used in this keyboard.
		button_reference_drawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_button_reference, context.getTheme());
		record_progress_drawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_progress, context.getTheme());
		record_normal_drawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_record_normal, context.getTheme());
		record_active_drawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_record_active, context.getTheme());
		record_button_drawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_record_button, context.getTheme());
		showkeyboard_drawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_showkeyboard, context.getTheme());
		hidekeyboard_drawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_hidekeyboard, context.getTheme());
		showoptions_drawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_options_show, context.getTheme());
		hideoptions_drawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_options_hide, context.getTheme());
		bluetooth_passive_drawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_bluetooth_passive, context.getTheme());
		bluetooth_active_drawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_bluetooth_active, context.getTheme());

//Heights and widths of some of the elements in present scale.
		int heightForAButton = (int) (button_reference_drawable.getIntrinsicHeight() * size.ratio);
		// Both of these use the reference bitmap's intrinsic height, so a plain button cell is
		// square.
		int widthForAButton = (int) (button_reference_drawable.getIntrinsicHeight() * size.ratio);
		int widthForRecordButton = (int) (record_normal_drawable.getIntrinsicWidth() * size.ratio);
		int widthForKeyboardButton = (int) (record_button_drawable.getIntrinsicWidth() * size.ratio);
		int widthForOptionButton = (int) (bluetooth_active_drawable.getIntrinsicWidth() * size.ratio);
		BitmapDrawable volumeSegment = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_volumesegment, context.getTheme());
		// The meter reserves ten times one scaled segment width plus 2 pixels. For example, a 10
		// px segment at ratio 1 gives (10+2)*10 = 120 px.
		int widthForVolumeSegment = (int) (volumeSegment.getIntrinsicWidth() * size.ratio) + 2;
		widthForVolumeSegment = widthForVolumeSegment * 10;
		int topAndBottomOffsetForButtons = (height - heightForAButton) / 2;
		// widthBudget is the horizontal margin for each side of a cell. Take width 1080, buttons
		// of 100, record 120 and meter 120: (1080-440)/8 = 80. The next line caps this at max(20%
		// of a button, 4) = 20, so each 100 px button sits in a 140 px cell.
		int widthBudget = (width - (widthForAButton + widthForAButton + widthForRecordButton + widthForVolumeSegment)) / 8;
		widthBudget = Math.min(widthBudget, Math.max((int) (0.2 * widthForAButton), 4));

// Create keyboard closed button
		keyboardbutton_closed = new ImageView(context);
		keyboardbutton_closed.setImageDrawable(showkeyboard_drawable);
		keyboardbutton_closed.setId(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_keyboardbutton_closed);
		// The closed and open keyboard cells have the same size, so when both are stacked in one
		// RelativeLayout they occupy exactly the same space.
		View vwWrapKeyboardButtonClosed = wrapInDoubleRelativeLayout(context, keyboardbutton_closed, widthForAButton, heightForAButton, widthForAButton + 2 * widthBudget, height);

// Create keyboard open button
		keyboardbutton_open = new ImageView(context);
		keyboardbutton_open.setImageDrawable(hidekeyboard_drawable);
		keyboardbutton_open.setId(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_keyboardbutton_open);
		View vwWrapKeyboardButtonOpen = wrapInDoubleRelativeLayout(context, keyboardbutton_open, widthForAButton, heightForAButton, widthForAButton + 2 * widthBudget, height);

// Create record normal button
		recordbutton_normal = new ImageView(context);
		recordbutton_normal.setImageDrawable(record_normal_drawable);
		recordbutton_normal.setId(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_recordbutton_normal);
		// The record images and the spinner are drawn at 90% of the record size inside a cell
		// sized from the keyboard-button bitmap. The cell is height-2 tall, so it fits just inside
		// the bar.
		View vwWrapRecordButtonNormal = wrapInDoubleRelativeLayout(context, recordbutton_normal,
				(int) (widthForRecordButton * 0.90), (int) (heightForAButton * 0.90), widthForKeyboardButton + 2 * widthBudget, height - 2);

// Create record active button
		recordbutton_active = new ImageView(context);
		recordbutton_active.setImageDrawable(record_active_drawable);
		recordbutton_active.setId(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_recordbutton_active);
		View vwWrapRecordButtonActive = wrapInDoubleRelativeLayout(context, recordbutton_active,
				(int) (widthForRecordButton * 0.90), (int) (heightForAButton * 0.90), widthForKeyboardButton + 2 * widthBudget, height - 2);

// Create recordbutton background
		recordbutton_background = new ImageView(context);
		recordbutton_background.setImageDrawable(record_button_drawable);
		recordbutton_background.setId(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_recordbutton_background);
		wrapInDoubleRelativeLayout(context, recordbutton_background, widthForKeyboardButton, heightForAButton, widthForKeyboardButton + 2 * widthBudget, height - 2);

// Create progressbar
		progressbar = new ImageView(context);
		progressbar.setImageDrawable(record_progress_drawable);
		progressbar.setId(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_recordprogressbar);
		View vwWrapRecordProgressBar = wrapInDoubleRelativeLayout(context, progressbar,
				(int) (widthForRecordButton * 0.90), (int) (heightForAButton * 0.90), widthForKeyboardButton + 2 * widthBudget, height - 2);

// Now we stack the layout
		RelativeLayout vwRecordRelativeLayout = new RelativeLayout(context);
		// Children of a RelativeLayout overlap, and a view added later is drawn on top of one
		// added earlier. So the progress spinner is drawn over whichever record image is visible.
		vwRecordRelativeLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
		vwRecordRelativeLayout.addView(vwWrapRecordButtonNormal);
		vwRecordRelativeLayout.addView(vwWrapRecordButtonActive);
		vwRecordRelativeLayout.addView(vwWrapRecordProgressBar);

// This is the volume meter.
		_theVolumeMeter = new VolumeMeter(context, size.ratio, height);
		_theVolumeMeter.setPadding(widthBudget, 0, widthBudget, 0);

// Show options button.
		showoptions_button = new ImageView(context);
		showoptions_button.setImageDrawable(showoptions_drawable);
		showoptions_button.setId(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_options_show);
		View vwWrapShowOptions = wrapInDoubleRelativeLayout(context, showoptions_button, widthForAButton, heightForAButton, widthForAButton + 2 * widthBudget, height);
// Hide options button.
		hideoptions_button = new ImageView(context);
		hideoptions_button.setImageDrawable(hideoptions_drawable);
		hideoptions_button.setId(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_options_hide);
		View vwWrapHideOptions = wrapInDoubleRelativeLayout(context, hideoptions_button, widthForAButton, heightForAButton, widthForAButton + 2 * widthBudget, height);

// Bluetooth active button
		bluetooth_active = new ImageView(context);
		bluetooth_active.setImageDrawable(bluetooth_active_drawable);
		bluetooth_active.setId(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_bluetooth_active);
		// Both bluetooth images start invisible. Which one appears is decided only when updateGUI
		// passes a bluetooth state to updateBluetoothState.
		bluetooth_active.setVisibility(View.INVISIBLE);
		View vwWrappedBluetoothActive = wrapInDoubleRelativeLayout(context, bluetooth_active, widthForOptionButton, heightForAButton, widthForOptionButton + 2 * widthBudget, height);
// Bluetooth passive button
		bluetooth_passive = new ImageView(context);
		bluetooth_passive.setImageDrawable(bluetooth_passive_drawable);
		bluetooth_passive.setId(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_bluetooth_passive);
		bluetooth_passive.setVisibility(View.INVISIBLE);
		View vwWrappedBluetoothPassive = wrapInDoubleRelativeLayout(context, bluetooth_passive, widthForOptionButton, heightForAButton, widthForOptionButton + 2 * widthBudget, height);

// Left table : show/hide options, volume meter
// Right table : bluetooth, show/hide keyboard, record
		RelativeLayout.LayoutParams vwRelativeLayoutParamsLTRB = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		vwRelativeLayoutParamsLTRB.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		vwRelativeLayoutParamsLTRB.addRule(RelativeLayout.CENTER_VERTICAL);
		RelativeLayout.LayoutParams vwRelativeLayoutParamsRTRB = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		vwRelativeLayoutParamsRTRB.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		vwRelativeLayoutParamsRTRB.addRule(RelativeLayout.CENTER_VERTICAL);

		TableLayout vwTableLayoutRT = new TableLayout(context);
		TableRow vwTableRowRT = new TableRow(context);
		vwTableRowRT.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		RelativeLayout vwRelativeLayoutSHSOptions = new RelativeLayout(context);
		vwRelativeLayoutSHSOptions.setVerticalGravity(Gravity.CENTER_VERTICAL);
		vwRelativeLayoutSHSOptions.addView(vwWrapShowOptions);
		vwRelativeLayoutSHSOptions.addView(vwWrapHideOptions);
		// The explicit indexes fix the left-to-right order in the row: the options cell first,
		// then the volume meter.
		vwTableRowRT.addView(vwRelativeLayoutSHSOptions, 0);
		LinearLayout vwLinearLayoutVU = new LinearLayout(context);
		vwLinearLayoutVU.setVerticalGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		vwTableRowRT.setVerticalGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		vwLinearLayoutVU.addView(_theVolumeMeter);
		vwTableRowRT.addView(vwLinearLayoutVU, 1);
		vwTableLayoutRT.addView(vwTableRowRT);

		TableLayout vwTableLayoutRB = new TableLayout(context);
		TableRow vwTableRowRB = new TableRow(context);
		vwTableRowRB.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		RelativeLayout vwRelativeLayoutSHSKeyboard = new RelativeLayout(context);
		vwRelativeLayoutSHSKeyboard.setVerticalGravity(Gravity.CENTER_VERTICAL);
		vwRelativeLayoutSHSKeyboard.addView(vwWrapKeyboardButtonClosed);
		vwRelativeLayoutSHSKeyboard.addView(vwWrapKeyboardButtonOpen);
		RelativeLayout vwRelativeLayoutSHSBluetooth = new RelativeLayout(context);
		vwRelativeLayoutSHSBluetooth.setVerticalGravity(Gravity.CENTER_VERTICAL);
		vwRelativeLayoutSHSBluetooth.addView(vwWrappedBluetoothActive);
		vwRelativeLayoutSHSBluetooth.addView(vwWrappedBluetoothPassive);
		// Order in the right-hand row is bluetooth at 0, keyboard toggle at 1 and record at 2, so
		// the record button sits at the far right edge.
		vwTableRowRB.addView(vwRelativeLayoutSHSBluetooth, 0);
		vwTableRowRB.addView(vwRelativeLayoutSHSKeyboard, 1);

		vwTableRowRB.addView(vwRecordRelativeLayout, 2);

		vwTableLayoutRB.addView(vwTableRowRB);

		addView(vwTableLayoutRT, vwRelativeLayoutParamsLTRB);
		addView(vwTableLayoutRB, vwRelativeLayoutParamsRTRB);

		// Both flags start false. This matches the state before any recording, so the first
		// updateGUI call with recording off does not call rotateProgressBarImage.
		progressBarRed = false;
		progressBarVisible = false;
	}

	// Returns the height of the panel
	public static int getSpeechKeyboardHeight(Context context) {
		SpeechKeyboardContentView.SpeechBarSize size = calculateSizeFromScreenSize(context);
		return size.height;
	}

	@SuppressWarnings("deprecation")
	private static SpeechBarSize calculateSizeFromScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		BitmapDrawable backgroundDrawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_background, context.getTheme());
		// The larger screen dimension is used, so the target height does not change when the
		// device is rotated.
		int maxdim = Math.max(dm.heightPixels, dm.widthPixels);
		int minheight = (int) (maxdim * 0.08);
		// pct is capped at 1, so the background is scaled down to the target height but never
		// scaled up. For example, on a 1080x1920 screen the target is (int)(1920*0.08) = 153. A
		// 200 px background gives pct 0.765 and height 153. A 100 px background gives pct 1 and
		// height 100.
		double pct = Math.min(1.0, minheight / ((double) backgroundDrawable.getIntrinsicHeight()));
		int height = (int) (backgroundDrawable.getIntrinsicHeight() * pct);
		// The bar takes the full screen width, whatever the aspect ratio of the background bitmap.
		int width = dm.widthPixels;
		Logger.t("GUI", "SpeechKeyboardContentView ratio=" + pct + ", intrinsic=" + backgroundDrawable.getIntrinsicHeight() + ", height=" + height + ", width=" + width);
		return new SpeechBarSize(width, height, pct);
	}

	/**
	 * Builds an outer maxw x maxh box with an inner w x h box centred in it, and places the view
	 * inside the inner box. This lets buttons of different sizes share uniform spacing. For
	 * example, w=100 and maxw=140 leave 20 px on each side.
	 */
	public static View wrapInDoubleRelativeLayout(Context context, View view, int w, int h, int maxw, int maxh) {
		RelativeLayout vwInner = new RelativeLayout(context);
		vwInner.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
		vwInner.addView(view);
		RelativeLayout vwOuter = new RelativeLayout(context);
		int wLeft = (maxw - w) / 2;
		vwOuter.setLayoutParams(new RelativeLayout.LayoutParams(maxw, maxh));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		vwOuter.addView(vwInner, layoutParams);
		return vwOuter;
	}

	/**
	 * NOT_AVAILABLE hides both bluetooth images. OFF shows the passive image, which handleTouch
	 * maps to startBluetooth. Every other state shows the active image, which maps to
	 * stopBluetooth. At most one of the two is ever visible.
	 */
	private void updateBluetoothState(BluetoothHandler.BluetoothState bluetoothState) {
		if (bluetoothState == BluetoothHandler.BluetoothState.NOT_AVAILABLE) {
			bluetooth_active.setVisibility(View.INVISIBLE);
			bluetooth_passive.setVisibility(View.INVISIBLE);
			return;
		}
		if (bluetoothState == BluetoothHandler.BluetoothState.OFF) {
			bluetooth_active.setVisibility(View.INVISIBLE);
			bluetooth_passive.setVisibility(View.VISIBLE);
			return;
		}
		// Any other state shows the active button
		bluetooth_active.setVisibility(View.VISIBLE);
		bluetooth_passive.setVisibility(View.INVISIBLE);
	}

	/**
	 * Call this on the UI thread after each state change. The keyboard and options buttons read
	 * the controller directly, while the other controls read the given UiState snapshot.
	 */
	public void updateGUI(UiState uistate) {
		@SuppressWarnings("unused")
		Context context = progressbar.getContext();

		// Keyboard button
		updateKeyboardButton();

		// Options button
		updateOptionsButton(uistate);

		// Bluetooth button
		updateBluetoothState(uistate._bluetoothState);

		// Volume meter
		_theVolumeMeter.setLevelAndQuality(uistate._volumeLevel, uistate._quality);

		// Progressbar, record, etc.
		progressbar.setVisibility(uistate._processing ? View.VISIBLE : View.INVISIBLE);
		// While processing is off, this stops the spin, so a later rotateProgressBarImage(true)
		// sees no animation and can start a new one.
		if (!uistate._processing) {
			stopRotatingProgressBarImage();
		}

		if (uistate._recording) {
			recordbutton_active.setVisibility(View.VISIBLE);
			recordbutton_normal.setVisibility(View.INVISIBLE);
			// The spinner is refreshed when the recording state flips or when processing has just
			// turned on. For example, recording starts with processing off: progressBarRed is
			// false, rotateProgressBarImage(false) does nothing, and the flag becomes true.
			// Processing then turns on: progressBarVisible is false, so
			// rotateProgressBarImage(true) starts the spin.
			if (!progressBarRed || (!progressBarVisible && uistate._processing)) {
				rotateProgressBarImage(uistate._processing);
				progressBarRed = true;
			}
		} else {
			recordbutton_active.setVisibility(View.INVISIBLE);
			recordbutton_normal.setVisibility(View.VISIBLE);
			if (progressBarRed || (!progressBarVisible && uistate._processing)) {
				rotateProgressBarImage(uistate._processing);
				progressBarRed = false;
			}
		}
		// Set only after the checks above, which compare against the previous call's processing
		// state.
		progressBarVisible = uistate._processing;

		// Force layout request
		this.requestLayout();
	}

	/**
	 * Runs only when onOff is true and no animation is attached. This keeps repeated calls from
	 * restarting the spin from 0 degrees. The rotation turns once per second around the image
	 * centre, at a constant speed, with no end.
	 */
	private void rotateProgressBarImage(boolean onOff) {
		if (onOff && (progressbar.getAnimation() == null)) {
			final RotateAnimation anim = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setRepeatCount(Animation.INFINITE);
			anim.setRepeatMode(Animation.INFINITE);
			anim.setDuration(1000);

			// Start animation of the ImageView
			progressbar.startAnimation(anim);
		}
	}

	private void stopRotatingProgressBarImage() {
		if (progressbar.getAnimation() != null) {
			// Clearing the animation reference lets the getAnimation() check in
			// rotateProgressBarImage pass again the next time processing starts.
			progressbar.setAnimation(null);
		}
	}

	/**
	 * There are three outcomes. If the controller hides the keyboard button, neither image shows.
	 * If the keyboard is open, the hide-keyboard image shows. Otherwise the show-keyboard image
	 * shows.
	 */
	public void updateKeyboardButton() {
		if (_vuiControllerImplementation.isKeyboardButtonHidden()) {
			keyboardbutton_open.setVisibility(View.INVISIBLE);
			keyboardbutton_closed.setVisibility(View.INVISIBLE);
		} else {
			if (_vuiControllerImplementation.isKeyboardOpen()) {
				keyboardbutton_open.setVisibility(View.VISIBLE);
				keyboardbutton_closed.setVisibility(View.INVISIBLE);
			} else {
				keyboardbutton_open.setVisibility(View.INVISIBLE);
				keyboardbutton_closed.setVisibility(View.VISIBLE);
			}
		}
	}

	public void updateOptionsButton(UiState uistate) {
		// While the options view is visible, only the hide button shows and no badge is drawn.
		if (_vuiControllerImplementation.isWcisViewVisible()) {
			hideoptions_button.setVisibility(View.VISIBLE);
			showoptions_button.setVisibility(View.INVISIBLE);
		} else {
			hideoptions_button.setVisibility(View.INVISIBLE);
			showoptions_button.setVisibility(View.VISIBLE);
			// The badge total is the sum of every dynamic menu item's notification count. An empty
			// map gives 0, so the plain image is restored.
			int notificationCount = 0;
			for (String pluginURI : uistate._dynamicSpeechBarMenuList.keySet()) {
				AndroidSpeechBarMenuItem item = uistate._dynamicSpeechBarMenuList.get(pluginURI);
				notificationCount += item.get_NotificationCount();
			}
			if (notificationCount > 0) {
				drawPluginNotificationOnSpeechBarMenuButton(notificationCount);
			} else {
				// setImageBitmap(null) clears any badged bitmap from a previous call before the
				// stored plain drawable is put back.
				showoptions_button.setImageBitmap(null);
				showoptions_button.setImageDrawable(showoptions_drawable);
			}

		}
	}

	private void drawPluginNotificationOnSpeechBarMenuButton(int notificationCount) {
		// Draw the notification count top-right of menu button
		Bitmap showOptionsBitmap = Bitmap.createBitmap(((BitmapDrawable) showoptions_button.getDrawable()).getBitmap());
		// Canvas can draw only into a mutable bitmap, so the image is copied to a mutable
		// ARGB_8888 bitmap first.
		showOptionsBitmap = showOptionsBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setARGB(255, 0xCA, 0x5C, 0x54);
		Canvas canvas = new Canvas(showOptionsBitmap);
		// The geometry comes from the bitmap width. For a 100 px bitmap: posX = 76.9 (floating
		// division), posY = 25 (integer division), and radius = 23.1, so the circle touches the
		// right edge.
		float posX = (float) (canvas.getWidth() / 1.3);
		float posY = canvas.getWidth() / 4;
		float radius = canvas.getWidth() - posX;
		canvas.drawCircle(posX, posY, radius, paint);
		float shiftTxtYPos = radius / 3;
		float shiftTxtXPos = shiftTxtYPos;
		// The text is shifted left so the number sits roughly centred on the circle. One digit
		// shifts by radius/3 (7.7 for a 100 px bitmap) and two digits by radius/2 (11.5).
		if (notificationCount > 9) {
			shiftTxtXPos = radius / 2;
		}
		paint.setColor(Color.WHITE);
		// For three or more digits the text is shrunk. Both the text size and the left shift
		// become radius/1.3, which is 17.8 for a 100 px bitmap. The circle itself has already been
		// drawn at full size.
		if (notificationCount > 99) {
			radius = (float) (radius / 1.3);
			shiftTxtXPos = radius;
		}
		paint.setTextSize(radius);
		canvas.drawText(Integer.toString(notificationCount), (posX - shiftTxtXPos), (posY + shiftTxtYPos), paint);
		showoptions_button.setAdjustViewBounds(true);
		showoptions_button.setImageBitmap(showOptionsBitmap);
	}

	/**
	 * Raw event coordinates are compared with each view's global visible rectangle. The result is
	 * PROPAGATE when the bar is hidden or the touch falls outside it, FALSE for non-DOWN events
	 * inside it, and TRUE for any ACTION_DOWN inside it, even one that misses every button.
	 */
	public UiView.TouchEventOutcome handleTouch(MotionEvent event) {
		// Extract raw X,Y coordinates
		int X = (int) event.getRawX();
		int Y = (int) event.getRawY();
		Rect hitRect;

		// Ensure we're visible
		if (this.getVisibility() != VISIBLE)
			return UiView.TouchEventOutcome.PROPAGATE;

		// If touching within our rectangle, check children
		hitRect = new Rect();
		// The same hitRect is reused for every test below, and each getGlobalVisibleRect call
		// overwrites it.
		if (!this.getGlobalVisibleRect(hitRect) || !hitRect.contains(X, Y))
			return UiView.TouchEventOutcome.PROPAGATE;

		// Only ACTION_DOWN is handled
		if (event.getAction() != MotionEvent.ACTION_DOWN)
			return UiView.TouchEventOutcome.FALSE;

		// Check every button and see if the touch is inside it.
		if (recordbutton_normal.getVisibility() == VISIBLE) {
			// Only the visible record image is tested. The session's own isRecording check is also
			// required, so an image that has not yet been updated cannot start a recording that is
			// already running.
			if (recordbutton_normal.getGlobalVisibleRect(hitRect) && hitRect.contains(X, Y) && !SessionImplementation.getSessionImplementationInstance().isRecording()) {
				// For web view reports, recording is handed to the controller's toggle instead of
				// the session.
				if (_vuiControllerImplementation.isWebViewReport()) {
					_vuiControllerImplementation.toggleRecordingForWebView(RecordEventType.StartRecordingViaGui);
				} else {
					SessionImplementation.getSessionImplementationInstance().startRecording(RecordEventType.StartRecordingViaGui);
				}
			}
		} else if (recordbutton_active.getVisibility() == VISIBLE) {
			// The mirror case: the active image stops the recording only if the session reports
			// that it is recording.
			if (recordbutton_active.getGlobalVisibleRect(hitRect) && hitRect.contains(X, Y) && SessionImplementation.getSessionImplementationInstance().isRecording()) {
				if (_vuiControllerImplementation.isWebViewReport()) {
					_vuiControllerImplementation.toggleRecordingForWebView(RecordEventType.StartRecordingViaGui);
				} else {
					SessionImplementation.getSessionImplementationInstance().stopRecording(RecordEventType.StopRecordingViaGui);
				}
			}
		}

		// Keyboard button
		if (keyboardbutton_closed.getVisibility() == VISIBLE ? keyboardbutton_closed.getGlobalVisibleRect(hitRect) : keyboardbutton_open.getVisibility() == VISIBLE && keyboardbutton_open.getGlobalVisibleRect(hitRect)) {
			// The ternary takes the rectangle of whichever keyboard image is visible, and the test
			// fails when neither is. The action follows the controller's isKeyboardOpen, not which
			// image was tapped.
			if (hitRect.contains(X, Y)) {
				if (_vuiControllerImplementation.isKeyboardOpen()) {
					_vuiControllerImplementation.hideSoftKeyboard();
				} else {
					_vuiControllerImplementation.showSoftKeyboard();
				}
			}
		}

		// Bluetooth button
		if (bluetooth_passive.getVisibility() == VISIBLE && bluetooth_passive.getGlobalVisibleRect(hitRect) && hitRect.contains(X, Y)) {
			// Both bluetooth checks run on the same event. updateBluetoothState keeps at most one
			// image visible, so a tap triggers at most one call.
			SessionImplementation.getSessionImplementationInstance().startBluetooth();
		}

		if (bluetooth_active.getVisibility() == VISIBLE && bluetooth_active.getGlobalVisibleRect(hitRect) && hitRect.contains(X, Y)) {
			SessionImplementation.getSessionImplementationInstance().stopBluetooth();
		}

		// Show options
		if (showoptions_button.getVisibility() == VISIBLE && showoptions_button.getGlobalVisibleRect(hitRect) && hitRect.contains(X, Y)) {
			// Opens the session view named "index". updateOptionsButton then shows the hide
			// button, because the controller reports the options view as visible.
			SessionImplementation.getSessionImplementationInstance().showView("index");
		}

		// Hide options
		if (hideoptions_button.getVisibility() == VISIBLE && hideoptions_button.getGlobalVisibleRect(hitRect) && hitRect.contains(X, Y)) {
			SessionImplementation.getSessionImplementationInstance().hideView();
		}

		return UiView.TouchEventOutcome.TRUE;
	}

	public int getContentHeight() {
		return height;
	}

	// Internal class to hold information about the speech bar size.
	public static class SpeechBarSize {
		int width;
		int height;
		double ratio;

		SpeechBarSize(int w, int h, double r) {
			width = w;
			height = h;
			ratio = r;
		}
	}
}
