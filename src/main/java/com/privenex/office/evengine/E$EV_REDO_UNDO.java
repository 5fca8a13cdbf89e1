/*
 * Selects the direction of history: redo is 0 and undo is 1.
 */
package com.privenex.office.evengine;

public interface E$EV_REDO_UNDO
{
	public	static	final	int	eEV_REDO	=	0;
	public	static	final	int	eEV_UNDO	=	1;
}
