package com.privenex.office.evengine;

/**
 * @brief : Bubble chart type
 */
public interface E$EV_BUBBLE_SUB_CHART_TYPE {

	// Bubble 차트
	int eEV_CHART_BUBBLE = 1;
	
	// 3D Bubble 차트
	int eEV_CHART_3D_BUBBLE = 2;
}
