package com.privenex.office.evengine;

/** 글자 그림자 종류 */
public interface E$EV_HWP_TEXT_SHADOW_TYPE
{
	/**
	 * NONE is 0, and the two shadow styles are 1 and 2.
	 */
	public static final int eEV_SHADOW_TYPE_NONE 				= 0; 		/**< 그림자 없음  */
	public static final int eEV_SHADOW_TYPE_DISCONTINUOUS		= 1; 		/**< 비연속 그림자  */
	public static final int eEV_SHADOW_TYPE_CONTINUOUS			= 2; 		/**< 연속 그림자 */
}
