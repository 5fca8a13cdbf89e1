/*
 * Integer codes for style kinds, 0 to 5: document default, character, paragraph, link, tables and
 * numbering.
 */
package com.privenex.office.evengine;

public interface E$EV_PO_STYLE_ATT_TYPE
{
	public final int eEV_STYLETYPE_DOC_DEFAULT  = 0;
	public final int eEV_STYLETYPE_CHARACTER    = 1;
	public final int eEV_STYLETYPE_PARAGRAPH    = 2;
	public final int eEV_STYLETYPE_LINK         = 3;
	public final int eEV_STYLETYPE_TABLES       = 4;
	public final int eEV_STYLETYPE_NUMBERING    = 5;
}
