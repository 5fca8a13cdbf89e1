/*
 * Builds the ribbon UI: a category strip above a host layout that shows one RibbonTab's root view
 * at a time, plus a minimize button that collapses or expands that host. createRibbonBar must run
 * first, because it inflates the views and creates the tab-change and key listeners that later
 * calls and every added tab use. Tab switches come from the strip, from update, and from the
 * modal, contextual and style methods, and all of them go through showTab or refreshTab, which
 * swap the host's child and set mActiveTab. mRestoreCategoryId remembers the last chosen tab so
 * that tab-change commands and style changes can refer back to it.
 */
package com.branovex.polariswidget.ribbon;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.branovex.polariswidget.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Hosts the category strip and one visible RibbonTab at a time; tabs are stored and looked up
 * by id.
 */
public class RibbonBar implements RibbonUpdatable, View.OnClickListener, RibbonActionListener {
    /**
     * mRbnListener gets the backstage, collapse, expand and control-touch callbacks, while
     * mCmdListener gets the ".UiRibbonTabChanged" command.
     */
    private RibbonListener  mRbnListener;
    private CommandListener mCmdListener;
    private OnTabChangeListener mTabChangeListener;
    private OnKeyListener   mOnKeyListener;

    private Context         mContext;
    private View            mRbnRootView;
    private View            mRbnTabHostView;

    /**
     * Set to the last added tab id that ends in "home"; modal and contextual tabs return here when
     * they close.
     */
    private String          mHomeCategoryId;
    /**
     * Last id chosen through showTab, the modal and contextual methods or their hide methods; it
     * is sent as the old id in tab-change commands and restored when leaving simple style, and
     * refreshTab alone never changes it.
     */
    private String          mRestoreCategoryId;

    private AppCompatImageView mBtnMinimize;
    private View            mBtnViewModeDocument;

    private UIRibbonCategories mRbnCategoriesView;
    private RibbonTab       mActiveTab;
    /**
     * Raw map from tab id to RibbonTab, filled only by addRibbonTab; adding the same id again
     * replaces the earlier entry.
     */
    private Map mRbnTabs = new HashMap();

    private RibbonStyle     mRibbonStyle = RibbonStyle.RIBBON_CATEGORY_STYLE;
    /**
     * Last seen night-mode bits; it starts at 0 (UI_MODE_NIGHT_UNDEFINED), so the first
     * configuration that reports night yes or no counts as a change.
     */
    private int             mUiMode = 0;

    public RibbonBar() {
    }

    /**
     * Must be called before any other method, since every other method reads the views and
     * listeners assigned here.
     */
    public void createRibbonBar(Context context, View rootView, RibbonListener rbnListener, CommandListener cmdListener) {
        mContext 	 = context;
        mRbnListener = rbnListener;
        mCmdListener = cmdListener;

        // Create layout Ribbon-Categories.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is false, rootView only supplies layout parameters, so the caller
        // has to add getView() to its hierarchy itself.
        mRbnRootView = inflater.inflate(R.layout.ribbon_bar, (ViewGroup)rootView, false);
        mRbnCategoriesView = mRbnRootView.findViewById(R.id.ribbonCategoriesContainer);
        mRbnTabHostView = mRbnRootView.findViewById(R.id.ribbonTabFrame);

        mBtnMinimize = mRbnRootView.findViewById(R.id.ribbonBarShowHide);
        mBtnMinimize.setOnClickListener(this);
        // A rotation of 180 marks the expanded state; onClick animates to 0 on collapse and back
        // to 180 on expand.
        mBtnMinimize.setRotation(180);

        mTabChangeListener = new OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The old id is read before showTab runs, because showTab overwrites
                // mRestoreCategoryId with tabId; the command is also sent before the new tab is
                // displayed.
                Bundle tabs = new Bundle();
                tabs.putString("oldTabId", mRestoreCategoryId);
                tabs.putString("newTabId", tabId);
                mCmdListener.onCommand(".UiRibbonTabChanged", tabs);
                showTab(tabId, true);
            }
        };

        mOnKeyListener = new OnKeyListener() {
            @Override
            public void onKeyEventFromCategory(int keyCode, KeyEvent event) {
                // Keys from the category strip act on the active tab's shortcut-reveal state.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (mActiveTab.isShortcutRevealed()) mActiveTab.revealShortcut(false);
                        break;

                    case KeyEvent.KEYCODE_ALT_LEFT:
                        // Pressing ALT_LEFT while Ctrl is held leaves the shortcuts as they are.
                        if (!event.isCtrlPressed()) {
                            if (mActiveTab.isShortcutRevealed()) {
                                mActiveTab.revealShortcut(false);
                            }
                        }
                        break;

                    default:
                        // The first letter or digit press only reveals the shortcuts; a later
                        // press while they are revealed runs the matching shortcut.
                        if ((keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) ||
                                (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)) {
                            if (mActiveTab.isShortcutRevealed()) {
                                // keyCodeToString yields names such as "KEYCODE_A" or "KEYCODE_7";
                                // splitting on "_" and taking index 1 gives "A" or "7".
                                String label = KeyEvent.keyCodeToString(keyCode).split("_")[1];
                                mActiveTab.runShortcutKey(label);
                            } else {
                                mActiveTab.revealShortcut(true);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onKeyEventFromTab(int keyCode, KeyEvent event) {
                // Inside a tab only ALT_LEFT without Ctrl matters: it toggles the strip's shortcut
                // display and requests focus on the strip.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ALT_LEFT:
                        if (!event.isCtrlPressed()) {
                            revealShortcut(!isShortcutRevealed());
                            mRbnCategoriesView.requestFocus(View.FOCUS_FORWARD);
                        }
                        break;

                    default:
                        break;
                }
            }
        };

        mRbnCategoriesView.setTabChangeListener(mTabChangeListener);
        mRbnCategoriesView.setOnKeyListener(mOnKeyListener);
    }

    /**
     * Every tab, including "KB", is stored and gets the key listener, but a tab whose id equals
     * "KB" in any case gets no category button in the strip.
     */
    public void addRibbonTab(String tabId, String tabTitle, String categoryId, RibbonTab ribbonTab) {
        if (!tabId.equalsIgnoreCase("KB")) {
            mRbnCategoriesView.addCategory(tabId, tabTitle, categoryId, ribbonTab.getTabType());
            // The document button's listener is set again on every add; it is always this object.
            mRbnCategoriesView.getDocumentButton().setOnClickListener(this);
        }

        ribbonTab.setOnKeyListener(mOnKeyListener);

        // Keyed by id, matching what findTabById and showTab pass.
        mRbnTabs.put(tabId, ribbonTab);
        // If several ids end in "home", the last one added becomes the home tab.
        if (tabId.endsWith("home")) {
            mHomeCategoryId = tabId;
        }
    }

    /**
     * Returns null for an unknown id, which makes showTab and refreshTab report failure.
     */
    public RibbonTab findTabById(String id) {
        if (mRbnTabs == null) return null;

        return (RibbonTab)mRbnTabs.get(id);
    }

    /**
     * Always replaces the host's child with the tab's root view, even when the tab is already
     * active, then refreshes its controls. It returns false when the host was never created or the
     * tab is null, and callers use that result to skip updating the strip. Updating
     * mRestoreCategoryId is left to the caller.
     */
    private boolean refreshTab(RibbonTab ribbonTab, boolean resetVerticalScroll) {
        if (mRbnTabHostView == null || ribbonTab == null)
            return false;

        ((LinearLayout)mRbnTabHostView).removeAllViews();
        ((LinearLayout)mRbnTabHostView).addView(ribbonTab.getTabRootView());

        // Update controls.
        ribbonTab.updateControls();
        // The scroll reset acts on the tab view's parent, so the container that wraps the tab
        // content goes back to the top.
        if (resetVerticalScroll) {
            ((View)ribbonTab.getTabView().getParent()).scrollTo(0, 0);
        }

        mActiveTab = ribbonTab;

        return true;
    }

    /**
     * Returns false and changes nothing when the host is missing or the id is unknown. It never
     * changes the strip's selection; update does that.
     */
    public boolean showTab(String tabId, boolean resetVerticalScroll) {
        if (mRbnTabHostView == null) return false;
        RibbonTab newTab = findTabById(tabId);
        if (newTab == null) return false;

        // When the same tab is already showing, only its controls are refreshed and optionally
        // scrolled; its views are not re-added and mRestoreCategoryId stays the same.
        if (mActiveTab == newTab) {
            newTab.updateControls();

            if (resetVerticalScroll) {
                ((View)newTab.getTabView().getParent()).scrollTo(0, 0);
            }
            return true;
        }

        ((LinearLayout)mRbnTabHostView).removeAllViews();
        ((LinearLayout)mRbnTabHostView).addView(newTab.getTabRootView());

        // Update controls.
        newTab.updateControls();
        if (resetVerticalScroll) {
            ((View)newTab.getTabView().getParent()).scrollTo(0, 0);
        }

        mRestoreCategoryId = tabId;
        mActiveTab = newTab;

        return true;
    }

    @Override
    public void update(String categoryId) {
        // A null or empty id re-attaches the current tab without resetting the scroll; this does
        // nothing before any tab has been shown.
        if (TextUtils.isEmpty(categoryId)) {
            refreshTab(mActiveTab, false);
            return;
        }

        // The strip's selection changes only if showTab succeeded, so an unknown id leaves both
        // the host and the strip as they were.
        if (showTab(categoryId, true)) {
            if (mRbnCategoriesView != null)
                mRbnCategoriesView.changeCategory(categoryId);
        }
    }

    @Override
    public void showModal(String modalTabId) {
        // Uses refreshTab rather than showTab, so the modal tab is re-attached even if it is
        // already active.
        RibbonTab targetTab = findTabById(modalTabId);
        if (refreshTab(targetTab, true)) {
            if (mRbnCategoriesView != null) {
                mRbnCategoriesView.showModalCategory(modalTabId);
                mRestoreCategoryId = modalTabId;
            }
        }
    }

    @Override
    public void hideModal() {
        // Does nothing when no home tab has been registered, because findTabById then returns
        // null.
        RibbonTab homeTab = findTabById(mHomeCategoryId);
        if (refreshTab(homeTab, true)) {
            if (mRbnCategoriesView != null) {
                mRbnCategoriesView.hideModalCategory();
                mRbnCategoriesView.changeCategory(mHomeCategoryId);

                mRestoreCategoryId = mHomeCategoryId;
            }
        }
    }

    @Override
    public void showContextual(String contextualTabId) {
        // Contextual tabs are ignored in simple style.
        if (mRibbonStyle == RibbonStyle.RIBBON_SIMPLE_STYLE)
            return;

        RibbonTab targetTab = findTabById(contextualTabId);
        if (refreshTab(targetTab, true)) {
            if (mRbnCategoriesView != null) {
                mRbnCategoriesView.showContextualCategory(contextualTabId);
                mRestoreCategoryId = contextualTabId;
            }
        }
    }

    @Override
    public void hideContextual() {
        if (mRbnCategoriesView != null) {
            View ctxtView = mRbnCategoriesView.getContextualCategory();
            // Acts only when the contextual category button exists and is visible.
            if (ctxtView != null && ctxtView.getVisibility() == View.VISIBLE) {
                // When that button is selected, the host first switches to the home tab in
                // category style or to "KB" in simple style, and then the button is hidden; when
                // it is not selected, only the button is hidden and the current tab stays.
                if (ctxtView.isSelected()) {
                    if (mRibbonStyle != RibbonStyle.RIBBON_SIMPLE_STYLE) {
                        RibbonTab homeTab = findTabById(mHomeCategoryId);
                        if (refreshTab(homeTab, true)) {
                            mRbnCategoriesView.hideContextualCategory();
                            mRbnCategoriesView.changeCategory(mHomeCategoryId);

                            mRestoreCategoryId = mHomeCategoryId;
                        }
                    } else {
                        RibbonTab kbTab = findTabById("KB");
                        if (refreshTab(kbTab, true)) {
                            mRbnCategoriesView.hideContextualCategory();
                            mRbnCategoriesView.changeCategory("KB");

                            mRestoreCategoryId = "KB";
                        }
                    }
                } else {
                    mRbnCategoriesView.hideContextualCategory();
                }
            }
        }
    }

    public void setRibbonStyle(RibbonStyle ribbonStyle) {
        // The style is stored first so that showContextual and hideContextual see it even if the
        // switch below does nothing.
        mRibbonStyle = ribbonStyle;

        switch (ribbonStyle) {
            case RIBBON_CATEGORY_STYLE:
                // "KB" has no category button, so leaving simple style returns to home.
                if ("KB".equalsIgnoreCase(mRestoreCategoryId)) {
                    mRestoreCategoryId = mHomeCategoryId;
                    mRbnCategoriesView.changeCategory(mRestoreCategoryId);
                }

                // The strip is shown only if the restore tab could be displayed; the arrow is
                // reset to the expanded position without changing the host's visibility.
                if (refreshTab(findTabById(mRestoreCategoryId), true)) {
                    mRbnRootView.findViewById(R.id.ribbonCategories).setVisibility(View.VISIBLE);
                }
                mBtnMinimize.setRotation(180);
                break;

            case RIBBON_SIMPLE_STYLE:
                // Because of short-circuiting, "view" is tried only when "KB" cannot be shown; on
                // success the host is forced visible, which undoes an earlier collapse.
                if (refreshTab(findTabById("KB"), true) || refreshTab(findTabById("view"), true)) {
                    mRbnRootView.findViewById(R.id.ribbonCategories).setVisibility(View.GONE);
                    mRbnTabHostView.setVisibility(View.VISIBLE);
                }
                break;

            case RIBBON_CATEOGRY_HIDDEN_STYLE:
                // Hides only the strip and keeps the current tab and mRestoreCategoryId.
                mRbnRootView.findViewById(R.id.ribbonCategories).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The document button leads to the backstage callback.
        if (v == mBtnViewModeDocument || v == mRbnCategoriesView.getDocumentButton()) {
            if (mRbnListener != null) {
                mRbnListener.onBackStageMenuTouched();
            }
        }
        else if (v == mBtnMinimize) {
            // Toggles the host's visibility after telling the listener. The change is posted to a
            // Handler on the calling thread's looper, so it is applied after this click handler
            // returns, while the arrow animation starts at once.
            if (mRbnTabHostView != null) {
                if (mRbnTabHostView.getVisibility() == View.VISIBLE) {
                    if (mRbnListener != null) {
                        mRbnListener.onBeforeRibbonCollapse();
                    }

                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mRbnTabHostView.setVisibility(View.GONE);
                        }
                    });
                    mBtnMinimize.animate()
                            .rotation(0)
                            .setInterpolator(new AccelerateDecelerateInterpolator());
                } else {
                    if (mRbnListener != null) {
                        mRbnListener.onBeforeRibbonExpand();
                    }

                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mRbnTabHostView.setVisibility(View.VISIBLE);
                        }
                    });
                    mBtnMinimize.animate()
                            .rotation(180)
                            .setInterpolator(new AccelerateDecelerateInterpolator());

                }
            }
        }
    }

    /**
     * Delegates to the strip, which holds the shortcut-reveal state used by onKeyEventFromTab.
     */
    public void revealShortcut(boolean show) {
        mRbnCategoriesView.revealShortcut(show);
    }

    public boolean isShortcutRevealed()  {
        return mRbnCategoriesView.isShortcutRevealed();
    }

    @Override
    public void onNotifyRibbonControlClicked(View v, String id) {
        mRbnListener.onRibbonControlTouched(v, id);
    }

    @Override
    public String getActiveTabId() {
        // Returns null until some tab has been shown.
        return (mActiveTab != null)? mActiveTab.getId() : null;
    }

    /**
     * The active tab is always notified; inactive tabs are notified only when the night-mode bits
     * change.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (mActiveTab != null) {
            mActiveTab.onConfigurationChanged(newConfig);
        }
        // For example, a change from UI_MODE_NIGHT_NO to UI_MODE_NIGHT_YES notifies every inactive
        // tab, while a rotation alone reaches only the active tab.
        int mode = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        if (mUiMode != mode) {
            mUiMode = mode;

            Set keys = mRbnTabs.keySet();
            // Skips the active tab, which was already notified above.
            for (Object key : keys) {
                // Process only inactive Tabs.
                if (mRbnTabs.get(key) != mActiveTab) {
                    ((RibbonTab)mRbnTabs.get(key)).onConfigurationChanged(newConfig);
                }
            }
        }
    }

    @Override
    public boolean isContextualShowing() {
        // Only visibility is tested, so a contextual button that exists but is hidden counts as
        // not showing.
        View ctxtView = mRbnCategoriesView.getContextualCategory();
        return (ctxtView != null && ctxtView.getVisibility() == View.VISIBLE);
    }

    public View getHostView() {
        return mRbnTabHostView;
    }

    public View getView()   {
        return mRbnRootView;
    }

    public void useDocumentTab(boolean usable) {
        if (usable) {
            mRbnCategoriesView.getDocumentButton().setVisibility(View.VISIBLE);
        } else {
            mRbnCategoriesView.getDocumentButton().setVisibility(View.GONE);
        }
    }

    /**
     * Counts every stored tab, including "KB", and returns true for two or more.
     */
    public boolean isMultipleTab() {
        if (mRbnTabs == null) return false;
        return mRbnTabs.size() > 1;
    }

    /**
     * The strip calls this when a category is picked; createRibbonBar's implementation sends the
     * command and then shows the tab.
     */
    public interface OnTabChangeListener {
        public void onTabChanged(String tabId);
    }

    /**
     * Both the strip and each tab forward key events through this; the two methods handle shortcut
     * keys differently.
     */
    public interface OnKeyListener {
        public void onKeyEventFromCategory(int keyCode, KeyEvent event);
        public void onKeyEventFromTab(int keyCode, KeyEvent event);
    }
}
