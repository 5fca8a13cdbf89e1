/*
 * 3D rotation codes for a shape, numbered 0 to 26 with no gaps and closed by MAX at 27. After none
 * and exist come four named families in fixed bands: isometric 2–5, off-axis 6–11, perspective
 * 12–22 and oblique 23–26. A family test can therefore be a range check, for example 15 lies in
 * 12–22 and is a perspective preset.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_3DROTATION_PRESET {
	
	public static final int eEV_FRAME_3DROTATION_NONE									=	0;
	/**
	 * Not one of the four families; it sits between none and the first isometric preset.
	 */
	public static final int eEV_FRAME_3DROTATION_EXIST									=	1;
	/**
	 * Isometric band, four codes from 2 to 5.
	 */
	public static final int eEV_FRAME_3DROTATION_ISOMETRIC_LEFT_DOWN					=	2;
	public static final int eEV_FRAME_3DROTATION_ISOMETRIC_RIGHT_UP					=	3;
	public static final int eEV_FRAME_3DROTATION_ISOMETRIC_TOP_UP						=	4;
	public static final int eEV_FRAME_3DROTATION_ISOMETRIC_BOTTOM_DOWN					=	5;
	/**
	 * Off-axis band, 6 to 11: three sides for set 1, then the same three sides for set 2, so the
	 * set-2 code is the set-1 code plus 3.
	 */
	public static final int eEV_FRAME_3DROTATION_OFF_AXIS_1_LEFT						=	6;
	public static final int eEV_FRAME_3DROTATION_OFF_AXIS_1_RIGHT						=	7;
	public static final int eEV_FRAME_3DROTATION_OFF_AXIS_1_TOP						=	8;
	public static final int eEV_FRAME_3DROTATION_OFF_AXIS_2_LEFT						=	9;
	public static final int eEV_FRAME_3DROTATION_OFF_AXIS_2_RIGHT						=	10;
	public static final int eEV_FRAME_3DROTATION_OFF_AXIS_2_TOP						=	11;
	/**
	 * Perspective band, 12 to 22, the largest with eleven codes.
	 */
	public static final int eEV_FRAME_3DROTATION_OFF_PERSPECITVE_FRONT					=	12;
	public static final int eEV_FRAME_3DROTATION_OFF_PERSPECITVE_LEFT					=	13;
	public static final int eEV_FRAME_3DROTATION_OFF_PERSPECITVE_RIGHT					=	14;			
	public static final int eEV_FRAME_3DROTATION_OFF_PERSPECITVE_BELOW					=	15;			
	public static final int eEV_FRAME_3DROTATION_OFF_PERSPECITVE_ABOVE					=	16;			
	public static final int eEV_FRAME_3DROTATION_OFF_PERSPECITVE_RELAXED_MODERATELY	=	17;				
	public static final int eEV_FRAME_3DROTATION_OFF_PERSPECITVE_RELAXED				=	18;		
	public static final int eEV_FRAME_3DROTATION_OFF_PERSPECITVE_CONTRASTING_LEFT		=	19;				
	public static final int eEV_FRAME_3DROTATION_OFF_PERSPECITVE_CONTRASTING_RIGHT	=	20;				
	public static final int eEV_FRAME_3DROTATION_OFF_PERSPECITVE_HEROIC_EXTREME_LEFT	=	21;					
	public static final int eEV_FRAME_3DROTATION_OFF_PERSPECITVE_HEROIC_EXTREME_RIGHT	=	22;					
	/**
	 * Oblique band, 23 to 26, the last presets before MAX.
	 */
	public static final int eEV_FRAME_3DROTATION_OFF_OBLIQUE_TOP_LEFT					=	23;			
	public static final int eEV_FRAME_3DROTATION_OFF_OBLIQUE_TOP_RIGHT					=	24;			
	public static final int eEV_FRAME_3DROTATION_OFF_OBLIQUE_BOTTOM_LEFT				=	25;				
	public static final int eEV_FRAME_3DROTATION_OFF_OBLIQUE_BOTTOM_RIGHT				=	26;			
	/**
	 * Equals the number of codes 0 to 26, so it can size an array indexed by these codes or serve
	 * as an exclusive upper bound.
	 */
	public static final int eEV_FRAME_3DROTATION_MAX									=	27;


}
