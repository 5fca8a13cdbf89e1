/*
 * Layout mode numbers for charts. NONE is 0 and the layouts run from 1 to 12 with no gaps. They
 * are plain numbers, not bit flags, so one value means exactly one layout.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_LAYOUTMODE {
	public static final int eEV_CHART_LAYOUT_NONE = 0 ;  // none
	/**
	 * Layout values are consecutive, so a valid layout is any value from 1 to 12, which can be
	 * checked as a range.
	 */
	public static final int eEV_CHART_LAYOUT_1    = 1 ;
	public static final int eEV_CHART_LAYOUT_2 	  = 2 ;
	public static final int eEV_CHART_LAYOUT_3 	  = 3 ;
	public static final int eEV_CHART_LAYOUT_4 	  = 4 ;
	public static final int eEV_CHART_LAYOUT_5	  = 5 ;
	public static final int eEV_CHART_LAYOUT_6	  = 6 ;
	public static final int eEV_CHART_LAYOUT_7 	  = 7 ;
	public static final int eEV_CHART_LAYOUT_8 	  = 8 ;
	public static final int eEV_CHART_LAYOUT_9 	  = 9 ;
	public static final int eEV_CHART_LAYOUT_10   = 10;
	public static final int eEV_CHART_LAYOUT_11   = 11;
	public static final int eEV_CHART_LAYOUT_12	  = 12;
}
