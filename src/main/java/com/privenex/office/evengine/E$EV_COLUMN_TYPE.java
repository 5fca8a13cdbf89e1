/*
 * Int codes for column layouts, with -1 as the none value and 0 to 5 for one, two, three, left,
 * right and user.
 */
package com.privenex.office.evengine;

public interface E$EV_COLUMN_TYPE {
	
	public	final static	int eEV_GUI_COLUMN_NONE	 	= -1;
	public	final static	int eEV_GUI_COLUMN_ONE	 	= 0;
	public	final static	int eEV_GUI_COLUMN_TWO 		= 1;
	public	final static	int eEV_GUI_COLUMN_THREE 	= 2;
	public	final static	int eEV_GUI_COLUMN_LEFT 	= 3;
	public	final static	int eEV_GUI_COLUMN_RIGHT 	= 4;
	public	final static	int eEV_GUI_COLUMN_USER 	= 5;
	
}
