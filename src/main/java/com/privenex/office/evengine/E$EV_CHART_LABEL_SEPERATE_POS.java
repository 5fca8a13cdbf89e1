/*
 * Sequential codes, 0 to 4, picking one separator between data-label parts. The values are not bit
 * flags, so compare them with equality.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_LABEL_SEPERATE_POS {
	public static final int eEV_CHART_LABEL_SEPERATE_COMMA				= 0;
	public static final int eEV_CHART_LABEL_SEPERATE_SEMICOLON			= 1;
	public static final int eEV_CHART_LABEL_SEPERATE_POINT				= 2;
	public static final int eEV_CHART_LABEL_SEPERATE_LINEBREAK			= 3;
	public static final int eEV_CHART_LABEL_SEPERATE_WHITESPACE			= 4;
}
