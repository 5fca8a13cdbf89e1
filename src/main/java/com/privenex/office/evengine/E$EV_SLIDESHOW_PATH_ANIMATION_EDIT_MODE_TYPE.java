package com.privenex.office.evengine;

/**
 * Scale modes for editing a motion path; zero means no editing mode.
 */
public interface E$EV_SLIDESHOW_PATH_ANIMATION_EDIT_MODE_TYPE 
{
	/**  none edit mode  */
	public static final int eEV_SLIDE_PATH_ANIMATION_EDIT_TYPE_NONE=0;

	/**  fixed scale mode  */
	public static final int eEV_SLIDE_PATH_ANIMATION_EDIT_TYPE_FIXED=1;

	/**  relative scale mode  */
	public static final int eEV_SLIDE_PATH_ANIMATION_EDIT_TYPE_RELATIVE=2;
}
