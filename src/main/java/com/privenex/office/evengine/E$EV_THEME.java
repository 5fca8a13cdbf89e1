/*
 * Numbers the built-in themes 0 to 9, with 0 for a user theme. The list ends with eEV_THEME_MAX =
 * 10, which is the number of themes and the first value out of range.
 */
package com.privenex.office.evengine;

public interface E$EV_THEME {		
	
	public static final int eEV_THEME_USER               = 0;             
	public static final int eEV_THEME_OFFICE             = 1;           
	public static final int eEV_THEME_OFFICE_2007_2010   = 2;        
	public static final int eEV_THEME_GRAYSCALE          = 3;           
	public static final int eEV_THEME_BLUE_WARM          = 4;           
	
	public static final int eEV_THEME_BLUE               = 5;           
	public static final int eEV_THEME_BLUE_II            = 6;           
	public static final int eEV_THEME_BLUE_GREEN         = 7;           
	public static final int eEV_THEME_GREEN              = 8;                
	public static final int eEV_THEME_GREEN_YELLOW       = 9;       
	
	/**
	 * MAX equals the number of themes, so a valid theme value satisfies 0 <= value < MAX.
	 */
	public static final int eEV_THEME_MAX                = 10;
}
