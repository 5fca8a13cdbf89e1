package com.privenex.office.evengine;

/** 이미지 스타일 Preset */
public interface E$EV_IMAGE_STYLE_PRESET {
	/**
	 * Preset image styles, numbered to match the number in each constant's name. Zero means no
	 * style, and 1 to 28 are styles.
	 */
	public static final int eEV_IMAGE_STYLE0_NONE							= 0;	/**< 스타일 없음 */
	/**
	 * The colour in parentheses is part of the preset's identity, so white and black versions of a
	 * frame are different codes, for example 1 and 9.
	 */
	public static final int eEV_IMAGE_STYLE1_SIMPLE_FRAME_WHITE					= 1;	/**< 단순 프레임(흰색) */
	public static final int eEV_IMAGE_STYLE2_BEVELED_MATTE_WHITE				= 2;	/**< 경사가 있는 매트(흰색) */
	public static final int eEV_IMAGE_STYLE3_METAL_FRAME						= 3;	/**< 금속 프레임 */
	public static final int eEV_IMAGE_STYLE4_DROP_SHADOW_RECTANGLE				= 4;	/**< 그림자가 있는 사각형 */
	public static final int eEV_IMAGE_STYLE5_REFLECTED_ROUNDED_RECTANGLE		= 5;	/**< 반사된 둥근 사각형 */
	public static final int eEV_IMAGE_STYLE6_SOFT_EDGE_RECTANGLE				= 6;	/**< 부드러운 가장자리 직사각형 */
	public static final int eEV_IMAGE_STYLE7_DOUBLE_FRAME_BLACK					= 7;	/**< 이중 프레임(검정) */
	public static final int eEV_IMAGE_STYLE8_THICK_MATTE_BLACK					= 8;	/**< 두꺼운 매트(검정) */
	public static final int eEV_IMAGE_STYLE9_SIMPLE_FRAME_BLACK					= 9;	/**< 단순 프레임(검정) */
	public static final int eEV_IMAGE_STYLE10_BEVELED_AND_OVAL					= 10;	/**< 경사진 타원 */
	public static final int eEV_IMAGE_STYLE11_COMPOUND_FRAME_BLACK				= 11;	/**< 합성프레임(검정) */
	public static final int eEV_IMAGE_STYLE12_MODERATE_FRAME_BLACK				= 12;	/**< 온건한 프레임(검정) */
	public static final int eEV_IMAGE_STYLE13_CENTER_SHADOW_RECTANGLE			= 13;	/**< 중심 그림자 사각형 */
	public static final int eEV_IMAGE_STYLE14_ROUNDED_DIAGONAL_CORNER_WHITE		= 14;	/**< 대각선 모서리가 둥근 사각형(흰색) */
	public static final int eEV_IMAGE_STYLE15_SNIP_DIAGONAL_CORNER_WHITE		= 15;	/**< 대각선 모서리가 잘린 사각형(흰색) */
	public static final int eEV_IMAGE_STYLE16_MODERATE_FRAME_WHITE				= 16;	/**< 온건한 프레임(흰색) */
	public static final int eEV_IMAGE_STYLE17_ROTATED_WHITE						= 17;	/**< 회전 직사각형(흰색) */
	public static final int eEV_IMAGE_STYLE18_PERSPECTIVE_SHADOW_WHITE			= 18;	/**< 원근 그림자(흰색) */
	public static final int eEV_IMAGE_STYLE19_RELAXED_PERSPECTIVE_WHITE			= 19;	/**< 완만한 원근(흰색) */
	public static final int eEV_IMAGE_STYLE20_SOFT_EDGE_OVAL					= 20;	/**< 부드러운 가장자리 타원 */
	public static final int eEV_IMAGE_STYLE21_BEVEL_RECTANGLE					= 21;	/**< 경사진 직사각형 */
	public static final int eEV_IMAGE_STYLE22_BEVEL_PERSPECTIVE					= 22;	/**< 경사진 원근 */
	public static final int eEV_IMAGE_STYLE23_REFLECTED_PERSPECTIVE_RIGHT		= 23;	/**< 반사된 원근(오른쪽) */
	public static final int eEV_IMAGE_STYLE24_REFLECTED_PERSPECTIVE_LEFT_WHITE	= 24;	/**< 반사된 원근(왼쪽, 흰색) */
	public static final int eEV_IMAGE_STYLE25_REFLECTED_BEVEL_BLACK				= 25;	/**< 반사된 경사 직사각형(검정) */
	public static final int eEV_IMAGE_STYLE26_REFLECTED_BEVEL_WHITE				= 26;	/**< 반사된 경사 직사각형(흰색) */
	public static final int eEV_IMAGE_STYLE27_METAL_ROUNDED_RECTANGLE			= 27;	/**< 금속 둥근 사각형 */
	public static final int eEV_IMAGE_STYLE28_METAL_OVAL						= 28;	/**< 금속 타원 */
}
