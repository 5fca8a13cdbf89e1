/*
 * Codes the category of an animation preset as 0 to 7, with 0 meaning none. The custom path at 6
 * has its own code, separate from the path at 5, so a test for 5 alone does not match it.
 */
package com.privenex.office.evengine;

public interface E$EV_SLIDESHOW_ANIMATION_PRESET_TYPE {

	public static final int eEV_SLIDE_ANIMATION_PRESET_NONE			= 0;
	public static final int eEV_SLIDE_ANIMATION_PRESET_EMPHASIS		= 1;
	public static final int eEV_SLIDE_ANIMATION_PRESET_ENTERANCE	= 2;
	public static final int eEV_SLIDE_ANIMATION_PRESET_EXIT			= 3;
	public static final int eEV_SLIDE_ANIMATION_PRESET_MEDIACALL	= 4;
	public static final int eEV_SLIDE_ANIMATION_PRESET_PATH			= 5;
	public static final int eEV_SLIDE_ANIMATION_PRESET_CUSTOM_PATH	= 6;
	public static final int eEV_SLIDE_ANIMATION_PRESET_VERB			= 7;
}
