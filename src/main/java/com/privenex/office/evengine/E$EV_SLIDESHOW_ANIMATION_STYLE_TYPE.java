/*
 * Codes the animation style options as 0 to 11, with 0 as none; instant, fade and the two cycle
 * directions take 1 to 4.
 */
package com.privenex.office.evengine;

public interface E$EV_SLIDESHOW_ANIMATION_STYLE_TYPE {

	public static final int eEV_SLIDE_STYLE_NONE					= 0;
    public static final int eEV_SLIDE_STYLE_INSTANT					= 1;
    public static final int eEV_SLIDE_STYLE_RGBFADE					= 2;
    public static final int eEV_SLIDE_STYLE_CYCLE_CLOCKWISE 		= 3;
    public static final int eEV_SLIDE_STYLE_CYCLE_COUNTER_CLOCKWISE	= 4;
    /**
     * Values 5 to 11 cover every non-empty mix of bold, italic and underline: the three single
     * styles first, then the four combinations.
     */
    public static final int eEV_SLIDE_STYLE_BOLD					= 5;
    public static final int eEV_SLIDE_STYLE_ITALIC 					= 6;
    public static final int eEV_SLIDE_STYLE_UNDERLINE				= 7;
    public static final int eEV_SLIDE_STYLE_BOLD_ITALIC 			= 8;
    public static final int eEV_SLIDE_STYLE_ITALIC_UNDERLINE		= 9;
    public static final int eEV_SLIDE_STYLE_BOLD_UNDERLINE			= 10;
    public static final int eEV_SLIDE_STYLE_BOLD_ITALIC_UNDERLINE	= 11;
}
