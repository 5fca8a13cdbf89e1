/*
 * Lists the data kinds a ribbon spin list can use, including none.
 */
package com.branovex.polariswidget.ribbon;

public enum RibbonSpinType
{
    NONE,
    SPIN_LIST_DATA_INTEGER,
    SPIN_LIST_DATA_DOUBLE_TENTHS,
    SPIN_LIST_DATA_DOUBLE_HUNDREDS
}
