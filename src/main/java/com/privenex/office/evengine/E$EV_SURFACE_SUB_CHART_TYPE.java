/*
 * Sub-type codes 1 to 4 that pick a variant within the surface and contour chart family.
 */
package com.privenex.office.evengine;

public interface E$EV_SURFACE_SUB_CHART_TYPE
{
	 int eEV_CHART_3D_SURFACE = 1;
	 int eEV_CHART_3D_WIRE_SURFACE = 2;
	 int eEV_CHART_CONTOUR = 3;
	 int eEV_CHART_WIRE_CONTOUR = 4;
}
