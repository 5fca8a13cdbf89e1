/*
 * Builds the ribbon toolbar and the quick access toolbar (QAT) from a JSON string. Each tab or QAT
 * entry's "controls" array is walked in order, turning every element into a RibbonObject and then
 * into a control, a pinned control or a separator. Controls come either from a fixed id-prefix
 * table or by loading a class by name through reflection. Two optional lists of disabled
 * categories and controls filter what gets built. A flag carried through the loop drops the
 * separator that directly follows a disabled control.
 */
package com.branovex.polariswidget.ribbon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.polariswidget.ribbon.controls.RibbonButton;
import com.branovex.polariswidget.ribbon.controls.RibbonControl;
import com.branovex.polariswidget.ribbon.controls.RibbonDropDown;
import com.branovex.polariswidget.ribbon.controls.RibbonSpin;
import com.branovex.polariswidget.ribbon.controls.RibbonSwitch;
import com.branovex.polariswidget.ribbon.controls.RibbonToggleButton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RibbonBuilder {

    /**
     * Top-level JSON keys; only "toolbar" and "qat" are read as arrays, while "bar", "panel",
     * "qat" and "customQat" also select styles in getRibbonControlStyle.
     */
    private final String KEY_RIBBON_BAR = "bar";
    private final String KEY_RIBBON_CUSTOM_BAR = "customBar";
    private final String KEY_RIBBON_TOOL_BAR = "toolbar";
    private final String KEY_RIBBON_PANEL = "panel";
    private final String KEY_RIBBON_QAT = "qat";
    private final String KEY_RIBBON_CUSTOM_QAT = "customQat";

    private final String KEY_ID = "id";
    private final String KEY_TYPE = "type";
    private final String KEY_SHORTCUT = "shortcut";
    private final String KEY_CONTROLS = "controls";
    private final String KEY_COMPOUNDS = "compounds";
    private final String KEY_SHOW_LABEL = "showLabel";
    private final String KEY_TEXT_RESOURCE = "textResource";
    private final String KEY_ICON_RESOURCE = "iconResource";
    private final String KEY_COMMAND = "command";
    /**
     * Cap on how many array entries are read per tab or QAT; separators count toward it.
     */
    private final int LIMIT_NUMBER_OF_CONTROL = 20;

    /**
     * Element "type" values, compared ignoring case; an element with any other type is skipped
     * without touching the separator flag.
     */
    private final String VALUE_CONTROL = "control";
    private final String VALUE_COMPOUND = "compound";
    private final String VALUE_SEPARATOR = "separator";
    private final String VALUE_PINNED_CONTROL = "pinnedControl";
    private final String VALUE_PINNED_SEPARATOR = "pinnedSeparator";

    /**
     * A null or empty list or map means nothing is disabled; the map is keyed by tab id, and each
     * value is a list of disabled control ids for that tab.
     */
    private ArrayList mDisabledCategoryList = null;
    private HashMap mDisabledControlList = null;

    public RibbonBuilder() {
    }

    /**
     * The bar's views are created before the JSON is read; a JSON error is printed and the bar is
     * returned with whatever tabs were added before the failure.
     */
    public RibbonBar buildRibbonToolBar(Context context, View hostView, String packageName, String jsonString, RibbonListener ribbonListener, CommandListener commandListener, RibbonDropDownListener ribbonDropDownListener) {
        RibbonBar ribbonBar = new RibbonBar();
        ribbonBar.createRibbonBar(context, hostView, ribbonListener, commandListener);

        // A null or empty string returns null, and the bar created above is dropped.
        if (TextUtils.isEmpty(jsonString))
            return null;

        try {
            // get json
            JSONObject json = new JSONObject(jsonString);
            // getJSONArray throws JSONException when "toolbar" is missing or is not an array, so
            // the catch below returns a bar with no tabs.
            JSONArray barObject = json.getJSONArray(KEY_RIBBON_TOOL_BAR);
            createRibbonBar(context, packageName, barObject, ribbonBar, commandListener, ribbonDropDownListener);

        } catch (JSONException e) {
            e.printStackTrace();
        }

       return ribbonBar;
    }

    /**
     * Reads the "qat" array; each entry sets the QAT id and appends its controls to the same
     * RibbonQAT.
     */
    public RibbonQAT buildRibbonQAT(Context context, View hostView, String packageName, String jsonString, RibbonListener ribbonListener, CommandListener commandListener) {
        RibbonQAT ribbonQAT = new RibbonQAT();
        ribbonQAT.createQAT(context, hostView, ribbonListener);

        if((jsonString == null) || (TextUtils.isEmpty(jsonString)))
            return null;

        try {
            // get json
            JSONObject json = new JSONObject(jsonString);
            JSONArray qatArray = json.getJSONArray(KEY_RIBBON_QAT);
            if(qatArray == null)
                return null;

            // With several entries, each one overwrites the id, so the "KB" check in
            // createRibbonQatControls sees the current entry's id while controls keep piling up.
            for (int i = 0; i < qatArray.length(); i++) {
                JSONObject qatObject = qatArray.getJSONObject(i);

                if (qatObject == null)
                    continue;

                ribbonQAT.setId(qatObject.getString(KEY_ID));
                JSONArray controlsObject = qatObject.getJSONArray(KEY_CONTROLS);
                // Passing a null listener means a non-custom QAT gets BAR style for its controls
                // in createRibbonQatControls.
                createRibbonQatControls(context, controlsObject, ribbonQAT, commandListener, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ribbonQAT;
    }

    /**
     * Creates one RibbonTab per element of the array, skipping disabled categories and adding only
     * tabs whose controls array is non-empty.
     */
    private void createRibbonBar(Context context, String packageName, JSONArray ribbonArray, RibbonBar ribbonBar, CommandListener commandListener, RibbonDropDownListener ribbonDropDownListener) {
        if (ribbonArray == null)
            return;

        // Clear ribbon category shortcut hash map
        RibbonShortcutHelper.clearShortcutMap();

        // parse tab object
        for (int i = 0; i < ribbonArray.length(); i++) {
            // The try sits inside the loop, so a malformed tab is printed and skipped while later
            // tabs are still built.
            try {
                JSONObject tabObject = ribbonArray.getJSONObject(i);
                if (tabObject != null) {
                    String tabId = tabObject.getString(KEY_ID);
                    // A disabled category is skipped before any view is created for it.
                    if(!useRibbonCategory(tabId))
                        continue;

                    RibbonTab tab = new RibbonTab();
                    tab.setRibbonActionListener(ribbonBar);
                    tab.createTab(context, ribbonBar.getHostView());
                    tab.setId(tabId);

                    // optString yields an empty string when "shortcut" is absent; the shortcut is
                    // registered even if the tab is not added below.
                    String shortCut = tabObject.optString(KEY_SHORTCUT);
                    RibbonShortcutHelper.addRibbonCategoryShortcut(tabId, shortCut);

                    // parse tab object controls array
                    JSONArray controlsObject = tabObject.getJSONArray(KEY_CONTROLS);
                    boolean isGroupControl = createRibbonBarControls(context, packageName, controlsObject, tab, commandListener, ribbonDropDownListener);
                    // The same tab id is passed twice to addRibbonTab.
                    if (isGroupControl)
                        ribbonBar.addRibbonTab(tabId, tabId, shortCut, tab);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false only for a null or empty array; otherwise returns true, even when every
     * element was skipped or disabled.
     */
    private boolean createRibbonBarControls(Context context, String packageName, JSONArray controlsArray, RibbonTab tab, CommandListener commandListener, RibbonDropDownListener ribbonDropDownListener) {

        if (controlsArray == null || controlsArray.length() <= 0)
            return false;

        // Add show custom QAT button
        if (mUseCustomQAT) {
            String id = tab.getId();
            // Only the tab whose id equals "KB" (ignoring case) gets the show-custom-QAT button,
            // but every tab gets the pinned separator when the custom QAT is in use.
            if (id.equalsIgnoreCase("KB")) {
                RibbonControl showCQATControl = createShowCustomQATControl(context, true);
                if (showCQATControl != null) {
                    View pinView = tab.getPinnedTabView();
                    showCQATControl.createRibbonControl(context, (ViewGroup) pinView, commandListener);
                    tab.addPinnedRibbonControl(showCQATControl);
                }
            }
            tab.addSeparator(true);
        }


        // Example: an array of 25 elements reads only indexes 0 to 19; an array of 5 reads all 5.
        int length = controlsArray.length() >  LIMIT_NUMBER_OF_CONTROL ? LIMIT_NUMBER_OF_CONTROL: controlsArray.length();
        // set after a disabled control, so the following separator is skipped
        boolean isFirstControl = false;

        for (int j = 0; j < length; j++) {
            JSONObject controlsObj = null;
            try {
                controlsObj = controlsArray.getJSONObject(j);
                if (controlsObj == null)
                    continue;
                // parse control object basically
                RibbonObject controlObject = new RibbonObject();
                // Missing keys become empty strings or false in RibbonObject, so an element
                // without "type" is skipped below.
                controlObject.setControlObject(context, controlsObj);
                String type = controlObject.getType();

                if (TextUtils.isEmpty(type))
                    continue;

                // check type control
                if (type.equalsIgnoreCase(VALUE_CONTROL)) {
                    // Disabled lookup uses the tab id as the map key and the control id as the
                    // list entry.
                    if(!useRibbonControl(tab.getId(), controlObject.getId())) {
                        isFirstControl = true;
                        continue;
                    }
                    // Both branches give false, so an enabled control clears the flag and a
                    // separator after it is kept.
                    isFirstControl = isFirstControl ? false: false;

                    // Tab controls always get BAR style from the "bar" key.
                    RibbonControlStyle controlStyle = getRibbonControlStyle(KEY_RIBBON_BAR);
                    // Pinned controls go into the tab's pinned view, all others into its normal
                    // view.
                    View parent = controlObject.isPinned() ? tab.getPinnedTabView() : tab.getTabView();
                    // This may return null when no class matches the id, and that control is then
                    // skipped.
                    RibbonControl ribbonControl = createRibbonControl(context, controlObject, controlStyle, parent, commandListener);
                    if (ribbonControl == null)
                        continue;

                    // add to list
                    if (controlObject.isPinned())  // pin control
                        tab.addPinnedRibbonControl(ribbonControl);
                    else
                        tab.addRibbonControl(ribbonControl, controlObject.getShortcut());// normal control

                } else if (type.equalsIgnoreCase(VALUE_SEPARATOR) || type.equalsIgnoreCase(VALUE_PINNED_SEPARATOR)) {
                    if (isFirstControl) {
                        isFirstControl = false;
                        continue;
                    }
                    // A "pinnedSeparator" passes true and a plain "separator" passes false.
                    tab.addSeparator(type.equalsIgnoreCase(VALUE_PINNED_SEPARATOR));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Builds one control from a parsed element: customized elements use the prefix table and JSON
     * resources, while other elements are loaded by class name. Both paths then apply the label
     * flag and bar flag and create the control's view in the given parent.
     */
    public RibbonControl createRibbonControl(Context context, RibbonObject controlObject, RibbonControlStyle controlStyle, View parent, CommandListener commandListener) {
        RibbonControl control = null;
        // create control basically
        if (controlObject.isCustomized()) {  // User defined custom
            // Returns null for an empty or unknown prefix, and then no control is created.
            control = getRibbonControl(controlObject.getId());
            if (control == null)
                return null;
            control.setId(controlObject.getId());
            // getIdentifier returns 0 when the name is not found, and 0 passes this test, so it is
            // still set.
            int textResourceId = controlObject.getTextResourceId();
            if(textResourceId >= 0)
                control.setTextResource(textResourceId);

            int iconResourceId = controlObject.getIconResourceId();
            if(iconResourceId >= 0)
                control.setIconResource(iconResourceId);

            control.setRibbonControlStyle(controlStyle);
            // The command is the element's id, not its "command" value.
            control.setCommand(controlObject.getId());
        } else { // Widget supporting  control type
            // Null when the class is missing or cannot be instantiated, and then no control is
            // created.
            control = newControlInstance(controlObject.getId());
            if (control == null)
                return null;
            control.setId(controlObject.getId());
        }

        control.setShowLabel(controlObject.isShowLabel());
        // isRibbonBar is true only for BAR style, so QAT, CUSTOM_QAT and NONE give false.
        control.setIsRibbonBar(controlStyle == RibbonControlStyle.BAR ? true: false);
        // The view is created last so the settings above are already in place when it is built.
        control.createRibbonControl(context, (ViewGroup) parent, commandListener);

        return control;
    }

    // Create ribbon QAT controls
    private void createRibbonQatControls(Context context, JSONArray controlsArray, RibbonQAT qat, CommandListener commandListener, PanelStateChangeListener panelStateChangeListener) {
        if (controlsArray == null)
            return;

        // Same walk as createRibbonBarControls, except that it picks the style per QAT and
        // attaches the panel-state listener to each control.
        if (mUseCustomQAT) {
            String id = qat.getId();
            boolean ibKB = id.equalsIgnoreCase("KB");
            boolean bCustomQAT = qat.isCustomQAT();

            // A custom QAT gets neither the show-custom-QAT button nor the leading pinned
            // separator.
            if (!bCustomQAT) {
                if (ibKB) {
                    RibbonControl showCQATControl = createShowCustomQATControl(context, false);
                    if (showCQATControl != null) {
                        View pinView = qat.getPinnedQATView();
                        showCQATControl.createRibbonControl(context, (ViewGroup) pinView, commandListener);
                        qat.addPinnedRibbonControl(showCQATControl);
                    }
                }
                qat.addSeparator(true);
            }
        }


        int length = controlsArray.length() >  LIMIT_NUMBER_OF_CONTROL ? LIMIT_NUMBER_OF_CONTROL: controlsArray.length();
        // set after a disabled control, so the following separator is skipped
        boolean isFirstControl = false;

        for (int j = 0; j < length; j++) {
            JSONObject controlsObj = null;
            try {
                controlsObj = controlsArray.getJSONObject(j);
                if (controlsObj == null)
                    continue;
                // parse control object basically
                RibbonObject controlObject = new RibbonObject();
                controlObject.setControlObject(context, controlsObj);
                String type = controlObject.getType();

                if (TextUtils.isEmpty(type))
                    continue;

                // check type control
                if (type.equalsIgnoreCase(VALUE_CONTROL)) {
                    if(!useRibbonControl(qat.getId(), controlObject.getId())) {
                        isFirstControl = true;
                        continue;
                    }
                    isFirstControl = isFirstControl ? false: false;

                    // check control style from view

                    RibbonControlStyle controlStyle = null;
                    // Trace: custom QAT gives CUSTOM_QAT; otherwise a non-null listener gives QAT,
                    // and a null one (as from buildRibbonQAT) gives BAR.
                    if (qat.isCustomQAT())
                        controlStyle = getRibbonControlStyle(KEY_RIBBON_CUSTOM_QAT);
                    else {
                        if (panelStateChangeListener != null)
                            controlStyle = RibbonControlStyle.QAT;
                        else
                            controlStyle = RibbonControlStyle.BAR;
                    }

                    View parent = controlObject.isPinned() ? qat.getPinnedQATView() : qat.getQATView();
                    RibbonControl ribbonControl = createRibbonControl(context, controlObject, controlStyle, parent, commandListener);
                    if (ribbonControl == null)
                        continue;
                    // The listener is set even when it is null.
                    ribbonControl.setPanelStateChangeListener(panelStateChangeListener);

                    // add to list
                    if (controlObject.isPinned())  // pin control
                        qat.addPinnedRibbonControl(ribbonControl);
                    else
                        qat.addRibbonControl(ribbonControl);// normal control

                } else if (type.equalsIgnoreCase(VALUE_SEPARATOR) || type.equalsIgnoreCase(VALUE_PINNED_SEPARATOR)) {
                    if (isFirstControl) {
                        isFirstControl = false;
                        continue;
                    }
                    qat.addSeparator(type.equalsIgnoreCase(VALUE_PINNED_SEPARATOR));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the control class named by the id under the package picked from its prefix. Any load,
     * access, instantiation or cast failure is printed and gives null.
     */
    private RibbonControl newControlInstance(String id) {
        RibbonControl control = null;
        Class<?> clazz = null;
        try {
            String packageName = getPackageName(id);
            // Example: "BtnBold" loads the class BtnBold from the button package; an id with no
            // known prefix gives ".Id", which does not load.
            clazz = Class.forName(packageName + "." + id);
            try {
                // newInstance needs an accessible no-argument constructor, and the cast fails with
                // ClassCastException when the class is not a RibbonControl.
                control = (RibbonControl) clazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return control;
    }

    /**
     * Prefixes are tested in order and are case-sensitive; "D" matches any id starting with
     * capital D, and an unknown prefix returns an empty string.
     */
    private String getPackageName(String id) {
        String packageName = "";

        if(TextUtils.isEmpty(id))
            return packageName;

        if (id.startsWith("Btn"))
            packageName = "com.privenex.ribbon.control.button";
        else if (id.startsWith("D"))
            packageName = "com.privenex.ribbon.control.dropdown";
        else if (id.startsWith("Tb"))
            packageName = "com.privenex.ribbon.control.togglebutton";
        else if (id.startsWith("Sp"))
            packageName = "com.privenex.ribbon.control.spin";
        else if (id.startsWith("Sw"))
            packageName = "com.privenex.ribbon.control.checkbox";

        return packageName;
    }

    /**
     * Returns false only when the tab id is in a non-empty disabled category list.
     */
    private boolean useRibbonCategory(String tabId) {
        if (mDisabledCategoryList == null)
            return true;

        if (mDisabledCategoryList.isEmpty() == true)
            return true;

        if (mDisabledCategoryList.contains(tabId))
            return false;

        return true;
    }

    /**
     * Returns false only when the tab has a non-empty disabled list that contains this control id.
     */
    private boolean useRibbonControl(String tabId, String id) {

        if (mDisabledControlList == null)
            return true;

        if (mDisabledControlList.isEmpty() == true)
            return true;

        if(mDisabledControlList.containsKey(tabId) == false)
            return true;

        // The map values must be ArrayList, or this cast throws ClassCastException.
        ArrayList controlList = (ArrayList) mDisabledControlList.get(tabId);

        if (controlList == null || controlList.isEmpty() == true)
            return true;

        if (controlList.contains(id))
            return false;

        return true;
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Custom ribbon
    //
    ///////////////////////////////////////////////////////////////////////////////

    private final String CUSTOM_CONTROL_SEPARATOR = "custom-";
    private final String SHOW_CUSTOM_QAT_CONTROL_TEXT_RESOURCE = "ribbon_etc";
    private final String SHOW_CUSTOM_QAT_CONTROL_ICON_RESOURCE = "ribbon_big_ico_toolbar_tearoff";
    private final String CHANGE_DRAWING_MODE_ICON_RESOURCE = "ribbon_big_ico_handwriting_2";
    private final String CHANGE_EDIT_MODE_ICON_RESOURCE = "ribbon_big_ico_keypad_2";
    private final String COMPLETE_EDIT_MODE_TEXT_RESOURCE = "dm_completion";

    private boolean mUseCustomQAT = false;

    /**
     * Looks the name up among the app's drawables; getIdentifier returns 0 when it finds nothing.
     */
    private int getIconResourceId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }
    /**
     * Any id containing "custom-" becomes a button before the prefix tests run, so "Dcustom-x" is
     * a button and not a drop-down. Ids from RibbonObject are never null, because optString
     * returns an empty string.
     */
    private RibbonControl getRibbonControl(String id){
        if (id.contains(CUSTOM_CONTROL_SEPARATOR)) {
            return new RibbonButton();
        } else {
            if(id.isEmpty())
                return null;

            if (id.startsWith("Btn")) {
                return new RibbonButton();
            } else if (id.startsWith("D")) {
                return new RibbonDropDown();
            } else if (id.startsWith("Tb")) {
                return new RibbonToggleButton();
            } else if (id.startsWith("Sp")) {
                return new RibbonSpin();
            } else if (id.startsWith("Sw")) {
                return new RibbonSwitch();
            } else {
                return null;
            }
        }
    }

    private int getTextResourceId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
    }

    /**
     * Returns a configured button with no view yet; the caller must call createRibbonControl with
     * the pinned view before adding it.
     */
    private RibbonControl createShowCustomQATControl(Context context, boolean ribbonBar) {
        RibbonControl control = new RibbonButton();
        control.setTextResource(getTextResourceId(context, SHOW_CUSTOM_QAT_CONTROL_TEXT_RESOURCE));
        control.setIconResource(getIconResourceId(context, SHOW_CUSTOM_QAT_CONTROL_ICON_RESOURCE));
        if (ribbonBar)
            control.setRibbonControlStyle(RibbonControlStyle.BAR);
        else
            control.setRibbonControlStyle(RibbonControlStyle.QAT);

        control.setIsRibbonBar(ribbonBar);
        control.setShowLabel(false);
        control.setCommand(".UiRibbonCustomQATModeChanged");

        return control;
    }

    /**
     * A key outside the four cases, such as "toolbar", gives NONE.
     */
    private RibbonControlStyle getRibbonControlStyle(String controlStyle) {
        RibbonControlStyle style = RibbonControlStyle.NONE;
        switch (controlStyle) {
            case KEY_RIBBON_BAR:
                style = RibbonControlStyle.BAR;
                break;
            case KEY_RIBBON_PANEL:
                style = RibbonControlStyle.PANEL;
                break;
            case KEY_RIBBON_QAT:
                style = RibbonControlStyle.QAT;
                break;
            case KEY_RIBBON_CUSTOM_QAT:
                style = RibbonControlStyle.CUSTOM_QAT;
                break;
        }
        return style;
    }
}
