/*
 * Declares frame alignment codes from 0 to 8, with 0 for none, 1 to 3 for horizontal positions and
 * 4 to 6 for vertical positions.
 */
package com.privenex.office.evengine;

public interface E$EV_EDITOR_FRAME_ALIGN_TYPE {
	public static final int eEV_EDITOR_FRAME_ALIGN_NONE						= 0;
	public static final int eEV_EDITOR_FRAME_ALIGN_LEFT						= 1;
	public static final int eEV_EDITOR_FRAME_ALIGN_CENTER					= 2;
	public static final int eEV_EDITOR_FRAME_ALIGN_RIGHT					= 3;
	public static final int eEV_EDITOR_FRAME_ALIGN_TOP						= 4;
	public static final int eEV_EDITOR_FRAME_ALIGN_MIDDLE					= 5;
	public static final int eEV_EDITOR_FRAME_ALIGN_BOTTOM					= 6;
	/**
	 * Codes 7 and 8 distribute frames rather than align them, and they follow the six position
	 * codes.
	 */
	public static final int eEV_EDITOR_FRAME_DISTRIBUTE_HORIZONTALLY		= 7;
	public static final int eEV_EDITOR_FRAME_DISTRIBUTE_VERTICALLY			= 8;
}
