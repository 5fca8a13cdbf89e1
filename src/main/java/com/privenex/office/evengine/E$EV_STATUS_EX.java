/*
 * Extra editor state bits, kept apart from the main status flags and combined with OR.
 */
package com.privenex.office.evengine;

public interface E$EV_STATUS_EX {
	
    int EV_EDITOR_EX_SELECTALL=0x1;

    int EV_EDITOR_EX_EXIST_ONLY_TEXT_IN_MARKRECT=0x2;

    int EV_EDITOR_EX_CELL_MARK_IN_SPLIT_CELL=0x4;

}
