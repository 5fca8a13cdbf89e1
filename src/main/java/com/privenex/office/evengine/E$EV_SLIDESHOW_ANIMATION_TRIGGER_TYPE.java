/*
 * Codes the three animation triggers as 0 to 2, with click first; 0 is also an unset int field's
 * default.
 */
package com.privenex.office.evengine;

public interface E$EV_SLIDESHOW_ANIMATION_TRIGGER_TYPE {

	public static final int eEV_SLIDE_ANIMATION_TRIGGER_CLICKEFFECT	= 0;
    public static final int eEV_SLIDE_ANIMATION_TRIGGER_WITHEFFECT	= 1;
    public static final int eEV_SLIDE_ANIMATION_TRIGGER_AFTETEFFECT = 2;
}
