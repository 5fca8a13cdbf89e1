package com.privenex.office.evengine;

/**
 * Scroll factors; positive values are line counts, the two negative values are flags rather than
 * counts.
 */
public interface E$EV_SCROLL_FACTOR_TYPE {

	public static final int eEV_SCROLL_FACTOR_MIN		= 5;   // 최소값(5 줄까지 가능)
	public static final int eEV_SCROLL_FACTOR_10		= 10;  // 10 줄
	public static final int eEV_SCROLL_FACTOR_20		= 20;  // 20 줄
	public static final int eEV_SCROLL_FACTOR_40		= 40;  // 40 줄
	public static final int eEV_SCROLL_FACTOR_80		= 80;  // 80 줄
	/**
	 * Negative, so any code treating the factor as a line count must test for these flags first.
	 */
	public static final int eEV_SCROLL_FACTOR_MAX		= -1;  // 무제한 으로 설정(해당화면만큼만 이동 가능)
	public static final int eEV_SCROLL_FACTOR_SCREEN	= -2;  // 해당 화면 만큼/스크린당라인수(숫자가 아님주의)

}
