/*
 * An immutable value for one popup entry. The two-argument constructor passes 0 as the icon, which
 * QuickAction.show reads as no icon.
 */
package com.fenvidor.netsfere.quickaction;

/**
 * One entry of a QuickAction popup: an id the click listener tells entries apart by, a title and
 * an optional icon (drawable resource, 0 for none).
 */
public class ActionItem {

    /**
     * Need not be unique: the listener receives the whole item, so equal ids matter only to the
     * listener's own checks.
     */
    private final int actionId;
    private final String title;
    private final int iconRes;

    public ActionItem(int actionId, String title) {
        this(actionId, title, 0);
    }

    public ActionItem(int actionId, String title, int iconRes) {
        this.actionId = actionId;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
