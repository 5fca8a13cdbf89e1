package com.privenex.office.evengine;

/** hwp Indentation mode */
public interface E$EV_INDENTATION
{
	/**
	 * This is the operation to apply, unlike the EV_INDENTAT flags, which report what is possible.
	 */
	public static final int eEV_INDENT_INCREASE		= 0;	/**< increase indent */
	public static final int eEV_INDENT_DECREASE		= 1;	/**< decrease indent */
}
