/*
 * Integer codes for a frame's shadow preset, grouped in consecutive blocks: none, outer and inner
 * catch-alls, nine outer offset directions, nine matching inside directions, five perspective
 * presets, twenty VML presets, a general catch-all and MAX.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_SHADOW_PRESET {

	public static final int eEV_FRAME_SHADOW_NONE = 0;
	public static final int eEV_FRAME_SHADOW_OUTER_ETC = 1;
	public static final int eEV_FRAME_SHADOW_INNER_ETC = 2;
	/**
	 * The outer offset block spans 3 to 11 in this order: left, right, top, bottom, the four
	 * corners, then center.
	 */
	public static final int eEV_FRAME_SHADOW_OFFSET_LEFT = 3;
	public static final int eEV_FRAME_SHADOW_OFFSET_RIGHT = 4;
	public static final int eEV_FRAME_SHADOW_OFFSET_TOP = 5;
	public static final int eEV_FRAME_SHADOW_OFFSET_BOTTOM = 6;
	public static final int eEV_FRAME_SHADOW_OFFSET_RIGHT_BOTTOM = 7;
	public static final int eEV_FRAME_SHADOW_OFFSET_LEFT_BOTTOM = 8;
	public static final int eEV_FRAME_SHADOW_OFFSET_RIGHT_TOP = 9;
	public static final int eEV_FRAME_SHADOW_OFFSET_LEFT_TOP = 10;
	public static final int eEV_FRAME_SHADOW_OFFSET_CENTER = 11;
	/**
	 * The inside block repeats the offset order shifted by 9, so OFFSET_TOP 5 plus 9 gives
	 * INSIDE_TOP 14, and OFFSET_CENTER 11 gives INSIDE_CENTER 20.
	 */
	public static final int eEV_FRAME_SHADOW_INSIDE_LEFT = 12;
	public static final int eEV_FRAME_SHADOW_INSIDE_RIGHT = 13;
	public static final int eEV_FRAME_SHADOW_INSIDE_TOP = 14;
	public static final int eEV_FRAME_SHADOW_INSIDE_BOTTOM = 15;
	public static final int eEV_FRAME_SHADOW_INSIDE_RIGHT_BOTTOM = 16;
	public static final int eEV_FRAME_SHADOW_INSIDE_LEFT_BOTTOM = 17;
	public static final int eEV_FRAME_SHADOW_INSIDE_RIGHT_TOP 	= 18;
	public static final int eEV_FRAME_SHADOW_INSIDE_LEFT_TOP 	= 19;
	public static final int eEV_FRAME_SHADOW_INSIDE_CENTER 	= 20;
	/**
	 * Perspective presets fill 21 to 25, between the inside block and the VML block.
	 */
	public static final int eEV_FRAME_SHADOW_PERSPECTIVE_UPPER_LEFT = 21;
	public static final int eEV_FRAME_SHADOW_PERSPECTIVE_UPPER_RIGHT = 22;
	public static final int eEV_FRAME_SHADOW_PERSPECTIVE_BOTTOM = 23;
	public static final int eEV_FRAME_SHADOW_PERSPECTIVE_LOWER_LEFT = 24;
	public static final int eEV_FRAME_SHADOW_PERSPECTIVE_LOWER_RIGHT = 25;
	/**
	 * VML presets run from 26 to 45, and their corners follow a different order from the offset
	 * and inside blocks.
	 */
	public static final int eEV_FRAME_VML_SHADOW_LEFT_TOP = 26;
	public static final int eEV_FRAME_VML_SHADOW_RIGHT_TOP = 27;
	public static final int eEV_FRAME_VML_SHADOW_LEFT_BOTTOM = 28;
	public static final int eEV_FRAME_VML_SHADOW_RIGHT_BOTTOM = 29;
	public static final int eEV_FRAME_VML_SHADOW_OFFSET_RIGHT_BOTTOM =30;
	public static final int eEV_FRAME_VML_SHADOW_PERSPECTIVE_LEFT_BACK =31;
	public static final int eEV_FRAME_VML_SHADOW_PERSPECTIVE_RIGHT_BACK =32;
	public static final int eEV_FRAME_VML_SHADOW_PERSPECTIVE_LEFT_FRONT =33;
	public static final int eEV_FRAME_VML_SHADOW_PERSPECTIVE_RIGHT_FRONT = 34;
	public static final int eEV_FRAME_VML_SHADOW_NARROW_PERSPECTIVE_LEFT_BACK = 35;
	public static final int eEV_FRAME_VML_SHADOW_NARROW_PERSPECTIVE_RIGHT_BACK = 36;
	public static final int eEV_FRAME_VML_SHADOW_NARROW_PERSPECTIVE_LEFT_FRONT = 37;
	public static final int eEV_FRAME_VML_SHADOW_NARROW_PERSPECTIVE_RIGHT_FRONT = 38;
	public static final int eEV_FRAME_VML_SHADOW_SMALL = 39;
	public static final int eEV_FRAME_VML_SHADOW_LARGE = 40;
	public static final int eEV_FRAME_VML_SHADOW_DOBULE = 41;
	public static final int eEV_FRAME_VML_SHADOW_BOTTOM = 42;
	public static final int eEV_FRAME_VML_SHADOW_LIGHT_LEFTTOP_DARK_RIGHTBOTTOM = 43;
	public static final int eEV_FRAME_VML_SHADOW_DARK_LEFTTOP_LIGHT_RIGHTBOTTOM = 44;
	public static final int eEV_FRAME_VML_SHADOW_BACK = 45;
	/**
	 * General catch-all, separate from OUTER_ETC 1 and INNER_ETC 2 at the start of the list.
	 */
	public static final int eEV_FRAME_SHADOW_ETC = 46;
	/**
	 * One past ETC, so it equals the number of codes from 0 through 46.
	 */
	public static final int eEV_FRAME_SHADOW_MAX = 47;
	/**
	 * These are numbered after MAX, so a loop or bound running from 0 up to MAX never reaches 48
	 * or 49.
	 */
	public static final int eEV_FRAME_SHADOW_PERSPECTIVE_IMAGE_STYLE_D = 48;
	public static final int eEV_FRAME_SHADOW_PERSPECTIVE_IMAGE_STYLE_E = 49;
}
