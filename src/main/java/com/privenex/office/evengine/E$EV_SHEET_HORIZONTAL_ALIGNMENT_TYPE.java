/*
 * Horizontal cell alignments, numbered 0 to 7 with no gaps.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_HORIZONTAL_ALIGNMENT_TYPE
{
    /**
     * NONE is -1, just below GENERAL = 0, so it stays outside the 0 to 7 alignment range and can
     * mark an unset value.
     */
    public static final int eEV_SHEET_HORIZONTAL_NONE = -1;
    public static final int eEV_SHEET_HORIZONTAL_GENERAL = 0;
    public static final int eEV_SHEET_HORIZONTAL_LEFT = 1;
    public static final int eEV_SHEET_HORIZONTAL_CENTER = 2;
    public static final int eEV_SHEET_HORIZONTAL_RIGHT = 3;
    public static final int eEV_SHEET_HORIZONTAL_FILL = 4;
    public static final int eEV_SHEET_HORIZONTAL_JUSTIFY = 5;
    public static final int eEV_SHEET_HORIZONTAL_CENTERCONINUOUS = 6;
    public static final int eEV_SHEET_HORIZONTAL_DISTRIBUTED = 7;
}
