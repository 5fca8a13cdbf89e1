/*
 * Integer codes for theme format schemes, with 0 meaning a user or unset scheme. Codes 1 to 15
 * each name one preset, and MAX marks the end of the range.
 */
package com.privenex.office.evengine;

public interface E$EV_THEMEFORMAT_SCHEME_TYPE{
	public static final int eEV_THEMEFORMAT_SCHEME_USER						= 0;	// not set
	public static final int eEV_THEMEFORMAT_SCHEME_OFFICE					= 1;
	public static final int eEV_THEMEFORMAT_SCHEME_OFFICE_2007_2010			= 2;
	public static final int eEV_THEMEFORMAT_SCHEME_SUBTLE_SOLIDS			= 3;
	public static final int eEV_THEMEFORMAT_SCHEME_BANDED_EDGES				= 4;
	public static final int eEV_THEMEFORMAT_SCHEME_SMOKEY_GLASS				= 5;
	public static final int eEV_THEMEFORMAT_SCHEME_GLOW_EDGE				= 6;
	public static final int eEV_THEMEFORMAT_SCHEME_GRUNGE_TEXTURE			= 7;
	public static final int eEV_THEMEFORMAT_SCHEME_FROSTED_GLASS			= 8;
	public static final int eEV_THEMEFORMAT_SCHEME_TOP_SHADOW				= 9;
	public static final int eEV_THEMEFORMAT_SCHEME_INSET					= 10;
	public static final int eEV_THEMEFORMAT_SCHEME_MILK_GLASS				= 11;
	public static final int eEV_THEMEFORMAT_SCHEME_RIBLET					= 12;
	public static final int eEV_THEMEFORMAT_SCHEME_REFLECTION				= 13;
	public static final int eEV_THEMEFORMAT_SCHEME_EXTREME_SHADOW			= 14;
	public static final int eEV_THEMEFORMAT_SCHEME_GLOSSY					= 15;
	/**
	 * MAX is 16, one past the last preset 15 (GLOSSY), so it counts codes 0..15 and works as an
	 * exclusive bound: v is valid when 0 <= v < 16.
	 */
	public static final int eEV_THEMEFORMAT_SCHEME_MAX						= 16;
	
}
