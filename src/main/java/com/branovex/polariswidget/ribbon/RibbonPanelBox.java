/*
 * Groups ribbon controls and separators in a panel-box layout. The control list and the inflated
 * view are created together, and each added control's view is appended to the box in the order it
 * was added. Later calls to refresh state, reset selection, adjust padding or apply configuration
 * changes walk that same list; separators are only views and are never in the list.
 */
package com.branovex.polariswidget.ribbon;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.controls.RibbonColorPalette;
import com.branovex.polariswidget.ribbon.controls.RibbonCompoundControls;
import com.branovex.polariswidget.ribbon.controls.RibbonControl;
import com.branovex.polariswidget.ribbon.controls.RibbonSpin;
import com.branovex.polariswidget.ribbon.controls.RibbonToggleButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RibbonPanelBox {
    private Boolean mIsRibbonBar;
    private LinearLayout mPanelBoxView;
    private Context mContext;
    private List mControls;

    /**
     * Must run before any other method, since the list and the layout are created here.
     */
    public void createPanelBox(Context context, ViewGroup parent, boolean isRibbonBar) {
        mContext = context;
        mControls = new ArrayList();
        mIsRibbonBar = isRibbonBar;
        mPanelBoxView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_box, parent, false);
    }

    /**
     * The box's bar flag overrides whatever the control had, and the control's view must already
     * exist.
     */
    public void addRibbonControl(RibbonControl control) {
        control.setIsRibbonBar(mIsRibbonBar);
        mControls.add(control);
        mPanelBoxView.addView(control.getView());
    }

    /**
     * A pinned separator is transparent, so it keeps its space without showing a line.
     */
    public View addSeparator(boolean pinned) {
        View separatorView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_box_separator, mPanelBoxView, false);
        if (pinned) {
            separatorView.setBackgroundResource(android.R.color.transparent);
        } else {
            separatorView.setBackgroundResource(R.color.ribbon_panel_box_separator_color);
        }
        mPanelBoxView.addView(separatorView);
        return separatorView;
    }

    public void updateControls() {
        Iterator<RibbonControl> controlsIterator = mControls.iterator();

        while (controlsIterator.hasNext()) {
            controlsIterator.next().updateState();
        }
    }


    /**
     * The instanceof order matters: a compound control is reset through its own method before the
     * toggle-button test is reached.
     */
    public void initRibbonControls() {

        Iterator<RibbonControl> controlsIterator = mControls.iterator();
        while (controlsIterator.hasNext()) {
            RibbonControl ribbonControl = controlsIterator.next();
            //Ribbon Compound Control의 하위 control 모두 Off시킨다.
            if(ribbonControl instanceof RibbonCompoundControls) {
                ((RibbonCompoundControls)ribbonControl).initToggleButtonControlState();
            } else if ( ribbonControl instanceof RibbonToggleButton) {
                ribbonControl.getView().setSelected(false);
            } else if (ribbonControl instanceof RibbonColorPalette) {
                ((RibbonColorPalette)ribbonControl).clearSelectedItem();
            }
        }
    }

    /**
     * Guards against nulls, so it is harmless before createPanelBox has run.
     */
    public void clear() {
        if(mControls != null) {
            mControls.clear();
        }
        if(mPanelBoxView != null) {
            mPanelBoxView.removeAllViews();
        }
    }

    /**
     * Only the last control in the list counts, so trailing separators are ignored; example: at a
     * display density of 2.0, the 16 dp padding becomes 32 px.
     */
    public void adjustLayoutMargin() {
        if (mControls.size() == 0)
            return;
        // Custom box margin
        RibbonControl lastControl = (RibbonControl) mControls.get(mControls.size() - 1);
        if (lastControl instanceof RibbonCompoundControls
                || lastControl instanceof RibbonSpin
                || lastControl instanceof RibbonColorPalette) {
            mPanelBoxView.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, mContext.getResources().getDisplayMetrics()));
        }
    }

    /**
     * Reloads the box background so that it follows a theme or night-mode change, then forwards
     * the change to every control.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        mPanelBoxView.setBackground(AppCompatResources.getDrawable(mContext, R.color.ribbon_panel_box_background_color));
        // controls
        Iterator<RibbonControl> controlsIterator = mControls.iterator();
        while (controlsIterator.hasNext()) {
            RibbonControl control = controlsIterator.next();
            control.onConfigurationChanged(newConfig);
        }
    }

    public View getBoxView() {
        return mPanelBoxView;
    }
}
