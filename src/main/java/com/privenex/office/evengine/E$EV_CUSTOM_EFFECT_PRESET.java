/*
 * Int codes for image effect presets, running without gaps from 0 to 49 and grouped by family:
 * Lomo 0-12, Grid 13-18, Artistic 19-25, Blur 26-27, Distortion 28-33, Noise 34-35, Render 36-44
 * and Video 45-49. A code's family can be found from these ranges alone. Interface constants are
 * inlined by the compiler, so changing a value takes effect in other classes only once they are
 * rebuilt.
 */
package com.privenex.office.evengine;

public interface E$EV_CUSTOM_EFFECT_PRESET {
	/**
	 * The Lomo family spans 13 codes: four named styles at 0-3, then paint 4-6, scene 7-10, film
	 * 11 and night vision 12.
	 */
	public static final int	eEV_CUSTOM_EFFECT_LOMO_FEATHER					=	0;
	public static final int	eEV_CUSTOM_EFFECT_LOMO_VIGNETTE					=	1;
	public static final int	eEV_CUSTOM_EFFECT_LOMO_VINTAGE					=	2;
	public static final int	eEV_CUSTOM_EFFECT_LOMO_PURE						=	3;
	
	public static final int	eEV_CUSTOM_EFFECT_LOMO_PAINT_01					=	4;
	public static final int	eEV_CUSTOM_EFFECT_LOMO_PAINT_02					=	5;
	public static final int	eEV_CUSTOM_EFFECT_LOMO_PAINT_03					=	6;
	public static final int	eEV_CUSTOM_EFFECT_LOMO_SCENE_01					=	7;
	public static final int	eEV_CUSTOM_EFFECT_LOMO_SCENE_02					=	8;
	
	public static final int	eEV_CUSTOM_EFFECT_LOMO_SCENE_03					=	9;
	public static final int	eEV_CUSTOM_EFFECT_LOMO_SCENE_04					=	10;
	public static final int	eEV_CUSTOM_EFFECT_LOMO_FILM						=	11;
	public static final int	eEV_CUSTOM_EFFECT_LOMO_NIGHT_VISION				=	12;

	/** Grid : 6 preset */	
	public static final int	eEV_CUSTOM_EFFECT_GRID_BANNER_HORIZONTAL		=	13;
	public static final int	eEV_CUSTOM_EFFECT_GRID_BANNER_VERTICAL			=	14;
	public static final int	eEV_CUSTOM_EFFECT_GRID_THREE					=	15;
	public static final int	eEV_CUSTOM_EFFECT_GRID_BLIND_HORIZONTAL			=	16;
	public static final int	eEV_CUSTOM_EFFECT_GRID_BLIND_VERTICAL			=	17;
	public static final int	eEV_CUSTOM_EFFECT_GRID_RAISE_FRAME				=	18;
	
	/**	Artistic Effect : 7 preset */
	public static final int	eEV_CUSTOM_EFFECT_ARTSTIC_OIL_PAINT				=	19;
	public static final int	eEV_CUSTOM_EFFECT_ARTSTIC_OLD_PHOTO				=	20;
	public static final int	eEV_CUSTOM_EFFECT_ARTSTIC_MOSAIC				=	21;
	public static final int	eEV_CUSTOM_EFFECT_ARTSTIC_PIXEL					=	22;
	public static final int	eEV_CUSTOM_EFFECT_ARTSTIC_EDGE					=	23;			// canvasRotation 지원안됨;
	public static final int	eEV_CUSTOM_EFFECT_ARTSTIC_BIG_BROTHER			=	24;
	public static final int	eEV_CUSTOM_EFFECT_ARTSTIC_EMBOSSING				=	25;
	/** Blur Effect : 2 preset */
	public static final int	eEV_CUSTOM_EFFECT_BLUR_GAUSS					=	26;
	public static final int	eEV_CUSTOM_EFFECT_BLUR_MOTION					=	27;
	
	/** Distortion Effect : 6 preset */
	public static final int	eEV_CUSTOM_EFFECT_DISTORT_RADIAL				=	28;
	public static final int	eEV_CUSTOM_EFFECT_DISTORT_BILINEAR_01			=	29;			// canvasRotation 지원안됨;
	public static final int	eEV_CUSTOM_EFFECT_DISTORT_BILINEAR_02			=	30;			// canvasRotation 지원안됨;
	public static final int	eEV_CUSTOM_EFFECT_DISTORT_BILINEAR_03			=	31;			// canvasRotation 지원안됨;
	public static final int	eEV_CUSTOM_EFFECT_DISTORT_BILINEAR_04			=	32;			// canvasRotation 지원안됨;
	public static final int	eEV_CUSTOM_EFFECT_DISTORT_ILLUSION				=	33;
	
	/** Noise Effect : 2 preset */
	public static final int	eEV_CUSTOM_EFFECT_NOISE_MIST					=	35;
	public static final int	eEV_CUSTOM_EFFECT_NOISE_PERLIN					=	34;			// canvasRotation 지원안됨;
	
	/** Render Effect : 9 preset */
	public static final int	eEV_CUSTOM_EFFECT_RENDER_CLOUD					=	36;
	public static final int	eEV_CUSTOM_EFFECT_RENDER_LABYRINTH				=	37;			// canvasRotation 지원안됨;
	public static final int	eEV_CUSTOM_EFFECT_RENDER_MARBLE					=	38;			// canvasRotation 지원안됨;
	public static final int	eEV_CUSTOM_EFFECT_RENDER_TEXTILE				=	39;			// canvasRotation 지원안됨;
	public static final int	eEV_CUSTOM_EFFECT_RENDER_TREE					=	40;			// canvasRotation 지원안됨;
	public static final int	eEV_CUSTOM_EFFECT_RENDER_LIGHT					=	41;
	public static final int	eEV_CUSTOM_EFFECT_RENDER_RAINBOW				=	42;
	public static final int	eEV_CUSTOM_EFFECT_RENDER_SUPERNOVA				=	43;
	public static final int	eEV_CUSTOM_EFFECT_RENDER_LENS					=	44;			// canvasRotation 지원안됨;

	/** Video Effect : 5 preset */
	public static final int	eEV_CUSTOM_EFFECT_VIDEO_TV_MONITER				=	45;
	public static final int	eEV_CUSTOM_EFFECT_VIDEO_TRIPED					=	46;
	public static final int	eEV_CUSTOM_EFFECT_VIDEO_STAGGERED				=	47;
	public static final int	eEV_CUSTOM_EFFECT_VIDEO_3X3						=	48;
	public static final int	eEV_CUSTOM_EFFECT_VIDEO_DOTS					=	49;
}
