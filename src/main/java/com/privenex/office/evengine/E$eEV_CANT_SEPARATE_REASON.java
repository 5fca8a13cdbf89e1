package com.privenex.office.evengine;

/**
 * Reason why Impossible to separate
 * 
 *
 */
public interface E$eEV_CANT_SEPARATE_REASON {
	/** Can Separate */
	int eEV_CAN_SEPARATE = 0;
	/** can't separate this place, but can this next place */
	int eEV_CANT_SEPARATE_THISPLACE = 1;
	/** this line is first line of paragraph */
	int eEV_CANT_SEPARATE_FIRSTLINE = 2;
}
