/*
 * Single-bit flags that are OR-ed into one int describing editor state, such as undo and redo
 * availability, table cell marking, clipboard and memo state; test a flag by ANDing it with the
 * status value.
 */
package com.privenex.office.evengine;

public interface E$EV_STATUS {
	
    int EV_EDITOR_REDO=0x1;

    int EV_EDITOR_UNDO=0x2;

    int EV_EDITOR_CANSAVE_FILE=0x4;

    int EV_EDITOR_MODIFIED=0x10;

    /**
     * This flag is listed after the modified flag but holds the lower bit, 0x8.
     */
    int EV_EDITOR_OVERWIDTH=0x8;

    int EV_EDITOR_CARETINTABLE=0x20;

    int EV_EDITOR_CANDELETECOL_CELL=0x40;

    int EV_EDITOR_CANDELETEROW_CELL=0x80;

    int EV_EDITOR_CANMERGE_CELL=0x100;

    int EV_EDITOR_CANPASTE=0x200;

    int EV_EDITOR_CANSELECTALL=0x400;

    int EV_EDITOR_CELLMARKING=0x800;

    int EV_EDITOR_CANINSERT_CELL=0x1000;

    int EV_EDITOR_CANEQUALWIDTH_CELL=0x2000;

    int EV_EDITOR_CANEQUALHEIGHT_CELL=0x4000;

    int EV_EDITOR_CANFORMCOPY=0x8000;

    int EV_EDITOR_CANFORMPASTE=0x10000;

    int EV_EDITOR_CANSPLIT_CELL=0x8000;

    int EV_EDITOR_ONE_CELLMARKING=0x10000;

    int EV_EDITOR_MULTISELECT_OBJECT=0x20000;

    int EV_EDITOR_CANINSERT_MEMO=0x40000;

    int EV_EDITOR_EXIST_PREV_MEMO=0x80000;

    int EV_EDITOR_EXIST_NEXT_MEMO=0x100000;

    int EV_EDITOR_DATARANGE=0x200000;

    int EV_EDITOR_CANCOPY=0x400000;

    int EV_EDITOR_CANCUT=0x800000;

    int EV_EDITOR_HASNATIVECLIPDATA=0x1000000;

    int EV_EDITOR_LARGEDATASELECTED=0x2000000;

    int EV_EDITOR_CANSELECT_COL_CELL=0x40000000;

    int EV_EDITOR_CANSELECT_ROW_CELL=0x20000000;

    int EV_EDITOR_CANNOTE=0x10000000;

    /**
     * This flag occupies the sign bit, so as a Java int it is negative; check it with (status &
     * EV_EDITOR_CANOBJECT) != 0 rather than a greater-than-zero test.
     */
    int EV_EDITOR_CANOBJECT=0x80000000;

    int EV_EDITOR_ONEDIT_HEADER=0x4000000;

    int EV_EDITOR_ONEDIT_FOOTER=0x8000000;

}
