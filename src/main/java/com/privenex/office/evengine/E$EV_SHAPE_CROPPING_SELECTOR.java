/*
 * Cropping mode codes 0 to 6: 0 is no cropping and 1 to 6 pick mouse, aspect ratio, fill, fit,
 * shape or detail cropping.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_CROPPING_SELECTOR {
	public static final int eEV_CROP_NO			= 0;
	public static final int eEV_CROP_MOUSE_MODE	= 1;
	public static final int eEV_CROP_ASPECT_RATIO	= 2;
	public static final int eEV_CROP_FILL		= 3;
	public static final int eEV_CROP_FIT			= 4;
	public static final int eEV_CROP_SHAPE			= 5;
	public static final int eEV_CROP_DETAIL			= 6;

}
