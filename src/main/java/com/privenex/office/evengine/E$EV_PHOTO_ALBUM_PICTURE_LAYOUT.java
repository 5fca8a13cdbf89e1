/*
 * Integer codes for photo-album picture layouts, numbered 0 to 6.
 */
package com.privenex.office.evengine;

public interface E$EV_PHOTO_ALBUM_PICTURE_LAYOUT
{
	public int eEV_PHOTOALBUM_LAYOUT_FIT_TO_SLIDE = 0;
	public int eEV_PHOTOALBUM_LAYOUT_1_PICTURE = 1;
	public int eEV_PHOTOALBUM_LAYOUT_2_PICTRUES = 2;
	/**
	 * The value is 3, not 4; the picture count in the name is not the code.
	 */
	public int eEV_PHOTOALBUM_LAYOUT_4_PICTURES = 3;
	public int eEV_PHOTOALBUM_LAYOUT_1_PICTURE_WITH_TITLE = 4;
	public int eEV_PHOTOALBUM_LAYOUT_2_PICTRUES_WITH_TITLE = 5;
	public int eEV_PHOTOALBUM_LAYOUT_4_PICTURES_WITH_TITLE = 6;
	
	/**
	 * Count of layouts, one past the last code, usable as an exclusive upper bound.
	 */
	public int eEV_PHOTOALBUM_LAYOUT_MAX = 7;
}
