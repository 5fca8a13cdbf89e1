/*
 * Each flag is a distinct single bit, from 0x1 up to 0x200. Several flags can therefore share one
 * int through bitwise OR and be tested with AND; for example BASIC_FRAME | TABLE_DRAW gives 0x9.
 */
package com.privenex.office.evengine;

public interface E$EV_OBJECT_EDIT_INFO_TYPE {
	static final public int EV_OBJECT_EDIT_INFO_BASIC_FRAME				= 0x00000001; 
	static final public int EV_OBJECT_EDIT_INFO_IN_TABLE_SIZE			= 0x00000002; 
	static final public int EV_OBJECT_EDIT_INFO_IN_CELL_SIZE			= 0x00000004; 
	static final public int EV_OBJECT_EDIT_INFO_TABLE_DRAW				= 0x00000008;
	static final public int EV_OBJECT_EDIT_INFO_TABLE_EREASE			= 0x00000010;
	static final public int EV_OBJECT_EDIT_INFO_TABLE_COPY				= 0x00000020;
	static final public int EV_OBJECT_EDIT_INFO_TABLE_CHOICE			= 0x00000040;
	static final public int EV_OBJECT_EDIT_INFO_ANIMATION				= 0x00000080;
	static final public int EV_OBJECT_EIDT_INFO_CARET_IN_CELL			= 0x00000100;
	static final public int EV_OBJECT_EDIT_INFO_TABLE_PEN_DRAW_MODE		= 0x00000200;
}
