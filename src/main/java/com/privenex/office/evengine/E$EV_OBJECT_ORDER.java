/*
 * Int codes 1 to 6 for changing an object's stacking order. None is zero, so an unset int matches
 * no order command.
 */
package com.privenex.office.evengine;

public interface E$EV_OBJECT_ORDER {
	
	public static final int EV_OBJECT_MOVE_FRONT = 1;
	public static final int EV_OBJECT_MOVE_BACK = 2;
	public static final int EV_OBJECT_MOVE_FIRST = 3;
	public static final int EV_OBJECT_MOVE_LAST = 4;
	public static final int EV_OBJECT_BRING_FRONT_OF_TEXT = 5;
	public static final int EV_OBJECT_SEND_BEHIND_OF_TEXT = 6;
}
