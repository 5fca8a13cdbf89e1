/*
 * Debug result codes: 0 for the rollback error, 1 for logging information.
 */
package com.privenex.office.evengine;

public interface E$EV_COLLABO_DEBUG_RESULT
{
	public final static int eEV_COLLABORATION_DEBUG_ROLLBACK_ERROR	= 0;
	public final static int eEV_COLLABORATION_DEBUG_LOGGING_INFORMATION	= 1;
}
