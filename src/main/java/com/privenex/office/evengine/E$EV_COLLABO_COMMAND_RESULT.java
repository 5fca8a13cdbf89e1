/*
 * Collaboration command result codes numbered 0 to 4. Code 0 is the constant named SUCCESS, and
 * each of 1 to 4 carries an ERROR name.
 */
package com.privenex.office.evengine;

public interface E$EV_COLLABO_COMMAND_RESULT
{
	public final static int eEV_COLLABORATION_COMMAND_RESULT_SUCCESS	= 0;
	public final static int eEV_COLLABORATION_COMMAND_RESULT_INTERNAL_ERROR	= 1;
	public final static int eEV_COLLABORATION_COMMAND_RESULT_SYNC_ERROR	= 2;
	public final static int eEV_COLLABORATION_COMMAND_RESULT_DUPLICATION_ERROR	= 3;
	public final static int eEV_COLLABORATION_COMMAND_RESULT_INVALID_CARET_INFO_ERROR	= 4;
}
