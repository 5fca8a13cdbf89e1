/*
 * Era codes for a date, 0 for BC and 1 for AD.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FORMAT_DATE_TERM
{
    int eEV_SHEET_DATE_TERM_BC = 0;
    int eEV_SHEET_DATE_TERM_AD = 1;
}
