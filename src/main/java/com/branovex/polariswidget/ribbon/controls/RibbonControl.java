/*
 * Base for a ribbon control: setters store configuration before the view exists, and
 * createRibbonControl records the context, container and CommandListener. It then fills any still
 * unset icon, text, command and style from the init hooks, and subclasses call it first before
 * inflating mRibbonControlView. Afterwards updateState asks the listener whether the command is
 * enabled and selected. onConfigurationChanged compares the new locale, orientation and night-mode
 * bits with stored copies and calls the matching hook on each change.
 */
package com.branovex.polariswidget.ribbon.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.CommandListener;
import com.branovex.polariswidget.ribbon.DropDownDismissListener;
import com.branovex.polariswidget.ribbon.DropDownPopBackStackListener;
import com.branovex.polariswidget.ribbon.PanelStateChangeListener;
import com.branovex.polariswidget.ribbon.RibbonActionListener;
import com.branovex.polariswidget.ribbon.RibbonControlClickListener;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;

import java.util.Locale;

public abstract class RibbonControl {

    private String mId;

    protected Context mContext;
    protected ViewGroup mContainerView;
    protected View mRibbonControlView;

    protected CommandListener mListener;
    /**
     * Top and bottom margins in dp; -1 means the layout's own margin is kept.
     */
    private int mTopMargin = -1;
    private int mBottomMargin = -1;
    /**
     * -1 means unset; createRibbonControl then asks the matching init hook for a value.
     */
    protected int mIconResourceId = -1;

    protected int mTextResourceId = -1;
    protected String mText;
    protected String mCommand;

    protected boolean mIsRibbonBar = true;
    protected RibbonControlStyle mRibbonControlStyle = RibbonControlStyle.NONE;
    protected boolean mShowLabel = true;
    protected RibbonControlClickListener mRibbonControlClickListener;
    protected RibbonActionListener mRibbonActionListener;

    protected DropDownDismissListener mDropDownDismissListener = null;
    protected DropDownPopBackStackListener mDropDownPopBackStackListener;
    protected PanelStateChangeListener mPanelStateChangeListener;

    /**
     * Last seen locale, orientation and night-mode bits, compared in onConfigurationChanged.
     * Orientation starts undefined and mUiMode starts at 0, which is no defined night-mode value,
     * so the first configuration with a defined orientation or night mode fires the matching hook.
     */
    protected Locale mLocale = Locale.getDefault();
    protected int mOrientation = Configuration.ORIENTATION_UNDEFINED;

    protected int mUiMode = 0;


    /**
     * Values set through setters win, because each init hook is consulted only while its field
     * still holds the unset mark. The base returns mRibbonControlView without creating it, so the
     * result is null unless a subclass has assigned it.
     */
    public View createRibbonControl(Context context, ViewGroup containerView, CommandListener dispatcher) {
        mContext = context;
        mContainerView = containerView;
        mListener = dispatcher;

        if (mIconResourceId == -1) {
            mIconResourceId = initIconResource();
        }

        if (mTextResourceId == -1) {
            mTextResourceId = initTextResource();
        }

        if (TextUtils.isEmpty(mCommand)) {
            mCommand = initCommand();
        }

        if (mRibbonControlStyle == RibbonControlStyle.NONE) {
            mRibbonControlStyle = initRibbonControlStyle();
        }

        return mRibbonControlView;
    }

    protected RibbonControlStyle initRibbonControlStyle() {
        return RibbonControlStyle.NONE;
    }

    protected void onUiModeChanged() {
    }

    public final String getId() {
        return mId;
    }

    public final View getView() {
        return mRibbonControlView;
    }

    protected String initCommand() {
        return "";
    }

    public void setText(String text) {
        mText = text;
        mTextResourceId = -1;
    }

    protected int initTextResource() {
        return -1;
    }

    protected int initIconResource() {
        return -1;
    }

    protected void onLocaleChanged() {
    }

    protected void onOrientationChanged() {
    }

    /**
     * Does nothing until createRibbonControl has stored a listener. It first replays the current
     * configuration, so the locale, orientation and night-mode hooks run even without a
     * configuration callback.
     */
    public void updateState() {
        if (mListener != null) {
            onConfigurationChanged(mContext.getResources().getConfiguration());

            boolean isEnabled = mListener.getEnabled(mCommand);
            // An empty command always counts as enabled, whatever the listener returned.
            if (mCommand.isEmpty()) {
                isEnabled = true;
            }

            if (mRibbonControlView != null) {
                mRibbonControlView.setEnabled(isEnabled);
            }

            // Selection is refreshed only while the control is enabled; a disabled control keeps
            // its previous selected state.
            if (isEnabled) {
                Bundle props = mListener.getProperties(mCommand);
                updateSelected(props);
            }
        }
    }

    /**
     * The base asks the listener directly and ignores props; overrides receive the property bundle
     * fetched in updateState.
     */
    protected void updateSelected(Bundle props) {
        setRibbonControlSelected(mListener.getSelected(mCommand));
    }

    protected final void setRibbonControlSelected(boolean selected) {
        if (mRibbonControlView != null) {
            mRibbonControlView.setSelected(selected);
        }
    }

    /**
     * Alpha 77 of 255 draws the faded copy at about 30% opacity. The copy comes from the constant
     * state and is mutated, so the alpha does not also fade the normal drawable. With needSelector
     * the pressed entry is added first, so a press shows the faded icon; otherwise only the
     * disabled state fades.
     */
    protected final void setIconSelector(AppCompatImageView imageView, int normalIconResourceId, boolean needSelector) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable normalDrawable = ResourcesCompat.getDrawable(mContext.getResources(), normalIconResourceId, mContext.getTheme());
        Drawable disabledDrawable = normalDrawable.getConstantState().newDrawable().mutate();
        disabledDrawable.setAlpha(77);

        if (needSelector) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, disabledDrawable);
        }
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        imageView.setImageDrawable(stateListDrawable);
    }

    protected final void setIconSelector(AppCompatImageView imageView, Drawable normalDrawable, boolean needSelector) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable disabledDrawable = normalDrawable.getConstantState().newDrawable().mutate();
        disabledDrawable.setAlpha(77);

        if (needSelector) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, disabledDrawable);
        }
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        imageView.setImageDrawable(stateListDrawable);
    }

    /**
     * Builds a background that places the icon over a base layer. The base is transparent when
     * normal and a rounded rectangle in the theme's selected colour when selected; a faded icon is
     * shown when disabled or, with needSelector, when pressed. It reads mIconResourceId, so an
     * icon must be set first.
     */
    protected final void setTextViewBackgroundSelector(AppCompatTextView textView, boolean needSelector) {
        StateListDrawable stateListDrawable = null;
        Resources resources = null;
        ColorDrawable transparentDrawable = null;
        TypedValue typedValue = null;
        Resources.Theme theme = null;

        stateListDrawable = new StateListDrawable();

        resources = mContext.getResources();
        transparentDrawable = new ColorDrawable(resources.getColor(android.R.color.transparent));

        typedValue = new TypedValue();
        theme = mContext.getTheme();
        // With resolveRefs true, a colour attribute yields its ARGB value in data.
        theme.resolveAttribute(R.attr.ribbonControlSelectedColor, typedValue, true);
        int color = typedValue.data;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is given in pixels, not dp.
        gradientDrawable.setCornerRadius(2);
        gradientDrawable.setColor(color);

        Drawable normalIconDrawable = ResourcesCompat.getDrawable(mContext.getResources(), mIconResourceId, theme);
        Drawable disabledIconDrawable = normalIconDrawable.getConstantState().newDrawable().mutate();
        disabledIconDrawable.setAlpha(77);

        // Each state gets its own LayerDrawable built from these arrays; the transparent first
        // layer gives every state the same two-layer shape as the selected one.
        Drawable normalLayers[] = {transparentDrawable, normalIconDrawable};
        Drawable disabledLayers[] = {transparentDrawable, disabledIconDrawable};
        Drawable selectedLayers[] = {gradientDrawable, normalIconDrawable};

        if (needSelector) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new LayerDrawable(disabledLayers));
        }

        // Entries are matched first-fit, so pressed and disabled are checked before selected, and
        // the empty default is added last.
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, new LayerDrawable(disabledLayers));
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, new LayerDrawable(selectedLayers));
        stateListDrawable.addState(new int[]{}, new LayerDrawable(normalLayers));

        textView.setBackgroundDrawable(stateListDrawable);
    }

    public final void setCommand(String command) {
        mCommand = command;
    }

    public final void setIconResource(int iconResourceId) {
        mIconResourceId = iconResourceId;
    }

    /**
     * Setting a resource clears mText, and setText clears the resource, so only one of the two is
     * in effect.
     */
    public final void setTextResource(int textResourceId) {
        mTextResourceId = textResourceId;
        mText = null;
    }

    public final void setIsRibbonBar(boolean value) {
        mIsRibbonBar = value;
    }

    public final void setRibbonControlStyle(RibbonControlStyle value) {
        mRibbonControlStyle = value;
    }

    public final void setShowLabel(boolean value) {
        mShowLabel = value;
    }

    public final void setId(String id) {
        mId = id;
    }

    public final void setRibbonControlClickListener(RibbonControlClickListener listener) {
        mRibbonControlClickListener = listener;
    }

    public final void setRibbonActionListener(RibbonActionListener listener) {
        mRibbonActionListener = listener;
    }

    public final void setDropDownPopBackStackListener(
            DropDownPopBackStackListener dropDownPopBackStackListener) {
    }

    public final void setDropDownDismissListener(DropDownDismissListener listener) {
        mDropDownDismissListener = listener;
    }

    public final void setPanelStateChangeListener(PanelStateChangeListener listener) {
    }

    /**
     * Converts each set margin from dp to pixels, so 8 at density 2.0 becomes 16 px, and leaves
     * unset sides as they are. Returns false when the view is not built yet or neither margin was
     * set. The view's layout params must be MarginLayoutParams.
     */
    public final boolean applyCustomMargin() {
        boolean needApply = false;

        if (mRibbonControlView != null) {
            if (mTopMargin != -1 || mBottomMargin != -1) {
                needApply = true;
            }

            if (needApply) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) (mRibbonControlView.getLayoutParams());

                if (mTopMargin != -1) {
                    marginLayoutParams.topMargin =
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTopMargin, mContext.getResources().getDisplayMetrics());
                }

                if (mBottomMargin != -1) {
                    marginLayoutParams.bottomMargin =
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mBottomMargin, mContext.getResources().getDisplayMetrics());
                }

                mRibbonControlView.setLayoutParams(marginLayoutParams);
            }
        }

        return needApply;
    }

    public final void setTopMargin(int topMargin) {
        mTopMargin = topMargin;
    }

    public final void setBottomMargin(int bottomMargin) {
        mBottomMargin = bottomMargin;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Locales are compared by their string form, ignoring case. mLocale is updated before the
        // hook runs, so the hook sees the new value.
        if (!mLocale.toString().equalsIgnoreCase(newConfig.locale.toString())) {
            mLocale = newConfig.locale;
            onLocaleChanged();
        }

        if (mOrientation != newConfig.orientation) {
            mOrientation = newConfig.orientation;
            onOrientationChanged();
        }

        // Night-mode bits of the UI mode
        int uiMode = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // Masking drops the UI-mode type bits, so only a night-mode switch calls onUiModeChanged.
        if (mUiMode != uiMode) {
            mUiMode = uiMode;
            onUiModeChanged();
        }
    }

    /**
     * Writes the size under the key font-size in a private preferences file; apply() updates the
     * in-memory values at once and saves to disk in the background.
     */
    protected final void setTxtFontSizePreference(int fontSize) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("font-size", fontSize);
        editor.apply();
    }
}
