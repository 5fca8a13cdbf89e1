/*
 * Builds an on/off ribbon control whose layout depends on its style: a check-box layout for bar
 * and QAT, a layout with a SwitchCompat for the panel, a bare icon for the small-icon panel, and a
 * custom QAT layout. Taps send the command with an "on" boolean in a Bundle, unless a subclass
 * supplies its own listeners through the init hooks. updateState later reads the enabled state and
 * "on" back from the command listener and applies them through setChecked, which keeps the view's
 * selected state and the switch in step.
 */
package com.branovex.polariswidget.ribbon.controls;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.TooltipCompat;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.CommandListener;

public class RibbonSwitch extends RibbonControl {
    /**
     * A null listener here means the default command-sending listener is installed during
     * creation.
     */
    private View.OnClickListener mOnClickListener = null;
    private SwitchCompat mSwitchView = null;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangedListener = null;

    @Override
    public final View createRibbonControl(Context context, ViewGroup parentViewGroup, CommandListener listener) {
        super.createRibbonControl(context, parentViewGroup, listener);
        boolean isPanelIconEnable = true;
        AppCompatImageView iconImageView = null;
        AppCompatTextView textView = null;

        // Each style inflates its own layout and picks the icon and text views it has;
        // isPanelIconEnable is false only for PANEL and is passed on to setIconSelector.
        switch (mRibbonControlStyle) {
            case BAR: {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                mRibbonControlView = inflater.inflate(
                        R.layout.ribbon_check_box
                        , parentViewGroup, false);

                iconImageView = mRibbonControlView.findViewById(R.id.ribbonCheckBoxIcon);
                isPanelIconEnable = true;
                textView = mRibbonControlView.findViewById(R.id.ribbonCheckBoxText);
            }
            break ;

            case QAT: {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                mRibbonControlView = inflater.inflate(
                        R.layout.ribbon_check_box
                        , parentViewGroup, false);

                iconImageView = mRibbonControlView.findViewById(R.id.ribbonCheckBoxIcon);
                isPanelIconEnable = true;
                textView = mRibbonControlView.findViewById(R.id.ribbonCheckBoxText);
            }
            break;

            case PANEL: {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                mRibbonControlView = inflater.inflate(
                        R.layout.ribbon_panel_switch
                , parentViewGroup, false);

                iconImageView = mRibbonControlView.findViewById(R.id.ribbon_panel_switch_icon);

                isPanelIconEnable = false;
                textView = mRibbonControlView.findViewById(R.id.ribbon_panel_switch_text);
                mSwitchView = mRibbonControlView.findViewById(R.id.ribbon_panel_switch);
            }
            break;

            case PANEL_SMALL_ICON: {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                mRibbonControlView = inflater.inflate(
                        R.layout.ribbon_panel_switch_small_icon
                        , parentViewGroup, false);

                // In this layout the root view is the icon itself, and there is no text view.
                iconImageView = (AppCompatImageView)mRibbonControlView;

                isPanelIconEnable = true;
            }
            break;

            case CUSTOM_QAT: {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                mRibbonControlView = inflater.inflate(
                        R.layout.ribbon_custom_qat_switch, parentViewGroup, false);

                iconImageView = mRibbonControlView.findViewById(R.id.ribbon_custom_qat_switch_icon);
            }
            break ;

            // Any other style produces no view and skips all listener, label and tooltip setup.
            default: {
                return null;
            }
        }

        if (mOnClickListener == null) {
            mOnClickListener = initOnClickListener();
        }

        if (mOnClickListener == null) {
            // The default click sends the opposite of the view's selected state, because
            // setChecked mirrors the checked state into selected.
            mRibbonControlView.setOnClickListener(view -> {
                Bundle properties = new Bundle();
                properties.putBoolean("on", !view.isSelected());
                mListener.onCommand(mCommand, properties);
            });
        } else {
            mRibbonControlView.setOnClickListener(mOnClickListener);
        }

        // An icon resource id of -1 means no icon, so the icon view is hidden.
        if (iconImageView != null) {
            if (mIconResourceId != -1) {
                setIconSelector(iconImageView, mIconResourceId, isPanelIconEnable);
            } else {
                iconImageView.setVisibility(View.GONE);
            }
        }

        // Text comes from the resource id when one is set, otherwise from mText; mShowLabel only
        // decides visibility.
        if (textView != null) {
            if (mTextResourceId != -1) {
                textView.setText(mTextResourceId);
            } else {
                textView.setText(mText);
            }

            if (mShowLabel) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }

        if (mSwitchView != null) {
            if (mOnCheckedChangedListener == null) {
                mOnCheckedChangedListener = initOnCheckedChangedListener();
            }

            if (mOnCheckedChangedListener == null) {
                // Only presses send a command, so setChecked calls made from updateState change
                // the switch without sending a command back.
                mSwitchView.setOnCheckedChangeListener((compoundButton, b) -> {
                    if (compoundButton.isPressed()) {
                        Bundle properties = new Bundle();
                        properties.putBoolean("on", b);
                        mListener.onCommand(mCommand, properties);
                    }
                });
            } else {
                mSwitchView.setOnCheckedChangeListener(mOnCheckedChangedListener);
            }
        }

        // The tooltip uses the same text source as the label and is set even for styles with no
        // text view.
        if (mTextResourceId != -1) {
            TooltipCompat.setTooltipText(mRibbonControlView
                    , mContext.getResources().getString(mTextResourceId));
        } else {
            TooltipCompat.setTooltipText(mRibbonControlView, mText);
        }

        return mRibbonControlView;
    }

    /**
     * Passes the current configuration to the base class first, then applies the command's enabled
     * state to the view and the switch, and reads "on" only when the command is enabled.
     */
    @Override
    public void updateState() {
        if (mListener != null) {
            Configuration configuration = mContext.getResources().getConfiguration();
            super.onConfigurationChanged(configuration);

            boolean isEnable = mListener.getEnabled(mCommand);

            if (mRibbonControlView != null) {
                mRibbonControlView.setEnabled(isEnable);
            }

            if (mSwitchView != null) {
                mSwitchView.setEnabled(isEnable);
            }

            if(isEnable) {
                setChecked(mListener.getProperties(mCommand).getBoolean("on"));
            }
        }
    }

    /**
     * Only styles with a text view are refreshed, and only resource-based text; a label taken from
     * mText stays as it was.
     */
    @Override
    protected void onLocaleChanged() {
        AppCompatTextView textView = null;
        switch (mRibbonControlStyle) {
            case BAR: {
                textView = mRibbonControlView.findViewById(R.id.ribbonCheckBoxText);
            }
            break;

            case QAT: {
                textView = mRibbonControlView.findViewById(R.id.ribbonCheckBoxText);
            }
            break;

            case PANEL: {
                textView = mRibbonControlView.findViewById(R.id.ribbon_panel_switch_text);
            }
            break;

            default : {
                return;
            }
        }

        if (mTextResourceId != -1) {
            textView.setText(mTextResourceId);
        }
    }

    /**
     * Keeps the view's selected state and the switch's checked state equal; needs
     * createRibbonControl to have produced a view.
     */
    public final void setChecked(boolean checked) {
        mRibbonControlView.setSelected(checked);

        if (mSwitchView != null) {
            mSwitchView.setChecked(checked);
        }
    }

    /**
     * Overridable hooks, consulted only when no listener is already stored.
     */
    protected View.OnClickListener initOnClickListener() {
        return null;
    }

    protected CompoundButton.OnCheckedChangeListener initOnCheckedChangedListener() {
        return null;
    }
}
