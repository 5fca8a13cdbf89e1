/*
 * Bit flags for image adjustments, each a distinct power of two from 0x001 to 0x1000, so several
 * can be joined with bitwise OR and tested with AND.
 */
package com.privenex.office.evengine;

public interface E$EV_IMAGE_MASK {
	/**
	 * Example: alpha plus gray is 0x001 | 0x008 = 0x009, and (0x009 & EV_OBJECT_IMAGE_GRAY) != 0
	 * is true.
	 */
	public static final int EV_OBJECT_IMAGE_ALPHA				= 0x001;	/**< Alpha Value */
	public static final int EV_OBJECT_IMAGE_BRIGHTNESS			= 0x002;	/**< Brightness Value */
	public static final int EV_OBJECT_IMAGE_CONTRAST			= 0x004;	/**< COntrast Value */
	public static final int EV_OBJECT_IMAGE_GRAY				= 0x008;	/**< Gray */
	public static final int EV_OBJECT_IMAGE_BLACKWHITE			= 0x010;	/**< black & White */
	public static final int EV_OBJECT_IMAGE_INVERT				= 0x020;	/**< Invert */
	public static final int EV_OBJECT_IMAGE_MIRROR				= 0x040;	/**< mirror */
	public static final int EV_OBJECT_IMAGE_FLIP				= 0x080;	/**< flip */
	public static final int EV_OBJECT_IMAGE_LIGHTER				= 0x100;	/**< lighter */
	public static final int EV_OBJECT_IMAGE_DARKER				= 0x200;	/**< darker */
	public static final int EV_OBJECT_IMAGE_SEPIA				= 0x400;	/**< sepia */
	public static final int EV_OBJECT_IMAGE_3D_ROTATION			= 0x800;	/**< 3D rotation */
	/**
	 * 0x1000 is bit 12, so a further flag would take 0x2000.
	 */
	public static final int EV_OBJECT_IMAGE_INTERNAL_SHADOW	= 0x1000;	/**< internal shadow */
}
