/*
 * Gradient direction codes from 0 to 22, grouped by the existing comments into linear 1–8, radar
 * 9–13, square 14–17 and path 18–22. The group ranges line up with the gradient kinds, so a
 * direction can be checked against its kind with a range test.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_GRADIENT_DIRECTION {

	/**
	 * Zero is the only code outside every group.
	 */
	public static final int eEV_GRADIENT_DIRECTION_INVALID				= 0;
	// linear
	public static final int eEV_GRADIENT_DIRECTION_DOWN				= 1;
	/**
	 * Linear codes pair as opposites: down 1 and up 2, left 3 and right 4, then diagonals where 5
	 * and 8 are reverse directions and so are 6 and 7.
	 */
	public static final int eEV_GRADIENT_DIRECTION_UP				= 2;
	public static final int eEV_GRADIENT_DIRECTION_LEFT				= 3;
	public static final int eEV_GRADIENT_DIRECTION_RIGHT				= 4;
	public static final int eEV_GRADIENT_DIRECTION_TOP_LEFT_TO_BOTTOM_RIGHT= 5;
	public static final int eEV_GRADIENT_DIRECTION_TOP_RIGHT_TO_BOTTOM_LEFT= 6;	
	public static final int eEV_GRADIENT_DIRECTION_BOTTOM_LEFT_TO_TOP_RIGHT= 7;
	public static final int eEV_GRADIENT_DIRECTION_BOTTOM_RIGHT_TO_TOP_LEFT= 8;	
	//radar
	public static final int eEV_GRADIENT_DIRECTION_FROM_CENTER		= 9;
	/**
	 * The four corner codes follow the center code in the order top-left, top-right, bottom-left,
	 * bottom-right.
	 */
	public static final int eEV_GRADIENT_DIRECTION_FROM_TOP_LEFT_CORNER = 10;
	public static final int eEV_GRADIENT_DIRECTION_FROM_TOP_RIGHT_CORNER = 11;
	public static final int eEV_GRADIENT_DIRECTION_FROM_BOTTOM_LEFT_CORNER = 12;
	public static final int eEV_GRADIENT_DIRECTION_FROM_BOTTOM_RIGHT_CORNER = 13;
	//square
	public static final int eEV_GRADIENT_DIRECTION_HORIZONTAL_IN		= 14;
	/**
	 * Square codes alternate out and in, horizontal at 14–15 and vertical at 16–17.
	 */
	public static final int eEV_GRADIENT_DIRECTION_HORIZONTAL_OUT		= 15;
	public static final int eEV_GRADIENT_DIRECTION_VERTICAL_IN		= 16;
	public static final int eEV_GRADIENT_DIRECTION_VERTICAL_OUT		= 17;
	//path
	public static final int eEV_GRADIENT_DIRECTION_SLASH_OUT			= 18;	//서식에서 사용 안됨
	public static final int eEV_GRADIENT_DIRECTION_SLASH_IN			= 19;	//서식에서 사용 안됨
	/**
	 * Backslash codes follow the slash pair in the same out-then-in order.
	 */
	public static final int eEV_GRADIENT_DIRECTION_BSLASH_OUT			= 20;
	public static final int eEV_GRADIENT_DIRECTION_BSLASH_IN			= 21;
	/**
	 * Last code in the path group and the highest direction value.
	 */
	public static final int eEV_GRADIENT_DIRECTION_FROM_CENTER_IN		= 22;

}
