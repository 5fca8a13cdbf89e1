package com.privenex.office.evengine;

/**
 * Recolor presets. Values 7 to 20 are theme-color tints. The ordinal in each trailing comment is
 * the value minus 7, so for example ACCENT1_DARK_COLOR is 8 and is listed as item 1.
 */
public interface E$EV_RECOLOR_PRESET{
	public static final int eEV_RECOLOR_NO					= 0;
	public static final int eEV_RECOLOR_GRAYSCALE			= 1;
	public static final int eEV_RECOLOR_SEPHIA				= 2;
	public static final int eEV_RECOLOR_WASHOUT				= 3;
	public static final int eEV_RECOLOR_BLACK_WHITE_25		= 4;
	public static final int eEV_RECOLOR_BLACK_WHITE_50		= 5;
	public static final int eEV_RECOLOR_BLACK_WHITE_75		= 6;
	public static final int eEV_RECOLOR_TEXT2_DARK_COLOR		= 7;		///< 0. Text2 Dark Color (Tint 10% ~ 80%)
	public static final int eEV_RECOLOR_ACCENT1_DARK_COLOR	= 8;		///< 1. Accent1 Dark Color (Tint 10% ~ 80%)
	public static final int eEV_RECOLOR_ACCENT2_DARK_COLOR	= 9;		///< 2. Accent2 Dark Color (Tint 10% ~ 80%)
	public static final int eEV_RECOLOR_ACCENT3_DARK_COLOR	= 10;	///< 3. Accent3 Dark Color (Tint 10% ~ 80%)
	public static final int eEV_RECOLOR_ACCENT4_DARK_COLOR	= 11;	///< 4. Accent4 Dark Color (Tint 10% ~ 80%)
	public static final int eEV_RECOLOR_ACCENT5_DARK_COLOR	= 12;	///< 5. Accent5 Dark Color (Tint 10% ~ 80%)
	public static final int eEV_RECOLOR_ACCENT6_DARK_COLOR	= 13;	///< 6. Accent6 Dark Color (Tint 10% ~ 80%)
	public static final int eEV_RECOLOR_BG2_BRIGHT_COLOR		= 14;	///< 7. Text 1 Bg2 Bright Color (Tint 10% ~ 80%)bg2 color
	public static final int eEV_RECOLOR_ACCENT1_BRIGHT_COLOR	= 15;	///< 8. Accent1 Bright Color (Tint 10% ~ 80%)
	public static final int eEV_RECOLOR_ACCENT2_BRIGHT_COLOR	= 16;	///< 9. Accent2 Bright Color (Tint 10% ~ 80%)
	public static final int eEV_RECOLOR_ACCENT3_BRIGHT_COLOR	= 17;	///< 10. Accent3 Bright Color (Tint 10% ~ 80%)
	public static final int eEV_RECOLOR_ACCENT4_BRIGHT_COLOR	= 18;	///< 11. Accent4 Bright Color (Tint 10% ~ 80%)
	public static final int eEV_RECOLOR_ACCENT5_BRIGHT_COLOR	= 19;	///< 12. Accent5 Bright Color (Tint 10% ~ 80%)
	public static final int eEV_RECOLOR_ACCENT6_BRIGHT_COLOR	= 20;	///< 13. Accent6 Bright Color (Tint 10% ~ 80%)
	public static final int eEV_RECOLOR_ETC					= 21;	///< 14. si더보기si (shortcut command)	
}
