/*
 * Numbers the shapes an animation shape option can take as 1 to 4, with 0 as none, which is also
 * an unset int field's default.
 */
package com.privenex.office.evengine;

public interface E$EV_SLIDESHOW_ANIMATION_SHAPE_TYPE {

	public static final int eEV_SLIDE_ANIMATION_SHAPES_NONE			= 0;
    public static final int eEV_SLIDE_ANIMATION_SHAPES_CIRCLE		= 1;
    public static final int eEV_SLIDE_ANIMATION_SHAPES_BOX 			= 2;
    public static final int eEV_SLIDE_ANIMATION_SHAPES_DIAMOND 		= 3;
    public static final int eEV_SLIDE_ANIMATION_SHAPES_PLUS 		= 4;
}
