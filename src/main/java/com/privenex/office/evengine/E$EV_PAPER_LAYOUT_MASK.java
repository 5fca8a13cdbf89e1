/*
 * Bit flags naming paper layout parts; each is one distinct bit from 0x0001 to 0x0400, so flags
 * combine with OR, e.g. SIZE | DIRECTION = 0x0005.
 */
package com.privenex.office.evengine;

public interface E$EV_PAPER_LAYOUT_MASK
{
	/**
	 * Zero sets no bit, so ANDing any flag with it yields 0.
	 */
	public static final int eEV_PAPER_LAYOUT_NONE				= 0x0000;
	public static final int eEV_PAPER_LAYOUT_SIZE				= 0x0001;
	public static final int eEV_PAPER_LAYOUT_MARGIN				= 0x0002;
	public static final int eEV_PAPER_LAYOUT_DIRECTION			= 0x0004;
	public static final int eEV_PAPER_LAYOUT_COLUMN				= 0x0008;
	public static final int eEV_PAPER_LAYOUT_LINENUMBER			= 0x0010;
	public static final int eEV_PAPER_LAYOUT_VIEW				= 0x0020;	
	public static final int eEV_PAPER_LAYOUT_SECTION			= 0x0040;
	public static final int eEV_PAPER_LAYOUT_TEXT_DIRECTION		= 0x0080;
	public static final int eEV_PAPER_LAYOUT_COLUMN_LINE		= 0x0100;
	public static final int eEV_PAPER_LAYOUT_HEADERFOOTER		= 0x0200;
	public static final int eEV_PAPER_LAYOUT_HWPSECTION			= 0x0400;
}
