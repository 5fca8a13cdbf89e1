/*
 * Integer codes for theme font schemes, with 0 meaning a user or unset scheme. Values 1 to 25 each
 * name one preset, and MAX closes the range. By name, 3 to 13 and 24 to 25 carry one font each,
 * while 14 to 23 pair two fonts. Code that stores a scheme as an int can compare against these
 * constants or bound-check it with MAX.
 */
package com.privenex.office.evengine;

public interface E$EV_THEMEFONT_SCHEME {	// major, minor scheme.
	public static final int eEV_THEMEFONT_SCHEME_USER					= 0;	// not set
	public static final int eEV_THEMEFONT_SCHEME_OFFICE					= 1;
	public static final int eEV_THEMEFONT_SCHEME_OFFICE_2007_2010		= 2;
	public static final int eEV_THEMEFONT_SCHEME_CALIBRI				= 3;
	public static final int eEV_THEMEFONT_SCHEME_ARIAL					= 4;
	public static final int eEV_THEMEFONT_SCHEME_CORBEL					= 5;
	public static final int eEV_THEMEFONT_SCHEME_CANDARA				= 6;
	public static final int eEV_THEMEFONT_SCHEME_FRANKLIN_GOTHIC		= 7;
	public static final int eEV_THEMEFONT_SCHEME_CENTURY_GOTHIC			= 8;	
	public static final int eEV_THEMEFONT_SCHEME_TW_CEN_MT				= 9;
	public static final int eEV_THEMEFONT_SCHEME_CAMBRIA				= 10;
	public static final int eEV_THEMEFONT_SCHEME_GARAMOND				= 11;
	public static final int eEV_THEMEFONT_SCHEME_GEORGIA				= 12;
	public static final int eEV_THEMEFONT_SCHEME_CENTURY_SCHOOLBOOK		= 13;
	/**
	 * From here to 23 the names join two fonts, a pairing that the single-font entries before and
	 * after do not have.
	 */
	public static final int eEV_THEMEFONT_SCHEME_CALIBRI_CAMBRIA		= 14;
	public static final int eEV_THEMEFONT_SCHEME_ARIAL_TIMES_NEW_ROMAN	= 15;
	public static final int eEV_THEMEFONT_SCHEME_CALIBRI_LIGHT_CONSTANTIA	= 16;
	public static final int eEV_THEMEFONT_SCHEME_CENTURY_GOTHIC_PALATINO_LINOTYPE	= 17;
	public static final int eEV_THEMEFONT_SCHEME_TW_CEN_MT_ROCKWELL		= 18;
	public static final int eEV_THEMEFONT_SCHEME_TIMES_NEW_ROMAN_ARIAL	= 19;
	public static final int eEV_THEMEFONT_SCHEME_CONSTANTIA_FRANKLIN_GOTHIC_BOOK		= 20;
	public static final int eEV_THEMEFONT_SCHEME_CONSOLAS_VERDANA		= 21;
	public static final int eEV_THEMEFONT_SCHEME_ARIAL_BLACK_ARIAL		= 22;
	public static final int eEV_THEMEFONT_SCHEME_GARAMOND_TREBUCHET_MS	= 23;
	public static final int eEV_THEMEFONT_SCHEME_GILL_SANS_MT			= 24;	
	public static final int eEV_THEMEFONT_SCHEME_TREBUCHET_MS			= 25;
	/**
	 * MAX is one past the last real value 25, so it equals the count of codes 0..25 and serves as
	 * an exclusive upper bound or array length: a value v is in range when 0 <= v < 26.
	 */
	public static final int eEV_THEMEFONT_SCHEME_MAX					= 26;	
	
}
