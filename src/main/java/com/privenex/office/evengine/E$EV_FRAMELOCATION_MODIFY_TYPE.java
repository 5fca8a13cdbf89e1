package com.privenex.office.evengine;

/** SFrame Modify Type.*/
public interface E$EV_FRAMELOCATION_MODIFY_TYPE {

	/** Modify vertical location */
	public static final int EV_FRAMELOCATION_MODIFY_VERTICAL		= 1;	//1 << 0
	/** Modify horizontal location */
	public static final int EV_FRAMELOCATION_MODIFY_HORIZONAL		= 2;	//1 << 1
}
