/*
 * Declares base object kind codes from 0 to 10, with 0 for none.
 */
package com.privenex.office.evengine;

public interface E$EV_EDIT_OBJECT_BASE_TYPE
{
	public static final int eEV_OBJECT_BASE_NONE			= 0;
	public static final int eEV_OBJECT_BASE_CELL			= 1;
	public static final int eEV_OBJECT_BASE_RECTANGLE		= 2;
	public static final int eEV_OBJECT_BASE_TEXT_MARK		= 3;
	public static final int eEV_OBJECT_BASE_LINE			= 4;
	public static final int eEV_OBJECT_BASE_MULTI			= 5;
	public static final int eEV_OBJECT_INFRA_PEN			= 6;
	public static final int eEV_OBJECT_INFRA_PEN_MULTI		= 7;
	public static final int eEV_OBJECT_BASE_WORD_ART		= 8;		
	public static final int eEV_OBJECT_BASE_LOCK_EDITING	= 9;

	/**
	 * WORD_EQUATION shares the value 9 with BASE_LOCK_EDITING, so a code of 9 matches both names,
	 * and a Java switch over these constants cannot list both as case labels.
	 */
	public static final int eEV_OBJECT_WORD_EQUATION			= 9;
	public static final int eEV_OBJECT_WORD_EQUATION_MARK	= 10;  
}
