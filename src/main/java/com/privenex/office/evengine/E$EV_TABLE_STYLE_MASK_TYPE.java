/*
 * Uses the same values 1, 2 and 3, where ALL (3) equals STYLE | STYLE_OPTION.
 */
package com.privenex.office.evengine;

public interface E$EV_TABLE_STYLE_MASK_TYPE {
	public static final int eEV_TABLE_STYLE_MASK_STYLE			= 1;
	public static final int eEV_TABLE_STYLE_MASK_STYLE_OPTION	= 2;
	public static final int eEV_TABLE_STYLE_MASK_ALL			= 3;
}
