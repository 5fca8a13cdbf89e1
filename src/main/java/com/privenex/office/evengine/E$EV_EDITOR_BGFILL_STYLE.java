/*
 * Declares thirteen contiguous int codes, from 0 to 12, for editor background fill styles.
 */
package com.privenex.office.evengine;

public interface E$EV_EDITOR_BGFILL_STYLE {
	public static final int EV_EDITOR_BGFILL_STYLE0_NONE	= 0;
	
	/**
	 * Every name from 1 to 12 ends in _NONE, like the 0 entry, so the styles differ only by the
	 * number in the name, and each value equals that number.
	 */
	public static final int EV_EDITOR_BGFILL_STYLE1_NONE	= 1;
	public static final int EV_EDITOR_BGFILL_STYLE2_NONE	= 2;
	public static final int EV_EDITOR_BGFILL_STYLE3_NONE	= 3;	
	public static final int EV_EDITOR_BGFILL_STYLE4_NONE	= 4;
	public static final int EV_EDITOR_BGFILL_STYLE5_NONE	= 5;
	public static final int EV_EDITOR_BGFILL_STYLE6_NONE	= 6;
	public static final int EV_EDITOR_BGFILL_STYLE7_NONE	= 7;
	public static final int EV_EDITOR_BGFILL_STYLE8_NONE	= 8;
	public static final int EV_EDITOR_BGFILL_STYLE9_NONE	= 9;
	public static final int EV_EDITOR_BGFILL_STYLE10_NONE	= 10;
	public static final int EV_EDITOR_BGFILL_STYLE11_NONE	= 11;
	public static final int EV_EDITOR_BGFILL_STYLE12_NONE	= 12;
}
