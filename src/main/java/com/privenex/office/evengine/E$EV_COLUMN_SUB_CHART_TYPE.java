/*
 * Numbers column-family chart subtypes 1 to 19 as int constants, grouped by shape: plain column
 * 1-3, 3D column 4-7, cylinder 8-11, cone 12-15 and pyramid 16-19.
 */
package com.privenex.office.evengine;

/**
 * EV_CHART_TYPE 에 따른 타입 정보
 */
public interface E$EV_COLUMN_SUB_CHART_TYPE {
	public static final int	eEV_CHART_CLUSTERD_COLUMN				= 1;	
	public static final int	eEV_CHART_STACKED_COLUMN				= 2;	
	public static final int	eEV_CHART_PERCENT_COLUMN				= 3;	
	
	public static final int	eEV_CHART_3D_CLUSTERD_COLUMN			= 4;
	public static final int	eEV_CHART_3D_STACKED_COLUMN				= 5;
	public static final int	eEV_CHART_3D_PERCENT_COLUMN				= 6;
	public static final int	eEV_CHART_3D_COLUMN						= 7;
	
	/**
	 * Cylinder, cone and pyramid each take four codes in the order clustered, stacked, percent,
	 * 3D, so the offset from a group's first code picks the variant: 13 - 12 = 1 gives stacked
	 * cone.
	 */
	public static final int eEV_CHART_CLUSTERD_CYLINDER				= 8;
	public static final int eEV_CHART_STACKED_CYLINDER				= 9;
	public static final int eEV_CHART_PERCENT_CYLINDER				= 10;
	public static final int eEV_CHART_3D_CYLINDER					= 11;

	public static final int eEV_CHART_CLUSTERD_CONE					= 12;
	public static final int eEV_CHART_STACKED_CONE					= 13;
	public static final int eEV_CHART_PERCENT_CONE					= 14;
	public static final int eEV_CHART_3D_CONE						= 15;
	
	public static final int eEV_CHART_CLUSTERD_PYRAMID				= 16;
	public static final int eEV_CHART_STACKED_PYRAMID				= 17;
	public static final int eEV_CHART_PERCENT_PYRAMID				= 18;
	public static final int eEV_CHART_3D_PYRAMID					= 19;			
}
