/*
 * Hosts the ribbon's tab strip: a fixed document tab plus category tabs that addCategory inflates
 * and indexes by id in mNames. Selection lives in three fields: the ordinary selected tab, and at
 * most one tracked contextual tab and one tracked modal tab, which stay hidden until shown by id.
 * Keys from every tab go through onKeyEvent: releasing left Alt toggles shortcut badges, and
 * letters or digits then go to runShortcutKey, which narrows two-key badges and selects a tab on a
 * full match. Both listeners are called without null checks, so their setters must run before tabs
 * get clicks or keys.
 */
package com.branovex.polariswidget.ribbon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.branovex.polariswidget.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class UIRibbonCategories extends ConstraintLayout {

    private RibbonBar.OnTabChangeListener mTabChangeListener;

    private Context mContext;

    private LinearLayout mCategoriesContainer;

    private View mFileMenuShortcut;
    private View mDocumentTab;

    private View mModalCategory;
    private View mContextualCategory;

    private View mSelectedCategory;

    /**
     * Raw map from category id to that tab's label view. findCategoryById and
     * onConfigurationChanged read it, and a repeated id replaces the earlier entry.
     */
    private Map mNames;
    /**
     * Records the last value passed to revealShortcut; isShortcutRevealed reads it to decide how
     * keys are handled.
     */
    private boolean mIsShortCutReveal;

    private RibbonBar.OnKeyListener mOnKeyListener;

    /**
     * The locale the labels were last loaded for; onConfigurationChanged reloads text only when
     * the new locale's string differs from this one, ignoring case.
     */
    private Locale mLocale = Locale.getDefault();

    private final String DOCUMENT_TAB_TEXT_RESOURCE_NAME = "ribbon_document_tab";

    public UIRibbonCategories(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        mNames = new HashMap<>();

        LayoutInflater.from(mContext).inflate(R.layout.ribbon_categories, this, true);

        mCategoriesContainer = findViewById(R.id.ribbonCategoryListContainer);
        mFileMenuShortcut = findViewById(R.id.shortcut);

        mDocumentTab = findViewById(R.id.documentTab);
        mDocumentTab.setTag("F");
        // The document tab shares onKeyEvent with the category tabs, so Alt and arrow keys behave
        // the same while it has focus.
        mDocumentTab.setOnKeyListener(this::onKeyEvent);
        ((AppCompatTextView) mDocumentTab).setText(mContext.getResources().getIdentifier(DOCUMENT_TAB_TEXT_RESOURCE_NAME, "string", mContext.getPackageName()));
    }

    /**
     * Inflates one tab holding a label view and a shortcut badge view, and appends it to the
     * container. The label comes from a string resource derived from category, falling back to the
     * raw text when no resource exists.
     */
    public void addCategory(String id, String category, String shortcut, RibbonDefine$TabType tabType) {
        View categoryTabView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_category_tab, mCategoriesContainer, false);

        AppCompatTextView categoriesTextView = categoryTabView.findViewById(R.id.category);
        AppCompatTextView shortcutTextView = categoryTabView.findViewById(R.id.shortcut);

        // If the inflated layout has no label view, the tab is neither registered nor added.
        if (categoriesTextView == null) {
            return;
        }

        // Any exception while resolving or setting the label is swallowed, so the tab is still
        // tagged, styled and added, only without its text.
        try {
            int resourceId = getStringResourceId(category);
            if (resourceId > 0) {
                categoriesTextView.setText(resourceId);
            } else {
                categoriesTextView.setText(category);
            }
        } catch (Exception error) {

        }

        // The id is stored as the tag on both views. Click, key, shortcut and selection code all
        // read it back from there.
        categoriesTextView.setTag(id);
        shortcutTextView.setTag(id);
        // This badge text is only a starting value: revealShortcut replaces it with
        // RibbonShortcutHelper's shortcut for the tag every time it runs.
        shortcutTextView.setText(shortcut);

        setTextSelector(categoriesTextView, id);
        setBackgroundSelector(categoriesTextView, id);

        categoriesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the badges first, so a mouse or touch selection also ends shortcut mode.
                if (isShortcutRevealed()) {
                    revealShortcut(false);
                }

                changeCategory((String) v.getTag());
                mTabChangeListener.onTabChanged((String) v.getTag());
            }
        });

        categoriesTextView.setOnKeyListener(this::onKeyEvent);

        // Initial hiding is decided by the category name, while both selectors below pick their
        // style from the id prefix.
        if (category.startsWith("contextual") || category.startsWith("modal")) {
            categoriesTextView.setVisibility(GONE);
        }
        mNames.put(id, categoriesTextView);

        mCategoriesContainer.addView(categoryTabView);
    }

    private View findCategoryById(String categoryId) {
        if (mNames == null) {
            return null;
        }

        return (View) mNames.get(categoryId);
    }

    /**
     * Clears the selected state on the ordinary, modal and contextual tabs so that only the new
     * tab looks selected. The modal and contextual fields keep their views, so the hide methods
     * still find them. An unknown id leaves no tab selected, while mSelectedCategory keeps
     * pointing to the old view.
     */
    public void changeCategory(String categoryId) {
        if (mSelectedCategory != null) {
            mSelectedCategory.setSelected(false);
        }

        if (mModalCategory != null) {
            mModalCategory.setSelected(false);
        }

        if (mContextualCategory != null) {
            mContextualCategory.setSelected(false);
        }

        View categoryView = findCategoryById(categoryId);

        if (categoryView != null) {
            // Making the view visible lets a contextual or modal tab, hidden by addCategory, be
            // selected directly by id.
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setSelected(true);
            mSelectedCategory = categoryView;
        }
    }

    /**
     * Keeps at most one contextual tab visible: the previously tracked one is hidden and
     * deselected before the new one is shown. mSelectedCategory is not changed, and an unknown id
     * does nothing.
     */
    public void showContextualCategory(String categoryId) {
        View categoryView = findCategoryById(categoryId);

        if (categoryView != null) {
            if (mSelectedCategory != null) {
                mSelectedCategory.setSelected(false);
            }

            if (mContextualCategory != null) {
                mContextualCategory.setVisibility(View.GONE);
                mContextualCategory.setSelected(false);
            }

            categoryView.setVisibility(VISIBLE);
            categoryView.setSelected(true);
            mContextualCategory = categoryView;
        }
    }

    public void hideContextualCategory() {
        if (mContextualCategory != null) {
            mContextualCategory.setSelected(false);
            mContextualCategory.setVisibility(GONE);
            mContextualCategory = null;
        }
    }

    /**
     * Unlike showContextualCategory, this does not hide a previously tracked modal tab; the field
     * simply switches to the new view.
     */
    public void showModalCategory(String categoryId) {
        View categoryView = findCategoryById(categoryId);

        if (categoryView != null) {
            if (mSelectedCategory != null) {
                mSelectedCategory.setSelected(false);
            }
            categoryView.setVisibility(VISIBLE);
            categoryView.setSelected(true);
            mModalCategory = categoryView;
        }
    }

    public void hideModalCategory() {
        if (mModalCategory != null) {
            mModalCategory.setSelected(false);
            mModalCategory.setVisibility(GONE);
            // Clearing the field also makes revealShortcut keep this tab's badge hidden from now
            // on.
            mModalCategory = null;
        }
    }

    /**
     * Builds the label background as a StateListDrawable: selected, then pressed-and-disabled,
     * then a default. Contextual and modal tabs use their own layer lists, and the top border and
     * background layers of the selected drawable are recoloured from theme attributes.
     */
    private void setBackgroundSelector(AppCompatTextView textView, String categoryId) {
        Resources res = mContext.getResources();
        Resources.Theme theme = mContext.getTheme();
        StateListDrawable bg = new StateListDrawable();

        Drawable normal = null;
        Drawable selected = null;
        TypedValue typedValue = null;
        Drawable disabled = null;

        if (categoryId.startsWith("contextual") || categoryId.startsWith("modal")) {
            normal = ResourcesCompat.getDrawable(res, R.drawable.ribbon_category_contextual_tab_layer_list, theme);
            selected = ResourcesCompat.getDrawable(res, R.drawable.ribbon_category_contextual_tab_selected_layer_list, theme);

            typedValue = new TypedValue();
            GradientDrawable gdr = (GradientDrawable) ((LayerDrawable) selected).findDrawableByLayerId(R.id.rbn_ctx_tab_top_border);
            // Because resolveRefs is true, typedValue.resourceId is the colour resource the
            // attribute points to. The same TypedValue is reused for the second attribute.
            mContext.getTheme().resolveAttribute(R.attr.ribbonCtxTbSelectedColor, typedValue, true);
            gdr.setColor(res.getColor(typedValue.resourceId));

            gdr = (GradientDrawable) ((LayerDrawable) selected).findDrawableByLayerId(R.id.rbn_ctx_tab_background);
            mContext.getTheme().resolveAttribute(R.attr.ribbonCtxBgSelectedColor, typedValue, true);
            gdr.setColor(res.getColor(typedValue.resourceId));
        } else {
            normal = ResourcesCompat.getDrawable(res, R.drawable.ribbon_category_normal_tab_layer_list, theme);
            selected = ResourcesCompat.getDrawable(res, R.drawable.ribbon_category_normal_tab_selected_layer_list, theme);
        }

        // Copies the normal drawable through its constant state and mutates the copy, so the alpha
        // applies only to the disabled look. 77 of 255 is about 30% opacity.
        disabled = normal.getConstantState().newDrawable().mutate();
        disabled.setAlpha(77);

        // A StateListDrawable takes the first entry that matches, so selected wins over pressed,
        // and the empty state set must come last as the fallback.
        bg.addState(new int[]{android.R.attr.state_selected}, selected);
        bg.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_enabled}, disabled);
        bg.addState(new int[]{}, normal);

        textView.setBackgroundDrawable(bg);
    }

    /**
     * Each colour matches the state set at the same index in states: the theme's selected colour,
     * gray03alpha30 for pressed and for disabled, and gray03 otherwise. The two branches differ
     * only in the theme attribute used for the selected colour.
     */
    private void setTextSelector(AppCompatTextView textView, String categoryId) {
        Resources res = mContext.getResources();
        TypedValue typedValue = new TypedValue();
        int[] colors;

        if (categoryId.startsWith("contextual") || categoryId.startsWith("modal")) {
            mContext.getTheme().resolveAttribute(R.attr.ribbonCtxTextSelectedColor, typedValue, true);
            colors = new int[]{
                    res.getColor(typedValue.resourceId),
                    res.getColor(R.color.gray03alpha30),
                    res.getColor(R.color.gray03alpha30),
                    res.getColor(R.color.gray03)
            };
        } else {
            mContext.getTheme().resolveAttribute(R.attr.ribbonControlTextSelectedColor, typedValue, true);
            colors = new int[]{
                    res.getColor(typedValue.resourceId),
                    res.getColor(R.color.gray03alpha30),
                    res.getColor(R.color.gray03alpha30),
                    res.getColor(R.color.gray03)
            };
        }

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };

        textView.setTextColor(new ColorStateList(states, colors));
    }

    public int getStringResourceId(String category) {
        // Puts an underscore before each run of capitals and then lowercases the result. For
        // example, "viewPDF" becomes "view_PDF", giving "ribbon_category_tab_view_pdf".
        // getIdentifier returns 0 when no such string exists, which callers treat as not found.
        String resourceName = "ribbon_category_tab_" + category.replaceAll("([a-z])([A-Z]+)", "$1_$2").toLowerCase(Locale.US);
        return mContext.getResources().getIdentifier(resourceName, "string", mContext.getPackageName());
    }

    public View getDocumentButton() {
        return findViewById(R.id.documentTab);
    }

    /**
     * Child 1 of each tab is taken as the badge and child 0 as the label, so the tab layout must
     * keep that order. Resetting badge text here also undoes any narrowing left by runShortcutKey.
     */
    void revealShortcut(boolean visible) {
        mFileMenuShortcut.setVisibility(visible ? VISIBLE : GONE);

        int categoryCount = mCategoriesContainer.getChildCount();
        for (int i = 0; i < categoryCount; i++) {
            AppCompatTextView tabTextView = (AppCompatTextView) ((ConstraintLayout) mCategoriesContainer.getChildAt(i)).getChildAt(1);
            String tag = (String) tabTextView.getTag();
            tabTextView.setText(RibbonShortcutHelper.getRibbonCategoryShortcut(tag));

            // A tab whose id is empty never shows a badge.
            if (tag.isEmpty()) {
                tabTextView.setVisibility(GONE);
            } else {
                // contextual and modal shortcuts are shown only for the currently displayed category
                if (tag.startsWith("contextual")) {
                    if ((mContextualCategory != null) && (mContextualCategory.getTag().equals(tabTextView.getTag()))) {
                        tabTextView.setVisibility(visible ? VISIBLE : GONE);
                    } else {
                        tabTextView.setVisibility(GONE);
                    }
                } else if (tag.startsWith("modal")) {
                    if ((mModalCategory != null) && (mModalCategory.getTag().equals(tabTextView.getTag()))) {
                        tabTextView.setVisibility(visible ? VISIBLE : GONE);
                    } else {
                        tabTextView.setVisibility(GONE);
                    }
                } else {
                    tabTextView.setVisibility(visible ? VISIBLE : GONE);
                }
            }
        }

        mIsShortCutReveal = visible;
    }

    boolean runShortcutKey(String keyStr) {
        // "F" stands for the document tab while the file-menu badge is visible. Returning false
        // here means the caller does not hide the badges.
        if (keyStr.equals("F") && (mFileMenuShortcut.getVisibility() == VISIBLE)) {
            mDocumentTab.performClick();
            mDocumentTab.requestFocus();
            return false;
        }

        int categoryCount = mCategoriesContainer.getChildCount();

        for (int i = 0; i < categoryCount; i++) {
            AppCompatTextView tabTextView = (AppCompatTextView) ((ConstraintLayout) mCategoriesContainer.getChildAt(i)).getChildAt(1);

            String tag = (String) tabTextView.getTag();
            String text = tabTextView.getText().toString();
            // A two-character badge is a two-key shortcut. If the key matches its first character,
            // the badge drops to its second character; otherwise the badge is cleared and hidden.
            // For example, with badges "PA", "PB" and "H", pressing P leaves "A" and "B" and
            // removes "H".
            if (text.length() == 2) {
                if (text.substring(0, 1).equals(keyStr)) {
                    tabTextView.setText(text.substring(1, 2));
                } else {
                    tabTextView.setText("");
                    tabTextView.setVisibility(GONE);
                }
            } else if (text.length() == 1) {
                // A one-character match selects the tab, notifies the listener, focuses it and
                // stops the loop, so later tabs keep their badge text.
                if (keyStr.equals(text)) {
                    //여기가 클릭
                    changeCategory(tag);
                    mTabChangeListener.onTabChanged(tag);
                    mSelectedCategory.requestFocus();
                    return true;
                } else {
                    tabTextView.setText("");
                    tabTextView.setVisibility(GONE);
                }
            }
        }

        return false;
    }

    /**
     * Finds the container tab whose label tag matches the view that got the key, and selects it
     * only if that label is visible. The document tab is not in the container, so nothing happens
     * for it.
     */
    private void moveCategory(View categoryView) {
        int categoryCount = mCategoriesContainer.getChildCount();

        for (int i = 0; i < categoryCount; i++) {
            AppCompatTextView tabTextView = (AppCompatTextView) ((ConstraintLayout) mCategoriesContainer.getChildAt(i)).getChildAt(0);
            if (categoryView.getTag().equals(tabTextView.getTag())) {
                AppCompatTextView tabTextView2 = (AppCompatTextView) ((ConstraintLayout) mCategoriesContainer.getChildAt(i)).getChildAt(0);
                if (tabTextView2.getVisibility() == VISIBLE) {
                    changeCategory((String) tabTextView2.getTag());
                    mTabChangeListener.onTabChanged((String) tabTextView2.getTag());
                }
                break;
            }
        }
    }

    private boolean onKeyEvent(View categoryView, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ALT_LEFT:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (!event.isCtrlPressed()) {
                        // After this break, the ACTION_UP check below still runs. When this press
                        // hides the badges, the non-revealed branch forwards the event to the
                        // listener a second time.
                        revealShortcut(!isShortcutRevealed());
                        mOnKeyListener.onKeyEventFromCategory(keyCode, event);
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (isShortcutRevealed()) {
                        revealShortcut(false);
                    }
                    mOnKeyListener.onKeyEventFromCategory(keyCode, event);
                }
                // Up and down are handled on key down and never consumed, so focus movement can
                // still take place.
                return false;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // While badges are shown, a left or right release only hides them. Otherwise it
                // selects the tab the event came from and consumes the event.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (isShortcutRevealed()) {
                        revealShortcut(false);
                    } else {
                        moveCategory(categoryView);
                        mOnKeyListener.onKeyEventFromCategory(keyCode, event);
                        return true;
                    }
                }
                return false;
        }

        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (isShortcutRevealed()) {
                if (((keyCode >= KeyEvent.KEYCODE_A) && (keyCode <= KeyEvent.KEYCODE_Z)) || ((keyCode >= KeyEvent.KEYCODE_0) && (keyCode <= KeyEvent.KEYCODE_9))) {
                    // keyCodeToString names keys like "KEYCODE_A" or "KEYCODE_7", so the part
                    // after the underscore is the badge character.
                    String keyStr = KeyEvent.keyCodeToString(keyCode);
                    String[] keyEach = keyStr.split("_");

                    // After a partial match the badges stay shown with their narrowed text. Only a
                    // full match hides them and forwards the key.
                    if (runShortcutKey(keyEach[1])) {
                        revealShortcut(false);
                        mOnKeyListener.onKeyEventFromCategory(keyCode, event);
                        return false;
                    }
                }
            } else {
                mOnKeyListener.onKeyEventFromCategory(keyCode, event);
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Compares the locales' string forms so labels reload only on a real language change.
        if (!mLocale.toString().equalsIgnoreCase(newConfig.locale.toString())) {
            mLocale = newConfig.locale;

            if (mDocumentTab != null) {
                ((AppCompatTextView) mDocumentTab).setText(mContext.getResources().getIdentifier(DOCUMENT_TAB_TEXT_RESOURCE_NAME, "string", mContext.getPackageName()));
            }

            // The map's keys are category ids, so labels are looked up by id here, while
            // addCategory used the category name. Labels with no matching resource keep their
            // current text.
            for (Map.Entry<String, AppCompatTextView> e : (Set<Map.Entry<String, AppCompatTextView>>) mNames.entrySet()) {
                String name = e.getKey();
                AppCompatTextView textView = e.getValue();
                int resourceId = getStringResourceId(name);

                if (resourceId > 0) {
                    textView.setText(resourceId);
                }
            }
        }
    }

    public View getContextualCategory() {
        return mContextualCategory;
    }

    boolean isShortcutRevealed() {
        return mIsShortCutReveal;
    }

    public void setOnKeyListener(RibbonBar.OnKeyListener onKeyListener) {
        mOnKeyListener = onKeyListener;
    }

    public void setTabChangeListener(RibbonBar.OnTabChangeListener tabChangeListener) {
        mTabChangeListener = tabChangeListener;
    }
}
