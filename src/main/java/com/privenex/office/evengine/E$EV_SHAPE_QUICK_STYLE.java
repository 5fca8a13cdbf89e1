/*
 * Integer codes 0 to 7 choosing a quick-style category for frames, lines, pictures, images or
 * theme fills. Unlike the nearby line codes, there is no -1 sentinel.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_QUICK_STYLE {
	public static final int eEV_QUICK_STYLE_FRAME_SHAPE = 0;
	public static final int eEV_QUICK_STYLE_FRAME_LINE = 1;
	public static final int eEV_QUICK_STYLE_FRAME_PICTURE = 2;
	public static final int eEV_QUICK_STYLE_LINE_ARROW = 3;
	public static final int eEV_QUICK_STYLE_THEME_SHAPE = 4;
	public static final int eEV_QUICK_STYLE_THEME_LINE = 5;
	public static final int eEV_QUICK_STYLE_IMAGE = 6;
	public static final int eEV_QUICK_STYLE_THEME_BGFILL = 7;
}
