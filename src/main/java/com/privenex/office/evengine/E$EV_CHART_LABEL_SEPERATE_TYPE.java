/*
 * These names and values are the same as in the label separator position set, so a value from one
 * reads as the same separator in the other.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_LABEL_SEPERATE_TYPE {
	public static final int eEV_CHART_LABEL_SEPERATE_COMMA				= 0;
	public static final int eEV_CHART_LABEL_SEPERATE_SEMICOLON			= 1;
	public static final int eEV_CHART_LABEL_SEPERATE_POINT				= 2;
	public static final int eEV_CHART_LABEL_SEPERATE_LINEBREAK			= 3;
	public static final int eEV_CHART_LABEL_SEPERATE_WHITESPACE			= 4;
}
