package com.privenex.office.evengine;

/** Soften and sharpen 효과 프리셋*/
public interface E$EV_FRAME_SOFTENSHARPEN_PRESET {

	/** <1. Soften>, <2. Sharpen> */

	/** 설정값 없음*/
	public static final int	eEV_SOFTEN_TYPE_NONE = 0;
	/** 설정값 1*/
	public static final int	eEV_SOFTEN_TYPE_1 = 1;
	/** 설정값 2*/
	public static final int	eEV_SOFTEN_TYPE_2 = 2;
	/** 설정값 1*/
	public static final int	eEV_SHARPEN_TYPE_1 = 3;
	/** 설정값 2*/
	public static final int	eEV_SHARPEN_TYPE_2 = 4;
	/** 설정값 3*/
	public static final int	eEV_SHARPEN_TYPE_3 = 5;


}
