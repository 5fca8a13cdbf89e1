/*
 * Codes for the scope a page border covers: 0 selects the whole thing, while 1 to 3 narrow it to
 * this section, its first page only, or all its pages but the first.
 */
package com.privenex.office.evengine;

public interface E$EV_PAGE_BORDER_APPLY_TO
{
	public static final int eEV_PAGE_BORDER_APPLY_TO_THE_WHOLE_THING			= 0;
	public static final int eEV_PAGE_BORDER_APPLY_TO_THIS_SECTION 				= 1;
	public static final int eEV_PAGE_BORDER_APPLY_TO_THIS_SECTION_FIRST_PAGE_ONLY 	   = 2;
	public static final int eEV_PAGE_BORDER_APPLY_TO_THIS_SECTION_ALL_EXCEPT_FIRST_PAGE  = 3;	
}
