/*
 * Bit flags naming which parts of a shape's format are meant. Each nonzero value is its own single
 * bit, so parts combine with OR and test with AND, for example FILL|LINE_COLOR = 0x2|0x4 = 0x6 and
 * (0x6 & FILL) != 0. The highest flag is 0x100000, well inside an int.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_FORMAT_SELECTOR {
	/**
	 * Zero sets no bit, so it is also the empty mask.
	 */
	public static final int eEV_FRAME_FORMAT_INVALID				= 0x00000000;
	public static final int eEV_FRAME_FORMAT_QUICK_STYLE			= 0x00000001;	//  항상 true
	public static final int eEV_FRAME_FORMAT_FILL					= 0x00000002;
	public static final int eEV_FRAME_FORMAT_LINE_COLOR		= 0x00000004;
	public static final int eEV_FRAME_FORMAT_LINE_STYLE		= 0x00000008;
	public static final int eEV_FRAME_FORMAT_SHADOW				= 0x00000010;
	public static final int eEV_FRAME_FORMAT_REFLECTION			= 0x00000020;
	public static final int eEV_FRAME_FORMAT_GLOW					= 0x00000040;
	public static final int eEV_FRAME_FORMAT_SOFTEDGE				= 0x00000080;
	
	/**
	 * The 3D, picture and cropping flags continue the bit run at 0x100 through 0x2000.
	 */
	public static final int eEV_FRAME_FORMAT_3D_FORMAT				= 0x00000100;
	public static final int eEV_FRAME_FORMAT_3D_ROATION			= 0x00000200;	    			
	public static final int eEV_FRAME_FORMAT_PICTURE_CORRECTION 	= 0x00000400;
	public static final int eEV_FRAME_FORMAT_PICTURE_COLOR			= 0x00000800;
	public static final int eEV_FRAME_FORMAT_ARTISITC_EFFECT		= 0x00001000;
	public static final int eEV_FRAME_FORMAT_CROPPING				= 0x00002000;

	/**
	 * Size and location take 0x4000 and 0x8000; the next bit, 0x10000, is TEXTBOX, declared last.
	 */
	public static final int eEV_FRAME_FORMAT_SIZE					= 0x00004000;
	public static final int eEV_FRAME_FORMAT_LOCATION				= 0x00008000;
	public static final int eEV_FRAME_FORMAT_EDITSHAPE				= 0x00020000; // EdtShape On & write text
	public static final int eEV_FRAME_FORMAT_PICTURE_COMPRESSION	= 0x00040000; 
	public static final int eEV_FRAME_FORMAT_PICTURE_RESTORE		= 0x00080000;
	public static final int eEV_FRAME_FORMAT_PICTURE_CUSTOM_EFFECT	= 0x00100000;

	/**
	 * Declared out of order but fills the bit between LOCATION 0x8000 and EDITSHAPE 0x20000, so no
	 * two flags overlap.
	 */
	public static final int eEV_FRAME_FORMAT_TEXTBOX	= 0x00010000;
}
