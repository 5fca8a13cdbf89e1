package com.privenex.office.evengine;

/**
 * Reference frames for placing a shape, numbered 0 to 11 with no gaps and no unset value.
 */
public interface E$EV_SHAPE_LOCATION_RELATIVE {
	public static final int RT_MARGIN = 0; // select the current margin setting as reference 
	public static final int RT_PAGE = 1; // select the paper/page surface as reference  
	public static final int RT_COLUMN = 2; // select the column as reference, used with certain annotations 
	public static final int RT_CHARACTER = 3; // select the character as reference, used with certain annotations 
	public static final int RT_LEFT_MARGIN = 4; // select the left margin as reference 
	/**
	 * Like RT_BOTTOM_MARGIN, this reference is not meant for absolute positions.
	 */
	public static final int RT_RIGHT_MARGIN = 5; // select the right margin as reference (Do not use with absolute positions) 
	public static final int RT_TOP_MARGIN = 6; // select the top margin as reference 
	public static final int RT_BOTTOM_MARGIN = 7; // select the bottom margin as reference (Do not use with absolute positions) 
	/**
	 * This picks a different margin on odd and even pages, so the result depends on the page
	 * number.
	 */
	public static final int RT_PADDING = 8; // the top margin for odd pages and bottom margin for even for page margin; otherwise paging margin 
	/**
	 * This is the mirror of RT_PADDING: bottom margin on odd pages, top margin on even pages.
	 */
	public static final int RT_OUTSIDE_MARGIN = 9; // the bottom margin for odd pages and top margin for even for page margin; otherwise paging margin 
	public static final int RT_LINE = 10; // select the line as reference, used with certain annotations 
	public static final int RT_PARAGRAPH = 11; // select the paragraph as reference 
}
