package com.privenex.office.evengine;

/** key event type */
public interface E$EV_KEY_TYPE
{
	/**
	 * ONLY_PRESS (0) is a down event with no up event to follow. PRESS (1) and RELEASE (2) form a
	 * pair.
	 */
	public static final int eEV_KEY_ONLY_PRESS  = 0;	/**< Key Down 만 있는 상태 */
	public static final int eEV_KEY_PRESS  		= 1;	/**< Key down */
	public static final int eEV_KEY_RELEASE  	= 2;	/**< Key Up */
}
