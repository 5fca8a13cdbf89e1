/*
 * Integer codes for pie chart variants, numbered from 1, so zero matches none of them.
 */
package com.privenex.office.evengine;

public interface E$EV_PIE_SUB_CHART_TYPE
{
	int eEV_CHART_PIE = 1;
	int eEV_CHART_3D_PIE = 2;
	int eEV_CHART_PIE_OF_PIE = 3;
	int eEV_CHART_EXPLODED_PIE = 4;
	int eEV_CHART_3D_EXPLODED_PIE = 5;
	int eEV_CHART_BAR_OF_PIE = 6;
}
