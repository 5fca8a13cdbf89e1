package com.privenex.office.evengine;

public interface E$EV_INSERT_SHAPE_MODE {
	/**
	 * NONE is 0, and the drawing modes begin at 110. The gap is deliberate, so do not renumber it.
	 */
	public static final int NONE 				= 0;
	public static final int CURVE				= 110;	/**< 입력 curve. */
	public static final int FREE_CURVE			= 111;	/**< 입력 Free curve. */
	public static final int FREE_STYLE			= 112;	/**< 입력 Free style. */
}
