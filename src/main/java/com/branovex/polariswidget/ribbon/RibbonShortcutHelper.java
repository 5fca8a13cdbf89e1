/*
 * Holds a static map from each ribbon category to its shortcut text, shared by the whole process
 * and emptied by clearShortcutMap.
 */
package com.branovex.polariswidget.ribbon;

import java.util.HashMap;

abstract class RibbonShortcutHelper {
    private static HashMap<String, String> mCategoryShortcutMap = new HashMap<>();

    static void clearShortcutMap() {
        mCategoryShortcutMap.clear();
    }

    static void addRibbonCategoryShortcut(String category, String shortcut) {
        mCategoryShortcutMap.put(category, shortcut);
    }

    static String getRibbonCategoryShortcut(String category) {
        String shortcut = mCategoryShortcutMap.get(category);
        // An unknown category yields "??" instead of null, so callers always get a label.
        if (shortcut == null)
            shortcut = "??";
        return shortcut;
    }
}
