package com.privenex.office.evengine;

/** SFrameSize Modify Type. */
public interface E$EV_FRAMESIZE_MODIFY_TYPE {

	/** Modify height */
	public static final int EV_FRAMESIZE_MODIFY_HEIGHT				= 1;	//1 << 0
	/** Modify width */
	public static final int EV_FRAMESIZE_MODIFY_WIDTH				= 2;	//1 << 1

	/** Modify rotation */
	public static final int EV_FRAMESIZE_MODIFY_ROTATION			= 4;	//1 << 2
	/** Flip */
	public static final int EV_FRAMESIZE_MODIFY_FLIP				= 8;	//1 << 3

	/** Mirror (do Mirror, ignore W,H and flipH, flipV) */
	public static final int EV_FRAMESIZE_MODIFY_MIRROR				= 16;	//1 << 4
	/** no Aspect ratio */
	public static final int EV_FRAMESIZE_MODIFY_NOCHANGEASPECT		= 32;	//1 << 5
	/** Relative height */
	public static final int EV_FRAMESIZE_MODIFY_HEIGHT_RELATIVE		= 64;	//1 << 6
	/** Relative width */
	public static final int EV_FRAMESIZE_MODIFY_WIDTH_RELATIVE		= 128;	//1 << 7

	/** Fixed size */
	public static final int EV_FRAMESIZE_MODIFY_FIX_SIZE			= 256;	//1 << 8
	/** Relative to original size */
	public static final int EV_FRAMESIZE_MODIFY_RELATIVETOORGSIZE	= 512;	//1 << 9

	/** Disable restore */
	public static final int EV_FRAMESIZE_MODIFY_DISABLE_RESTORE		= 1024;	//1 << 10
}
