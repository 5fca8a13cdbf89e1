/*
 * Bit flags for chart effects. NONE is 0 and each other value is a distinct power of two, so they
 * can be combined with bitwise OR. For example, BORDER | DARK_BG gives 5.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_EFFECT {
	public static final int eEV_CHART_EFFECT_NONE		= 0;
	public static final int eEV_CHART_EFFECT_BORDER		= 1;
	public static final int eEV_CHART_EFFECT_BEVEL		= 2;
	public static final int eEV_CHART_EFFECT_DARK_BG	= 4;
	/**
	 * At 8 this takes the next free bit, so it can be set alongside BEVEL (2) without overlapping
	 * it.
	 */
	public static final int eEV_CHART_EFFECT_BEVEL_NOT_SUPPORT		= 8;
}
