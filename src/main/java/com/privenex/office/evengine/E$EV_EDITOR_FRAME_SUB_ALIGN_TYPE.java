/*
 * Declares int codes 0 to 6 for what frames are aligned against: none, the selected objects, the
 * slide, the page, the margin, the grid or a single object.
 */
package com.privenex.office.evengine;

public interface E$EV_EDITOR_FRAME_SUB_ALIGN_TYPE {
	public static final int EV_EDITOR_FRAME_SUBALIGN_NONE				= 0;
	public static final int EV_EDITOR_FRAME_SUBALIGN_SELECTED_OBJECTS	= 1;
	public static final int EV_EDITOR_FRAME_SUBALIGN_SLIDE				= 2;
	public static final int EV_EDITOR_FRAME_SUBALIGN_PAGE				= 3;
	public static final int EV_EDITOR_FRAME_SUBALIGN_MARGIN				= 4;
	public static final int EV_EDITOR_FRAME_SUBALIGN_GRID				= 5;
	public static final int EV_EDITOR_FRAME_SUBALIGN_OBJECT				= 6;
}
