/*
 * Groups several ribbon controls side by side in one inflated container and passes state refreshes
 * and configuration changes down to each of them. createRibbonControl must run before
 * addRibbonControl, because it creates both the child list and the container view that the
 * children join. Calling it again starts an empty list with a new container. Each child must
 * already have built its own view before it is added.
 */
package com.branovex.polariswidget.ribbon.controls;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.CommandListener;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;

import java.util.ArrayList;
import java.util.List;

public class RibbonCompoundControls extends RibbonControl {

    /**
     * Children in the order they were added; updateState, initToggleButtonControlState and
     * onConfigurationChanged iterate over them.
     */
    private List mListRibbonControls;

    public static RibbonCompoundControls createInstance(RibbonControlStyle ribbonControlStyle) {
        return new RibbonCompoundControls(ribbonControlStyle);
    }

    public RibbonCompoundControls(RibbonControlStyle ribbonControlStyle) {
        mRibbonControlStyle = ribbonControlStyle;
    }

    /**
     * Does not call the base method, so no listener, container or init-hook defaults are stored
     * for the group itself.
     */
    @Override
    public View createRibbonControl(Context context, ViewGroup containerView, CommandListener dispatcher) {
        mContext = context;

        mListRibbonControls = new ArrayList();

        mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_compound_controls, containerView, false);

        return mRibbonControlView;
    }

    public void addRibbonControl(RibbonControl ribbonControl) {
        mListRibbonControls.add(ribbonControl);
        View ribbonControlView = ribbonControl.getView();
        // The child's layout params are cast to LinearLayout.LayoutParams, so the child view must
        // already carry them. Weight 1 on every child gives each one an equal share of the spare
        // space along the container's orientation.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) (ribbonControlView.getLayoutParams());
        lp.weight = 1;
        ribbonControlView.setLayoutParams(lp);
        ((ViewGroup) (mRibbonControlView)).addView(ribbonControlView);
    }

    /**
     * Refreshes only the children, not the group's own view.
     */
    @Override
    public void updateState() {
        for (Object oRibbonControl : mListRibbonControls) {
            RibbonControl ribbonControl = (RibbonControl) oRibbonControl;
            ribbonControl.updateState();
        }
    }

    /**
     * Clears the selected state of toggle-button children only; other children keep their current
     * state.
     */
    public void initToggleButtonControlState() {
        for (Object oRibbonControl : mListRibbonControls) {
            RibbonControl ribbonControl = (RibbonControl) oRibbonControl;
            if (ribbonControl instanceof RibbonToggleButton) {
                ribbonControl.getView().setSelected(false);
            }
        }
    }

    /**
     * The change is forwarded to the children instead of being handled here, so the group's own
     * locale, orientation and UI-mode fields never change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (Object oRibbonControl : mListRibbonControls) {
            RibbonControl ribbonControl = (RibbonControl) oRibbonControl;
            ribbonControl.onConfigurationChanged(newConfig);
        }
    }

}
