package com.privenex.office.evengine;

/**
 * Bit flags, each a distinct power of two; combine them with OR and test them with AND.
 */
public interface E$EV_EDIT_SYMBOL_TYPE 
{
	public static final int eEV_EDITSYMBOL_SHOWHIDE				= 0x0001;	// 조판 숨김
	public static final int eEV_EDITSYMBOL_TAB					= 0x0002;	// TAB 기호
	public static final int eEV_EDITSYMBOL_SPACE				= 0x0004;	// 공백 기호
	public static final int eEV_EDITSYMBOL_CR					= 0x0008;	// 캐리지 리턴 기호
	public static final int eEV_EDITSYMBOL_HIDDENTEXT			= 0x0010;	// 숨은 설명 기호
	public static final int eEV_EDITSYMBOL_USERHYPEN			= 0x0020;
	public static final int eEV_EDITSYMBOL_ANCHORMARK			= 0x0040;	// Anchor Mark
	public static final int eEV_EDITSYMBOL_BREAKCODE			= 0x0080;	// 강제 줄나눔, 탭간격 문자 기호
	public static final int eEV_EDITSYMBOL_HWPTYPESET			= 0x0100;	// 조판부호 & 개체부호기호
	/**
	 * A new flag needs the next free bit, 0x0400.
	 */
	public static final int eEV_EDITSYMBOL_TRANSPARENTLINE		= 0x0200;
}
