/*
 * Builds a quick access toolbar from an inflated layout with two rows: a normal row and a pinned
 * row that becomes visible when its first control is added. createQAT must run first, because it
 * sets the context, listener, control list and row views that every other method uses. Controls
 * added to either row send their clicks back to this object, which forwards them to the ribbon
 * listener, and update refreshes the state of every added control. The modal and contextual calls
 * do nothing here. Configuration changes go to every control, and the background is reloaded only
 * when the night-mode bits change.
 */
package com.branovex.polariswidget.ribbon;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.controls.RibbonControl;

import java.util.ArrayList;
import java.util.List;

public class RibbonQAT implements RibbonUpdatable, RibbonActionListener {
    private Context     mContext;
    private String      mId;
    private boolean mIsCustomQAT = false;
    private View            mRibbonQATRootView;

    private RibbonListener mRbnListener;

    private LinearLayout mRibbonQATView;
    private LinearLayout mRibbonPinnedQATView;
    private List<RibbonControl>  mControls;
    private int mUiMode = 0;

    public void createQAT(Context qatContext, View qatParent, RibbonListener rbnListener) {
        mContext = qatContext;
        mRbnListener = rbnListener;
        mControls = new ArrayList<>();
        // Passing the parent gives the root its layout params, but attachToRoot is false, so the
        // caller must add getQATRootView to the hierarchy itself.
        mRibbonQATRootView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_qat, (ViewGroup) qatParent, false);
        mRibbonQATView = mRibbonQATRootView.findViewById(R.id.ribbon_qat_content);
        mRibbonPinnedQATView = mRibbonQATRootView.findViewById(R.id.ribbon_pinned_qat_content);
    }

    public void setId(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public final boolean isCustomQAT() { return mIsCustomQAT; }

    public View getQATRootView() {
        return mRibbonQATRootView;
    }
    public View getQATView() {
        return mRibbonQATView;
    }
    public View getPinnedQATView() {
        return mRibbonPinnedQATView;
    }

    /**
     * Registering this object as the action listener routes the control's clicks to
     * onNotifyRibbonControlClicked; views are appended, so the call order sets their on-screen
     * order.
     */
    public void addRibbonControl(RibbonControl ribbonControl) {
        mControls.add(ribbonControl);
        ribbonControl.setRibbonActionListener(this);
        mRibbonQATView.addView(ribbonControl.getView());
    }

    public void addPinnedRibbonControl(RibbonControl ribbonControl) {
        mControls.add(ribbonControl);
        ribbonControl.setRibbonActionListener(this);

        // The pinned row is shown on the first pinned add, and nothing in this class hides it
        // again.
        if (mRibbonPinnedQATView.getVisibility() == View.GONE) {
            mRibbonPinnedQATView.setVisibility(View.VISIBLE);
        }
        mRibbonPinnedQATView.addView(ribbonControl.getView());
    }

    /**
     * Each call inflates a new separator, because one view instance can only have one parent.
     */
    public void addSeparator(boolean isPinned) {
        if (isPinned)
            mRibbonPinnedQATView.addView(LayoutInflater.from(mContext).inflate(R.layout.ribbon_tab_separator, mRibbonPinnedQATView, false));
        else
            mRibbonQATView.addView(LayoutInflater.from(mContext).inflate(R.layout.ribbon_tab_separator, mRibbonQATView, false));
    }

    @Override
    public void update(String id) {
        // The id argument is ignored; every control in both rows refreshes.
        for (RibbonControl ribbonControl : mControls) {
            ribbonControl.updateState();
        }
    }

    /**
     * The toolbar has no tabs or contextual content, so these members answer false or null, or do
     * nothing.
     */
    @Override
    public boolean isContextualShowing() {
        return false;
    }

    @Override
    public void showModal(String contextualId) {
    }

    @Override
    public void hideModal() {
    }

    @Override
    public void showContextual(String contextualId) {}

    @Override
    public void hideContextual() {}

    @Override
    public String getActiveTabId() {
        return null;
    }

    @Override
    public void onNotifyRibbonControlClicked(View v, String cmd) {
        // Clicks are dropped without notice when no ribbon listener was given.
        if (mRbnListener != null)
            mRbnListener.onRibbonControlTouched(v, cmd);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (RibbonControl ribbonControl : mControls)
            ribbonControl.onConfigurationChanged(newConfig);

        // The mask keeps only the night bits; for example, uiMode 0x21 (night yes, normal type)
        // becomes 0x20. mUiMode starts at 0 (night undefined), so the first call with a defined
        // night mode reloads the background.
        int newUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (mUiMode != newUiMode) {
            mUiMode = newUiMode;
            // The drawable is fetched again so that it resolves against the resources for the
            // current night mode.
            mRibbonQATRootView.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ribbon_qat_layer_list));
        }
    }
}
