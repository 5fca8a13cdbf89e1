/*
 * Numbers the spoke options, with 0 as none. The values are ordinals, not counts: SPOKES_8 is 5,
 * so a spoke count cannot be read from the value.
 */
package com.privenex.office.evengine;

public interface E$EV_SLIDESHOW_ANIMATION_SPOKES_TYPE {

	public static final int eEV_SLIDE_ANIMATION_SPOKES_NONE			= 0;
    public static final int eEV_SLIDE_ANIMATION_SPOKES_1			= 1;
    public static final int eEV_SLIDE_ANIMATION_SPOKES_2			= 2;
    public static final int eEV_SLIDE_ANIMATION_SPOKES_3 			= 3;
    public static final int eEV_SLIDE_ANIMATION_SPOKES_4 			= 4;
    public static final int eEV_SLIDE_ANIMATION_SPOKES_8 			= 5;
}
