/*
 * Integer codes for the kinds of tracked revision: cell edits, custom XML range markers, inserted,
 * deleted and moved content, numbering changes and property changes. The real codes run with no
 * gaps from 0 to 37, and -1 stands apart as the no-revision value.
 */
package com.privenex.office.evengine;

public interface E$EV_TRACK_CHANGE_TYPE {
	int eEV_REVISION_CELL_DEL = 0;	// 셀이 삭제되었음
	int eEV_REVISION_CELL_INS = 1;	// 셀이 추가되었음
	int eEV_REVISION_CELL_MERGE = 2;	// 셀이 합쳐졌음.
	/**
	 * Range markers come in end/start pairs where the end code is one below its start code, e.g.
	 * delete range end 3 and start 4, or move-to range end 25 and start 26.
	 */
	int eEV_CUSTOM_XML_DEL_RANGE_END = 3;
	int eEV_CUSTOM_XML_DEL_RANGE_START = 4;
	int eEV_CUSTOM_XML_INS_RANGE_END = 5;
	int eEV_CUSTOM_XML_INS_RANGE_STRAT = 6;
	int eEV_CUSTOM_XML_MOVE_FROM_RANGE_END = 7;
	int eEV_CUSTOM_XML_MOVE_FROM_RANGE_START = 8;
	int eEV_CUSTOM_XML_MOVE_TO_RANGE_END = 9;
	int eEV_CUSTOM_XML_MOVE_TO_RANGE_START = 10;
	int eEV_DEL_RUN_CONTENT = 11;
	int eEV_DEL_PARAGRAPH = 12;
	int eEV_DEL_TABLE_ROW = 13;
	int eEV_DEL_MATH_CONTROL_CHAR = 14;
	int eEV_INS_RUN_CONTENT = 15;
	int eEV_INS_PARAGRAPH = 16;
	int eEV_INS_TABLE_ROW = 17;
	int eEV_INS_MATH_CONTROL_CHAR = 18;
	int eEV_MOVE_FROM_RUN_CONTENT = 19;
	int eEV_MOVE_FROM_PARAGRAPH = 20;
	int eEV_MOVE_FROM_RANGE_END = 21;
	int eEV_MOVE_FROM_RANGE_START = 22;
	int eEV_MOVE_TO_RUN_CONTENT = 23;
	int eEV_MOVE_TO_PARAGRAPH = 24;
	int eEV_MOVE_TO_RANGE_END = 25;
	int eEV_MOVE_TO_RANGE_START = 26;
	int eEV_NUMBERING_CHANGE_FIELD = 27;
	int eEV_NUMBERING_CHANGE_PARAGRAPH = 28;
	int eEV_PROPERTY_CHANGE_PARAGRAPH = 29;
	int eEV_PROPERTY_CHANGE_RUN = 30;
	int eEV_PROPERTY_CHANGE_PARAGRAHPH_MARK = 31;
	int eEV_PROPERTY_CHANGE_SECTION = 32;
	int eEV_PROPERTY_CHANGE_TABLE_GRID = 33;
	int eEV_PROPERTY_CHANGE_TABLE = 34;
	int eEV_PROPERTY_CHANGE_TABLE_LEVEL = 35;
	int eEV_PROPERTY_CHANGE_TABLE_CELL = 36;
	int eEV_PROPERTY_CHANGE_TABLE_ROW = 37;
	
	/**
	 * Lies outside 0 to 37, so it cannot clash with any real revision code.
	 */
	int eEV_REVISION_TYPE_NONE = -1;
	
}
