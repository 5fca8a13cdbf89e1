/*
 * Int codes for the kind of drag in progress on an object, with zero meaning none.
 */
package com.privenex.office.evengine;

public interface E$EV_OBJECT_EDITING_TYPE {
	static final public int eEV_EDITING_NONE			= 0;
	static final public int eEV_EDITING_MOVING			= 1;
	static final public int eEV_EDITING_RESIZING		= 2;
	static final public int eEV_EDITING_ROTATING		= 3;
}
