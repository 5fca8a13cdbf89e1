package com.privenex.office.evengine;

/**
 * All values are negative, which keeps them apart from non-negative codes.
 */
public interface E$EV_CHART_CONDITION_TYPE {

	// 변경 가능 OR 변경 불가능 Main Chart 차트 설정인지 구별
	// [X] 선버스트 
	// [X] 히스토그램
	// [X] 상자 수염

	// HLE Stock
	int eEV_CHART_CONDITION_NOT_HLE_STOCK		= -1;

	// Ms Stock
	int eEV_CHART_CONDITION_NOT_MHLE_STOCK	= -2;

	// Vk Stock
	int eEV_CHART_CONDITION_NOT_VHLE_STOCK	= -3;

	// Vms Stock
	int eEV_CHART_CONDITION_NOT_VMHLE_STOCK	= -4;

	// Surface 3 / 4  
	int eEV_CHART_CONDITION_NOT_SURFACE		= -5;
}
