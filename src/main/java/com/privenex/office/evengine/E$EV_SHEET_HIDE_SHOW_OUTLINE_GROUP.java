/*
 * Events that hide or show outline groups, numbered 0 to 3 by line touch, button touch, detail
 * group or each level.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_HIDE_SHOW_OUTLINE_GROUP
{
    public static final int eEV_SHEET_HIDE_OUTLINEGROUP_BYLINETOUCH_EVENT = 0;
    public static final int eEV_SHEET_HIDESHOW_OUTLINEGROUP_BYBUTTONTOUCH_EVENT = 1;
    public static final int eEV_SHEET_HIDESHOW_DETAILOUTLINEGROUP_EVENT = 2;
    public static final int eEV_SHEET_HIDE_EACHLEVELOUTLINEGROUP_EVENT = 3;
}
