/*
 * Header-cell check states. NONE is -1, the enable pair uses 1 and 2, and the disable pair uses 0
 * and 3, so the values do not group by range and must be compared by name.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_HEADER_CELL_DISPALY_STATUS_TYPE
{
    public static final int eEV_HEADER_CELL_CHECK_NONE = -1;

    public static final int eEV_ENABLE_HEADER_CELL_CHECK_ON = 1;
    public static final int eEV_ENABLE_HEADER_CELL_CHECK_OFF = 2;

    public static final int eEV_DISABLE_HEADER_CELL_CHECK_OFF = 0;
    public static final int eEV_DISABLE_HEADER_CELL_CHECK_ON = 3;
}
