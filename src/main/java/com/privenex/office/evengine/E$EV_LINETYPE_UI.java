/*
 * Int codes for line styles shown in a user interface, split into three numbered bands: DOC styles
 * at 1 to 24, SLIDES styles at 31 to 40 and HWP styles at 51 to 61. The number inside each name is
 * its position within its band, so DOC7 is 7, SLIDES7 is 37 and HWP7 is 57. The interface holds
 * constants only.
 */
package com.privenex.office.evengine;

public interface E$EV_LINETYPE_UI {
	/**
	 * -1 sits below 0, the explicit no-line value, so an unrecognised style and no line can be
	 * told apart from each other and from every real style, which is 1 or more.
	 */
	public final static int eEV_LINETYPE_UI_UNKNOWN 			= -1;
	public final static int eEV_LINETYPE_UI_NONE 				= 0;
	/**
	 * DOC band: values 1 to 24 run without gaps, and the number in each name equals its value.
	 */
	public final static int eEV_LINETYPE_UI_DOC1_SIMPLE_SOLID 	= 1;
	public final static int eEV_LINETYPE_UI_DOC2_SIMPLE_SQDT	= 2;
	public final static int eEV_LINETYPE_UI_DOC3_SIMPLE_LOSQDT	= 3;
	public final static int eEV_LINETYPE_UI_DOC4_SIMPLE_DS		= 4;
	public final static int eEV_LINETYPE_UI_DOC5_SIMPLE_DSDT	= 5;
	public final static int eEV_LINETYPE_UI_DOC6_SIMPLE_DSDTDT	= 6;
	public final static int eEV_LINETYPE_UI_DOC7_DBL_SOLID		= 7;
	public final static int eEV_LINETYPE_UI_DOC8_TPL_EQ_SOLID	= 8;
	public final static int eEV_LINETYPE_UI_DOC9_TKTN_SM_GP_SOLID		= 9;
	public final static int eEV_LINETYPE_UI_DOC10_TNTK_SM_GP_SOLID		= 10;
	public final static int eEV_LINETYPE_UI_DOC11_TPL_SM_GP_SOLID		= 11;
	public final static int eEV_LINETYPE_UI_DOC12_TKTN_SOLID			= 12;
	public final static int eEV_LINETYPE_UI_DOC13_TNTK_SOLID			= 13;
	public final static int eEV_LINETYPE_UI_DOC14_TPL_SOLID				= 14;
	public final static int eEV_LINETYPE_UI_DOC15_TKTN_LA_GP_SOLID		= 15;
	public final static int eEV_LINETYPE_UI_DOC16_TNTK_LA_GP_SOLID		= 16;
	public final static int eEV_LINETYPE_UI_DOC17_TPL_LA_GP_SOLID		= 17;
	public final static int eEV_LINETYPE_UI_DOC18_WAVE_ONE_SOLID		= 18;
	public final static int eEV_LINETYPE_UI_DOC19_WAVE_DBL_SOILD		= 19;
	public final static int eEV_LINETYPE_UI_DOC20_DIAGONAL_SOLID		= 20;
	public final static int eEV_LINETYPE_UI_DOC21_3D_EMBOSS_SOLID 		= 21;
	public final static int eEV_LINETYPE_UI_DOC22_3D_ENGRAVE_SOLID 		= 22;
	public final static int eEV_LINETYPE_UI_DOC23_OUTSET_SOLID 			= 23;
	public final static int eEV_LINETYPE_UI_DOC24_INSET_SOLID 			= 24;
	
	/**
	 * SLIDES band starts at 31, leaving 25 to 30 unused, so a value v here is slide style v minus
	 * 30; for example SLIDES4 is 34.
	 */
	public final static int eEV_LINETYPE_UI_SLIDES1_SIMPLE_SOLID 		= 31;
	public final static int eEV_LINETYPE_UI_SLIDES2_SIMPLE_LOSQDT 		= 32;
	public final static int eEV_LINETYPE_UI_SLIDES3_SIMPLE_SQDT			= 33;
	public final static int eEV_LINETYPE_UI_SLIDES4_SIMPLE_SMDSDT 		= 34;
	public final static int eEV_LINETYPE_UI_SLIDES5_SIMPLE_SMDSDTDT 	= 35;
	public final static int eEV_LINETYPE_UI_SLIDES6_SIMPLE_LAGPDOT	 	= 36;
	public final static int eEV_LINETYPE_UI_SLIDES7_SIMPLE_DS 			= 37;
	public final static int eEV_LINETYPE_UI_SLIDES8_SIMPLE_LODS 		= 38;
	public final static int eEV_LINETYPE_UI_SLIDES9_SIMPLE_DSDT 		= 39;
	public final static int eEV_LINETYPE_UI_SLIDES10_SIMPLE_LODSDT 		= 40;
	
	/**
	 * HWP band starts at 51, leaving 41 to 50 unused; a value v is HWP style v minus 50, for
	 * example HWP11 is 61, the largest code here.
	 */
	public final static int eEV_LINETYPE_UI_HWP1_SIMPLE_SOLID 	 	= 51;
	public final static int eEV_LINETYPE_UI_HWP2_SIMPLE_DASH 		= 52;
	public final static int eEV_LINETYPE_UI_HWP3_SIMPLE_SQDT 		= 53;
	public final static int eEV_LINETYPE_UI_HWP4_SIMPLE_LOSQDT 		= 54;
	public final static int eEV_LINETYPE_UI_HWP5_SIMPLE_LODSDTDT 	= 55;
	public final static int eEV_LINETYPE_UI_HWP6_SIMPLE_LODASH 		= 56;
	public final static int eEV_LINETYPE_UI_HWP7_SIMPLE_ROUND_DASH 	= 57;
	public final static int eEV_LINETYPE_UI_HWP8_DBL_SLOID 			= 58;
	public final static int eEV_LINETYPE_UI_HWP9_TNTKE_SOLID 		= 59;
	public final static int eEV_LINETYPE_UI_HWP10_TKTN_SOLID 		= 60;
	public final static int eEV_LINETYPE_UI_HWP11_TRIPLE_SOLID 		= 61;
}
