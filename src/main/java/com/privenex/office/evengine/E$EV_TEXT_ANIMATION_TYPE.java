/*
 * Three slide text animation modes: 0 is none, 1 is by paragraph and 2 is by letter.
 */
package com.privenex.office.evengine;

public interface E$EV_TEXT_ANIMATION_TYPE {
	public static final int eEV_SLIDE_TEXT_ANIMATION_TYPE_NONE				= 0;
	public static final int eEV_SLIDE_TEXT_ANIMATION_TYPE_PARAGRAPH 		= 1;
	public static final int eEV_SLIDE_TEXT_ANIMATION_TYPE_TEXTLETTER 		= 2;
}
