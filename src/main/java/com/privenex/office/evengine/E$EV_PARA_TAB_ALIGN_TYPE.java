/*
 * Tab stop alignment codes 0 to 4: left, right, center, period and vertical line.
 */
package com.privenex.office.evengine;

public interface E$EV_PARA_TAB_ALIGN_TYPE
{
    public static final int eEV_TAB_ALIGN_LEFT  = 0;
    public static final int eEV_TAB_ALIGN_RIGHT = 1;
    public static final int eEV_TAB_ALIGN_CENTER = 2;
    public static final int eEV_TAB_ALIGN_PERIOD = 3;
    public static final int eEV_TAB_ALIGN_VLINE = 4;
}
