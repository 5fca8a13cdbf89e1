/*
 * Integer codes for bullet styles: 0 means no bullet, 1 to 7 are the named styles including an
 * image bullet, and -1 marks a style outside this set.
 */
package com.privenex.office.evengine;

public interface E$EV_WORD_BULLET_TYPE {
	int					eEV_BULLET_NONE				= 0;
	int					eEV_BULLET_FILLED_BIGCIRCLE	= 1;
	int					eEV_BULLET_FILLED_SQUARE	= 2;
	int					eEV_BULLET_FILLED_DIAMOND	= 3;
	int					eEV_BULLET_IMAGE			= 4;
	int					eEV_BULLET_CHECK_MARK		= 5;
	int					eEV_BULLET_RIGHT_ARROW		= 6;
	int					eEV_BULLET_WINDINGS_178		= 7;
	int					eEV_BULLET_NOT_SUPPORT_TYPE	= -1;
}
