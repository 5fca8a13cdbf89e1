/*
 * Glow preset codes: 0 is none, 1 to 24 cover four glow sizes times six accents, then ETC at 25
 * and MAX at 26. Within the grid the code is 6 times the size index plus the accent number, with
 * size index 0 for 5pt, 1 for 8pt, 2 for 11pt and 3 for 18pt; for example 11pt accent 3 gives
 * 6*2+3 = 15.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_GLOW_PRESET {
	public static final int eEV_FRAME_GLOW_NONE					=  0;
	/**
	 * Start of the 5pt row; each later size row begins six codes higher, at 7, 13 and 19.
	 */
	public static final int eEV_FRAME_GLOW_5PT_ACCENT1				=  1;
	public static final int eEV_FRAME_GLOW_5PT_ACCENT2				=  2;
	public static final int eEV_FRAME_GLOW_5PT_ACCENT3				=  3;
	public static final int eEV_FRAME_GLOW_5PT_ACCENT4				=  4;
	public static final int eEV_FRAME_GLOW_5PT_ACCENT5				=  5;
	public static final int eEV_FRAME_GLOW_5PT_ACCENT6				=  6;
	public static final int eEV_FRAME_GLOW_8PT_ACCENT1				=  7;
	public static final int eEV_FRAME_GLOW_8PT_ACCENT2				=  8;
	public static final int eEV_FRAME_GLOW_8PT_ACCENT3				=  9;
	public static final int eEV_FRAME_GLOW_8PT_ACCENT4				=  10;
	public static final int eEV_FRAME_GLOW_8PT_ACCENT5				=  11;
	public static final int eEV_FRAME_GLOW_8PT_ACCENT6				=  12;
	public static final int eEV_FRAME_GLOW_11PT_ACCENT1				=  13;
	public static final int eEV_FRAME_GLOW_11PT_ACCENT2				=  14;
	public static final int eEV_FRAME_GLOW_11PT_ACCENT3				=  15;
	public static final int eEV_FRAME_GLOW_11PT_ACCENT4				=  16;
	public static final int eEV_FRAME_GLOW_11PT_ACCENT5				=  17;
	public static final int eEV_FRAME_GLOW_11PT_ACCENT6				=  18;
	public static final int eEV_FRAME_GLOW_18PT_ACCENT1				=  19;
	public static final int eEV_FRAME_GLOW_18PT_ACCENT2				=  20;
	public static final int eEV_FRAME_GLOW_18PT_ACCENT3				=  21;
	public static final int eEV_FRAME_GLOW_18PT_ACCENT4				=  22;
	public static final int eEV_FRAME_GLOW_18PT_ACCENT5				=  23;
	public static final int eEV_FRAME_GLOW_18PT_ACCENT6				=  24;
	/**
	 * The one code outside the size-by-accent grid.
	 */
	public static final int eEV_FRAME_GLOW_ETC						=  25;
	/**
	 * Equals the count of codes 0 to 25, so it can size an array over them or act as an exclusive
	 * bound.
	 */
	public static final int eEV_FRAME_GLOW_MAX						=  26;
	

}
