/*
 * Integer codes for presentation print layouts, numbered 0 to 11: all slides, handouts, outline
 * and notes.
 */
package com.privenex.office.evengine;

public interface E$EV_PPTPRINTTYPE {	
	public static final int ePPT_PRINT_TYPE_ALL_SLIDE = 0;	
	public static final int ePPT_PRINT_TYPE_HANDOUT_SLIDE1 = 1;
	public static final int ePPT_PRINT_TYPE_HANDOUT_SLIDE2 = 2;
	public static final int ePPT_PRINT_TYPE_HANDOUT_SLIDE3 = 3;
	public static final int ePPT_PRINT_TYPE_HANDOUT_SLIDE4_PORTRAIT = 4;
	/**
	 * From the four-slide handouts on, the digit in each name differs from its code; for example
	 * HANDOUT_SLIDE4_LANDSCAPE is 5 and HANDOUT_SLIDE9_PORTRAIT is 8.
	 */
	public static final int ePPT_PRINT_TYPE_HANDOUT_SLIDE4_LANDSCAPE = 5;
	public static final int ePPT_PRINT_TYPE_HANDOUT_SLIDE6_PORTRAIT = 6;
	public static final int ePPT_PRINT_TYPE_HANDOUT_SLIDE6_LANDSCAPE = 7;
	public static final int ePPT_PRINT_TYPE_HANDOUT_SLIDE9_PORTRAIT = 8;
	public static final int ePPT_PRINT_TYPE_HANDOUT_SLIDE9_LANDSCAPE = 9;	
	/**
	 * In OUTLINE_SLIDE10 and NOTE_SLIDE11 the trailing number matches the code.
	 */
	public static final int ePPT_PRINT_TYPE_OUTLINE_SLIDE10 = 10;
	public static final int ePPT_PRINT_TYPE_NOTE_SLIDE11 = 11;
}
