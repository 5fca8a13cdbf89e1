/*
 * Codes for how several pages are laid out in the paper view: 0 for none, then 1 to 5 for normal,
 * mirror, two-page, book and reversed book layouts.
 */
package com.privenex.office.evengine;

public interface E$EV_PAPERLAYOUTMULTIPLEPAGES
{
	public static final int eEV_PAPER_LAYOUT_VIEW_NONE 			= 0;
	public static final int eEV_PAPER_LAYOUT_VIEW_NORMAL		= 1;
	public static final int eEV_PAPER_LAYOUT_VIEW_MIRROR 		= 2;
	public static final int eEV_PAPER_LAYOUT_VIEW_2PAGE 		= 3;
	public static final int eEV_PAPER_LAYOUT_VIEW_BOOK 			= 4;
	public static final int eEV_PAPER_LAYOUT_VIEW_BOOK_REVERSE	= 5;
}
