/*
 * Int codes for the outcome of a memo action, numbered 0 to 4 without gaps, with ADD at zero.
 */
package com.privenex.office.evengine;

public interface E$EV_MEMO_RESULT {
	final public int	EV_MEMO_RESULT_ADD			= 0;
	final public int	EV_MEMO_RESULT_DELETE		= 1;
	final public int	EV_MEMO_RESULT_MODIFY		= 2;
	final public int	EV_MEMO_RESULT_SELECT_REPLAY_ICON		= 3;
	final public int	EV_MEMO_RESULT_SELECT_ICON		= 4;
}
