package com.privenex.office.evengine;

/** Gesture Event */
public interface E$EV_GUSTURE_EVENT
{

	/**
	 * Each action comes as a pair of codes (1 and 2), for example SPACE1=0 and SPACE2=1. Values 0
	 * to 15 are contiguous, so a new gesture takes 16.
	 */
	public static final int eEV_GESTURE_SPACE1		=0;	/**< Apply space. */
	public static final int eEV_GESTURE_SPACE2		=1;	/**< Apply space. */
	public static final int eEV_GESTURE_CONNECT1	=2;	/**< Apply conjunction. */
	public static final int eEV_GESTURE_CONNECT2	=3;	/**< Apply conjunction. */
	public static final int eEV_GESTURE_ENTER1		=4;	/**< Apply enter. */
	public static final int eEV_GESTURE_ENTER2		=5;	/**< Apply enter. */
	public static final int eEV_GESTURE_DELETE1		=6;	/**< To delete */
	public static final int eEV_GESTURE_DELETE2		=7;	/**< To delete */
	public static final int eEV_GESTURE_MOVE_TO_LEFT1 =8;	/**< Move to left. */
	public static final int eEV_GESTURE_MOVE_TO_LEFT2 =9;	/**< Move to left. */
	public static final int eEV_GESTURE_MOVE_TO_RIGHT1=10;	/**< Move to right. */
	public static final int eEV_GESTURE_MOVE_TO_RIGHT2=11;	/**< Move to right. */
	/**
	 * The single-code line and character gestures start at 12, after the six paired actions.
	 */
	public static final int eEV_GESTURE_CONNECT_LINE=12;	/**< Connection gesture. */
	public static final int eEV_GESTURE_INSERT_EMPTY_LINE=13;	/**< Insert gesture. */
	public static final int eEV_GESTURE_DELETE_EMPTY_LINE=14;	/**< To delete */
	public static final int eEV_GESTURE_EXCHANGE_CHAR_ORDER=15;	/**< Character gesture. */
}
