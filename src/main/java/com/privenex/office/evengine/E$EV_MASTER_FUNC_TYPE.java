/*
 * Int codes 0 to 12 naming an operation on slide masters or layouts. Zero means no operation,
 * codes 1 to 5 carry the MASTER prefix and codes 6 to 12 the LAYOUT prefix, so a value above 5
 * selects a layout operation.
 */
package com.privenex.office.evengine;

public interface E$EV_MASTER_FUNC_TYPE {
	
	public final static int eEV_PPT_MASTER_FUNC_NONE						= 0;
	public final static int eEV_PPT_MASTER_FUNC_MASTER_INSERT				= 1;
	public final static int eEV_PPT_MASTER_FUNC_MASTER_KEEP					= 2;
	public final static int eEV_PPT_MASTER_FUNC_MASTER_LAYOUT_RENAME		= 3;
	public final static int eEV_PPT_MASTER_FUNC_MASTER_ELEMENT				= 4;
	public final static int eEV_PPT_MASTER_FUNC_MASTER_DELETE				= 5;
	public final static int eEV_PPT_MASTER_FUNC_LAYOUT_INSERT				= 6;
	public final static int eEV_PPT_MASTER_FUNC_LAYOUT_DUPLICATE			= 7;
	public final static int eEV_PPT_MASTER_FUNC_LAYOUT_DELETE				= 8;
	public final static int eEV_PPT_MASTER_FUNC_LAYOUT_TITLE				= 9;
	public final static int eEV_PPT_MASTER_FUNC_LAYOUT_FOOTER				= 10;
	public final static int eEV_PPT_MASTER_FUNC_LAYOUT_ELEMENT				= 11;
	public final static int eEV_PPT_MASTER_FUNC_LAYOUT_MASTER_BG_HIDE		= 12;
}
