/*
 * Builds a ribbon drop-down control that shows a pen color swatch and a pen width number next to
 * the usual icon and label. createRibbonControl inflates a layout chosen by the control style,
 * binds the icon, swatch and width views, then fills them from overridable init hooks. The two
 * setters update both the stored pen field and its view. onUiModeChanged reapplies selectors and
 * the stored color after a theme change, and onLocaleChanged refreshes the BAR label. Pen views
 * are bound only by createRibbonControl, so the setters, hide and show depend on it having run
 * first.
 */
package com.branovex.polariswidget.ribbon.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.CommandListener;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;

import java.util.Locale;

/**
 * The init hooks at the end let a subclass supply the starting layout direction, color, width and
 * swatch icon. By default they echo the stored fields, so a recreated view keeps the last values.
 */
public class RibbonPenDropDown extends RibbonDropDown {
    /**
     * A value of -1 means the swatch icon has not been resolved yet. createRibbonControl asks
     * initPenColorIconResource only while it is still -1, and hides the swatch if it stays -1.
     */
    private int mPenColorIconResourceId = -1;
    private AppCompatTextView mPenWidthTextView = null;
    private AppCompatImageView mPenColorImageView = null;
    /**
     * Kept so onUiModeChanged can re-tint the swatch with the same color after the drawable is
     * reset.
     */
    private int mPenColor = Color.parseColor("#000000");
    private int mPenWidth = 0;
    /**
     * Read through initLayoutLayerOrdinaryForward; false selects the reverse layouts for the
     * CUSTOM_QAT and BAR styles.
     */
    private boolean mLayoutLayerOrdinaryForward = true;

    public RibbonPenDropDown() {
        super();
    }

    /**
     * Only the style is stored here; nothing is inflated until createRibbonControl is called.
     */
    public RibbonPenDropDown(RibbonControlStyle ribbonControlStyle) {
        super();

        this.mRibbonControlStyle = ribbonControlStyle;
    }

    public static RibbonPenDropDown createInstance(RibbonControlStyle ribbonControlStyle) {
        return new RibbonPenDropDown(ribbonControlStyle);
    }

    @Override
    public View createRibbonControl(Context context, ViewGroup parent, CommandListener commandListener) {
        super.createRibbonControl(context, parent, commandListener);

        // Stays true for CUSTOM_QAT, QAT and BAR. PANEL and unknown styles clear it, so their
        // icons get no selector.
        boolean useSelector = true;

        switch (mRibbonControlStyle) {
            case CUSTOM_QAT:
                if (initLayoutLayerOrdinaryForward()) {
                    mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_custom_qat_drop_down_pen, parent, false);
                } else {
                    mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_custom_qat_drop_down_pen_reverse, parent, false);
                }

                mRibbonControlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRibbonControlClick(view);
                    }
                });

                // The hook is asked only on the first creation. Later calls reuse the cached id
                // unless the hook returned -1.
                if (mPenColorIconResourceId == -1) {
                    mPenColorIconResourceId = initPenColorIconResource();
                }

                mImageView = mRibbonControlView.findViewById(R.id.ribbon_custom_qat_drop_down_pen_icon);
                mPenColorImageView = mRibbonControlView.findViewById(R.id.ribbon_custom_qat_drop_down_pen_color);
                mPenWidthTextView = mRibbonControlView.findViewById(R.id.ribbon_custom_qat_drop_down_pen_size);

                // initPenWidth returns mPenWidth by default, and the setter writes it back, so
                // re-creating the view shows the same width.
                setPenWidthFromTextView(initPenWidth());
                break;

            // QAT always inflates the ordinary layout, ignoring initLayoutLayerOrdinaryForward.
            case QAT:
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_drop_down_pen, parent, false);

                mRibbonControlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRibbonControlClick(view);
                    }
                });

                if (mPenColorIconResourceId == -1) {
                    mPenColorIconResourceId = initPenColorIconResource();
                }

                mImageView = mRibbonControlView.findViewById(R.id.ribbon_drop_down_pen_icon);
                mPenColorImageView = mRibbonControlView.findViewById(R.id.ribbon_drop_down_pen_color);
                mPenWidthTextView = mRibbonControlView.findViewById(R.id.ribbon_drop_down_pen_size);

                setPenWidthFromTextView(initPenWidth());
                break;

            case BAR:
                if (initLayoutLayerOrdinaryForward()) {
                    mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_drop_down_pen, parent, false);
                } else {
                    mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_drop_down_pen_reverse, parent, false);
                }

                mRibbonControlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRibbonControlClick(view);
                    }
                });

                if (mPenColorIconResourceId == -1) {
                    mPenColorIconResourceId = initPenColorIconResource();
                }

                mImageView = mRibbonControlView.findViewById(R.id.ribbon_drop_down_pen_icon);
                mPenColorImageView = mRibbonControlView.findViewById(R.id.ribbon_drop_down_pen_color);
                mPenWidthTextView = mRibbonControlView.findViewById(R.id.ribbon_drop_down_pen_size);

                setPenWidthFromTextView(initPenWidth());

                AppCompatTextView textView;

                textView = mRibbonControlView.findViewById(R.id.ribbon_drop_down_pen_text);

                // A string resource id takes precedence over mText; mShowLabel then decides
                // whether the label takes up space at all.
                if (mTextResourceId != -1) {
                    textView.setText(mTextResourceId);
                } else {
                    textView.setText(mText);
                }

                textView.setVisibility((mShowLabel) ? View.VISIBLE : View.GONE);
                break;

            // PANEL routes clicks to onPanelControlClick instead of onRibbonControlClick. Its
            // label is set only from a resource id, never from mText.
            case PANEL:
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_drop_down_pen, parent, false);

                mRibbonControlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPanelControlClick(view);
                    }
                });

                if (mPenColorIconResourceId == -1) {
                    mPenColorIconResourceId = initPenColorIconResource();
                }

                mImageView = mRibbonControlView.findViewById(R.id.ribbon_panel_drop_down_pen_icon);
                mPenColorImageView = mRibbonControlView.findViewById(R.id.ribbon_panel_drop_down_pen_color);
                mPenWidthTextView = mRibbonControlView.findViewById(R.id.ribbon_panel_drop_down_pen_size);

                setPenWidthFromTextView(initPenWidth());

                TextView panelDropDownText;

                panelDropDownText = mRibbonControlView.findViewById(R.id.ribbonPanelDropDownText);

                if (mTextResourceId != -1) {
                    panelDropDownText.setText(mTextResourceId);
                }

                // This class's override always shows the done control.
                onDoneControlVisibilitySetting(mRibbonControlView.findViewById(R.id.ribbon_panel_drop_down_done));
                useSelector = false;
                break;

            default:
                useSelector = false;
                break;
        }

        // The icon view is hidden rather than left blank when no icon resource id is set.
        if (mImageView != null) {
            if (mIconResourceId != -1) {
                setIconSelector(mImageView, mIconResourceId, useSelector);
            } else {
                mImageView.setVisibility(View.GONE);
            }
        }

        if (mPenColorImageView != null) {
            if (mPenColorIconResourceId != -1) {
                setIconSelector(mPenColorImageView, mPenColorIconResourceId, useSelector);
            } else {
                mPenColorImageView.setVisibility(View.GONE);
            }

            // The color is applied after setIconSelector, because setPenColorFromImageView tints
            // whatever drawable the swatch view holds at that moment.
            setPenColorFromImageView(initPenColor());
        }

        // The tooltip follows the same rule as the label: a resource id first, otherwise mText.
        if (mTextResourceId != -1) {
            TooltipCompat.setTooltipText(mRibbonControlView, mContext.getResources().getString(mTextResourceId));
        } else {
            TooltipCompat.setTooltipText(mRibbonControlView, mText);
        }

        return mRibbonControlView;
    }

    /**
     * Does nothing, not even store the color, when the swatch view is not bound. The first state
     * set that matches wins, so the empty default set must stay last. Pressed and disabled states
     * use alpha 77 of 255, about 30 percent. For example, opaque black 0xFF000000 becomes
     * 0x4D000000.
     */
    protected final void setPenColorFromImageView(int penColor) {
        if (mPenColorImageView != null) {
            mPenColor = penColor;

            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{-android.R.attr.state_enabled},
                            new int[]{}
                    },
                    new int[]{
                            ColorUtils.setAlphaComponent(penColor, 77),
                            ColorUtils.setAlphaComponent(penColor, 77),
                            penColor
                    }
            );

            // Wrapping lets the tint list apply through DrawableCompat on all supported API
            // levels; the wrapped drawable is then put back into the view.
            Drawable drawable = DrawableCompat.wrap(mPenColorImageView.getDrawable());
            DrawableCompat.setTintList(drawable, colorStateList);

            mPenColorImageView.setImageDrawable(drawable);
        }
    }

    /**
     * Like the color setter, it stores the width only when the width view exists.
     * Locale.getDefault() formats the number with the device's digits, so a width of 12 may not
     * display as ASCII "12".
     */
    protected final void setPenWidthFromTextView(int width) {
        if (mPenWidthTextView != null) {
            mPenWidth = width;

            mPenWidthTextView.setText(String.format(Locale.getDefault(), "%d", width));
        }
    }

    /**
     * Both pen views are dereferenced without a check. Call only after createRibbonControl has
     * bound them for a style that has them.
     */
    protected void hidePenSettingView() {
        mPenWidthTextView.setVisibility(View.GONE);
        mPenColorImageView.setVisibility(View.GONE);
    }

    protected void showPenSettingView() {
        mPenWidthTextView.setVisibility(View.VISIBLE);
        mPenColorImageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDoneControlVisibilitySetting(View doneControl) {
        // Always visible here, whatever the parent would do.
        doneControl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLocaleChanged() {
        TextView textView;

        switch (mRibbonControlStyle) {
            case CUSTOM_QAT:
                break;

            case QAT:
                break;

            case BAR:
                textView = mRibbonControlView.findViewById(R.id.ribbon_drop_down_pen_text);

                if (mTextResourceId != -1) {
                    textView.setText(mTextResourceId);
                }
                break;

            case PANEL:
                break;

            default:
                /* Default Case */
                break;
        }
    }

    @Override
    protected void onUiModeChanged() {
        AppCompatTextView textView = null;

        boolean useSelector = false;
        int backgroundResourceId = -1;

        switch (mRibbonControlStyle) {
            case CUSTOM_QAT:
                break;

            case QAT:
                break;

            case BAR:
                useSelector = true;
                backgroundResourceId = R.drawable.ribbon_control_background_selector;
                textView = mRibbonControlView.findViewById(R.id.ribbon_drop_down_pen_text);
                break;

            case PANEL:
                break;

            default:
                /* Default Case */
                break;
        }

        if (backgroundResourceId != -1) {
            mRibbonControlView.setBackground(AppCompatResources.getDrawable(mContext, backgroundResourceId));
        }

        if (textView != null) {
            textView.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.ribbon_control_text_color_selector));
        }

        // Unlike creation, an icon without a resource id is left as it is rather than hidden.
        if (mImageView != null) {
            if (mIconResourceId != -1) {
                setIconSelector(mImageView, mIconResourceId, useSelector);
            }
        }

        if (mPenWidthTextView != null) {
            mPenWidthTextView.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.ribbon_control_text_color_selector));
        }

        if (mPenColorImageView != null) {
            if (mPenColorIconResourceId != -1) {
                setIconSelector(mPenColorImageView, mPenColorIconResourceId, useSelector);
            }

            // Re-tints with the stored color, because the icon selector above may have replaced
            // the swatch drawable.
            setPenColorFromImageView(mPenColor);
        }
    }

    /**
     * Computes 4 + 4 * width. For example, width 3 gives 16 and width 0 gives 4.
     */
    protected int calculatePenWidthForOffice(int width) {
        return 4 + ((width * 2) * 2);
    }

    protected boolean initLayoutLayerOrdinaryForward() {
        return mLayoutLayerOrdinaryForward;
    }

    protected int initPenColor() {
        return mPenColor;
    }

    /**
     * Returning -1 means no swatch icon, so the swatch is hidden unless a subclass overrides this.
     */
    protected int initPenColorIconResource() {
        return -1;
    }

    /**
     * The default returns the stored width, 0 until a setter runs.
     */
    protected int initPenWidth() {
        return mPenWidth;
    }
}
