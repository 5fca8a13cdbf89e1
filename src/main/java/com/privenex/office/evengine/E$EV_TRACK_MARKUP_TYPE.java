/*
 * Two codes choosing a markup kind: memo (0) or insertions and deletions (1).
 */
package com.privenex.office.evengine;

public interface E$EV_TRACK_MARKUP_TYPE {
	int eEV_TRACK_MARKUP_MEMO		= 0;
	int eEV_TRACK_MARKUP_INSERTIONS_DELETIONS	= 1;
}
