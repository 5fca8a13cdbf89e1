/*
 * Int codes for break kinds. Page and column breaks, four section breaks and a blank page take 0
 * to 8, and two format-specific codes sit at 11 and 12. Values 9 and 10 are unused.
 */
package com.privenex.office.evengine;

public interface E$EV_PAGEBREAK_TYPE {
	public static final int eEV_NO_BREAK =				0;
	public static final int eEV_PAGE_BREAK =			1;
	public static final int eEV_COLUMN_BREAK =			2;
	public static final int eEV_SECTION_NEXT_PAGE =		3;
	public static final int eEV_SECTION_NEXT_COLUMN =	4;
	public static final int eEV_SECTION_CONTINUOUS =	5;
	public static final int eEV_SECTION_EVEN_PAGE =		6;
	public static final int eEV_SECTION_ODD_PAGE =		7;
	public static final int eEV_BLANK_PAGE =			8;
	public static final int eEV_PAGE_BREAK_HWP =		11;
	public static final int eEV_PAGESTYLE_ODT	 =		12;
}
