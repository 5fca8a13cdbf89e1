/*
 * Declares document type codes as interface constants whose values run without gaps from 0 to 35,
 * closed by NONE and MAX; codes 0 to 24 and 26 to 31 match E$EV_DOCTYPE in both name and value.
 */
package com.privenex.office.evengine;

public interface E$EV_DOCUMENT_TYPE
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
	public static final int eEV_DOCTYPE_COMIC_ZIP	= 21;
	public static final int eEV_DOCTYPE_COMIC_TNS	= 22;
	public static final int eEV_DOCTYPE_COMIC_CNI	= 23;
	public static final int eEV_DOCTYPE_XLS_CHART	= 24;
	/**
	 * 25 is THMX here, which is the value E$EV_DOCTYPE gives to SNB.
	 */
	public static final int eEV_DOCTYPE_THMX		= 25;
	public static final int eEV_DOCTYPE_IMAGE_BWP	= 26;
	public static final int eEV_DOCTYPE_ODT			= 27;
	public static final int eEV_DOCTYPE_ODS			= 28;
	public static final int eEV_DOCTYPE_ODP			= 29;
	public static final int eEV_DOCTYPE_CELL		= 30;
	public static final int eEV_DOCTYPE_NXL			= 31;
	/**
	 * Codes 32 to 35 differ from E$EV_DOCTYPE, where 32 is XLSM, and SNB is moved to 35.
	 */
	public static final int eEV_DOCTYPE_ICML		= 32;
	public static final int eEV_DOCTYPE_ICMA		= 33;
	public static final int eEV_DOCTYPE_XML			= 34;
	public static final int eEV_DOCTYPE_SNB			= 35;
	
	/**
	 * MAX is 256, one above NONE at 255, so every code declared here, NONE included, lies in 0 to
	 * 255, and an array of MAX entries can be indexed by any of them.
	 */
	public static final int eEV_DOCTYPE_MAX			= 256;
	public static final int eEV_DOCTYPE_NONE		= 255;
}
