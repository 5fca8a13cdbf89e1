/*
 * Integer codes for a sheet cell's vertical alignment, from top through distributed, numbered from
 * zero.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_VERTICAL_ALIGNMENT_TYPE {
	/**
	 * The only negative code, sitting below the zero-based run.
	 */
	public static final int eEV_SHEET_VERTICAL_NONE			 = -1;
	public static final int eEV_SHEET_VERTICAL_TOP			 = 0;
	public static final int eEV_SHEET_VERTICAL_CENTER		 = 1;
	public static final int eEV_SHEET_VERTICAL_BOTTOM		 = 2;
	public static final int eEV_SHEET_VERTICAL_JUSTIFY		 = 3;
	public static final int eEV_SHEET_VERTICAL_DISTRIBUTED	 = 4;
}
