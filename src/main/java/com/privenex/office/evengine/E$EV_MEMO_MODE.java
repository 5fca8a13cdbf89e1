/*
 * Int codes for three memo modes, numbered 0 to 2.
 */
package com.privenex.office.evengine;

public interface E$EV_MEMO_MODE {
	final public int	EV_MEMO_SETTING_MODE		= 0;
	final public int	EV_MEMO_CONTENT_MODE		= 1;			// Not used
	final public int	EV_MEMO_DIRECTION_MODE		= 2;			// For Direction
}
