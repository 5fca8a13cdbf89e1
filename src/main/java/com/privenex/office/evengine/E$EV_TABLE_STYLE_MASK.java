/*
 * EV_ALL (3) equals EV_STYLE (1) OR EV_OPTION (2), so it selects both parts.
 */
package com.privenex.office.evengine;

public interface E$EV_TABLE_STYLE_MASK {
	public static final int EV_STYLE	= 1;
	public static final int EV_OPTION	= 2;
	public static final int EV_ALL		= 3;
}
