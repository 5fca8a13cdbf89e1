package com.privenex.office.evengine;

/**
 * Sequential subtype codes from 0 to 3.
 */
public interface E$EV_CHART_BAR_TYPE {
	
	// cluster 형식
	int eEV_CHART_CLUSTER	= 0;
	
	// 누적 형식
	int eEV_CHART_STACK		= 1;
	
	// 진전식 sub 유형
	int eEV_CHART_PERCENT	= 2;

	// 표준형 sub 유형
	int eEV_CHART_STANDARD	= 3;
}
