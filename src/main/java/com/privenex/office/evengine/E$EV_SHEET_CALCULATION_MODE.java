/*
 * Three exclusive recalculation mode codes, not flags. ORing AUTO_NO_TABLE with MANUAL gives 3,
 * which names no mode.
 */
package com.privenex.office.evengine;

//*************************************************************************
//	Calculation Mode
//*************************************************************************
public interface E$EV_SHEET_CALCULATION_MODE {

	public static final int eEV_SHEET_CALCULATION_MODE_AUTO					= 0x00; ///< 자동계산
	public static final int eEV_SHEET_CALCULATION_MODE_AUTO_NO_TABLE		= 0x01; ///< 자동계산(테이블 제외)
	public static final int eEV_SHEET_CALCULATION_MODE_MANUAL 				= 0x02; ///< 수동계산
}
