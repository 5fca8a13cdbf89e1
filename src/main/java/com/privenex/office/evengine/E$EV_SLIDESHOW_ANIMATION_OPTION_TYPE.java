/*
 * Numbers six animation option kinds from 0 to 5; though written without static or final, every
 * interface field is implicitly a public constant.
 */
package com.privenex.office.evengine;

public interface E$EV_SLIDESHOW_ANIMATION_OPTION_TYPE {

	public int eEV_SLIDE_ANIMATION_DIRECTION			= 0;
	public int eEV_SLIDE_SHAPE_TYPE						= 1;
	public int eEV_SLIDE_SPOKES_TYPE					= 2;
	public int eEV_SLIDE_VANISHING_POINT_TYPE			= 3;
	public int eEV_SLIDE_PRESET_TYPE					= 4;
	public int eEV_SLIDE_TRIGGER_TYPE					= 5;

}
