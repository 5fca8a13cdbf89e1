/*
 * Int codes for the three outcomes of a data-validation error prompt, starting at 1.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_DATA_VALID_ERROR_STYLE_EVENT_TYPE {
    int eDV_OK              = 1;
    int eDV_Restart_Edit    = 2;
    int eDV_Cancel          = 3;
}
