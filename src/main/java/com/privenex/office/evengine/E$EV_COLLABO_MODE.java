/*
 * Editing modes: 0 is MORMAL_MODE and 1 is collaboration mode.
 */
package com.privenex.office.evengine;

public interface E$EV_COLLABO_MODE
{
	public final static int eEV_COLLABORATION_MORMAL_MODE	= 0;
	public final static int eEV_COLLABORATION_COLLABORATION_MODE	= 1;
}
