/*
 * Declares four frame grouping actions numbered 0 to 3, with 0 for no grouping action.
 */
package com.privenex.office.evengine;

public interface E$EV_EDIT_FRAME_GROUP_TYPE
{
	public static final int eEV_EDITOR_FRAME_GROUP_NONE	= 0;
	public static final int eEV_EDITOR_FRAME_GROUP		= 1;
	public static final int eEV_EDITOR_FRAME_UNGROUP	= 2;
	public static final int eEV_EDITOR_FRAME_REGROUP	= 3;
}
