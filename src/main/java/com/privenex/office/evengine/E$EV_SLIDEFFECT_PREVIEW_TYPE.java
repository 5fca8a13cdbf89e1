/*
 * Holds int constants 0 through 6 naming slide preview modes, where 0 means no preview.
 */
package com.privenex.office.evengine;

public interface E$EV_SLIDEFFECT_PREVIEW_TYPE 
{
	public static final int eEV_NOT_PREVIEW = 0;
	public static final int eEV_PAGEEFFECT_PREVIEW = 1;
	public static final int eEV_TRANSITION_PREVIEW = 2;
	/**
	 * Codes 3 to 6 are all animation previews and differ only in what they play.
	 */
	public static final int eEV_ANIMATION_PREVIEW_PLAY_ONCE = 3;
	public static final int eEV_ANIMATION_PREVIEW_PLAY_ALL = 4;
	public static final int eEV_ANIMATION_PREVIEW_PLAY_START = 5;
	public static final int eEV_ANIMATION_PREVIEW_PLAY_SELECTED = 6;
}
