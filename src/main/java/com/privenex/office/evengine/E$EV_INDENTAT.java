package com.privenex.office.evengine;

public interface E$EV_INDENTAT
{
	/**
	 * Flags for what indent change is allowed. 0 means neither, and 1 and 2 act as bits.
	 */
	public static final int EV_INDENT_NO           		= 0;	/**< can't increase or decrease */
	public static final int EV_INDENT_INCREASE_CAN		= 1;	/**< increase is possible */
	public static final int EV_INDENT_DECREASE_CAN		= 2;	/**< decrease is possible */
}
