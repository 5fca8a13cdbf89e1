/*
 * Resource image path codes: 0 is none, 1 the empty pivot table entry and 2 the unqualified one.
 */
package com.privenex.office.evengine;

public interface E$EV_RES_IMAGE_PATH {
    public static final int eEV_RESIMAGEPATH_NONE = 0;
    public static final int eEV_RESIMAGEPATH_PivotTable__emptyTable = 1;
    public static final int eEV_RESIMAGEPATH = 2;
}
