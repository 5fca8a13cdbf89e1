/*
 * Alignment attribute flags. Each flag is a distinct power of two from 0x001 to 0x100, so several
 * can be ORed into one mask: HORIZONTAL | VERTICAL gives 0x003.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_ALIGNMENT_MASK {

	public static final int eEV_SHEET_ALIGNMENT_HORIZONTAL			=0x00000001;
	public static final int eEV_SHEET_ALIGNMENT_VERTICAL			=0x00000002;
	/**
	 * The declaration order differs from the numeric order. TEXT_ROTATION (0x10) is listed before
	 * INDENT (0x04), and WRAP_TEXT (0x08) is listed after MERGE (0x80).
	 */
	public static final int eEV_SHEET_ALIGNMENT_TEXT_ROTATION		=0x00000010;
	public static final int eEV_SHEET_ALIGNMENT_INDENT				=0x00000004;
	public static final int eEV_SHEET_ALIGNMENT_JUSTIFY_LAST_LINE	=0x00000020;
	public static final int eEV_SHEET_ALIGNMENT_MERGE				=0x00000080;
	public static final int eEV_SHEET_ALIGNMENT_WRAP_TEXT			=0x00000008;
	public static final int eEV_SHEET_ALIGNMENT_SHRINK_TO_FIT		=0x00000040;	
	public static final int eEV_SHEET_ALIGNMENT_READING_ORDER		=0x00000100;		
}
