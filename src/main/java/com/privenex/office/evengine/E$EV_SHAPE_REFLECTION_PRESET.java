package com.privenex.office.evengine;

/**
 * Reflection presets run from 0 to 16; eEV_FRAME_REFLECTION_MAX (17) is the count, not a preset.
 */
public interface E$EV_SHAPE_REFLECTION_PRESET {
	public static final int eEV_FRAME_REFLECTION_NONE = 0;									/* 0. Nothing specified            => intermediate   */
	/**
	 * ETC means a reflection set outside the presets; like NONE it is marked intermediate.
	 */
	public static final int eEV_FRAME_REFLECTION_ETC = 1;										/* 1. Not defined by Preset        => intermediate   */
	public static final int eEV_FRAME_REFLECTION_TIGHT_TOUCHING = 2;							/* 2. Tight, 0 pt Offset           => half_dist      */
	public static final int eEV_FRAME_REFLECTION_HALF_TOUCHING = 3;							/* 3. Half, 0 pt Offset            => 53% test       */
	public static final int eEV_FRAME_REFLECTION_FULL_TOUCHING = 4;							/* 4. Full, 0 pt Offset            => test           */
	public static final int eEV_FRAME_REFLECTION_TIGHT_4PT_OFFSET = 5;						/* 5. Tight, 4 pt Offset           => small dis      */
	public static final int eEV_FRAME_REFLECTION_HALF_4PT_OFFSET = 6;							/* 6. Half, 4 pt Offset            => middle dis     */
	public static final int eEV_FRAME_REFLECTION_FULL_4PT_OFFSET = 7;						/* 7. Full, 4 pt Offset            => large dis      */
	public static final int eEV_FRAME_REFLECTION_TIGHT_8PT_OFFSET = 8;						/* 8. Tight, 8 pt Offset           => small dis fade */
	public static final int eEV_FRAME_REFLECTION_HALF_8PT_OFFSET = 9;							/* 9. Half, 8 pt Offset            => middle dis fade*/
	public static final int eEV_FRAME_REFLECTION_FULL_8PT_OFFSET = 10;						/* 10. Full, 8 pt Offset            => large dis fade */
	/**
	 * The PO6 entries give reflection size as a share of the shape size; the trailing percent in
	 * each comment is the matching test value, e.g. 15% gives 12%.
	 */
	public static final int eEV_FRAME_REFLECTION_PO6_HALF_15SIZE = 11;						/* 11. Half, 15% of the shape size  => 12 % test      */
	public static final int eEV_FRAME_REFLECTION_PO6_HALF_30SIZE = 12;						/* 12. Half, 30% of the shape size  => 22 % test      */
	public static final int eEV_FRAME_REFLECTION_PO6_HALF_45SIZE = 13;						/* 13. Half, 45% of the shape size  => 32 % test      */
	public static final int eEV_FRAME_REFLECTION_PO6_HALF_60SIZE = 14;						/* 14. Half, 60% of the shape size  => 43 % test      */
	public static final int eEV_FRAME_REFLECTION_PO6_HALF_75SIZE = 15;						/* 15. Half, 75% of the shape size  => 53 % test      */
	public static final int eEV_FRAME_REFLECTION_PO6_HALF_90SIZE = 16;						/* 16. Half, 90% of the shape size  => 64 % test      */
	/**
	 * Use this as a bound or array size; any value at or above it is out of range.
	 */
	public static final int eEV_FRAME_REFLECTION_MAX = 17; 
}
