/*
 * Static helpers for Android view chores: hiding and showing the soft keyboard, animating views
 * open and shut, switching immersive system-UI flags, setting and clearing TextInputLayout errors,
 * tinting a collapsing toolbar from a Palette, replacing RecyclerView dividers and measuring the
 * window. The class holds no instance state, and its only mutable static the methods read is
 * popupMenu, which dismissPopupMenu dismisses and nulls. Helpers feed into each other:
 * collapseSearchView and setTextAndOpenKeyboard go through the keyboard methods,
 * turnImmersiveModeOnDelay and toggleImmersiveMode end in the private turnImmersiveModeOn, and the
 * error overloads resolve IDs and string resources before delegating to the TextInputLayout forms.
 */
package com.fenvidor.netsfere.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.method.ScrollingMovementMethod;
import android.util.Size;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.utility.ui.VerticalDividerItemDecorationWithMargins;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class UIViewUtility {

	private static PopupMenu popupMenu;
	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

	/**
	 * Nulling the reference after dismissing makes a second call a no-op.
	 */
	public static void dismissPopupMenu() {
		if(popupMenu != null) {
			popupMenu.dismiss();
			popupMenu = null;
		}
	}

	/**
	 * Returns true only when the item was expanded and has now been collapsed, and false for a
	 * null item or one already collapsed. The query is cleared with submit set to false so no
	 * search is fired, and the keyboard is hidden with the search view's own window token.
	 */
	public static boolean collapseSearchView(Context context, MenuItem searchItem, SearchView searchView) {
		if(searchItem == null) return false;

		if (searchItem.isActionViewExpanded()) {
			searchView.setQuery("", false);
			searchItem.collapseActionView();
			hideSoftKeyboard(context, searchView.getWindowToken());
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The context is cast to Activity, so any other context throws ClassCastException; this
	 * changes the window's soft input mode rather than asking InputMethodManager to close the
	 * keyboard.
	 */
	public static void hideSoftKeyboard(Context context) {
		Activity activity = (Activity) context;
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	public static void hideSoftKeyboard(Context context, IBinder token) {
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(inputManager == null) return;
		inputManager.hideSoftInputFromWindow(token, 0);
	}

	/**
	 * When nothing has focus, a fresh unattached View is created so there is still a view to take
	 * a window token from.
	 */
	public static void hideSoftKeyboard(Activity activity) {

		if(activity == null) return;

		View view = activity.getCurrentFocus();
		if(view == null) {
			view = new View(activity);
		}
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(inputManager == null) return;
		inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showSoftKeyboard(Context context, View view) {
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(inputManager == null) return;
		inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * The height read after measuring is the animation target; the view starts at 1 px and
	 * visible, and with the 1 dp per ms rule a 300 px target at density 2.0 runs 150 ms.
	 */
	public static void expand(final View v) {
		v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final int targetHeight = v.getMeasuredHeight();

		v.getLayoutParams().height = 1;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// On the last frame the height switches to WRAP_CONTENT instead of the fixed pixel
				// target, so later content changes can resize the view.
				v.getLayoutParams().height = interpolatedTime == 1
						? ViewGroup.LayoutParams.WRAP_CONTENT
						: (int)(targetHeight * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// Expansion speed of 1dp/ms
		a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
		v.startAnimation(a);
	}

	public static void collapse(final View v) {
		// Uses the last measured height without re-measuring, so the view must already have been
		// laid out. At 200 px each frame sets 200 - (int)(200 * t), e.g. 150 at t = 0.25, and at
		// density 2.0 the run takes 100 ms; on the final frame the view goes GONE and its height
		// parameter keeps the last frame's value.
		final int initialHeight = v.getMeasuredHeight();

		Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if(interpolatedTime == 1){
					v.setVisibility(View.GONE);
				}else{
					v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// Collapse speed of 1dp/ms
		a.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
		v.startAnimation(a);
	}

	public static void turnImmersiveModeOnDelay(final Activity activity, long delayInMillis) {
		// The no-argument Handler binds to the calling thread's Looper, so this must be called on
		// a thread that has one; the activity is held until the delay ends and skipped if it is
		// then null, finishing or destroyed.
		new Handler().postDelayed(() -> {
			if (activity == null || activity.isFinishing()) {
				return;
			}
			if(activity.isDestroyed()) {
				return;
			}

			UIViewUtility.turnImmersiveModeOn(activity);
		}, delayInMillis);
	}

	public static void toggleImmersiveMode(Activity activity) {
		int uiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();

		// OR-ing the sticky flag back in leaves the value unchanged only when that bit is already
		// set, e.g. options with the bit set compare equal and switch immersion off.
		boolean isImmersive = (uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions;
		if(isImmersive) {
			turnImmersiveModeOff(activity);
		} else {
			turnImmersiveModeOn(activity);
		}
	}

	private static void turnImmersiveModeOn(Activity activity) {
		// The three layout flags keep content laid out behind the bars, so hiding or showing the
		// bars does not resize the content.
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
				| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

		activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}

	public static void turnImmersiveModeOff(Activity activity) {
		// Keeps only the layout flags, dropping the hide and sticky flags, so the bars return
		// while content stays laid out full-screen as in immersive mode.
		int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

		activity.getWindow().getDecorView().setSystemUiVisibility(flags);
	}

	/**
	 * Muted palette colors fill the scrim and background and dark muted ones the status bar, each
	 * falling back to the app's primary colors. The translucent status flag is cleared and system
	 * bar background drawing enabled so setStatusBarColor takes effect, and the postponed enter
	 * transition is resumed only after coloring; a null activity returns early and never resumes
	 * it.
	 */
	public static void colorCollapsingToolbar(FragmentActivity fragmentActivity, CollapsingToolbarLayout collapsingToolbarLayout, Palette p) {
		if(fragmentActivity == null) {
			return;
		}
		int defaultColorDark = ContextCompat.getColor(fragmentActivity, R.color.colorPrimaryDark);                    int defaultColorPrimary = ContextCompat.getColor(fragmentActivity, R.color.colorPrimary);              
		collapsingToolbarLayout.setContentScrimColor(p.getMutedColor(defaultColorPrimary));
		collapsingToolbarLayout.setStatusBarScrimColor(p.getDarkMutedColor(defaultColorDark));    
		collapsingToolbarLayout.setBackgroundColor(p.getMutedColor(defaultColorPrimary));          

		Window window = fragmentActivity.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(p.getDarkMutedColor(defaultColorDark));            

		fragmentActivity.supportStartPostponedEnterTransition();
	}

	/**
	 * A null layout is ignored; disabling the error also drops its reserved space.
	 */
	public static void clearTextInputLayoutError(TextInputLayout textInputLayout) {
		if(textInputLayout != null) {
			textInputLayout.setErrorEnabled(false);
			textInputLayout.setError(null);
		}
	}

	public static void clearTextInputLayoutError(Activity activity, int textInputLayoutId) {
		// findViewById is inferred as TextInputLayout, so an ID for another view type throws
		// ClassCastException, while a missing ID yields null and nothing happens.
		UIViewUtility.clearTextInputLayoutError(activity.findViewById(textInputLayoutId));
	}

	public static void setTextInputLayoutError(Context context, TextInputLayout textInputLayout, int errorId) {
		UIViewUtility.setTextInputLayoutError(textInputLayout, context.getString(errorId));
	}

	public static void setTextInputLayoutError(Activity activity, int textInputLayoutId, int errorId) {
		UIViewUtility.setTextInputLayoutError(activity.findViewById(textInputLayoutId), activity.getString(errorId));
	}

	public static void setTextInputLayoutError(Activity activity, int textInputLayoutId, String error) {
		UIViewUtility.setTextInputLayoutError(activity.findViewById(textInputLayoutId), error);
	}

	public static void setTextInputLayoutError(TextInputLayout textInputLayout, String error) {
		if(textInputLayout != null) {
			// Error display is enabled before the text is set.
			textInputLayout.setErrorEnabled(true);
			textInputLayout.setError(error);
		}
	}

	/**
	 * A view that already has a parent is detached from it and a warning logged, because
	 * ViewGroup.addView rejects a child that still has a parent.
	 */
	public static void addView(View view, ViewGroup parent){

		if(view.getParent()!=null){
			NetsfereLog.w("IllegalStateException",
					view + " already has a parent " + parent, false);

			((ViewGroup)view.getParent()).removeView(view);
		}

		parent.addView(view);
	}

	/**
	 * Shows one view and hides the other with opposite zoom-fade animations; if visibleView
	 * already has the target visibility nothing happens, so repeated calls with the same flag do
	 * not restart animations. INVISIBLE keeps each view's layout space, so the two can swap in
	 * place.
	 */
	public static void animateToggleQuickReplySendButtons(Context context, View visibleView, View invisibleView, boolean visible) {
		int newVisibility = visible? View.VISIBLE : View.INVISIBLE;

		if(visibleView.getVisibility() == newVisibility) {
			return;
		}

		visibleView.setVisibility(newVisibility);
		visibleView.startAnimation(AnimationUtils.loadAnimation(context,
				visible? R.anim.anim_zoom_fade_in : R.anim.anim_zoom_fade_out));

		invisibleView.setVisibility(visible? View.INVISIBLE : View.VISIBLE);
		invisibleView.startAnimation(AnimationUtils.loadAnimation(context,
				visible? R.anim.anim_zoom_fade_out : R.anim.anim_zoom_fade_in));
	}

	public static void setTextAndOpenKeyboard(Context context, EditText editText, String text) {
		editText.setText(text);
		editText.requestFocus();
		// The caret goes to the end of the new text; a null text throws here.
		editText.setSelection(text.length());
		// The keyboard request runs 100 ms later, posted through the edit text's own message
		// queue.
		editText.postDelayed(() -> UIViewUtility.showSoftKeyboard(context, editText), 100);
	}

	/**
	 * Adds row dividers with a left margin to a recyclerview.
	 * @param context			The activity context.
	 * @param recyclerView		the recyclerview that will get a row divider
	 * @param alignToViewId		the ID of the view in the list item layout that will be used for the left alignment of the divider
	 */
	public static void addRowDivider(Context context, RecyclerView recyclerView, @IdRes int alignToViewId) {
		VerticalDividerItemDecorationWithMargins itemDecoration = new VerticalDividerItemDecorationWithMargins(context);
		itemDecoration.setLeftAlignView(alignToViewId, 0.5);
		// Every existing decoration is removed first, so repeated calls do not stack dividers, but
		// unrelated decorations are dropped too.
		removeItemDecorations(recyclerView);
		recyclerView.addItemDecoration(itemDecoration);
	}

	public static void removeItemDecorations(RecyclerView recyclerView) {
		// Always removing index 0 empties the list without index shifting.
		while(recyclerView.getItemDecorationCount() > 0) {
			recyclerView.removeItemDecorationAt(0);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	public static void enableTextViewScroll(TextView textView) {
		textView.setMovementMethod(new ScrollingMovementMethod());

		// keep the parent from intercepting touches while scrolling the text
		textView.setOnTouchListener((view, event) -> {
			// Each touch event stops the parent from intercepting, so vertical drags scroll the
			// text rather than the container.
			view.getParent().requestDisallowInterceptTouchEvent(true);

			// Masking strips the pointer index bits before comparing the action.
			final int action = event.getAction() & MotionEvent.ACTION_MASK;
			if (action == MotionEvent.ACTION_UP) {
				view.getParent().requestDisallowInterceptTouchEvent(false);
			}
			// Returning false leaves the event to the TextView, whose ScrollingMovementMethod does
			// the scrolling.
			return false;
		});
	}

	public static boolean isInSingleWindowMode(Activity activity) {
		return !activity.isInMultiWindowMode();
	}

	public static void fadeIn(View... views) {
		for(View view : views) {
			view.setVisibility(View.VISIBLE);
			// The alpha animates to 1, so a view left at alpha 0 by fadeOut becomes visible again.
			view.animate().alpha(1.0f)
					.withStartAction(() -> view.setVisibility(View.VISIBLE));
		}
	}

	public static void fadeOut(View... views) {
		for(View view : views) {
			// Visibility is set to GONE before the alpha animation, and again in its end action;
			// alpha ends at 0.
			view.setVisibility(View.GONE);
			view.animate().alpha(0.0f)
					.withEndAction(() -> view.setVisibility(View.GONE));
		}
	}

	public static void setMargins(View view, int left, int top, int right, int bottom) {
		// Views whose layout params have no margins are left unchanged; values are in pixels.
		if(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			lp.setMargins(left, top, right, bottom);
			view.requestLayout();
		}
	}

	public static void animateViews(Activity activity, int animationId, int visibility, View... views) {
		// One Animation instance is shared by every view, and null views are skipped.
		Animation myFadeInAnimation = AnimationUtils.loadAnimation(activity, animationId);

		for(View view : views) {
			if(view == null) {
				continue;
			}
			view.setVisibility(visibility);
			view.startAnimation(myFadeInAnimation);
		}
	}

	public static void setVisibility(int visibility, View... views) {
		// Unlike animateViews, null entries are not skipped here.
		for(View v : views) {
			v.setVisibility(visibility);
		}
	}
	/**
	 * On API 30 and up the size comes from the current window bounds; when includeCutouts is
	 * false, system bar insets are subtracted ignoring their visibility, so a 1080x2400 window
	 * with 100 px top and 50 px bottom bars gives 1080x2250 whether or not bars are shown. Older
	 * versions use the display size and ignore includeCutouts.
	 */
	public static Size getScreenSize(Activity activity, boolean includeCutouts) {

		// Android 11 / Api 30
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowMetrics wm = activity.getWindowManager().getCurrentWindowMetrics();
			Rect bounds = wm.getBounds();
			int width = bounds.width();
			int height = bounds.height();

			if(!includeCutouts) {
				WindowInsets windowInsets = wm.getWindowInsets();
				Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
				width -= insets.left + insets.right;
				height -= (insets.top + insets.bottom);
			}

			return new Size(width, height);
		}

		Point size = new Point();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getSize(size);

		return new Size(size.x, size.y);
	}
}
