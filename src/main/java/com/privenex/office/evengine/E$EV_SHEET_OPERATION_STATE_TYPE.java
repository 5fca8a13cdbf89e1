package com.privenex.office.evengine;

/**
 * Start and end markers that bracket a running sheet operation.
 */
public interface E$EV_SHEET_OPERATION_STATE_TYPE {
	/**
	 *   [Sheet Operation Start]
	 *   
	 *   Operation 관련해서 시작
	 */
	public int	eEV_SHEET_OPERATION_START									=	0;
	
	/**
	 *   [Sheet Operation End]
	 *   
	 *   Operation 관련해서 종료
	 */
	public int	eEV_SHEET_OPERATION_END										=	1;	
}
