/*
 * Paper size codes: 0 stands for a user-defined size and 1 to 45 are named sizes, numbered without
 * gaps in declaration order.
 */
package com.privenex.office.evengine;

public interface E$EV_PAPER_SIZE
{
	public static final int eEV_PAPER_USER						= 0;
	/**
	 * Codes 1 to 4 cover the SHAP envelope names with suffixes 09 to 12, in ascending order of
	 * suffix.
	 */
	public static final int eEV_PAPER_SHAP09ENV					= 1;
	public static final int eEV_PAPER_SHAP10ENV					= 2;
	public static final int eEV_PAPER_SHAP11ENV					= 3;
	public static final int eEV_PAPER_SHAP12ENV					= 4;
	/**
	 * 5 to 8 are the K names, then 9 to 12 the numbered names 634 and 812 to 814.
	 */
	public static final int eEV_PAPER_8K						= 5;
	public static final int eEV_PAPER_16K						= 6;
	public static final int eEV_PAPER_32K						= 7;
	public static final int eEV_PAPER_BIG32K					= 8;
	public static final int eEV_PAPER_634						= 9;
	public static final int eEV_PAPER_812						= 10;
	public static final int eEV_PAPER_813						= 11;
	public static final int eEV_PAPER_814						= 12;
	/**
	 * The A, B and C series start here at 13; within A the code rises with the suffix, e.g. A3 =
	 * 13, A4 = 14, A5 = 15.
	 */
	public static final int eEV_PAPER_A3						= 13;
	public static final int eEV_PAPER_A4						= 14;
	public static final int eEV_PAPER_A5						= 15;
	public static final int eEV_PAPER_A6						= 16;
	/**
	 * In the B and C groups each base size is followed by its JIS or ENV variant before the next
	 * size, e.g. B4 = 17, B4JIS = 18, B5 = 19.
	 */
	public static final int eEV_PAPER_B4						= 17;
	public static final int eEV_PAPER_B4JIS						= 18;
	public static final int eEV_PAPER_B5						= 19;
	public static final int eEV_PAPER_B5ENV						= 20;
	public static final int eEV_PAPER_B5JIS						= 21;
	public static final int eEV_PAPER_B6						= 22;
	public static final int eEV_PAPER_B6JIS						= 23;
	public static final int eEV_PAPER_C4						= 24;
	public static final int eEV_PAPER_C5						= 25;
	public static final int eEV_PAPER_C5ENV						= 26;
	public static final int eEV_PAPER_C6						= 27;
	public static final int eEV_PAPER_C6ENV						= 28;
	public static final int eEV_PAPER_C65						= 29;
	/**
	 * From 30 on the names are single named sizes rather than lettered series, ending at FOLIO =
	 * 45, the highest code.
	 */
	public static final int eEV_PAPER_DL						= 30;
	public static final int eEV_PAPER_EXECUTIVE					= 31;
	public static final int eEV_PAPER_EXECUTIVE_JIS				= 32;
	public static final int eEV_PAPER_JAPAN						= 33;
	public static final int eEV_PAPER_LEGAL						= 34;
	public static final int eEV_PAPER_LETTER					= 35;
	public static final int eEV_PAPER_LONGBOND					= 36;
	public static final int eEV_PAPER_MONARCH					= 37;
	public static final int eEV_PAPER_PRINT						= 38;
	public static final int eEV_PAPER_TABLOID					= 39;
	public static final int eEV_PAPER_STATEMENT					= 40;
	public static final int eEV_PAPER_CROWN						= 41;
	public static final int eEV_PAPER_BRAILLE					= 42;
	public static final int eEV_PAPER_NEWKOKPAN					= 43;
	public static final int eEV_PAPER_16JJ						= 44;
	public static final int eEV_PAPER_FOLIO						= 45;
}
