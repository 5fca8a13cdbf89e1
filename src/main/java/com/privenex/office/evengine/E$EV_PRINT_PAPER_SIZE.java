/*
 * Integer codes for printer paper sizes, numbered 0 to 13 in declaration order; they are plain
 * ints, so nothing here ties a code to its physical dimensions.
 */
package com.privenex.office.evengine;

public interface E$EV_PRINT_PAPER_SIZE
{
	public static final int eEV_PRINT_PAGESIZE_A4					= 0;
	public static final int eEV_PRINT_PAGESIZE_A3					= 1;
	public static final int eEV_PRINT_PAGESIZE_A5					= 2;
	public static final int eEV_PRINT_PAGESIZE_LETTER				= 3;
	public static final int eEV_PRINT_PAGESIZE_LEGAL 				= 4;
	public static final int eEV_PRINT_PAGESIZE_B5 					= 5;
	public static final int eEV_PRINT_PAGESIZE_EXCEUTIVE			= 6;
	public static final int eEV_PRINT_PAGESIZE_PIC3					= 7;
	public static final int eEV_PRINT_PAGESIZE_PIC4					= 8;
	public static final int eEV_PRINT_PAGESIZE_PIC5					= 9;
	public static final int eEV_PRINT_PAGESIZE_PIC7					= 10;
	public static final int eEV_PRINT_PAGESIZE_PIC10				= 11;
	/**
	 * A6 and B4 come after PIC10 rather than beside the other A and B sizes, so the codes do not
	 * follow size order.
	 */
	public static final int eEV_PRINT_PAGESIZE_A6					= 12;
	public static final int eEV_PRINT_PAGESIZE_B4					= 13;
}
