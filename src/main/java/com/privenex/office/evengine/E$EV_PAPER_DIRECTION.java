/*
 * Page orientation codes: 0 portrait, 1 landscape.
 */
package com.privenex.office.evengine;

public interface E$EV_PAPER_DIRECTION
{
	public static final int eEV_PAPER_PORTRAIT	= 0;
	public static final int eEV_PAPER_LANDSCAPE	= 1;
}
