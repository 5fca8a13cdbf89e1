package com.privenex.office.evengine;

// GOTO_DOC_TYPE
public interface E$EV_GOTO_TITLE
{
	/**
	 * These target kinds are numbered 0 to 8 in sequence. The reverse variants (7, 8) are separate
	 * codes, not flags to be combined.
	 */
	public static final int eEV_GOTO_PAGE					= 0;	/**< Goto Page */
	public static final int eEV_GOTO_SECTION				= 1;	/**< Goto Section */
	public static final int eEV_GOTO_BOOKMARK				= 2;	/**< Goto BookMark */
	public static final int eEV_GOTO_MEMO					= 3;	/**< Goto Memo */
	public static final int eEV_GOTO_FOOTNOTE				= 4;	/**< Goto FootNote */
	public static final int eEV_GOTO_ENDNOTE				= 5;	/**< Goto EndNote */
	public static final int eEV_GOTO_TABLE					= 6;	/**< Goto Table */
	public static final int eEV_GOTO_FOOTNOTE_REVERSE		= 7;	/**< Goto FootNote, reverse */
	public static final int eEV_GOTO_ENDNOTE_REVERSE		= 8;	/**< Goto EndNote, reverse */
}
