/*
 * Draws a ribbon drop-down whose icon is an oval filled with a chosen colour. createRibbonControl
 * runs the base setup and inflates the bar layout. It then fills mColor and mOrder from the init
 * hooks when they are still unset, and installs a state-list drawable built by setIconSelector.
 * setColor later recolours that drawable in place, while onUiModeChanged rebuilds it from mColor
 * when the night-mode bits change.
 */
package com.branovex.polariswidget.ribbon.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.res.ResourcesCompat;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.CommandListener;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class RibbonColorPaletteDropDown extends RibbonDropDown {

    /**
     * Zero acts as the unset mark: createRibbonControl replaces it with initColor() only while it
     * is still 0.
     */
    protected int mColor = 0;
    /**
     * -1 acts as the unset mark and is replaced by initOrder() during createRibbonControl.
     */
    protected int mOrder = -1;

    public static RibbonColorPaletteDropDown createInstance(
            RibbonControlStyle ribbonControlStyle) {
        return new RibbonColorPaletteDropDown(ribbonControlStyle);
    }

    public RibbonColorPaletteDropDown() {
    }

    public RibbonColorPaletteDropDown(RibbonControlStyle ribbonControlStyle) {
        super(ribbonControlStyle);
    }

    @Override
    public final View createRibbonControl(
            Context context, ViewGroup containerView, CommandListener commandListener) {

        // Runs first because it stores mContext and fills mRibbonControlStyle from
        // initRibbonControlStyle, and the switch and inflation below read both.
        super.createRibbonControl(context, containerView, commandListener);

        // Only the BAR style inflates a view and looks up the icon; any other style leaves the
        // view and image view as they were.
        switch (mRibbonControlStyle) {
            case BAR:
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_drop_down_color_palette, containerView, false);
                mRibbonControlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRibbonControlClick(v);
                    }

                });
                mImageView = mRibbonControlView.findViewById(R.id.ribbon_drop_down_color_palette_icon);
                break;
            default:
                break;
        }

        if (mColor == 0) {
            mColor = initColor();
        }

        if (mOrder == -1) {
            mOrder = initOrder();
        }

        if (mImageView != null) {
            mImageView.setImageDrawable(setIconSelector(mColor));
            mImageView.setVisibility(View.VISIBLE);
        }

        // The tooltip appears only when a string resource was set, either directly or through
        // initTextResource.
        if (mTextResourceId != -1) {
            TooltipCompat.setTooltipText(mRibbonControlView, mContext.getResources().getString(mTextResourceId));
        }

        return mRibbonControlView;
    }

    /**
     * Builds the icon with three states from two themed layer-list resources, tinting the
     * background layer of each with color. StateListDrawable picks the first entry whose states
     * match, so disabled is added before selected and the empty default goes last; adding the
     * default earlier would hide the other two.
     */
    private StateListDrawable setIconSelector(int color) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Resources resources = mContext.getResources();
        Resources.Theme theme = mContext.getTheme();

        // mutate() gives each drawable its own state, so tinting its layer does not recolour other
        // drawables loaded from the same resource.
        Drawable normalDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ribbon_color_palette_oval_button_layer_list, theme).mutate();
        Drawable selectedDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ribbon_color_palette_oval_button_selected_layer_list, theme).mutate();

        ((GradientDrawable) (((LayerDrawable) normalDrawable).findDrawableByLayerId(R.id.ribbon_color_palette_oval_button_background))).setColor(color);
        ((GradientDrawable) (((LayerDrawable) selectedDrawable).findDrawableByLayerId(R.id.ribbon_color_palette_oval_button_selected_background))).setColor(color);

        // The disabled copy is cloned from the already tinted normal drawable and then mutated, so
        // painting it with the disabled colour leaves the normal drawable's colour unchanged.
        Drawable disabledDrawable = normalDrawable.getConstantState().newDrawable().mutate();
        ((GradientDrawable) (((LayerDrawable) disabledDrawable).findDrawableByLayerId(R.id.ribbon_color_palette_oval_button_background)))
                .setColor(resources.getColor(R.color.ribbon_color_palette_dropdown_disabled_color));

        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);

        return stateListDrawable;
    }

    /**
     * Recolours the current icon in place through the container's shared state, so the view keeps
     * its drawable. The disabled child keeps its disabled colour, and mColor is not changed here.
     * Nothing happens when the drawable is not a StateListDrawable.
     */
    protected final void setColor(int color) {
        Drawable drawable = mImageView.getDrawable();
        if (drawable instanceof StateListDrawable) {
            DrawableContainer.DrawableContainerState drawableContainerState =
                    (DrawableContainer.DrawableContainerState) (drawable.getConstantState());

            // Children follow the order of setIconSelector: 0 disabled, 1 selected, 2 normal
            GradientDrawable selectedBg = (GradientDrawable) (((LayerDrawable) drawableContainerState.getChild(1))
                    .findDrawableByLayerId(R.id.ribbon_color_palette_oval_button_selected_background));
            GradientDrawable bg = (GradientDrawable) (((LayerDrawable) drawableContainerState.getChild(2))
                    .findDrawableByLayerId(R.id.ribbon_color_palette_oval_button_background));

            selectedBg.setColor(color);
            bg.setColor(color);
        }
    }

    /**
     * Called when the night-mode bits of the configuration change. Rebuilding reloads the layer
     * lists and the disabled colour against the current theme, using the stored mColor.
     */
    @Override
    protected void onUiModeChanged() {
        if (mImageView != null) {
            mImageView.setImageDrawable(setIconSelector(mColor));
        }
    }

    protected final int getColor() {
        return mColor;
    }

    /**
     * Default starting colour; returning 0 leaves mColor at its unset value.
     */
    protected int initColor() {
        return 0;
    }

    protected int initOrder() {
        return -1;
    }

}
