/*
 * Rotation mode: set directly (0), turn clockwise (1) or turn counterclockwise (2).
 */
package com.privenex.office.evengine;

public interface E$EV_ROTATE_TYPE
{
	public	static	final	int	eEV_ROTATE_SET			=	0;
	public	static	final	int	eEV_ROTATE_CW			=	1;
	public	static	final	int	eEV_ROTATE_CCW			=	2;
}
