package com.privenex.office.evengine;

/**
 * Sparkline input check result; only 1 means valid, and every failure is negative.
 */
public interface E$EV_SHEET_SPARKLINE_RESULT {
	
	/**	[ 범위 값 Int 정수값	]*/
	public final int eEV_eSparkLine_Validate_RangeInt				=	-3;
	/**	[ Location 정수형	]*/
	public final int eEV_eSparkLine_Validate_RefLocationInt		=	-2;
	/**	[ 데이터 & 위치값 범위 	]*/
	public final int eEV_eSparkLine_Validate_Ref_Data_Range		=	-1;
	
	
	/**	[ 정상 값							]*/
	public final int eEV_eSparkLine_Validate_Confirm	=	1;
	
}
