/*
 * Two short codes for hyperlink removal: 0 removes only the hyperlink, and 1 is the FORMAT
 * variant.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_HYPERLINK_REMOVE_TYPE
{
    public static final short eEV_SHEET_REMOVE_HYPERLINK_ONLY = 0;
    public static final short eEV_SHEET_REMOVE_HYPERLINK_FORMAT = 1;
}
