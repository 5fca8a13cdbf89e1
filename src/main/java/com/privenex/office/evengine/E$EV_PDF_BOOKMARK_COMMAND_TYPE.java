/*
 * Bookmark command codes 0 to 8: add first, add item, add sub-item, set info, get info, delete,
 * then three move forms.
 */
package com.privenex.office.evengine;

public interface E$EV_PDF_BOOKMARK_COMMAND_TYPE
{	
	public static final int eEV_ADD_FIRST_BNK	= 0;
    public static final int eEV_ADD_ITEM  		= 1;
    public static final int eEV_ADD_SUB_ITEM  	= 2;
    public static final int eEV_SET_INFO  		= 3;
    public static final int eEV_GET_INFO  		= 4;
    public static final int eEV_DEL_ITEM  		= 5;
    public static final int eEV_MOVE_ITEM		= 6;
    public static final int eEV_MOVE_SUBITEM	= 7;
    public static final int eEV_MOVE_PREVITEM	= 8;
}
