package com.privenex.office.evengine;

/**
 * These are exclusive direction values passed one at a time. They are not bit flags.
 */
public interface E$EV_FIND_DIR {
	/**
	 * Find Next
	 */
	public final int EV_FIND_DIR_NEXT		= 0;
	/**
	 * Find Prev
	 */
	public final int EV_FIND_DIR_PREV		= 1;
	/**
	 * Find Global
	 */
	public final int EV_FIND_DIR_GLOBAL		= 2;
}
