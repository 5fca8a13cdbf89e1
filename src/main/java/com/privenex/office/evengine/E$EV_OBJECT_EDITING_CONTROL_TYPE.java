/*
 * Int codes naming which edit handle of an object frame is meant, each paired in its trailing
 * comment with a PT_EDIT_ name. The values are not in declaration order: the frame handles use 1
 * to 11, the adjustment handles 36 to 43 and the slide guides 47 and 48.
 */
package com.privenex.office.evengine;

public interface E$EV_OBJECT_EDITING_CONTROL_TYPE {
	/**
	 * NONE is 1, not 0, so a zero int matches no handle code at all.
	 */
	static final public int eEV_CONTROLLERTYPE_PT_NONE = 1;				// PT_EDIT_NONE
	/**
	 * Sorted by value, codes 2 to 9 go clockwise round the frame starting at the left edge: LEFT
	 * 2, UPPER_LEFT 3, UPPER 4, UPPER_RIGHT 5, RIGHT 6, LOWER_RIGHT 7, LOWER 8, LOWER_LEFT 9.
	 * UPPER_TOP 10 and CENTER 11 come after them. The hovering codes, by contrast, start at the
	 * upper edge.
	 */
	static final public int eEV_CONTROLLERTYPE_PT_LEFT = 2;				// PT_EDIT_LEFT
	static final public int	eEV_CONTROLLERTYPE_PT_UPPER = 4;			// PT_EDIT_UPPER
	static final public int	eEV_CONTROLLERTYPE_PT_LOWER = 8;			// PT_EDIT_LOWER
	static final public int	eEV_CONTROLLERTYPE_PT_RIGHT = 6;			// PT_EDIT_RIGHT
	static final public int	eEV_CONTROLLERTYPE_PT_CENTER = 11;			// PT_EDIT_CENTER
	static final public int	eEV_CONTROLLERTYPE_PT_LOWER_LEFT = 9;		// PT_EDIT_LOWER_LEFT
	static final public int	eEV_CONTROLLERTYPE_PT_LOWER_RIGHT = 7;		// PT_EDIT_LOWER_RIGHT
	static final public int	eEV_CONTROLLERTYPE_PT_UPPER_LEFT = 3;		// PT_EDIT_UPPER_LEFT
	static final public int	eEV_CONTROLLERTYPE_PT_UPPER_RIGHT = 5;		// PT_EDIT_UPPER_RIGHT
	static final public int	eEV_CONTROLLERTYPE_PT_UPPER_TOP = 10;		// PT_EDIT_UPPER_TOP
	
	/**
	 * Adjustment handle n has the value 36 + n, so handle 5 is 41. Values 44 to 46 are unused
	 * before the guides at 47.
	 */
	static final public int	eEV_CONTROLLERTYPE_PT_ADJUSTMENT_HANDLE_0 = 36;	// PT_EDIT_ADJUSTMENT_HANDLE_0
	static final public int	eEV_CONTROLLERTYPE_PT_ADJUSTMENT_HANDLE_1 = 37;	// PT_EDIT_ADJUSTMENT_HANDLE_1
	static final public int	eEV_CONTROLLERTYPE_PT_ADJUSTMENT_HANDLE_2 = 38;	// PT_EDIT_ADJUSTMENT_HANDLE_2
	static final public int	eEV_CONTROLLERTYPE_PT_ADJUSTMENT_HANDLE_3 = 39;	// PT_EDIT_ADJUSTMENT_HANDLE_3
	static final public int	eEV_CONTROLLERTYPE_PT_ADJUSTMENT_HANDLE_4 = 40;	// PT_EDIT_ADJUSTMENT_HANDLE_4
	static final public int	eEV_CONTROLLERTYPE_PT_ADJUSTMENT_HANDLE_5 = 41;	// PT_EDIT_ADJUSTMENT_HANDLE_5
	static final public int	eEV_CONTROLLERTYPE_PT_ADJUSTMENT_HANDLE_6 = 42;	// PT_EDIT_ADJUSTMENT_HANDLE_6
	static final public int	eEV_CONTROLLERTYPE_PT_ADJUSTMENT_HANDLE_7 = 43;	// PT_EDIT_ADJUSTMENT_HANDLE_7
	
	static final public int eEV_CONTROLLERTYPE_PT_SLIDE_GUIDE_V = 47;	// PT_EDIT_SLIDE_GUIDE_V
	static final public int eEV_CONTROLLERTYPE_PT_SLIDE_GUIDE_H = 48;	// PT_EDIT_SLIDE_GUIDE_H
}
