/*
 * Builds one ribbon tab with two rows: a content row, where each control sits in a wrapper next to
 * a shortcut label, and a pinned row of bare controls. createTab must run first. The key and
 * action listeners must be set before controls are added, because addRibbonControl hands them to
 * each control at add time. Shortcut labels are shown by revealShortcut, narrowed key by key in
 * runShortcutKey, and hidden again when a key matches or any wrapped control reports a click.
 * Configuration changes go to every control and reload the background when the night mode changes.
 */
package com.branovex.polariswidget.ribbon;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.controls.RibbonControl;

import java.util.ArrayList;
import java.util.List;

public class RibbonTab {
    private Context     mContext;
    private boolean     mIsShortCutReveal;
    private String      mId;
    private View mContainerView;
    private View        mRibbonTabRootView;
    private LinearLayout mRibbonTabView;
    private LinearLayout mRibbonPinnedTabView;
    private List<RibbonControl> mControls;
    private RibbonActionListener mRibbonActionListener;
    private RibbonControlClickListener mRibbonControlClickListener;
    private RibbonBar.OnKeyListener mOnKeyListener;
    private RibbonDefine$TabType mType;
    private int mUiMode = 0;

    public void createTab(Context tabContext, View tabParent) {
        mContext = tabContext;
        mContainerView = tabParent;
        mRibbonTabRootView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_tab, (ViewGroup) mContainerView, false);
        mRibbonTabView = mRibbonTabRootView.findViewById(R.id.ribbon_tab_content);
        mRibbonPinnedTabView = mRibbonTabRootView.findViewById(R.id.ribbon_pinned_tab_content);

        mControls = new ArrayList<>();
        // One listener is shared by all wrapped controls, so a click on any of them hides the
        // revealed shortcuts.
        mRibbonControlClickListener = new RibbonControlClickListener() {
            @Override
            public void onRibbonControlClick() {
                if (isShortcutRevealed()) {
                    revealShortcut(false);
                }
            }
        };
    }

    public void setId(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public void setOnKeyListener(RibbonBar.OnKeyListener l) {
        mOnKeyListener = l;
    }
    public final void setRibbonActionListener(RibbonActionListener listener) {
        mRibbonActionListener = listener;
    }

    public View getTabRootView() {
        return mRibbonTabRootView;
    }

    public View getTabView() {
        return mRibbonTabView;
    }
    public View getPinnedTabView() {
        return mRibbonPinnedTabView;
    }

    /**
     * Null controls are ignored. The shortcut is kept in the label's tag as well as its text,
     * because runShortcutKey rewrites the text while narrowing and revealShortcut restores it from
     * the tag.
     */
    public void addRibbonControl(RibbonControl ribbonControl, String shortcut) {
        if (ribbonControl == null)
            return;

        View ribbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_tab_content, mRibbonTabView, false);
        ViewGroup ctl_wrapper = ribbonControlView.findViewById(R.id.tab);
        AppCompatTextView tv_shortcut = ribbonControlView.findViewById(R.id.shortcut);
        tv_shortcut.setTag(shortcut);
        tv_shortcut.setText(shortcut);
        mControls.add(ribbonControl);
        ctl_wrapper.addView(ribbonControl.getView());

        // When a key is released, left Alt without Ctrl clears the control's focus, and every
        // release is forwarded to the tab key listener, which must be set before then. Returning
        // false lets the view handle the event too.
        ribbonControl.getView().setOnKeyListener((v, i, keyEvent) -> {
            if(keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if(i == KeyEvent.KEYCODE_ALT_LEFT && !keyEvent.isCtrlPressed()){
                    v.clearFocus();
                }
                mOnKeyListener.onKeyEventFromTab(i, keyEvent);
            }
            return false;
        });
        ribbonControl.setRibbonControlClickListener(mRibbonControlClickListener);
        // The listener is captured now, so a later setRibbonActionListener call does not reach
        // controls already added.
        ribbonControl.setRibbonActionListener(mRibbonActionListener);

        mRibbonTabView.addView(ribbonControlView);
    }

    public void addSeparator(boolean isPinned) {
        if (isPinned)
            mRibbonPinnedTabView.addView(LayoutInflater.from(mContext).inflate(R.layout.ribbon_tab_separator, mRibbonPinnedTabView, false));
        else
            mRibbonTabView.addView(LayoutInflater.from(mContext).inflate(R.layout.ribbon_tab_separator, mRibbonTabView, false));
    }

    /**
     * Pinned controls get no wrapper, shortcut label, key listener or click listener, so shortcut
     * handling never sees them.
     */
    public void addPinnedRibbonControl(RibbonControl ribbonControl) {
        mControls.add(ribbonControl);
        ribbonControl.setRibbonActionListener(mRibbonActionListener);
        if (mRibbonPinnedTabView.getVisibility() == View.GONE)
            mRibbonPinnedTabView.setVisibility(View.VISIBLE);
        mRibbonPinnedTabView.addView(ribbonControl.getView());
    }

    public void updateControls() {
        for (RibbonControl ribbonControl : mControls)
            ribbonControl.updateState();
    }

    void revealShortcut(boolean isReveal) {
        int visibility = View.GONE;
        if (isReveal)
            visibility = View.VISIBLE;

        // Only ConstraintLayout children are treated as wrappers, and the code relies on child 0
        // holding the control and child 1 being the shortcut label.
        int childCount = mRibbonTabView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = mRibbonTabView.getChildAt(i);
            if (child instanceof ConstraintLayout) {
                ConstraintLayout ctl_wrapper = (ConstraintLayout) child;

                final boolean isEnabled = isEnableRibbonControl(ctl_wrapper.getChildAt(0));
                AppCompatTextView tv_shortcut = (AppCompatTextView) ctl_wrapper.getChildAt(1);
                // Restoring the full shortcut from the tag undoes any narrowing left by
                // runShortcutKey.
                tv_shortcut.setText((String)tv_shortcut.getTag());
                tv_shortcut.setVisibility(visibility);
                tv_shortcut.setEnabled(isEnabled);
                // Labels of disabled controls are dimmed to 30% and disabled, so runShortcutKey
                // skips them.
                tv_shortcut.setAlpha(isEnabled? 1.f:0.3f);
            }
        }
        mIsShortCutReveal = isReveal;
    }

    /**
     * Each key narrows the visible labels. With labels "A", "BC" and "BD", key "B" hides "A" and
     * leaves "C" and "D". Key "C" then matches the one-character label, clicks its control, hides
     * all shortcuts and returns true. Labels of other lengths are left alone.
     */
    boolean runShortcutKey(String key) {
        int childCount = mRibbonTabView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = mRibbonTabView.getChildAt(i);
            if (child instanceof ConstraintLayout) {
                ConstraintLayout ctl_wrapper = (ConstraintLayout) child;
                AppCompatTextView tv_shortcut = (AppCompatTextView) ctl_wrapper.getChildAt(1);
                if (!tv_shortcut.isEnabled())
                    continue;
                String shortcut = tv_shortcut.getText().toString();
                if (shortcut.length() == 1) {
                    if (key.equals(shortcut)) {
                        // Wrapper child 0 is a LinearLayout whose first child is the control view;
                        // performClick runs that view's click listener.
                        LinearLayout ll_controlView = (LinearLayout)ctl_wrapper.getChildAt(0);
                        View controlView = ll_controlView.getChildAt(0);
                        controlView.performClick();
                        revealShortcut(false);
                        return true;
                    }
                    else {
                        tv_shortcut.setText("");
                        tv_shortcut.setVisibility(View.GONE);
                    }
                }
                else if (shortcut.length() == 2) {
                    if (shortcut.substring(0, 1).equals(key)) {
                        tv_shortcut.setText(shortcut.substring(1, 2));
                    }
                    else {
                        tv_shortcut.setText("");
                        tv_shortcut.setVisibility(View.GONE);
                    }
                }
            }
        }
        // When nothing matches, the labels that were hidden stay hidden until revealShortcut runs
        // again.
        return false;
    }

    boolean isShortcutRevealed() {
        return mIsShortCutReveal;
    }

    /**
     * Anything other than a LinearLayout counts as disabled.
     */
    private boolean isEnableRibbonControl(View child) {
        if (child instanceof LinearLayout) {
            LinearLayout childLayout = (LinearLayout) child;
            View ribbonControl = childLayout.getChildAt(0);
            return ribbonControl.isEnabled();
        }
        else
            return false;
    }

    public RibbonDefine$TabType getTabType() {
        return mType;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (RibbonControl ribbonControl : mControls)
            ribbonControl.onConfigurationChanged(newConfig);

        // Only the night bits are compared; mUiMode starts at 0, so the first defined night mode
        // triggers a reload.
        int newUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (mUiMode != newUiMode) {
            mUiMode = newUiMode;
            mRibbonTabRootView.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ribbon_category_normal_tab_layer_list));
        }
    }
}
