/*
 * Paper margin presets: -1 for none, 0 for user-defined margins, and 1 to 7 for named presets,
 * including the HWP and 2003_DOC variants.
 */
package com.privenex.office.evengine;

public interface E$EV_PAPER_MARGIN
{
	/**
	 * -1 lies below the 0 to 7 range, so a check for value >= 0 separates it from every other
	 * code.
	 */
	public static final int eEV_PAPER_MARGIN_NONE				= -1;
	public static final int eEV_PAPER_MARGIN_USER				= 0;
	public static final int eEV_PAPER_MARGIN_BASIC				= 1;
	public static final int eEV_PAPER_MARGIN_NARROW				= 2;
	public static final int eEV_PAPER_MARGIN_NORMAL				= 3;
	public static final int eEV_PAPER_MARGIN_WIDE  				= 4;
	public static final int eEV_PAPER_MARGIN_NARROW_HWP  		= 5;
	public static final int eEV_PAPER_MARGIN_WIDE_HWP  			= 6;
	public static final int eEV_PAPER_MARGIN_2003_DOC			= 7;
}
