package com.privenex.office.evengine;

/**
 * Where a 3D animation converges; zero means no vanishing point is used.
 */
public interface E$EV_SLIDESHOW_ANIMATION_VANISHING_POINT_TYPE
{
	/** 3D animation의 vanishing point 없음 */
	public static final int eEV_SLIDE_ANIMATION_VANISHING_POINT_NONE = 0;
	/** 3D animation의 vanishing point animated object center*/
	public static final int eEV_SLIDE_ANIMATION_VANISHING_POINT_OBJECT_CENTER = 1;
	/** 3D animation의 vanishing point slide center*/
	public static final int eEV_SLIDE_ANIMATION_VANISHING_POINT_SLIDE_CENTER = 2;
}
