/*
 * Integer codes for photo-album frame shapes, numbered 0 to 6.
 */
package com.privenex.office.evengine;

public interface E$EV_PHOTO_ALBUM_FRAME_SHAPE
{
	public int eEV_PHOTOALBUM_SHAPE_RECTANGLE = 0;
	public int eEV_PHOTOALBUM_SHAPE_ROUNDED_RECTANGLE = 1;
	public int eEV_PHOTOALBUM_SHAPE_SIMPLE_FRAME_WHITE = 2;
	public int eEV_PHOTOALBUM_SHAPE_SIMPLE_FRAME_BLACK = 3;
	public int eEV_PHOTOALBUM_SHAPE_COMPOUND_FRAME_BLACK = 4;
	public int eEV_PHOTOALBUM_SHAPE_CENTER_SHADOW_RECTANGLE = 5;
	public int eEV_PHOTOALBUM_SHAPE_SOFT_EDGE_RECTANGLE = 6;
	
	/**
	 * Equals the number of shape codes, one past the last, so a valid code satisfies 0 <= code <
	 * MAX.
	 */
	public int eEV_PHOTOALBUM_SHAPE_MAX = 7;
}
