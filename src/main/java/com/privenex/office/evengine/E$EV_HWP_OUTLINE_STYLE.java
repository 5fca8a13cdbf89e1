package com.privenex.office.evengine;

public interface E$EV_HWP_OUTLINE_STYLE
{

	/**
	 * These values are not contiguous: 2, 4 to 7 and 11 to 99 are undefined, and THICK is 100. Do
	 * not iterate over them or use them as array indexes.
	 */
	public static final int eEV_OUTLINE_STYLE_NONE 			= 0; 		/**< 아웃 라인이 그려지지 않음  */
	public static final int eEV_OUTLINE_STYLE_SINGLE		= 1; 		/**< 1회 선으로 표현  */
	public static final int eEV_OUTLINE_STYLE_DOTTED		= 3; 		/**< 점선  */
	public static final int eEV_OUTLINE_STYLE_LONG_DASH		= 8; 		/**< 긴 대시 */ 
	public static final int eEV_OUTLINE_STYLE_DASH_DOT		= 9; 		/**< 대시 dot */ 
	public static final int eEV_OUTLINE_STYLE_DASH_DOT_DOT	= 10;		/**< 대시 dot dot */ 
	public static final int eEV_OUTLINE_STYLE_THICK			= 100; 	/**< 두꺼운 선 */ 
}
