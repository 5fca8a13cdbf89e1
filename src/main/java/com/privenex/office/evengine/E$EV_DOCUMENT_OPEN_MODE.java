/*
 * Declares five int constants, numbered 0 to 4 without gaps, one for each view mode in which a
 * document can be opened.
 */
package com.privenex.office.evengine;

public interface E$EV_DOCUMENT_OPEN_MODE 
{
	public static final int eEV_DOCUMENT_OPEN_MODE_BASICVIEW		= 0;
	public static final int eEV_DOCUMENT_OPEN_MODE_NOMARGINVIEW	= 1;
	public static final int eEV_DOCUMENT_OPEN_MODE_WEBVIEW		= 2;
	public static final int eEV_DOCUMENT_OPEN_MODE_CONTINUOUSVIEW = 3;
	public static final int eEV_DOCUMENT_OPEN_MODE_PRINT_LAYOUT	 = 4;
}
