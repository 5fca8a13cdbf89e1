/*
 * Int codes 1 to 9 for showing, hiding and selecting. Codes 1 to 6 name object actions and 7 to 9
 * name comment actions, and no code is zero.
 */
package com.privenex.office.evengine;

public interface E$EV_OBJECT_SHOW_HIDE_TYPE {
	static final public int EV_OBJECT_SHOW_ALL			= 1;
	static final public int EV_OBJECT_HIDE_ALL			= 2;
	static final public int EV_OBJECT_SHOW				= 3;
	static final public int EV_OBJECT_HIDE				= 4;
	static final public int EV_OBJECT_SELECT			= 5;
	static final public int EV_OBJECT_DESELECT			= 6;
	static final public int EV_COMMENT_SHOW				= 7;
	static final public int EV_COMMENT_HIDE				= 8;
	static final public int EV_COMMENT_SELECT			= 9;
}
