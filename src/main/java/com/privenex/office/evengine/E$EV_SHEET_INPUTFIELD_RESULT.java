/*
 * Results of an input field: 0 for success and 1 for cancel.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_INPUTFIELD_RESULT
{
    public final static int eEV_SHEET_INPUT_FIELD_SUCCESS = 0;
    public final static int eEV_SHEET_INPUT_FIELD_CANCEL = 1;
}
