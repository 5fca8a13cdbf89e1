/*
 * Screen layout modes: continuous 0, basic 1 and double page 2.
 */
package com.privenex.office.evengine;

public interface E$EV_SCREENMODE_TYPE
{
	public	static final	int EV_SCREENMODE_CONTINUE_EVENT		= 0;
	public	static final	int EV_SCREENMODE_BASIC_EVENT			= 1;
	public	static final	int EV_SCREENMODE_DOUBLEPAGE_EVENT		= 2;
}
