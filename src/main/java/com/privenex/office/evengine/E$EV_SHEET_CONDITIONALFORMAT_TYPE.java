/*
 * Command codes for inserting or deleting conditional-format rules, numbered 0 through 58 with no
 * gaps. The codes fall into contiguous bands: comparison and ranking rules 0–12, data bars 13–24,
 * color scales 25–36, icon sets 37–56 and deletion 57–58. A band can therefore be recognised by a
 * numeric range check, provided the numbering stays contiguous.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_CONDITIONALFORMAT_TYPE {
	
	public static final int BR_SHEET_INSERTCF_GREATERTHAN						= 0 ;
	public static final int BR_SHEET_INSERTCF_LESSTHAN 							= 1 ;
	public static final int BR_SHEET_INSERTCF_BETWEEN 							= 2 ;
	public static final int BR_SHEET_INSERTCF_EQUAL 							= 3 ;
	public static final int BR_SHEET_INSERTCF_CONTAINSTEXT 						= 4 ;
	public static final int BR_SHEET_INSERTCF_TIMEPERIOD						= 5 ;
	public static final int BR_SHEET_INSERTCF_DUPLILCATEVALUES					= 6 ;
	/**
	 * The top and bottom rules come in N and P pairs: TOP10N 7 with TOP10P 8, and BOTTOM10N 9 with
	 * BOTTOM10P 10.
	 */
	public static final int BR_SHEET_INSERTCF_TOP10N							= 7 ;
	public static final int BR_SHEET_INSERTCF_TOP10P							= 8 ;
	public static final int BR_SHEET_INSERTCF_BOTTOM10N							= 9 ;
	public static final int BR_SHEET_INSERTCF_BOTTOM10P							= 10;
	public static final int BR_SHEET_INSERTCF_ABOVEAVERAGE						= 11;
	public static final int BR_SHEET_INSERTCF_NOT_ABOVEAVERAGE					= 12;
	/**
	 * Gradient bars 13–18 and solid bars 19–24 list the same six colors in the same order. A solid
	 * code is therefore its gradient code plus 6: BLUE 13 becomes 19, and PURPLE 18 becomes 24.
	 */
	public static final int BR_SHEET_INSERTCF_DATABAR_GRADIANT_BLUE				= 13;
	public static final int BR_SHEET_INSERTCF_DATABAR_GRADIANT_GREEN			= 14;
	public static final int BR_SHEET_INSERTCF_DATABAR_GRADIANT_RED				= 15;
	public static final int BR_SHEET_INSERTCF_DATABAR_GRADIANT_ORANGE			= 16;
	public static final int BR_SHEET_INSERTCF_DATABAR_GRADIANT_LIGHTBLUE		= 17;
	public static final int BR_SHEET_INSERTCF_DATABAR_GRADIANT_PURPLE			= 18;
	public static final int BR_SHEET_INSERTCF_DATABAR_BLUE						= 19;
	public static final int BR_SHEET_INSERTCF_DATABAR_GREEN						= 20;
	public static final int BR_SHEET_INSERTCF_DATABAR_RED						= 21;
	public static final int BR_SHEET_INSERTCF_DATABAR_ORANGE					= 22;
	public static final int BR_SHEET_INSERTCF_DATABAR_LIGHTBLUE					= 23;
	public static final int BR_SHEET_INSERTCF_DATABAR_PURPLE					= 24;
	/**
	 * Color scales 25–30 use three colors and 31–36 use two. Each reversed pair sits side by side
	 * with the odd code first, for example GYR 25 and RYG 26, or GW 33 and WG 34.
	 */
	public static final int BR_SHEET_INSERTCF_COLOR_GYR							= 25;

	public static final int BR_SHEET_INSERTCF_COLOR_RYG							= 26;
	public static final int BR_SHEET_INSERTCF_COLOR_GWR							= 27;
	public static final int BR_SHEET_INSERTCF_COLOR_RWG							= 28;
	public static final int BR_SHEET_INSERTCF_COLOR_BWR							= 29;
	public static final int BR_SHEET_INSERTCF_COLOR_RWB							= 30;
	public static final int BR_SHEET_INSERTCF_COLOR_WR							= 31;
	public static final int BR_SHEET_INSERTCF_COLOR_RW							= 32;

	public static final int BR_SHEET_INSERTCF_COLOR_GW							= 33;
	public static final int BR_SHEET_INSERTCF_COLOR_WG							= 34;
	public static final int BR_SHEET_INSERTCF_COLOR_GY							= 35;
	public static final int BR_SHEET_INSERTCF_COLOR_YG							= 36;
	/**
	 * Icon-set codes are not grouped by icon count. 3TRIANGLES at 38 sits between the three-arrow
	 * set at 37 and the four-arrow set at 39.
	 */
	public static final int BR_SHEET_INSERTCF_ICONSET_3ARROWS_COLOR				= 37; 
	public static final int BR_SHEET_INSERTCF_ICONSET_3TRIANGLES				= 38;
	public static final int BR_SHEET_INSERTCF_ICONSET_4ARROWS_COLOR				= 39;
	public static final int BR_SHEET_INSERTCF_ICONSET_5ARROWS_COLOR				= 40;
	
	/**
	 * The gray arrows follow at 41–43 in 3, 4, 5 order, but their offset from the colored sets
	 * varies. 37 to 41 is +4, while 39 to 42 and 40 to 43 are +3, so no fixed offset converts
	 * between them.
	 */
	public static final int BR_SHEET_INSERTCF_ICONSET_3ARROWS_GRAY				= 41;
	public static final int BR_SHEET_INSERTCF_ICONSET_4ARROWS_GRAY				= 42;
	public static final int BR_SHEET_INSERTCF_ICONSET_5ARROWS_GRAY				= 43;      
	public static final int BR_SHEET_INSERTCF_ICONSET_3TRAFFICLIGHT1			= 44;

	public static final int BR_SHEET_INSERTCF_ICONSET_3SIGNS					= 45;
	public static final int BR_SHEET_INSERTCF_ICONSET_4REDTOBLACK				= 46;
	public static final int BR_SHEET_INSERTCF_ICONSET_3TRAFFICLIGHT2			= 47;
	public static final int BR_SHEET_INSERTCF_ICONSET_4TRAFFICLIGHT				= 48;
	public static final int BR_SHEET_INSERTCF_ICONSET_3SYMBOLS					= 49; 	//삼각형
	public static final int BR_SHEET_INSERTCF_ICONSET_3FLAGS					= 50;

	public static final int BR_SHEET_INSERTCF_ICONSET_3SYMBOLS2					= 51;	//원
	public static final int BR_SHEET_INSERTCF_ICONSET_3STARS					= 52;

	public static final int BR_SHEET_INSERTCF_ICONSET_5QUARTERS					= 53;
	public static final int BR_SHEET_INSERTCF_ICONSET_5BOXES					= 54;
	public static final int BR_SHEET_INSERTCF_ICONSET_4RATING					= 55;

	public static final int BR_SHEET_INSERTCF_ICONSET_5RATING					= 56;

	/**
	 * The two deletion codes come directly after the last icon set at 56, at 57 and 58.
	 */
	public static final int BR_SHEET_INSERTCF_DELETE_SELECTEDCELL					= 57;
	public static final int BR_SHEET_INSERTCF_DELETE_WHOLESHEET						= 58;
}
