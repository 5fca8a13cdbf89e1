/*
 * Integer codes for soft edge presets on document shapes: zero for none, one for ETC, point sizes
 * from 2 to 7, and MAX at 8, one above the last code.
 */
package com.privenex.office.evengine;

/** 문서의 도형 부드러운 모서리 프리셋 */
public interface E$EV_FRAME_SOFTEDGE_PRESET
{
	public static final int	eEV_FRAME_SOFT_EDGE_NONE	= 0;
	public static final int	eEV_FRAME_SOFT_EDGE_ETC		= 1;
	public static final int	eEV_FRAME_SOFT_EDGE_1PT		= 2;
	public static final int	eEV_FRAME_SOFT_EDGE_2_5PT	= 3;
	public static final int	eEV_FRAME_SOFT_EDGE_5PT		= 4;
	public static final int	eEV_FRAME_SOFT_EDGE_10PT	= 5;
	public static final int	eEV_FRAME_SOFT_EDGE_25PT	= 6;
	public static final int	eEV_FRAME_SOFT_EDGE_50PT	= 7;
	public static final int	eEV_FRAME_SOFT_EDGE_MAX		= 8;
}
