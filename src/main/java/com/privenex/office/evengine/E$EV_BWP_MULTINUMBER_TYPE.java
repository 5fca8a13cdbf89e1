package com.privenex.office.evengine;

/**
 * Bit flags. OR them together to mark which multinumber properties changed.
 */
public interface E$EV_BWP_MULTINUMBER_TYPE {

	// Multinumber의 Align Modify
	public static final int EV_BWP_MULTINUMBER_ALIGN		= 0x01;
	// Multinumber의 NumType Modify
	public static final int EV_BWP_MULTINUMBER_NUMTYPE 	= 0x02;
	// Multinumber의 NumStyle Modify
	public static final int EV_BWP_MULTINUMBER_NUMSTYLE 	= 0x04;
	// Multinumber의 FontAtt Modify
	public static final int EV_BWP_MULTINUMBER_FONTATT 	= 0x08;
	// Multinumber의 Indent Modify
	public static final int EV_BWP_MULTINUMBER_INDENT 	= 0x10;
	// Multinumber의 LeftMargin Modify
	public static final int EV_BWP_MULTINUMBER_LEFTMARGIN 	= 0x20;
}
