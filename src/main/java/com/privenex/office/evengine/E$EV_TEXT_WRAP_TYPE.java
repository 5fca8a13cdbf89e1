/*
 * Seven text wrap modes numbered 0 to 6: the three INLINE names take 0 to 2, and the other wrap
 * modes take 3 to 6.
 */
package com.privenex.office.evengine;

/**
 * 텍스트 Wrap 타입 열거형
 */
public interface E$EV_TEXT_WRAP_TYPE {
	public static final int eEV_TEXT_WRAP_INLINE_WITH_TEXT		= 0;
	public static final int eEV_TEXT_WRAP_INLINE_WITH_LINE		= 1;
	public static final int eEV_TEXT_WRAP_INLINE_TOP_AND_BOTTOM			= 2;
	public static final int eEV_TEXT_WRAP_RECT					= 3;
	public static final int eEV_TEXT_WRAP_TIGHT					= 4;
	public static final int eEV_TEXT_WRAP_FULL_THROUGH			= 5;
	public static final int eEV_TEXT_WRAP_BOTTOM				= 6;
}
