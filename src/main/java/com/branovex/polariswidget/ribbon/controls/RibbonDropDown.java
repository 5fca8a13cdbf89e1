/*
 * Base ribbon control that shows a button in one of several styles and, when tapped, opens a
 * drop-down panel hosted in fragments. createRibbonControl inflates the button for the style and
 * routes its click to a subclass hook, which then calls createDropDown to open a new container
 * fragment or pushDropDown to stack content inside a container already open under
 * mContainerDialogTag. Ribbon-bar and custom QAT drop-downs use RibbonControlDialogFragment placed
 * at screen coordinates, others use RibbonControlFragment under the ribbon panel, and the dismiss,
 * back and apply-button code pick the fragment type by similar flags. The class tag from
 * initDropDownTag names both the container and its content, so later lookups find the fragment
 * that was shown. Helpers also ask mListener for thumbnail bitmaps and keep recent colors, pen,
 * theme and track-change settings in shared preferences.
 */
package com.branovex.polariswidget.ribbon.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.CommandListener;
import com.branovex.polariswidget.ribbon.DropDownDismissListener;
import com.branovex.polariswidget.ribbon.DropDownPopBackStackListener;
import com.branovex.polariswidget.ribbon.RibbonActionListener;
import com.branovex.polariswidget.ribbon.RibbonControlClickListener;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.RibbonDropDownListener;
import com.branovex.polariswidget.ribbon.RibbonPanelBox;
import com.branovex.polariswidget.ribbon.fragment.RibbonControlDialogFragment;
import com.branovex.polariswidget.ribbon.fragment.RibbonControlFragment;

import java.util.ArrayList;
import java.util.Locale;

public class RibbonDropDown extends RibbonControl {

    /**
     * Width handed to setDialogWidth when a subclass does not override initDropDownWidth; the unit
     * is whatever the dialog fragment expects.
     */
    private final int DEFAULT_DROP_DOWN_WIDTH = 200;

    /**
     * Panel box holding the drop-down's controls; built once on the first open and reused
     * afterwards, being detached and re-initialised on each later open.
     */
    private RibbonPanelBox mDropDownView;

    protected AppCompatImageView mImageView = null;
    /**
     * Tag of an already open container that pushDropDown, replaceDropDownControl and
     * addPanelDropDownControl stack into; when null, dismiss and apply-button lookups fall back to
     * the class tag.
     */
    protected String mContainerDialogTag;

    /**
     * An apply or close listener set before createRibbonControl is kept; otherwise it is filled
     * from the init hooks. Both are copied into each content fragment when the drop-down is shown.
     */
    protected View.OnClickListener mApplyButtonClickListener = null;
    protected View.OnClickListener mCloseButtonClickListener = null;
    /**
     * Read only by onDoneControlVisibilitySetting, which runs for the PANEL style alone.
     */
    private boolean mUseDone = false;
    /**
     * Kept so that content fragments created later start in the right state; setApplyButtonEnabled
     * also pushes it to a fragment that is already showing.
     */
    private boolean mEnabledApplyButton = true;
    private boolean mUseCloseButton = false;
    /**
     * Set from outside, apart from the style; makes pushDropDown, dismissDropDown and
     * runApplyButtonEnabled use the dialog fragment path.
     */
    private boolean mIsCustomQAT = false;

    /**
     * Upper bound on the number of entries addRecentColorList keeps.
     */
    private final int RECENT_COLOR_SIZE = 8;

    /**
     * Told when a dialog drop-down is shown or dismissed, and handed to the container dialog; the
     * panel path never notifies it.
     */
    protected RibbonDropDownListener mRibbonDropDownListener;

    private boolean mDropDownPerformed = false;

    public RibbonDropDown() {}
    public RibbonDropDown(RibbonControlStyle ribbonControlStyle) {
        mRibbonControlStyle = ribbonControlStyle;
    }

    public static RibbonDropDown createInstance(RibbonControlStyle ribbonControlStyle) {
        return new RibbonDropDown(ribbonControlStyle);
    }

    /**
     * Opens a drop-down in a new container. The panel box is built on first use through
     * doLayoutDropDown and only refreshed later, then updateDropDownState lets the subclass sync
     * its controls before the fragment is shown.
     */
    protected final void createDropDown(View control) {
        if (mDropDownView == null) {
            mDropDownView = new RibbonPanelBox();
            mDropDownView.createPanelBox(mContext, mContainerView, mIsRibbonBar);
            doLayoutDropDown(mDropDownView);
        } else {
            // A view can have only one parent, and Android throws when a child that still has one
            // is added, so the reused box is detached from the previous drop-down first.
            ViewGroup parent = (ViewGroup) mDropDownView.getBoxView().getParent();
            if (parent != null) {
                parent.removeView(mDropDownView.getBoxView());
            }
            mDropDownView.initRibbonControls();
            mDropDownView.onConfigurationChanged(mContext.getResources().getConfiguration());
        }

        mDropDownView.adjustLayoutMargin();

        updateDropDownState();

        // The dialog opens above or below the button depending on which half of the screen it is
        // in. With a 2000-pixel-high display, a button at y 1200 is past 1000, so the dialog is
        // anchored at 1200; a button at y 300 that is 48 high gets y 348, just under it.
        if (mIsRibbonBar == true) {
            int[] location = new int[2];
            control.getLocationOnScreen(location);

            if (location[1] > mContext.getResources().getDisplayMetrics().heightPixels / 2) {
                showDropDownControl(initDropDownTag(), location[0], location[1], initDropDownWidth());
            } else {
                showDropDownControl(initDropDownTag(), location[0], location[1] + control.getMeasuredHeight(), initDropDownWidth());
            }
        } else if (mRibbonControlStyle != RibbonControlStyle.CUSTOM_QAT) {
            // Climbs the parents until the view with id ribbonPanel, which must be an ancestor, or
            // the cast of a null parent ends the loop with an exception.
            View containerView = mContainerView;
            while (containerView.getId() != R.id.ribbonPanel) {
                containerView = (View) containerView.getParent();
            }
            showPanelDropDownControl(containerView, initDropDownTag());
        } else {
            int[] location = new int[2];
            control.getLocationOnScreen(location);
            // Custom QAT dialogs open beside the button: x is its left edge plus its measured
            // width, y its top.
            showDropDownControl(initDropDownTag(), location[0] + control.getMeasuredWidth(), location[1], initDropDownWidth());
        }
    }

    /**
     * Same panel-box preparation as createDropDown, but the content goes into a container that is
     * already open and named by mContainerDialogTag, so that tag must be set first.
     */
    protected final void pushDropDown(View control) {
        if (mDropDownView == null) {
            mDropDownView = new RibbonPanelBox();
            mDropDownView.createPanelBox(mContext, mContainerView, mIsRibbonBar);
            doLayoutDropDown(mDropDownView);
        } else {
            ViewGroup parent = (ViewGroup) mDropDownView.getBoxView().getParent();
            if (parent != null) {
                parent.removeView(mDropDownView.getBoxView());
            }
            mDropDownView.initRibbonControls();
            mDropDownView.onConfigurationChanged(mContext.getResources().getConfiguration());
        }

        mDropDownView.adjustLayoutMargin();

        updateDropDownState();

        // Ribbon-bar and custom QAT flag both replace the dialog's content with a back button;
        // every other case adds a panel fragment to the container's stack.
        if (mIsRibbonBar == true) {
            replaceDropDownControl(initDropDownTag(), initDropDownWidth());
        } else if (mIsCustomQAT) {
            replaceDropDownControl(initDropDownTag(), initDropDownWidth());
        } else {
            addPanelDropDownControl(initDropDownTag());
        }
    }

    /**
     * Hook run before every show and refresh so a subclass can set its controls from current
     * state; it does nothing here.
     */
    protected void updateDropDownState() {
    }

    @Override
    public View createRibbonControl(Context context, ViewGroup viewGroup, CommandListener l) {
        // The base call is expected to set mContext and the other shared fields read below.
        super.createRibbonControl(context, viewGroup, l);

        if (mApplyButtonClickListener == null) {
            mApplyButtonClickListener = initApplyButtonClickListener();
        }

        if (mCloseButtonClickListener == null) {
            mCloseButtonClickListener = initCloseButtonClickListener();
        }

        if (mDropDownDismissListener == null) {
            mDropDownDismissListener = initDropDownDismissListener();
        }

        initDropDownPopBackStackListener();

        // Passed to setIconSelector; true for BAR, QAT and CUSTOM_QAT, false for the three styles
        // that clear it below.
        boolean hasDivider = true;

        switch (mRibbonControlStyle) {
            case BAR:
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_drop_down, viewGroup, false);
                // A bar click first tells the action listener which control was hit, then the
                // click listener, and only then runs the subclass hook that usually opens the
                // drop-down.
                mRibbonControlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final RibbonActionListener l = mRibbonActionListener;
                        if (l != null) {
                            l.onNotifyRibbonControlClicked(getView(), getId());
                        }

                        final RibbonControlClickListener controlClickListener = mRibbonControlClickListener;
                        if (controlClickListener != null) {
                            controlClickListener.onRibbonControlClick();
                        }

                        onRibbonControlClick(view);
                    }
                });

                mImageView = mRibbonControlView.findViewById(R.id.ribbonDropDownIcon);
                AppCompatTextView textView = mRibbonControlView.findViewById(R.id.ribbonDropDownText);
                // A resource id of -1 means none was given, so the literal text is used instead.
                if (mTextResourceId != -1) {
                    textView.setText(mTextResourceId);
                } else {
                    textView.setText(mText);
                }

                if (mShowLabel == true) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                break;
            case BAR_FONT:
                hasDivider = false;

                // This layout has no icon or label lookup, so mImageView stays as it was and the
                // icon step below changes nothing for it.
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_drop_down_custom, viewGroup, false);
                mRibbonControlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRibbonControlClick(view);
                    }
                });
                break;
            case PANEL:
                hasDivider = false;

                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_drop_down, viewGroup, false);
                mRibbonControlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPanelControlClick(view);
                    }
                });

                mImageView = mRibbonControlView.findViewById(R.id.ribbonPanelDropDownIcon);
                TextView panelDropDownText = mRibbonControlView.findViewById(R.id.ribbonPanelDropDownText);
                if (mTextResourceId != -1) {
                    panelDropDownText.setText(mTextResourceId);
                } else {
                    panelDropDownText.setText(mText);
                }

                // Only this style has a done control, shown or hidden by mUseDone.
                onDoneControlVisibilitySetting(mRibbonControlView.findViewById(R.id.ribbonPanelDropDownDone));
                break;
            case PANEL_LARGE_ICON_TEXT:
                hasDivider = false;

                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_drop_down_large_text_icon, viewGroup, false);
                mRibbonControlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPanelControlClick(view);
                    }
                });

                mImageView = mRibbonControlView.findViewById(R.id.ribbon_panel_drop_down_large_text_icon_image);
                TextView ribbonPanelDropDownTextView = mRibbonControlView.findViewById(R.id.ribbon_panel_drop_down_large_text_icon_text);
                if (mTextResourceId != -1) {
                    ribbonPanelDropDownTextView.setText(mTextResourceId);
                } else {
                    ribbonPanelDropDownTextView.setText(mText);
                }
                break;
            case QAT:
                // Reuses the bar layout but sets no label, and clicks go to the QAT hook instead.
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_drop_down, viewGroup, false);
                mRibbonControlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onQATControlClick(view);
                    }
                });

                mImageView = mRibbonControlView.findViewById(R.id.ribbonDropDownIcon);
                break;
            case CUSTOM_QAT:
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_custom_qat_drop_down, viewGroup, false);
                mRibbonControlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onQATControlClick(view);
                    }
                });
                mImageView = mRibbonControlView.findViewById(R.id.ribbon_custom_qat_drop_down_icon);
                break;
            // Any other style produces no view, and the caller gets null.
            default:
                return null;
        }

        // Without an icon resource the image view is hidden rather than left empty.
        if (mImageView != null) {
            if (mIconResourceId != -1) {
                setIconSelector(mImageView, mIconResourceId, hasDivider);
            } else {
                mImageView.setVisibility(View.GONE);
            }
        }

        // The tooltip follows the same rule as the label: resource text when an id is set,
        // otherwise the literal text.
        if (mTextResourceId != -1) {
            TooltipCompat.setTooltipText(mRibbonControlView, mContext.getResources().getString(mTextResourceId));
        } else {
            TooltipCompat.setTooltipText(mRibbonControlView, mText);
        }

        return mRibbonControlView;
    }

    /**
     * Takes the done view as a parameter so a subclass can override how it is shown.
     */
    protected void onDoneControlVisibilitySetting(View doneView) {
        if (mUseDone) {
            doneView.setVisibility(View.VISIBLE);
        } else {
            doneView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setText(String text) {
        super.setText(text);

        // Before the view exists only the stored text changes; afterwards the label is updated
        // too, but only for the three styles whose layout has a label.
        if (mRibbonControlView != null) {
            TextView textView = null;
            switch (mRibbonControlStyle) {
                case BAR:
                    textView = mRibbonControlView.findViewById(R.id.ribbonDropDownText);
                    break;
                case PANEL:
                    textView = mRibbonControlView.findViewById(R.id.ribbonPanelDropDownText);
                    break;
                case PANEL_LARGE_ICON_TEXT:
                    textView = mRibbonControlView.findViewById(R.id.ribbon_panel_drop_down_large_text_icon_text);
                    break;
                default:
                    break;
            }

            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    @Override
    protected void onLocaleChanged() {
        // Re-reads the label from its resource so it follows the new locale; literal text from
        // setText stays as it is. Expects the control view to exist already.
        TextView textView = null;
        switch (mRibbonControlStyle) {
            case BAR:
                textView = mRibbonControlView.findViewById(R.id.ribbonDropDownText);
                break;
            case PANEL:
                textView = mRibbonControlView.findViewById(R.id.ribbonPanelDropDownText);
                break;
            case PANEL_LARGE_ICON_TEXT:
                textView = mRibbonControlView.findViewById(R.id.ribbon_panel_drop_down_large_text_icon_text);
                break;
            default:
                return;
        }

        // Nothing is reloaded when the text came from a literal string.
        if (mTextResourceId != -1) {
            textView.setText(mTextResourceId);
        }
    }

    @Override
    protected void onUiModeChanged() {
        // Reapplies resources after a day/night switch. Only BAR resets its background, only BAR
        // and PANEL recolour a label, and the icon selector keeps its divider only for BAR.
        TextView textView = null;
        int bgResId = -1;
        boolean hasDivider = true;

        switch (mRibbonControlStyle) {
            case BAR:
                bgResId = R.drawable.ribbon_control_background_selector;
                textView = mRibbonControlView.findViewById(R.id.ribbonDropDownText);
                break;
            case PANEL:
                hasDivider = false;
                textView = mRibbonControlView.findViewById(R.id.ribbonPanelDropDownText);
                break;
            default:
                hasDivider = false;
                break;
        }

        if (bgResId != -1) {
            mRibbonControlView.setBackground(AppCompatResources.getDrawable(mContext, bgResId));
        }

        if (mImageView != null) {
            if (mIconResourceId != -1) {
                setIconSelector(mImageView, mIconResourceId, hasDivider);
            }
        }

        if (textView != null) {
            textView.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.ribbon_control_text_color_selector));
        }
    }

    /**
     * The runtime class name, so each subclass gets its own tag while instances of one class share
     * it; it names both the container and the content fragment.
     */
    protected final String initDropDownTag() {
        return getClass().getName();
    }

    /**
     * Builds two dialog fragments: the content holds the panel box and buttons, the container is
     * placed at x and y and hosts the content under the same tag it is itself added with.
     */
    private final void showDropDownControl(String dropDownTag, int x, int y, int dialogWidth) {
        RibbonControlDialogFragment contentDialogFragment = new RibbonControlDialogFragment();
        contentDialogFragment.setDialogContainer(false);
        contentDialogFragment.setDialogPosition(x, y);
        contentDialogFragment.setTextResource(mTextResourceId);
        contentDialogFragment.setContentPanelBox(mDropDownView);
        contentDialogFragment.setDialogWidth(dialogWidth);
        contentDialogFragment.setApplyClickListener(mApplyButtonClickListener);
        contentDialogFragment.setCloseClickListener(mCloseButtonClickListener);
        // Pop-back-stack handling is cleared here, so the content fragment gets no such listener.
        contentDialogFragment.setDropDownPopBackStackListener(null);
        contentDialogFragment.setApplyButtonEnabled(mEnabledApplyButton);
        contentDialogFragment.setIsRibbonBar(mIsRibbonBar);

        RibbonControlDialogFragment containerDialogFragment = new RibbonControlDialogFragment();
        containerDialogFragment.setDialogContainer(true);
        containerDialogFragment.setIsRibbonBar(mIsRibbonBar);
        containerDialogFragment.setDialogWidth(dialogWidth);
        containerDialogFragment.setDialogPosition(x, y);
        containerDialogFragment.setContentFragment(contentDialogFragment, dropDownTag);
        containerDialogFragment.setRibbonDropDownListener(mRibbonDropDownListener);

        AppCompatActivity activity = (AppCompatActivity) mContext;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerDialogFragment, dropDownTag);
        // The apply-button state is pushed only once the transaction has run, since before that
        // runApplyButtonEnabled finds no fragment to update.
        transaction.runOnCommit(new Runnable() {
            @Override
            public void run() {
                if (mApplyButtonClickListener != null) {
                    runApplyButtonEnabled();
                }
            }
        });
        transaction.commit();

        // commit only schedules the transaction, so this listener runs before the dialog is
        // actually attached.
        if (mRibbonDropDownListener != null) {
            mRibbonDropDownListener.onRibbonDropDownShow();
        }
    }

    /**
     * Puts new content into the container dialog found by mContainerDialogTag, with a back button
     * visible; that container must already be showing, or the lookup returns null and the call
     * fails.
     */
    public final void replaceDropDownControl(String target, int dialogWidth) {
        FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();

        RibbonControlDialogFragment contentFragment = new RibbonControlDialogFragment();
        contentFragment.setDialogContainer(false);
        contentFragment.setTextResource(mTextResourceId);
        contentFragment.setContentPanelBox(mDropDownView);
        contentFragment.setDialogWidth(dialogWidth);
        contentFragment.setBackButtonVisibility(true);
        contentFragment.setApplyClickListener(mApplyButtonClickListener);
        contentFragment.setCloseClickListener(mCloseButtonClickListener);
        contentFragment.setDropDownPopBackStackListener(null);
        contentFragment.setApplyButtonEnabled(mEnabledApplyButton);

        RibbonControlDialogFragment containerFragment = (RibbonControlDialogFragment) fragmentManager.findFragmentByTag(mContainerDialogTag);
        containerFragment.replaceFragment(contentFragment, target);
    }

    /**
     * Panel counterpart of showDropDownControl: the container fragment is bound to the given
     * ribbon panel view instead of screen coordinates.
     */
    public final void showPanelDropDownControl(View actionBarCustomView, String dropDownTag) {
        AppCompatActivity activity = (AppCompatActivity) mContext;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        RibbonControlFragment contentFragment = new RibbonControlFragment();
        contentFragment.setContainer(false);
        contentFragment.setTextResource(mTextResourceId);
        contentFragment.setContentPanelBox(mDropDownView);
        // Marks the content as QAT only when the style is plain QAT.
        contentFragment.isQAT((mRibbonControlStyle == RibbonControlStyle.QAT ? true : false));
        contentFragment.setPanelStateChangeListener(null);
        contentFragment.setApplyClickListener(mApplyButtonClickListener);
        contentFragment.setDropDownPopBackStackListener(null);
        contentFragment.setApplyButtonEnabled(mEnabledApplyButton);

        RibbonControlFragment containerFragment = new RibbonControlFragment();
        containerFragment.setContainer(true);
        containerFragment.setContainerView(actionBarCustomView);
        containerFragment.setContentFragment(contentFragment, dropDownTag);

        transaction.add(containerFragment, dropDownTag);
        transaction.runOnCommit(new Runnable() {
            @Override
            public void run() {
                if (mApplyButtonClickListener != null) {
                    runApplyButtonEnabled();
                }
            }
        });
        transaction.commit();
    }

    /**
     * Stacks new panel content on the open container named by mContainerDialogTag, which has to
     * exist.
     */
    public final void addPanelDropDownControl(String target) {
        FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();

        RibbonControlFragment contentFragment = new RibbonControlFragment();
        contentFragment.setContainer(false);
        contentFragment.setTextResource(mTextResourceId);
        contentFragment.setContentPanelBox(mDropDownView);
        contentFragment.setPanelStateChangeListener(null);
        contentFragment.setApplyClickListener(mApplyButtonClickListener);
        contentFragment.setDropDownPopBackStackListener(null);
        contentFragment.setApplyButtonEnabled(mEnabledApplyButton);

        RibbonControlFragment containerFragment = (RibbonControlFragment) fragmentManager.findFragmentByTag(mContainerDialogTag);
        containerFragment.addFragment(contentFragment, target);
    }

    public void setRibbonDropDownListener(RibbonDropDownListener ribbonDropDownListener) {
        mRibbonDropDownListener = ribbonDropDownListener;
    }

    /**
     * Recolours the colour bar in the icon. Only a StateListDrawable is handled; each state child
     * is expected to be a LayerDrawable whose layer with id barResId is a GradientDrawable,
     * otherwise a cast fails. Other drawables are left untouched.
     */
    protected final void drawColorBar(int fillColor, int strokeColor, int barResId) {
        Drawable imageViewDrawable = mImageView.getDrawable();
        if (imageViewDrawable instanceof StateListDrawable) {
            DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) imageViewDrawable.getConstantState();

            int childCount = drawableContainerState.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                LayerDrawable layerDrawable = (LayerDrawable) drawableContainerState.getChild(i);
                GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(barResId);
                gradientDrawable.setColor(fillColor);
                // The stroke is one density-independent pixel wide, for example 2 pixels at
                // density 2.0, truncated to whole pixels.
                gradientDrawable.setStroke(
                    (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1.0f,
                        mContext.getResources().getDisplayMetrics()),
                    strokeColor
                );
            }
        }
    }

    /**
     * Closes the drop-down under the given tag, using the dialog fragment type for ribbon-bar and
     * custom QAT variants and the panel type for the rest. A missing container makes it return
     * quietly.
     */
    public final void dismissDropDown(String dropDownTag) {
        AppCompatActivity activity = (AppCompatActivity) mContext;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        if (mIsRibbonBar || mRibbonControlStyle == RibbonControlStyle.CUSTOM_QAT || mIsCustomQAT) {
            final RibbonControlDialogFragment containerFragment = (RibbonControlDialogFragment) fragmentManager.findFragmentByTag(dropDownTag);
            if (containerFragment == null) {
                return;
            }

            final FragmentManager childFragmentManager = containerFragment.getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

            // Popping inclusively from the first entry removes every level of nested content at
            // once.
            if (childFragmentManager.getBackStackEntryCount() > 0) {
                childFragmentManager.popBackStack(
                        childFragmentManager.getBackStackEntryAt(0).getId(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                );

                // The child transaction carries no operations; it is committed only for this
                // callback, which removes the container once the child stack has emptied.
                fragmentTransaction.runOnCommit(new Runnable() {
                    @Override
                    public void run() {
                        if (childFragmentManager.getBackStackEntryCount() <= 0) {
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.remove(containerFragment);
                            transaction.commit();
                        }
                    }
                });
                fragmentTransaction.commit();
            }

            // These listeners are notified on this path even when the child stack was already
            // empty.
            if (mRibbonDropDownListener != null) {
                mRibbonDropDownListener.onRibbonDropDownDismiss();
            }

            if (mDropDownDismissListener != null) {
                mDropDownDismissListener.onDismissRibbonDropDown();
            }
        } else {
            // Panel path: the same stack clearing and container removal, with no listener calls.
            final RibbonControlFragment containerFragment = (RibbonControlFragment) fragmentManager.findFragmentByTag(dropDownTag);
            if (containerFragment == null) {
                return;
            }

            final FragmentManager childFragmentManager = containerFragment.getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

            if (childFragmentManager.getBackStackEntryCount() > 0) {
                childFragmentManager.popBackStack(
                        childFragmentManager.getBackStackEntryAt(0).getId(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                );

                fragmentTransaction.runOnCommit(new Runnable() {
                    @Override
                    public void run() {
                        if (childFragmentManager.getBackStackEntryCount() <= 0) {
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.remove(containerFragment);
                            transaction.commit();
                        }
                    }
                });
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * True when this drop-down is showing: the container, under the assigned tag or else the class
     * tag, has a child back-stack entry whose name equals the class tag, ignoring case.
     */
    private boolean isActivatedDropDown() {
        FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();

        String dropTag = mContainerDialogTag == null ? initDropDownTag() : mContainerDialogTag;
        Fragment containerFragment = fragmentManager.findFragmentByTag(dropTag);

        if (containerFragment != null) {
            FragmentManager childFragmentManager = containerFragment.getChildFragmentManager();
            int count = childFragmentManager.getBackStackEntryCount();
            if (count > 0) {
                String tag = initDropDownTag();
                for (int index = 0; index < count; ++index) {
                    FragmentManager.BackStackEntry entry = childFragmentManager.getBackStackEntryAt(index);
                    if (entry.getName().equalsIgnoreCase(tag) == true) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Goes back one level. In a ribbon-bar dialog the top entry is popped only when there are at
     * least two, so the last content stays until dismissDropDown; other cases use the panel pop,
     * which may close the container.
     */
    public final void popBackStackDropDown(String dropDownTag) {
        FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();

        if (mIsRibbonBar) {
            RibbonControlDialogFragment containerFragment = (RibbonControlDialogFragment) fragmentManager.findFragmentByTag(dropDownTag);
            FragmentManager childFragmentManager = containerFragment.getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

            if (childFragmentManager.getBackStackEntryCount() > 1) {
                childFragmentManager.popBackStack();
                fragmentTransaction.commit();
            }
        } else {
            popBackStackPanelDropDown(dropDownTag);
        }
    }

    /**
     * Returns false for ribbon-bar controls, a null or empty tag or a missing container, otherwise
     * true once a pop was requested. When the pop leaves the child stack empty, the container is
     * removed after the empty transaction commits.
     */
    private final boolean popBackStackPanelDropDown(String dropDownTag) {
        if (mIsRibbonBar || dropDownTag == null || TextUtils.isEmpty(dropDownTag)) {
            return false;
        }

        final FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
        final RibbonControlFragment containerFragment = (RibbonControlFragment) fragmentManager.findFragmentByTag(dropDownTag);
        if (containerFragment == null) {
            return false;
        }

        final FragmentManager childFragmentManager = containerFragment.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

        childFragmentManager.popBackStack();

        fragmentTransaction.runOnCommit(new Runnable() {
            @Override
            public void run() {
                if (childFragmentManager.getBackStackEntryCount() <= 0) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(containerFragment);
                    transaction.commit();
                }
            }
        });
        fragmentTransaction.commit();

        return true;
    }

    /**
     * Sends a style-thumbnail load command with the type, screen density and wanted indexes, then
     * reads the bitmaps from mListener's properties for the same command, so onCommand must fill
     * them synchronously.
     */
    protected final ArrayList<Drawable> getStyleThumbnailList(String type, ArrayList<String> indexList) {
        int rectWidth = 0;
        int rectHeight = 0;

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("value", mContext.getResources().getDisplayMetrics().densityDpi);
        bundle.putStringArrayList("style-thumbnail-index-list", indexList);
        mListener.onCommand("com.privenex.office.evengine.commands.common.StyleThumbnailLoadCommand", bundle);

        Bundle resultBundle = mListener.getProperties("com.privenex.office.evengine.commands.common.StyleThumbnailLoadCommand");
        Parcelable[] bitmapList = resultBundle.getParcelableArray("style-thumbnail-bitmap-list");

        // Tables get 54 by 49 dp and other types 32 by 32 dp; at density 2.0 a table thumbnail
        // becomes 108 by 98 pixels.
        if (type.equalsIgnoreCase("table")) {
            rectWidth = 54;
            rectHeight = 49;
        } else {
            rectWidth = 32;
            rectHeight = 32;
        }

        ArrayList<Drawable> drawableList = new ArrayList<>();
        for (int i = 0; i < bitmapList.length; ++i) {
            Bitmap srcBitmap = (Bitmap) bitmapList[i];
            // Each bitmap is scaled without filtering to the dp size converted to pixels and
            // wrapped as a drawable, in the order returned.
            Bitmap bitmap = Bitmap.createScaledBitmap(srcBitmap,
                (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, rectWidth, mContext.getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, rectHeight, mContext.getResources().getDisplayMetrics()),
                false);
            drawableList.add(new BitmapDrawable(mContext.getResources(), bitmap));
        }

        return drawableList;
    }

    /**
     * Same command, with font names as the index list plus standard style names; the bitmaps are
     * wrapped as they come, with no rescaling.
     */
    protected final ArrayList<Drawable> getCellStyleThumbnailList(String type, ArrayList<String> fontNameList, ArrayList<String> standardStyleNameList) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("value", mContext.getResources().getDisplayMetrics().densityDpi);
        bundle.putStringArrayList("style-thumbnail-index-list", fontNameList);
        bundle.putStringArrayList("style-thumbnail-string-list", standardStyleNameList);
        mListener.onCommand("com.privenex.office.evengine.commands.common.StyleThumbnailLoadCommand", bundle);

        Bundle resultBundle = mListener.getProperties("com.privenex.office.evengine.commands.common.StyleThumbnailLoadCommand");
        Parcelable[] bitmapList = resultBundle.getParcelableArray("style-thumbnail-bitmap-list");

        ArrayList<Drawable> drawableList = new ArrayList<>();
        for (int i = 0; i < bitmapList.length; ++i) {
            Bitmap bitmap = (Bitmap) bitmapList[i];
            drawableList.add(new BitmapDrawable(mContext.getResources(), bitmap));
        }

        return drawableList;
    }

    /**
     * The chart command gets its 66 by 66 dp target size in pixels directly, and the returned
     * bitmaps are still scaled to that size.
     */
    protected final ArrayList<Drawable> getChartStyleThumbnailList(ArrayList<String> indexList) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "chart");
        bundle.putInt("width", (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 66, mContext.getResources().getDisplayMetrics()));
        bundle.putInt("height", (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 66, mContext.getResources().getDisplayMetrics()));
        mListener.onCommand("com.privenex.office.evengine.commands.chart.ChartStyleThumbnailLoadCommand", bundle);

        Bundle resultBundle = mListener.getProperties("com.privenex.office.evengine.commands.chart.ChartStyleThumbnailLoadCommand");
        // The index list is an output: the indexes returned by the command are appended to the
        // caller's list, matching the drawable order.
        indexList.addAll(resultBundle.getStringArrayList("style-thumbnail-index-list"));
        Parcelable[] bitmapList = resultBundle.getParcelableArray("style-thumbnail-bitmap-list");
        ArrayList<Drawable> drawableList = new ArrayList<>();
        for (int i = 0; i < bitmapList.length; ++i) {
            Bitmap srcBitmap = (Bitmap) bitmapList[i];
            Bitmap bitmap = Bitmap.createScaledBitmap(srcBitmap,
                    (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 66, mContext.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 66, mContext.getResources().getDisplayMetrics()),
                    false);

            drawableList.add(new BitmapDrawable(mContext.getResources(), bitmap));
        }

        return drawableList;
    }

    /**
     * Stores the list as a count plus one entry per item. For key k and three items, k-key holds 3
     * and the items go under k-00, k-01 and k-02; Locale.US keeps the digits ASCII.
     */
    protected final void setRecentListPreference(String key, ArrayList<String> recentList) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(String.format("%s-key", key), recentList.size());
        for (String item : recentList) {
            editor.putString(String.format(Locale.US, "%s-%02d", key, recentList.indexOf(item)), item);
        }
        editor.apply();
    }

    /**
     * A missing count gives 0 and so an empty list. The read is all or nothing: if any expected
     * item is missing or empty, the whole result is cleared.
     */
    protected final ArrayList<String> getRecentListPreference(String key) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt(String.format("%s-key", key), 0);
        ArrayList<String> recentList = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            String item = sharedPreferences.getString(String.format(Locale.US, "%s-%02d", key, i), "");
            if (item.isEmpty()) {
                recentList.clear();
                break;
            }
            recentList.add(item);
        }

        return recentList;
    }

    /**
     * The no-markup and source modes are never saved, so the stored value keeps the last other
     * mode.
     */
    protected final void setTrackChangePreference(String type) {
        if (type.equals("no-markup") || type.equals("source")) {
            return;
        }

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("track_change_mode", type);
        editor.apply();
    }

    /**
     * Returns the stored mode in a bundle, or simple-markup when none has been saved.
     */
    protected final Bundle getTrackChangePreference() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
        Bundle bundle = new Bundle();
        bundle.putString("track_change_mode", sharedPreferences.getString("track_change_mode", "simple-markup"));
        return bundle;
    }

    protected final void setTxtThemePreference(int bgColor, int fontColor) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("theme-bg-color", bgColor);
        editor.putInt("theme-font-color", fontColor);
        editor.apply();
    }

    /**
     * Both colours read 0 when nothing has been saved.
     */
    protected final Bundle getTxtThemePreference() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
        Bundle bundle = new Bundle();
        bundle.putInt("theme-bg-color", sharedPreferences.getInt("theme-bg-color", 0));
        bundle.putInt("theme-font-color", sharedPreferences.getInt("theme-font-color", 0));
        return bundle;
    }

    /**
     * Width and colour are stored per pen type under keys such as type-width and type-color.
     */
    protected final void setPenWidthPreference(String type, int width) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(String.format("%s-width", type), width);
        editor.apply();
    }

    protected final void setPenColorPreference(String type, int color) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The int colour is widened to a long, sign included, and must be read back with getLong.
        editor.putLong(String.format("%s-color", type), color);
        editor.apply();
    }

    /**
     * An unset width reads -1 and an unset colour 0, which callers can test for.
     */
    protected final Bundle getPenSettingPreference(String type) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("width", sharedPreferences.getInt(String.format("%s-width", type), -1));
        bundle.putLong("color", sharedPreferences.getLong(String.format("%s-color", type), 0));
        return bundle;
    }

    /**
     * Only clears an existing panel box; without one it does nothing.
     */
    protected final void clearDropDown() {
        if (mDropDownView != null) {
            mDropDownView.clear();
        }
    }

    /**
     * Uses the shared recent-color-list key.
     */
    protected final void addRecentColorList(int color) {
        addRecentColorList(color, "recent-color-list");
    }

    /**
     * Moves the colour to the front without duplicates and caps the list at RECENT_COLOR_SIZE.
     * With stored 5, 7, 9, adding 7 gives 7, 5, 9; adding a new colour to a full list of 8 inserts
     * it first and drops the oldest.
     */
    protected final void addRecentColorList(int color, String key) {
        ArrayList<String> recentList = getRecentListPreference(key);

        for (String item : recentList) {
            if (Integer.parseInt(item) == color) {
                recentList.remove(item);
                break;
            }
        }

        recentList.add(0, Integer.toString(color));
        if (recentList.size() > RECENT_COLOR_SIZE) {
            recentList.remove(recentList.size() - 1);
        }

        setRecentListPreference(key, recentList);
    }

    protected final int[] getRecentColorList() {
        return getRecentColorList("recent-color-list");
    }

    /**
     * Returns null, not an empty array, when nothing is stored; each entry is parsed back from the
     * decimal strings addRecentColorList writes.
     */
    protected final int[] getRecentColorList(String key) {
        ArrayList<String> recentList = getRecentListPreference(key);
        if (!recentList.isEmpty()) {
            int[] colors = new int[recentList.size()];
            int index = 0;
            for (String item : recentList) {
                colors[index++] = Integer.parseInt(item);
            }
            return colors;
        }

        return null;
    }

    /**
     * Asks for slide layout thumbnails at 86 by 66 dp, converted to pixels, and scales each
     * returned bitmap to that size.
     */
    protected final ArrayList<Drawable> getSlideLayoutThumbnailList() {
        Bundle properties = new Bundle();
        properties.putInt("width", (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 86, mContext.getResources().getDisplayMetrics()));
        properties.putInt("height", (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 66, mContext.getResources().getDisplayMetrics()));
        mListener.onCommand("com.privenex.office.evengine.commands.slide.SlideLayoutThumbnailLoadCommand", properties);

        Bundle resultBundle = mListener.getProperties("com.privenex.office.evengine.commands.slide.SlideLayoutThumbnailLoadCommand");
        Parcelable[] bitmapList = resultBundle.getParcelableArray("slide-layout-bitmap-list");
        ArrayList<Drawable> drawableList = new ArrayList<>();
        for (int i = 0; i < bitmapList.length; ++i) {
            Bitmap srcBitmap = (Bitmap) bitmapList[i];
            Bitmap bitmap = Bitmap.createScaledBitmap(srcBitmap,
                    (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 86, mContext.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 66, mContext.getResources().getDisplayMetrics()),
                    false);

            drawableList.add(new BitmapDrawable(mContext.getResources(), bitmap));
        }

        return drawableList;
    }

    /**
     * Reads the font list straight from mListener's properties without sending a command first.
     */
    protected final String[] getMoreFontFace() {
        Bundle resultBundle = mListener.getProperties("com.privenex.office.evengine.commands.font.MoreFontFaceCommand");
        return resultBundle.getStringArray("more-font-face");
    }

    public final void setApplyButtonClickListener(View.OnClickListener clickListener) {
        mApplyButtonClickListener = clickListener;
    }

    public final void setCloseButtonClickListener(View.OnClickListener closeListener) {
        mCloseButtonClickListener = closeListener;
    }

    public final void useDoneButton(boolean set) {
        mUseDone = set;
    }

    /**
     * Must be called before pushDropDown, replaceDropDownControl or addPanelDropDownControl, which
     * look the container up by this tag.
     */
    public final void setContainerDialogFragment(String tag) {
        mContainerDialogTag = tag;
    }

    /**
     * Stores the state first so fragments created later use it, then updates the one that is
     * showing, if any.
     */
    protected void setApplyButtonEnabled(boolean set) {
        mEnabledApplyButton = set;

        runApplyButtonEnabled();
    }

    /**
     * Finds the container by the assigned tag, or by the class tag when none is set, and then the
     * content fragment by the class tag. If either is missing, it does nothing. Dialog-based
     * variants (ribbon bar or custom QAT) search the dialog fragment type, others the panel type.
     */
    private final void runApplyButtonEnabled() {
        FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();

        // A missing container or content fragment is expected here, for example before a drop-down
        // is shown; the stored flag then reaches the fragment when it is created.
        String containerFragmentTag = mContainerDialogTag != null ? mContainerDialogTag : initDropDownTag();

        if (mIsRibbonBar || mRibbonControlStyle == RibbonControlStyle.CUSTOM_QAT || mIsCustomQAT) {
            RibbonControlDialogFragment containerFragment = (RibbonControlDialogFragment) fragmentManager.findFragmentByTag(containerFragmentTag);
            if (containerFragment != null) {
                RibbonControlDialogFragment dialogFragment = (RibbonControlDialogFragment) containerFragment.getChildFragmentManager().findFragmentByTag(initDropDownTag());
                if (dialogFragment != null) {
                    dialogFragment.setApplyButtonEnabled(mEnabledApplyButton);
                }
            }
        } else {
            RibbonControlFragment containerFragment = (RibbonControlFragment) fragmentManager.findFragmentByTag(containerFragmentTag);
            if (containerFragment != null) {
                RibbonControlFragment fragment = (RibbonControlFragment) containerFragment.getChildFragmentManager().findFragmentByTag(initDropDownTag());
                if (fragment != null) {
                    fragment.setApplyButtonEnabled(mEnabledApplyButton);
                }
            }
        }
    }

    /**
     * While this drop-down is built and showing, a selection change refreshes its controls instead
     * of the button; otherwise the base class handles it.
     */
    @Override
    protected void updateSelected(Bundle properties) {
        if (mDropDownView == null || isActivatedDropDown() == false) {
            super.updateSelected(properties);
            return;
        }

        mDropDownView.initRibbonControls();
        updateDropDownState();
        mDropDownView.updateControls();
    }

    /**
     * Called once, when the panel box is first built, for a subclass to add its controls.
     */
    protected void doLayoutDropDown(RibbonPanelBox dropDownView) {
    }

    protected void onQATControlClick(View v) {
    }

    protected void onPanelControlClick(View v) {
    }

    protected void onRibbonControlClick(View v) {
    }

    public final void setIsCustomQAT(boolean isCustomQAT) {
        mIsCustomQAT = isCustomQAT;
    }

    /**
     * Fallback used by createRibbonControl only when no apply listener was set; null means the
     * apply button has no handler and the commit callbacks skip the apply-button update.
     */
    protected View.OnClickListener initApplyButtonClickListener() {
        return null;
    }

    protected View.OnClickListener initCloseButtonClickListener() {
        return null;
    }

    protected DropDownDismissListener initDropDownDismissListener() {
        return null;
    }

    protected DropDownPopBackStackListener initDropDownPopBackStackListener() {
        return null;
    }

    /**
     * Override to give the dialog another width; used by createDropDown and pushDropDown.
     */
    protected int initDropDownWidth() {
        return DEFAULT_DROP_DOWN_WIDTH;
    }

    /**
     * Opens the drop-down from code as if its button had been tapped, anchored at the given view.
     */
    public void performDropDown(View control) {
        mDropDownPerformed = true;
        createDropDown(control);
    }

    /**
     * Back handling for panel drop-downs only; ribbon-bar controls and missing containers return
     * false so the caller can handle the key itself.
     */
    public final boolean onBackPressed() {
        return popBackStackPanelDropDown(initDropDownTag());
    }

    /**
     * Closes the whole drop-down stack under the assigned container tag, or under the class tag
     * when none is set.
     */
    public final void dismissAllDropDown() {
        dismissDropDown(mContainerDialogTag != null ? mContainerDialogTag : initDropDownTag());
    }
}
