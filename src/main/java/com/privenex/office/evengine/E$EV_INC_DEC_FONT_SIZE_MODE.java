package com.privenex.office.evengine;

/** Pt값 더하기 빼기 */
public interface E$EV_INC_DEC_FONT_SIZE_MODE{
	
	/**
	 * The first two values adjust the font size by a step, RATIO scales it by a percentage, and
	 * the last two change it by exactly one point.
	 */
	public static final int eEV_INCREASE_FONT_SIZE		= 0;	/**< 글자크기확대 */
	public static final int eEV_DECREASE_FONT_SIZE 		= 1;/**< 글자크기축소 */
	public static final int eEV_RATIO_FONT_SIZE 		= 2;/**< 글자크기 %로 확대/축소 */
	public static final int eEV_INCREASE_1PT_FONT_SIZE  = 3;/**< 글자크기1pt확대 */
	public static final int eEV_DECREASE_1PT_FONT_SIZE  = 4;/**< 글자크기1pt축소 */
}
