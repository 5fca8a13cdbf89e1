/*
 * Declares four chart subtype codes numbered 1 to 4; no constant here takes 0.
 */
package com.privenex.office.evengine;

public interface E$EV_DOUGHNUT_SUB_CHART_TYPE {
	public static final int eEV_CHART_DOUGHNUT				= 1;
	public static final int eEV_CHART_EXPLODED_DOUGHNUT		= 2;
	public static final int eEV_CHART_3D_DOUGHNUT			= 3;
	public static final int eEV_CHART_3D_EXPLODED_DOUGHNUT	= 4;
}
