/*
 * Hyperlink kinds.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_HYPERLINK
{
    int eEV_HYPERLINK_NONE = 0;
    int eEV_HYPERLINK_FILE = 0x00000001;
    /**
     * FILE, URL, UNC, MAIL and PHONE nest bitwise as 1, 3, 7, 15 and 31, so for example MAIL & URL
     * is 3; CURBOOK, NEWBOOK and JAVASCRIPT are single separate bits.
     */
    int eEV_HYPERLINK_URL = 0x00000003;
    int eEV_HYPERLINK_MAIL = 0x0000000F;
    int eEV_HYPERLINK_PHONE = 0x0000001F;
    int eEV_HYPERLINK_CURBOOK = 0x00000020;
    int eEV_HYPERLINK_NEWBOOK = 0x00000040;
    int eEV_HYPERLINK_UNC = 0x00000007;
    int eEV_HYPERLINK_JAVASCRIPT = 0x00000100;
}
