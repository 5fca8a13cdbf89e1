/*
 * One value from 0 to 2 states whether series come from rows, from columns or automatically.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_SERIES {
	public static final int eEV_CHART_SERIES_IN_ROWS			= 0;
	public static final int eEV_CHART_SERIES_IN_COLUMNS			= 1;
	public static final int eEV_CHART_SERIES_IN_AUTO			= 2;

}
