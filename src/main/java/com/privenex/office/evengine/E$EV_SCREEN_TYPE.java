package com.privenex.office.evengine;

/**
 * Zoom and screen types start at 1. MAX_SCREEN (10) is a bound and not a mode.
 */
public interface E$EV_SCREEN_TYPE{
	public static final int eEV_FIT_ON_WIDTH			= 1;			/* screen zoom type - 폭 맞춤 */
	public static final int eEV_FIT_ON_HEIGHT		= 2;			/* screen zoom type - 높이 맞춤 */
	public static final int eEV_FIT_ON_ORIGINAL		= 3;			/* screen zoom type - 100% */
	public static final int eEV_FIT_ON_SCREEN			= 4;			/* screen zoom type - 전체 화면 */
	public static final int eEV_FIT_ON_SELRANGE 		= 5;			/* screen zoom type - Selection 영역 */
	public static final int eEV_REFLOW_MODE			= 6;			/* screen zoom type - Text Only Reflow Type */
	public static final int eEV_TEXT_ONLY				= 7;			/* screen zoom type - HTML 보기(Text Only Reflow Binding Type) */
	public static final int eEV_BASEFRAME         	= 8;			/* screen zoom type - 원본 사이즈 */
	public static final int eEV_FIT_ON_TEXTWIDTH		= 9;			/* screen zoom type - Text 폭 맞춤 */
	public static final int eEV_MAX_SCREEN			= 10;			/* don't used */
}
