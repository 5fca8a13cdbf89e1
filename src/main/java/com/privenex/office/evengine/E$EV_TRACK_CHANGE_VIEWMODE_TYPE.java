package com.privenex.office.evengine;

/**
 * Review display modes, numbered 0 to 3. These are single choices, not bit flags.
 */
public interface E$EV_TRACK_CHANGE_VIEWMODE_TYPE {
	int eEV_REVIEW_SIMPLE_MARKUP = 0;	//  Show the simple markup view that uses balloons.
	int eEV_REVIEW_NO_MARKUP = 1;			// Show the document without markup
	int eEV_REVIEW_ALL_MARKUP = 2;		// Show all insertions, deletions, and comments.
	int eEV_REVIEW_SOURCE = 3;			// Show the underlying XML with markup.
}
