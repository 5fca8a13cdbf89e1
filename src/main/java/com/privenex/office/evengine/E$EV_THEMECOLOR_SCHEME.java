/*
 * Numbers theme color schemes 0 to 23 and ends with MAX = 24, which is the number of schemes and
 * the first value out of range. Values 0 to 9 carry the same names and numbers as the theme list.
 * A theme value in that range therefore equals the scheme value of the same name.
 */
package com.privenex.office.evengine;

public interface E$EV_THEMECOLOR_SCHEME {
	public static final int eEV_THEMECOLOR_SCHEME_USER             	=0;
	public static final int eEV_THEMECOLOR_SCHEME_OFFICE           	=1;
	public static final int eEV_THEMECOLOR_SCHEME_OFFICE_2007_2010  	=2;
	public static final int eEV_THEMECOLOR_SCHEME_GRAYSCALE          	=3;
	public static final int eEV_THEMECOLOR_SCHEME_BLUE_WARM          	=4;

	public static final int eEV_THEMECOLOR_SCHEME_BLUE               	=5;
	public static final int eEV_THEMECOLOR_SCHEME_BLUE_II            	=6;
	public static final int eEV_THEMECOLOR_SCHEME_BLUE_GREEN         	=7;
	public static final int eEV_THEMECOLOR_SCHEME_GREEN              	=8;
	public static final int eEV_THEMECOLOR_SCHEME_GREEN_YELLOW       	=9;

	/**
	 * From 10 on, the schemes have no match in the theme list, whose MAX is 10.
	 */
	public static final int eEV_THEMECOLOR_SCHEME_YELLOW             	=10;
	public static final int eEV_THEMECOLOR_SCHEME_YELLOW_ORANGE      	=11;
	public static final int eEV_THEMECOLOR_SCHEME_ORANGE             	=12;
	public static final int eEV_THEMECOLOR_SCHEME_ORANGE_RED         	=13;
	public static final int eEV_THEMECOLOR_SCHEME_RED_ORANGE         	=14;

	public static final int eEV_THEMECOLOR_SCHEME_RED                	=15;
	public static final int eEV_THEMECOLOR_SCHEME_RED_VIOLET         	=16;	
	public static final int eEV_THEMECOLOR_SCHEME_VIOLET             	=17;
	public static final int eEV_THEMECOLOR_SCHEME_VIOLET_II          	=18;
	public static final int eEV_THEMECOLOR_SCHEME_MEDIAN             	=19;         

	/**
	 * Values 20 to 23 are named schemes rather than color words; FOLLOW_PATH at 23 is the last
	 * valid value.
	 */
	public static final int eEV_THEMECOLOR_SCHEME_PAPER              	=20;
	public static final int eEV_THEMECOLOR_SCHEME_MARQUEE            	=21;        
	public static final int eEV_THEMECOLOR_SCHEME_SLIPSTREAM         	=22;       
	public static final int eEV_THEMECOLOR_SCHEME_FOLLOW_PATH    		=23;
	/**
	 * MAX is 24, one past FOLLOW_PATH, so a valid scheme value satisfies 0 <= value < 24.
	 */
	public static final int eEV_THEMECOLOR_SCHEME_MAX                	=24;	
}
