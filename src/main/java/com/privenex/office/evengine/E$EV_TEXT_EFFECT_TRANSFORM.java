/*
 * Ordinals 0 to 40 for text transform shapes: 0 is no transform, and the rest are WRAP shapes plus
 * four FOLLOW_PATH shapes. The values are not bits, so only one transform is chosen at a time.
 * Each number from 0 to 40 is used exactly once, though not all in declaration order.
 */
package com.privenex.office.evengine;

public interface E$EV_TEXT_EFFECT_TRANSFORM {
	public static final int eEV_EFFECT_TRANSFORM_TYPE_NO_TRANSFORM 		   = 0;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_SQUARE			   = 1;		
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_STOP 			   = 2;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_TRIANGLE_UP 	   = 3;	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_TRIANGLE_DOWN   = 4; 
	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_CHEVRON_UP 	   = 5;	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_CHEVRON_DOWN 	   = 6;	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_RING_INSIDE 	   = 7;	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_RING_OUTSIDE 	   = 8;	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_ARCH_UP 		   = 9;	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_ARCH_DOWN 		   = 10;	
	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_CIRCLE		   = 11;	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_BUTTON			   = 12;
	/**
	 * The FOLLOW_PATH values take 13, 14, 15 and 16, between the WRAP runs 1 to 12 and 17 to 40.
	 */
	public static final int eEV_EFFECT_TRANSFORM_TYPE_FOLLOW_PATH_ARCH_UP  = 13;	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_FOLLOW_PATH_ARCH_DOWN = 14; 	
	/**
	 * BUTTON is 16 while CIRCLE below it is 15, so source order and numeric order differ here.
	 * Code that walks the values in number order meets CIRCLE before BUTTON.
	 */
	public static final int eEV_EFFECT_TRANSFORM_TYPE_FOLLOW_PATH_BUTTON 	   = 16; 	
	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_FOLLOW_PATH_CIRCLE 	   = 15;	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_CURVE_UP		   = 17;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_CURVE_DOWN		   = 18;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_CAN_UP		   	   = 19;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_CAN_DOWN		   = 20;
	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_WAVE1			   = 21;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_WAVE2			   = 22;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_DOUBLE_WAVE1	   = 23;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_DOUBLE_WAVE2	   = 24;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_INFLATE			   = 25;	

	/**
	 * DEFLATE through DEFLATE_TOP (26 to 30) and the combined forms that follow (31, 32) keep
	 * consecutive numbers.
	 */
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_DEFLATE		   = 26;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_INFLATE_BOTTOM	   = 27;	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_DEFLATE_BOTTOM    = 28;	
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_INFLATE_TOP		   = 29;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_DEFLATE_TOP		   = 30;

	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_DEFLATE_INFLATE	  = 31;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_DEFLATE_INFLATE_DEFLATE	  = 32;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_FADE_RIGHT		   = 33;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_FADE_LEFT		   = 34;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_FADE_UP		   = 35;

	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_FADE_DOWN		   = 36;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_SLANT_UP 		   = 37;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_SLANT_DOWN		   = 38;
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_CASCADE_UP	= 39;	
	/**
	 * CASCADE_DOWN at 40 is the largest value, and no MAX constant closes this list.
	 */
	public static final int eEV_EFFECT_TRANSFORM_TYPE_WRAP_CASCADE_DOWN	= 40;	

}
