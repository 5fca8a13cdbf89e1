/*
 * Bit flags for thumbnail options. Each constant is a distinct power of two from 0x01 to 0x8000,
 * sixteen flags fitting in the low 16 bits of an int. They combine with bitwise OR, and one is
 * tested with AND against its own value.
 */
package com.privenex.office.evengine;

public interface E$EV_THUMBNAIL_OPTION_TYPE {
	/**
	 * DEFAULT is a bit like the others, not zero, so it can be set together with other flags. For
	 * example, DEFAULT | GRAY_SCALE = 0x4001, and (0x4001 & GRAY_SCALE) != 0 holds.
	 */
	public static final int eEV_THUMBNAIL_OPTION_DEFAULT								= 0x01;
	public static final int eEV_THUMBNAIL_OPTION_NO_CACHE_NO_BITMAPSCALE				= 0x02;
	public static final int eEV_THUMBNAIL_OPTION_DRAW_CR_SPACE_TAB						= 0x04;
	public static final int eEV_THUMBNAIL_OPTION_NO_DRAW_PENDRAW						= 0x08;
	public static final int eEV_THUMBNAIL_OPTION_PPT_SLIDE_MANAGER						= 0x10;
	public static final int eEV_THUMBNAIL_OPTION_DRAW_PDF_ANNOTATION					= 0x20;
	public static final int eEV_THUMBNAIL_OPTION_DRAW_DIM_WORD_HEADER_FOOTER			= 0x40;
	public static final int eEV_THUMBNAIL_OPTION_SKIP_DECO_ICON							= 0x80;
	public static final int eEV_THUMBNAIL_OPTION_EXCEPT_GRAPHIC_OBJECT					= 0x100;
	public static final int eEV_THUMBNAIL_OPTION_EXCEPT_BACKGROUND						= 0x200;
	public static final int eEV_THUMBNAIL_OPTION_SKIP_TABLE_GRID						= 0x400;
	public static final int eEV_THUMBNAIL_OPTION_PAGE_CACHE								= 0x800;
	public static final int eEV_THUMBNAIL_OPTION_EXCEPT_BLANK_PLACEHOLDER				= 0x1000;
	public static final int eEV_THUMBNAIL_OPTION_EXCEPT_SPELLCHECK						= 0x2000;
	/**
	 * GRAY_SCALE and BLACKWHITE_SCALE use separate bits, 0x4000 and 0x8000, so the values
	 * themselves do not stop both from being set at once.
	 */
	public static final int eEV_THUMBNAIL_OPTION_GRAY_SCALE								= 0x4000;
	public static final int eEV_THUMBNAIL_OPTION_BLACKWHITE_SCALE						= 0x8000;
}
