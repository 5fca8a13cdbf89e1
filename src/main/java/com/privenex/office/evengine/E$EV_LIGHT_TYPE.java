/*
 * Int codes 0 through 15 naming a lighting preset, split by blank lines into three runs; the
 * interface holds constants only.
 */
package com.privenex.office.evengine;

public interface E$EV_LIGHT_TYPE {

	/**
	 * Zero means no preset; codes are consecutive, so 15 is the largest valid value for any range
	 * check.
	 */
	public final static int		eEV_LIGHT_TYPE_NONE				= 0;
	public final static int		eEV_LIGHT_TYPE_THREE_POINT		= 1;
	public final static int		eEV_LIGHT_TYPE_BALANCE			= 2;
	public final static int		eEV_LIGHT_TYPE_SOFT				= 3;
	public final static int		eEV_LIGHT_TYPE_HARSH			= 4;
	public final static int		eEV_LIGHT_TYPE_FLOOD			= 5;
	public final static int		eEV_LIGHT_TYPE_CONTRASTING		= 6;
	
	/**
	 * This run continues the numbering at 7 instead of restarting, so codes from different runs
	 * never collide.
	 */
	public final static int		eEV_LIGHT_TYPE_MORNING			= 7;
	public final static int		eEV_LIGHT_TYPE_SUNRISE			= 8;
	public final static int		eEV_LIGHT_TYPE_SUNSET			= 9;
	public final static int		eEV_LIGHT_TYPE_CHILLY			= 10;
	public final static int		eEV_LIGHT_TYPE_FREEZING			= 11;
	
	public final static int		eEV_LIGHT_TYPE_FLAT				= 12;
	public final static int		eEV_LIGHT_TYPE_TWO_POINT		= 13;
	public final static int		eEV_LIGHT_TYPE_GLOW				= 14;
	public final static int		eEV_LIGHT_TYPE_BRIGHT_ROOM		= 15;   
}
