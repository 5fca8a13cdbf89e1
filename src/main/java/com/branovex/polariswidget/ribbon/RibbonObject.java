/*
 * Holds one parsed ribbon element from the JSON layout, filled in a single pass by
 * setControlObject. RibbonBuilder reads its type, id, pinned, customized and label flags, along
 * with its resource ids, to decide which control to build and where to place it.
 */
package com.branovex.polariswidget.ribbon;

import android.content.Context;

import org.json.JSONObject;

public class RibbonObject {
    private String type;
    private String id;
    private boolean isShowLabel;
    private String shortcut;
    private int iconResourceId;
    private int textResourceId;
    private String command;
    private boolean isPinned;
    private boolean isCustomized;

    public void setControlObject(Context context, JSONObject json)
    {
        type = json.optString("type");
        id = json.optString("id");
        isShowLabel = json.optBoolean("showLabel", false);
        shortcut = json.optString("shortcut");
        // Resource names are resolved against the app package; a missing or empty name yields 0,
        // and absent strings become empty and absent booleans false.
        iconResourceId = context.getResources().getIdentifier( json.optString("iconResource"), "drawable", context.getPackageName());
        textResourceId = context.getResources().getIdentifier( json.optString("textResource"), "string", context.getPackageName());
        command = json.optString("command");
        isPinned = json.optBoolean("isPinned", false);
        isCustomized = json.optBoolean("isCustomized", false);
    }

    public int getIconResourceId()
    {
        return iconResourceId;
    }

    public String getId()
    {
        return id;
    }

    public String getShortcut()
    {
        return shortcut;
    }

    public int getTextResourceId()
    {
        return textResourceId;
    }

    public String getType()
    {
        return type;
    }

    public boolean isCustomized()
    {
        return isCustomized;
    }

    public boolean isPinned()
    {
        return isPinned;
    }

    public boolean isShowLabel()
    {
        return isShowLabel;
    }
}
