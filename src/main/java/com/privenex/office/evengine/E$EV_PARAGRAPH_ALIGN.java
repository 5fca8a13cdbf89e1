/*
 * Paragraph alignment codes: -1 for none, 0 to 4 for left, center, right, justify and distribute,
 * and 5 to 7 for the TOP, MIDDLE and BOTTOM HALIGN values.
 */
package com.privenex.office.evengine;

public interface E$EV_PARAGRAPH_ALIGN
{
	public static final int eEV_NONE_ALIGN          = -1;
	public static final int eEV_LEFT_ALIGN          = 0;
	public static final int eEV_CENTER_ALIGN        = 1;
	public static final int eEV_RIGHT_ALIGN         = 2;
	public static final int eEV_JUSTIFY_ALIGN       = 3;
	public static final int eEV_DISTRIBUTE_ALIGN    = 4;
	public static final int eEV_TOP_HALIGN          = 5;
	public static final int eEV_MIDDLE_HALIGN       = 6;
	public static final int eEV_BOTTOM_HALIGN       = 7;
}
