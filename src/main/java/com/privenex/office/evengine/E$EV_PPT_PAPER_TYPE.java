/*
 * Integer codes for slide paper sizes, with 0 meaning none.
 */
package com.privenex.office.evengine;

public interface E$EV_PPT_PAPER_TYPE {
    
    public final int eEV_PPT_PAPER_TYPE_NONE		= 0;
    // paper define
    public final int eEV_PPT_PAPER_TYPE_LETTER		= 0x00000001;
    public final int eEV_PPT_PAPER_TYPE_B5			= 0x00000002;
    public final int eEV_PPT_PAPER_TYPE_B4			= 0x00000003;
    public final int eEV_PPT_PAPER_TYPE_A4			= 0x00000004;
    public final int eEV_PPT_PAPER_TYPE_A3			= 0x00000005;
    
    /**
     * No constant uses 6 to 10; after A3 at 5 the numbering jumps to USER at 0x0b, which is 11.
     */
    public final int eEV_PPT_PAPER_TYPE_USER		= 0x0000000b;
    public final int eEV_PPT_PAPER_TYPE_43			= 0x0000000c;
    public final int eEV_PPT_PAPER_TYPE_LEDGER		= 0x0000000d;
    
    public final int eEV_PPT_PAPER_TYPE_35MM		= 0x0000000e;
    public final int eEV_PPT_PAPER_TYPE_OVERHEAD	= 0x0000000f;
    public final int eEV_PPT_PAPER_TYPE_BANNER		= 0x00000010;
    /**
     * 0x11 is 17, 0x12 is 18 and 0x13 is 19; the digits in 169 and 1610 belong to the names, not
     * to the values.
     */
    public final int eEV_PPT_PAPER_TYPE_169			= 0x00000011;
    public final int eEV_PPT_PAPER_TYPE_1610		= 0x00000012;
    public final int eEV_PPT_PAPER_TYPE_WIDE		= 0x00000013;
}
