/*
 * Reference frames for positioning, coded 0 to 16: margin, page, column, character and line frames
 * come first, and paragraph-relative frames start at 11.
 */
package com.privenex.office.evengine;

public interface E$EV_RT_POSITION_TYPE
{
	public static final int EV_MARGIN			= 0;
	public static final int EV_PAGE				= 1;
	public static final int EV_COLUMN			= 2;
	public static final int EV_CHARACTER		= 3;
	public static final int EV_LEFT_MARGIN		= 4;
	public static final int EV_RIGHT_MARGIN		= 5;
	public static final int EV_TOP_MARGIN		= 6;
	public static final int EV_BOTTOM_MARGIN	= 7;
	/**
	 * Padding and outside margin at 8 and 9 have paragraph counterparts at 15 and 16, so use the
	 * family that matches the anchor.
	 */
	public static final int EV_PADDING			= 8;
	public static final int EV_OUTSIDE_MARGIN	= 9;
	public static final int EV_LINE				= 10;
	public static final int EV_PARAGRAPH		= 11;
	public static final int EV_PARAGRAPH_CONTENT		= 12;
	public static final int EV_PARAGRAPH_LEFT_MARGIN	= 13;
	public static final int EV_PARAGRAPH_RIGHT_MARGIN	= 14;
	public static final int EV_PARAGRAPH_PADDING		= 15;
	public static final int EV_PARAGRAPH_OUTSIDE		= 16;
}
