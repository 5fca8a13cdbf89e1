/*
 * Integer codes choosing which set of styles to list, numbered 0 to 7.
 */
package com.privenex.office.evengine;

public interface E$EV_PO_STYLE_LIST_TYPE
{
	public final int eEV_STYLELIST_GALLERY           	= 0;
	public final int eEV_STYLELIST_ALL               	= 1;
	public final int eEV_STYLELIST_EXCEPT_TABLE      	= 2;
	public final int eEV_STYLELIST_TABLE             	= 3;
	/**
	 * Codes 4 to 7 are the style panel variants: all, recommended, in use, and current document.
	 */
	public final int eEV_STYLELIST_STYLEPANEL_ALL    	= 4;
	public final int eEV_STYLELIST_STYLEPANEL_RECOMMENDED = 5;
	public final int eEV_STYLELIST_STYLEPANEL_IN_USE     = 6;
	public final int eEV_STYLELIST_STYLEPANEL_CURRENT_DOCUMENT = 7;
}
