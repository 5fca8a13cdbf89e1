/*
 * Bit flags for master and layout elements, combinable with | into one mask.
 */
package com.privenex.office.evengine;

public interface E$EV_MASTER_LAYOUT_ELEMENT {

	/**
	 * Master flags use bits 0x01 to 0x40 plus 0x8000 for KEEP, and layout flags sit apart at
	 * 0x1000 and 0x2000, so all share one mask without overlap, e.g. TEXT | DATE = 0x06.
	 */
	public final static int eEV_PPT_MASTER_ELEMENT_TILTE	= 0x01;
	public final static int eEV_PPT_MASTER_ELEMENT_TEXT		= 0x02;
	public final static int eEV_PPT_MASTER_ELEMENT_DATE		= 0x04;
	public final static int eEV_PPT_MASTER_ELEMENT_PAGENUM	= 0x08;
	public final static int eEV_PPT_MASTER_ELEMENT_FOOTER	= 0x10;
	public final static int eEV_PPT_MASTER_ELEMENT_SLIDEIMG	= 0x20;
	
	public final static int eEV_PPT_MASTER_ELEMENT_HEADER	= 0x40;
	public final static int eEV_PPT_MASTER_ELEMENT_KEEP		= 0x8000;
	

	public final static int eEV_PPT_LAYOUT_ELEMENT_TITLE = 0x1000;
	public final static int eEV_PPT_LAYOUT_ELEMENT_FOOTERS = 0x2000;
}
