package com.privenex.office.evengine;

/**
 * Codes returned when frames are distributed or resized together. Success is 1, the failures are 2
 * to 5, and no code uses 0.
 */
public interface E$EV_FRAME_DISTRIBUTE_RESULT_TYPE {
	/** 크기 조절 성공 */
	public static final int eEV_RESULT_TYPE_SUCCESS					 	 	= 1;
	/** 하나 이상의 Frame이 크기 변경 금지(CantChangeSize)로 설정되어 작업 실패. */
	public static final int eEV_RESULT_TYPE_NOT_RESIZABLE 				 	= 2;	
	/** Frame이 선택되지 않았을 때. */
	public static final int eEV_RESULT_TYPE_NOT_SELECTED 				 	= 3;
	/** Frame이 사각형 모양을 유지하지 않았음.(Out of matrix shape)*/
	public static final int eEV_RESULT_TYPE_OUT_OF_MATRIX 				 	= 4;
	/** Frame의 크기변환 결과가 허용크기 초과. */
	public static final int eEV_RESULT_TYPE_LIMITED_FRAME_SIZE 		 		= 5;
}
