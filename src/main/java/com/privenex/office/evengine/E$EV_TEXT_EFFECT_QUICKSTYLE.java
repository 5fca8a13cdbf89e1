/*
 * Numbers the quick-style presets for shape and text effects: 0 is none and 1 to 20 are presets.
 * The values are ordinals, not bits, so exactly one preset is held at a time. Each name spells out
 * the fill, outline and effect that make up its preset.
 */
package com.privenex.office.evengine;

/*-----------------------------------------------------------------------------
 * CLASS : E$EV_TEXT_EFFECT_QUICKSTYLE
 * DESC  : 도형 및 글자 효과 관련 정의
 *-----------------------------------------------------------------------------*/
public interface E$EV_TEXT_EFFECT_QUICKSTYLE {
	
	/* 도형 및 글자 효과 선택 값 */
	public static final int eEV_TEXT_EFFECT_STYLE_NO								= 0;

	/**
	 * Values 1 to 5 are solid-fill presets, each paired with one extra effect such as a shadow, an
	 * outline or a bevel.
	 */
	public static final int eEV_TEXT_EFFECT_STYLE_FILL_BLACK_TEXT1_SHADOW			= 1;
	public static final int eEV_TEXT_EFFECT_STYLE_FILL_BLUE_ACCENT1_SHADOW			= 2;
	public static final int eEV_TEXT_EFFECT_STYLE_FILL_ORANGE_ACCENT2_OUTLINE_ACCENT2= 3;
	public static final int eEV_TEXT_EFFECT_STYLE_FILL_WHITE_OUTLINE_ACCENT1_SHADOW	= 4;
	public static final int eEV_TEXT_EFFECT_STYLE_FILL_GOLD_ACCNET4_SOFT_BEVEL		= 5;
	/**
	 * Values 6 to 8 use gradient fills.
	 */
	public static final int eEV_TEXT_EFFECT_STYLE_GRADIENT_FILL_GRAY				= 6;
	public static final int eEV_TEXT_EFFECT_STYLE_GRADIENT_FILL_BLUE_ACCENT1_REFLECTION		= 7;
	public static final int eEV_TEXT_EFFECT_STYLE_GRADIENT_FILL_GOLD_ACCENT4_OUTLINE_ACCENT4= 8;

	/**
	 * Values 9 to 15 go back to solid fills, combined with outline, glow, bevel, hard shadow or
	 * inner shadow.
	 */
	public static final int eEV_TEXT_EFFECT_STYLE_FILL_WHITE_OUTLINE_ACCENT1_GLOW_ACCNET1		= 9;
	public static final int eEV_TEXT_EFFECT_STYLE_FILL_GRAY50_ACCNET3_SHARP_BEVEL				=10;
	public static final int eEV_TEXT_EFFECT_STYLE_FILL_BLACK_TEXT1_OUTLINE_BG1_HARD_SHADOW_BG1	=11;
	public static final int eEV_TEXT_EFFECT_STYLE_FILL_BLACK_TEXT1_OUTLINE_BG1_HARD_SHADOW_ACCENT1=12;
	public static final int eEV_TEXT_EFFECT_STYLE_FILL_BLUE_ACCENT1_OUTLINE_BG1_HARD_SHADOW_ACCENT1=13;
	public static final int eEV_TEXT_EFFECT_STYLE_FILL_WHITE_OUTLINE_ACCNET2_HARD_SHADOW_ACCENT2	=14;
	public static final int eEV_TEXT_EFFECT_STYLE_FILL_GRAY25_BG2_INNER_SHADOW						=15;
	
	/**
	 * Values 16 to 20 are pattern fills. Their names use "Fill" in mixed case, unlike the rest,
	 * and must be written with that exact spelling.
	 */
	public static final int eEV_TEXT_EFFECT_STYLE_PATTERN_Fill_WHITE_TEXT2_DARK_UPWARD_DIAGONAL_SHADOW		= 16;
	public static final int eEV_TEXT_EFFECT_STYLE_PATTERN_Fill_GRAY50_ACCENT3_NARROW_HORIZONTAL_INNER_SHADOW= 17;
	public static final int eEV_TEXT_EFFECT_STYLE_PATTERN_Fill_BLUE_ACCENT1_50_HARD_SHADOW_ACCENT1			= 18;
	public static final int eEV_TEXT_EFFECT_STYLE_PATTERN_Fill_BLUE_ACCENT1_LIGHT_DOWNWARD_DIAGONAL_OUTLINE_ACCNET1	= 19;
	/**
	 * 20 is the highest value, so a valid selection lies between 0 and 20.
	 */
	public static final int eEV_TEXT_EFFECT_STYLE_PATTERN_Fill_GUNMETAL_TEXT2_DARK_UPWARD_DIAGONAL_HARD_SHADOW_TEXT1 = 20;
}
