/*
 * Shows a ribbon drop-down as a borderless popover dialog built from two kinds of instance of one
 * class. A container instance owns the dialog window: it places the window at an anchor point and
 * hosts content instances on its child back stack. A content instance draws a title bar with
 * optional back, apply and close buttons over a scroll view that holds a shared panel box view.
 * Every setter must be called before the view is created, because onCreateView and onViewCreated
 * read the flags once. After the window is shown or a child resumes, show() re-measures the window
 * and corrects its height or vertical position.
 */
package com.branovex.polariswidget.ribbon.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.DropDownPopBackStackListener;
import com.branovex.polariswidget.ribbon.RibbonDropDownListener;
import com.branovex.polariswidget.ribbon.RibbonPanelBox;

import java.util.Locale;

public class RibbonControlDialogFragment extends DialogFragment implements DialogInterface.OnShowListener {

	/**
	 * Marker meaning "not set" for the title resource id and the width.
	 */
	private static final int NON_VALUE = -1;

	private Dialog mDialog;

	private View mContentView;
	private AppCompatTextView mTitleTextView;

	private AppCompatImageView mBackButton;
	private AppCompatButton mApplyButton;
	AppCompatImageView mCloseButton;

	/**
	 * Content instance that a container adds as the first entry of its child back stack in
	 * onViewCreated.
	 */
	private RibbonControlDialogFragment mContentFragment;
	/**
	 * Panel whose box view is moved into this content instance's scroll view each time its view is
	 * created.
	 */
	private RibbonPanelBox mContentPanelBox;

	private String mTag;

	private boolean mIsContainer = false;

	/**
	 * Title string resource; left at NON_VALUE, the title text is set to empty.
	 */
	private int mTextResourceId = NON_VALUE;

	/**
	 * Popover width in dp, later scaled by screen density; a content instance treats a negative
	 * value as 280.
	 */
	private int mWidth = NON_VALUE;

	private boolean mIsBackButtonVisible = false;
	private boolean mIsApplyButtonVisible = false;
	private boolean mIsCloseButtonVisible = false;

	private View.OnClickListener mApplyButtonClickListener = null;
	private View.OnClickListener mCloseButtonClickListener = null;

	private boolean mApplyButtonEnabled = true;

	/**
	 * Last applied locale and night-mode bits, compared in onConfigurationChanged to decide which
	 * views need refreshing.
	 */
	private Locale mLocale = Locale.getDefault();
	private int mUiMode = 0;

	/**
	 * Anchor point in screen pixels, set by setDialogPosition and read by the window placement
	 * code.
	 */
	private int mX;
	private int mY;

	private boolean mIsRibbonBar = false;

	private RibbonDropDownListener mRibbonDropDownListener = null;

	/**
	 * Registered recursively on the container's child manager, so every content fragment resume
	 * triggers a single deferred show() once its view has been laid out and measured.
	 */
	private FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
		@Override
		public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
			super.onFragmentResumed(fm, fragment);

			fragment.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Removed on the first callback so that later layout passes do not keep
					// resizing the window.
					fragment.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

					show();
				}
			});
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;

		// mIsContainer must be set before the view is created: a container inflates an empty frame
		// for child fragments, and a content instance inflates the title bar and panel layout.
		if (mIsContainer) {
			view = inflater.inflate(R.layout.ribbon_control_dialog_fragment_frame, container, false);
		} else {
			view = inflater.inflate(R.layout.ribbon_control_dialog_fragment_content, container, false);
		}

		return view;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (mIsContainer) {
			getChildFragmentManager().registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks, true);

			// Only a container uses the dialog window; onShow then calls show() to correct
			// placement once the window has a measured size.
			mDialog = getDialog();
			mDialog.setOnShowListener(this);

			Window window = mDialog.getWindow();
			window.setGravity(Gravity.TOP | Gravity.START);

			WindowManager.LayoutParams lp = window.getAttributes();
			// For a ribbon bar, an anchor in the upper half of the screen is shifted up by the
			// status bar height and the margin and left by the margin, then moved 6dp down. The
			// float sum is truncated back into the int field.
			if (mIsRibbonBar) {
				lp.x = mX;

				lp.y = mY;
				if (lp.y <= getContext().getResources().getDisplayMetrics().heightPixels / 2) {
					lp.y -= getStatusBarHeight();
					lp.y -= getResources().getDimensionPixelSize(R.dimen.ribbon_dropdown_popover_margin);
					lp.x -= getResources().getDimensionPixelSize(R.dimen.ribbon_dropdown_popover_margin);

					lp.y += 6f * getContext().getResources().getDisplayMetrics().density;
				}
			} else {
				// Any other anchor goes through adjustDialogPosition, which can place the popover
				// to either side of the anchor.
				Point point = adjustDialogPosition();
				lp.x = point.x;
				lp.y = point.y;
			}
			window.setAttributes(lp);

			// Dismiss the dialog when a touch lands outside the content title area
			View.OnTouchListener touchListener = new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					boolean outOfTouchAreaOfContent = false;

					// The view is looked up on every touch, so it resolves against whichever
					// content fragment is showing at that moment.
					View contentView = window.getDecorView().findViewById(R.id.ribbonControlDialogFragmentContentTitle);

					int[] locations = new int[2];
					contentView.getLocationOnScreen(locations);

					RectF rectF = new RectF(locations[0], locations[1], locations[0] + contentView.getMeasuredWidth(), locations[1] + contentView.getMeasuredHeight());
					if (rectF.contains(event.getRawX(), event.getRawY()) == false) {
						mDialog.dismiss();

						outOfTouchAreaOfContent = true;
					}

					// Returning true consumes the touch that caused the dismissal; touches inside
					// the view fall through to normal handling.
					return outOfTouchAreaOfContent;
				}
			};
			window.getDecorView().setOnTouchListener(touchListener);

			// The first content fragment is added with its tag as the back stack name, which
			// onConfigurationChanged later uses to find it again.
			addFragment(mContentFragment, mTag);
		} else {
			if (mWidth < 0) {
				mWidth = 280;
			}

			int windowWidth = getResources().getDisplayMetrics().widthPixels;
			int contentWidth = (int) (mWidth * getContext().getResources().getDisplayMetrics().density);
			// When the popover fits on the screen, a margin is added on both sides; for example,
			// 280dp at density 2 is 560px, and with a 16px margin the view becomes 592px wide.
			// Otherwise the content's side margins are set to zero so it can use the full width.
			if (windowWidth > contentWidth) {
				contentWidth += getResources().getDimensionPixelSize(R.dimen.ribbon_dropdown_popover_margin) + getResources().getDimensionPixelSize(R.dimen.ribbon_dropdown_popover_margin);
			} else {
				LinearLayout contentLayout = view.findViewById(R.id.ribbonControlDialogFragmentContent);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
				lp.setMarginStart(0);
				lp.setMarginEnd(0);
				contentLayout.setLayoutParams(lp);
			}

			view.setLayoutParams(new FrameLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

			mContentView = view.findViewById(R.id.ribbonControlDialogFragmentContent);

			mTitleTextView = view.findViewById(R.id.ribbonControlDialogFragmentContentText);
			if (mTextResourceId != NON_VALUE) {
				mTitleTextView.setText(mTextResourceId);
			} else {
				mTitleTextView.setText("");
			}

			if (mIsBackButtonVisible) {
				mBackButton = view.findViewById(R.id.ribbonControlDialogFragmentContentBack);
				mBackButton.setVisibility(View.VISIBLE);

				View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Pops the container's back stack only while more than one entry remains,
						// so the first content fragment is never removed and the frame never
						// becomes empty.
						FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
						FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

						if (fragmentManager.getBackStackEntryCount() > 1) {
							fragmentManager.popBackStack();
							fragmentTransaction.commit();
						}
					}
				};

				mBackButton.setOnClickListener(listener);
			}

			if (mIsApplyButtonVisible) {
				mApplyButton = view.findViewById(R.id.ribbonControlDialogFragmentContentApply);
				mApplyButton.setVisibility(View.VISIBLE);

				mApplyButton.setEnabled(mApplyButtonEnabled);

				mApplyButton.setOnClickListener(mApplyButtonClickListener);
			}

			if (mIsCloseButtonVisible) {
				mCloseButton = view.findViewById(R.id.ribbonControlDialogFragmentContentClose);
				mCloseButton.setVisibility(View.VISIBLE);

				mCloseButton.setOnClickListener(mCloseButtonClickListener);
			}

			ScrollView panelScrollView = view.findViewById(R.id.ribbonControlDialogFragmentContentPanel);

			// A ScrollView accepts only one direct child, so any earlier child is removed before
			// the panel's view is added.
			if (panelScrollView.getChildCount() > 0) {
				panelScrollView.removeAllViews();
			}

			panelScrollView.addView(mContentPanelBox.getBoxView());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Detaches the shared box view from this scroll view so that the next content view can add
		// it again, since a view cannot be added while it still has a parent.
		if (mIsContainer == false) {
			ViewGroup parentBoxViewGroup = (ViewGroup) mContentPanelBox.getBoxView().getParent();
			if (parentBoxViewGroup != null && parentBoxViewGroup.getId() == R.id.ribbonControlDialogFragmentContentPanel) {
				parentBoxViewGroup.removeView(mContentPanelBox.getBoxView());
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Removes the dim and the window background and wraps the window to its content, so that
		// only the popover itself is visible at the anchor.
		if (mIsContainer) {
			Window window = mDialog.getWindow();

			WindowManager.LayoutParams lp = window.getAttributes();
			lp.dimAmount = 0.0f;
			window.setAttributes(lp);

			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					final FragmentManager fragmentManager = getChildFragmentManager();
					final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

					// Pops every entry, including the first, back to the container's initial
					// state. The runnable is attached to a separate transaction committed after
					// the pop is queued; if the stack is empty when that runs, the container
					// removes itself from its own fragment manager.
					if (fragmentManager.getBackStackEntryCount() > 0) {
						fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

						fragmentTransaction.runOnCommit(new Runnable() {
							public void run() {
								if (fragmentManager.getBackStackEntryCount() <= 0) {
									FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
									fragmentTransaction.remove(RibbonControlDialogFragment.this);
									fragmentTransaction.commit();
								}
							}
						});

						fragmentTransaction.commit();
					}

					// The drop-down listener is notified on every dismissal, even when the back
					// stack was already empty.
					if (mRibbonDropDownListener != null) {
						mRibbonDropDownListener.onRibbonDropDownDismiss();
					}
				}
			};
			mDialog.setOnDismissListener(dismissListener);
		}
	}

	/**
	 * Private because only onViewCreated adds the first content fragment; later content comes
	 * through replaceFragment, and each becomes one back stack step that the back button can undo.
	 */
	private void addFragment(RibbonControlDialogFragment fragment, String tag) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.ribbonControlDialogFragmentFrame, fragment, tag);
		fragmentTransaction.addToBackStack(tag);
		fragmentTransaction.commit();
	}

	public void replaceFragment(RibbonControlDialogFragment fragment, String tag) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.ribbonControlDialogFragmentFrame, fragment, tag);
		fragmentTransaction.addToBackStack(tag);
		fragmentTransaction.commit();
	}

	/**
	 * Stores the state for a button that is not created yet and applies it immediately if the
	 * button exists.
	 */
	public void setApplyButtonEnabled(boolean enabled) {
		mApplyButtonEnabled = enabled;

		if (mApplyButton != null) {
			mApplyButton.setEnabled(enabled);
		}
	}

	private int getStatusBarHeight() {
		int statusBarHeight = 0;

		// Reads the platform status bar height dimension and returns 0 when the resource id is not
		// found.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}

		return statusBarHeight;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// After a locale change, text from resources is reloaded so that the title and the apply
		// label appear in the new language.
		if (mLocale.toString().equalsIgnoreCase(newConfig.locale.toString()) == false) {
			mLocale = newConfig.locale;

			if (mIsContainer == false) {
				if (mTextResourceId != NON_VALUE) {
					mTitleTextView.setText(mTextResourceId);
				}

				if (mIsApplyButtonVisible) {
					mApplyButton.setText(R.string.ribbon_apply);
				}
			}
		}

		// mUiMode starts at 0, which is UI_MODE_NIGHT_UNDEFINED. The first change that carries
		// night-mode bits therefore always reapplies the drawables and colors.
		int newUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
		if (mUiMode != newUiMode) {
			mUiMode = newUiMode;

			if (mIsContainer == false) {
				mContentView.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.ribbon_control_dialog_fragment_background_layer_list));

				if (mIsBackButtonVisible) {
					mBackButton.setImageResource(R.drawable.p7_ico_back_gray);
				}

				if (mTextResourceId != NON_VALUE) {
					mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.ribbon_control_text_normal_color));
				}

				if (mIsApplyButtonVisible) {
					mApplyButton.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.ribbon_fragment_apply_button_text_color_selector));
				}

				if (mIsCloseButtonVisible) {
					mCloseButton.setImageResource(R.drawable.p7_ico_close_gray);
				}
			}
		}

		// A content instance forwards the change to its panel box. A container walks its back
		// stack from the second-to-last entry down to the first, finds each fragment by the
		// entry's name, and forwards the change to it; the topmost entry is skipped.
		if (mIsContainer == false) {
			if (mContentPanelBox != null) {
				mContentPanelBox.onConfigurationChanged(newConfig);
			}
		} else {
			final FragmentManager fragmentManager = getChildFragmentManager();
			for (int i = fragmentManager.getBackStackEntryCount() - 2; i >= 0; i--) {
				String tag = fragmentManager.getBackStackEntryAt(i).getName();

				Fragment fragment = fragmentManager.findFragmentByTag(tag);
				fragment.onConfigurationChanged(newConfig);
			}
		}
	}

	/**
	 * Returns the window origin for a popover that sits beside the anchor. Vertically it is mY
	 * minus the status bar height and the margin. Horizontally it goes right of the anchor when it
	 * fits, left when it does not, or flush with the right screen edge when neither side fits.
	 */
	private final Point adjustDialogPosition() {
		Point point = new Point();

		Resources resources = getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();

		int popoverWidth = (int) (mWidth * displayMetrics.density);

		int popoverMargin = resources.getDimensionPixelSize(R.dimen.ribbon_dropdown_popover_margin);

		int popoverAnchorOffset = (int) (6 * displayMetrics.density);
		int popoverAnchorHeight = (int) (44 * displayMetrics.density);

		point.y = mY;
		point.y -= getStatusBarHeight();
		point.y -= popoverMargin;

		point.x = mX;

		// leftOverflow is true when a right-side placement would pass the right screen edge.
		// rightOverflow is true when a left-side placement, which also clears the 44dp anchor
		// height, would pass the left edge.
		boolean leftOverflow = ((mX - popoverMargin) + popoverAnchorOffset + popoverWidth) > displayMetrics.widthPixels;
		boolean rightOverflow = ((mX - popoverMargin) - popoverAnchorOffset - popoverAnchorHeight - popoverWidth) < 0;

		// Example with density 2, mWidth 280, margin 16 and screen width 1080. At mX 200,
		// 200-16+12+560=756 fits, so x=196. At mX 800 the right side overflows, and
		// 800-16-12-88-560=124 is not negative, so x=124. At mX 600 both sides overflow, so
		// x=1080-560-16=504.
		if (leftOverflow) {
			if (rightOverflow) {
				point.x  = displayMetrics.widthPixels - popoverWidth - popoverMargin;
			} else {
				point.x  = mX - popoverAnchorHeight - popoverAnchorOffset - popoverWidth - popoverMargin;
			}
		} else {
			point.x = mX + popoverAnchorOffset - popoverMargin;
		}

		return point;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		show();
	}

	/**
	 * Uses the measured decor height, so it only gives correct results after layout; this is why
	 * it runs from onShow and from the global layout callback.
	 */
	private void show() {
		int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

		boolean anchorInUpperHalf = mY <= (screenHeight / 2);

		Window window = mDialog.getWindow();
		int contentHeight = window.getDecorView().getMeasuredHeight();

		int y = mY;
		// An anchor in the upper half opens downward with the same margin and 6dp offset as
		// onViewCreated. An anchor in the lower half opens upward from 10dp above the anchor.
		if (anchorInUpperHalf) {
			y -= getResources().getDimensionPixelSize(R.dimen.ribbon_dropdown_popover_margin);
			y += 6 * getContext().getResources().getDisplayMetrics().density;
		} else {
			y -= 10 * getContext().getResources().getDisplayMetrics().density;
		}

		if (mIsRibbonBar) {
			if (anchorInUpperHalf) {
				// An upper-half popover that would run past the screen bottom has its window
				// height capped at screenHeight - y.
				if (y > (screenHeight - contentHeight)) {
					WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
					lp.height = screenHeight - y;
					mDialog.getWindow().setAttributes(lp);
				}
			} else {
				// A lower-half popover is moved so that its bottom sits at y. For example, with
				// screen height 2000, density 2, mY 1500 and content height 600, y is 1480 and
				// lp.y is 880.
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.y = y - contentHeight;
				window.setAttributes(lp);
			}
		}
	}

	/**
	 * A non-null listener makes the apply button visible; passing null later leaves the visibility
	 * flag unchanged.
	 */
	public void setApplyClickListener(View.OnClickListener listener) {
		mApplyButtonClickListener = listener;

		if (mApplyButtonClickListener != null) {
			mIsApplyButtonVisible = true;
		}
	}

	public void setBackButtonVisibility(boolean visible) {
		mIsBackButtonVisible = visible;
	}

	public void setCloseClickListener(View.OnClickListener listener) {
		mCloseButtonClickListener = listener;

		if (mCloseButtonClickListener != null) {
			mIsCloseButtonVisible = true;
		}
	}

	public void setContentFragment(RibbonControlDialogFragment fragment, String tag) {
		mContentFragment = fragment;
		mTag = tag;
	}

	public void setContentPanelBox(RibbonPanelBox panelBox) {
		mContentPanelBox = panelBox;
	}

	/**
	 * Selects the mode read by every lifecycle method; it must be set before the fragment is
	 * shown.
	 */
	public void setDialogContainer(boolean isContainer) {
		mIsContainer = isContainer;
	}

	/**
	 * Coordinates in screen pixels. A ribbon bar uses them directly, and other anchors are passed
	 * through adjustDialogPosition.
	 */
	public void setDialogPosition(int x, int y) {
		mX = x;
		mY = y;
	}

	public void setDialogWidth(int width) {
		mWidth = width;
	}

	public void setDropDownPopBackStackListener(DropDownPopBackStackListener listener) {
	}

	public final void setIsRibbonBar(boolean isRibbonBar) {
		mIsRibbonBar = isRibbonBar;
	}

	public void setRibbonDropDownListener(RibbonDropDownListener listener) {
		mRibbonDropDownListener = listener;
	}

	public void setTextResource(int resourceId) {
		mTextResourceId = resourceId;
	}

}
