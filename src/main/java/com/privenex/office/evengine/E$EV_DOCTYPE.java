/*
 * Declares int codes as interface constants, so a class can implement the interface or refer to
 * the codes as E$EV_DOCTYPE.name; every field is implicitly public, static and final. The codes
 * run without gaps from 0 to 32, then jump to a second block at 160 to 169, with 255 set apart for
 * none.
 */
package com.privenex.office.evengine;

public interface E$EV_DOCTYPE 
{
	public static final int eEV_DOCTYPE_BORA		= 0;
	public static final int eEV_DOCTYPE_HTML		= 1;
	public static final int eEV_DOCTYPE_HWP			= 2;
	public static final int eEV_DOCTYPE_DOC			= 3;
	public static final int eEV_DOCTYPE_ASCI		= 4;
	public static final int eEV_DOCTYPE_GUL			= 5;
	public static final int eEV_DOCTYPE_JOHAP		= 6;
	public static final int eEV_DOCTYPE_RTF			= 7;
	public static final int eEV_DOCTYPE_BMV			= 8;
	public static final int eEV_DOCTYPE_BWP			= 9;
	public static final int eEV_DOCTYPE_XLS			= 10;
	public static final int eEV_DOCTYPE_PPT			= 11;
	public static final int eEV_DOCTYPE_PDF			= 12;
	public static final int eEV_DOCTYPE_JUNGUMGUL	= 13;
	public static final int eEV_DOCTYPE_MHT			= 14;
	public static final int eEV_DOCTYPE_DOCX		= 15;
	public static final int eEV_DOCTYPE_ZIP			= 16;
	public static final int eEV_DOCTYPE_EPUB		= 17;
	public static final int eEV_DOCTYPE_MFI			= 18;
	public static final int eEV_DOCTYPE_XLSX		= 19;
	public static final int eEV_DOCTYPE_PPTX		= 20;
	
	/**
	 * Codes 21 to 32 continue the first run with no gap, so any value added to this interface must
	 * be checked against every value already taken.
	 */
	public static final int eEV_DOCTYPE_COMIC_ZIP	= 21;
	public static final int eEV_DOCTYPE_COMIC_TNS	= 22;
	public static final int eEV_DOCTYPE_COMIC_CNI	= 23;
	public static final int eEV_DOCTYPE_XLS_CHART	= 24;
	/**
	 * SNB is 25 here, while E$EV_DOCUMENT_TYPE gives 25 to THMX and 35 to SNB, and 32 here is XLSM
	 * where that interface has ICML, so a code must be read with the interface it came from.
	 */
	public static final int eEV_DOCTYPE_SNB			= 25;
	public static final int eEV_DOCTYPE_IMAGE_BWP	= 26;

	public static final int eEV_DOCTYPE_ODT			= 27;
	public static final int eEV_DOCTYPE_ODS			= 28;
	public static final int eEV_DOCTYPE_ODP			= 29;
	public static final int eEV_DOCTYPE_CELL		= 30;
	public static final int eEV_DOCTYPE_NXL			= 31;
	public static final int eEV_DOCTYPE_XLSM		= 32;
	
	/**
	 * Codes 161 to 169 start a second block well above the 0 to 32 run, so a range test of 160 to
	 * 169 separates this block, with TXT, from the first one.
	 */
	public static final int eEV_DOCTYPE_BMP			= 161;
	public static final int eEV_DOCTYPE_JPG			= 162;
	public static final int eEV_DOCTYPE_JPEG		= 163;
	public static final int eEV_DOCTYPE_PNG			= 164;
	public static final int eEV_DOCTYPE_GIF			= 165;
	public static final int eEV_DOCTYPE_WMF			= 166;
	public static final int eEV_DOCTYPE_EMF			= 167;
	public static final int eEV_DOCTYPE_WBMP		= 168;
	public static final int eEV_DOCTYPE_TIF			= 169;
	
	/**
	 * TXT takes 160, the lowest value of the second block, although it is declared after the other
	 * members of that block.
	 */
	public static final int eEV_DOCTYPE_TXT			= 160;	
	
	/**
	 * 255 is the highest value here and lies apart from both blocks.
	 */
	public static final int eEV_DOCTYPE_NONE		= 255;
}
