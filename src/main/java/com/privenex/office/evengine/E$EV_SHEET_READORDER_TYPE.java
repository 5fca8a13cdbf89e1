package com.privenex.office.evengine;

/**
 * Hebrew Arabic Model Type.	
 */

public interface E$EV_SHEET_READORDER_TYPE {
	/**
	 * Reading order taken from the context; it is 0, so a zeroed field means context.
	 */
	public static final int eEV_READORDER_CONTEXT		=	0;
	/**
	 *	[Left To Right] 
	*/
	public static final int eEV_READORDER_LTR			=	1;
	/**
	 *	[Right To Left] 
	*/
	public static final int eEV_READORDER_RTL			=	2;
}
