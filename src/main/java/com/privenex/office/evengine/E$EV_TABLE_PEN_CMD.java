/*
 * Command codes 1 to 20 that select one table pen operation: drawing, erasing, pen type, width and
 * color, grid and size get and set, presets and style deletion.
 */
package com.privenex.office.evengine;

public interface E$EV_TABLE_PEN_CMD {
	
    int EV_TABLEPENCMD_OFF=1;

    int EV_TABLEPENCMD_IS=2;

    int EV_TABLEPENCMD_DRAW=3;

    int EV_TABLEPENCMD_EREASE=4;

    int EV_TABLEPENCMD_TYPE=5;

    int EV_TABLEPENCMD_WIDTH=6;

    int EV_TABLEPENCMD_COLOR=7;

    /**
     * Setters and getters sit in adjacent pairs (8/9, 10/11 and 12/13), with each getter one above
     * its setter.
     */
    int EV_TABLEPENCMD_SET_GRID=8;

    int EV_TABLEPENCMD_GET_GRID=9;

    int EV_TABLEPENCMD_SET_CUR_CELLSIZE=10;

    int EV_TABLEPENCMD_GET_CUR_CELLSIZE=11;

    int EV_TABLEPENCMD_SET_CUR_TABLESIZE=12;

    int EV_TABLEPENCMD_GET_CUR_TABLESIZE=13;

    int EV_TABLEPENCMD_SET_PRESET=14;

    int EV_TABLEPENCMD_COPY=15;

    int EV_TABLEPENCMD_CHOICE=16;

    int EV_TABLEPENCMD_DEL_WORD_STYLE=17;

    int EV_TABLEPENCMD_DEL_SLIDE_STYLE=18;

    int EV_TABLEPENCMD_GET_MARKING_CELL_COUNT=19;

    int EV_TABLEPENCMD_OFF_EX=20;

}
