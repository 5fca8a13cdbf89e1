/*
 * Colour-scale presets numbered 0 to 7. 0 is NONE, and 1 to 7 rise in step with the numbers in
 * their names, from 4700 up to 11200.
 */
package com.privenex.office.evengine;

public interface E$EV_COLORSCALE_PRESET
{
	public final static int eEV_COLORSCALE_NONE	= 0;
	public final static int eEV_COLORSCALE_4700	= 1;
	public final static int eEV_COLORSCALE_5300	= 2;
	public final static int eEV_COLORSCALE_5900	= 3;
	public final static int eEV_COLORSCALE_6500	= 4;
	public final static int eEV_COLORSCALE_7200	= 5;
	public final static int eEV_COLORSCALE_8800	= 6;
	public final static int eEV_COLORSCALE_11200	= 7;
}
