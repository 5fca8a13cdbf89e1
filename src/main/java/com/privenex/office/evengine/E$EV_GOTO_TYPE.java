package com.privenex.office.evengine;

/** Goto numerical type */
public interface E$EV_GOTO_TYPE
{
	/**
	 * This gives how a goto count is read. NORMAL is an absolute position, PLUS and MINUS are
	 * relative offsets, and PREV and NEXT step by one.
	 */
	public static final int eEV_COUNT_NORMAL = 0;	/**< goto 0 */
	public static final int eEV_COUNT_PLUS = 1;	/**< go to +0 */
	public static final int eEV_COUNT_MINUS = 2;	/**< go to -0 */
	public static final int eEV_COUNT_PREV = 3;	/**< go to prev */
	public static final int eEV_COUNT_NEXT = 4;	/**< go to next */
}
