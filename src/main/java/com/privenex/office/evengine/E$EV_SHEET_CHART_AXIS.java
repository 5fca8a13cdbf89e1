package com.privenex.office.evengine;

public interface E$EV_SHEET_CHART_AXIS {

	/**
	 * -1 means no axis is selected. Valid axes start at 0.
	 */
	public static final int	eEV_CHART_AXIS_NONE		= -1; 	// 축을 선택하지 않은 상태
	public static final int	eEV_CHART_AXIS_X		= 0;	// 가로축을 선택한 상태 
	public static final int	eEV_CHART_AXIS_Y		= 1;	// 세로축을 선택한 상태
	public static final int	eEV_CHART_AXIS_Z		= 2;	// 3D 차트에서 (시계방향 기준) 뒤 오른쪽 축을 선택한 상태
}
