/*
 * Int codes for document and image file extensions, numbered 1 to 64 without gaps, plus
 * eEV_DOC_EXT_MAX at 255. No constant uses 0. Different spellings of one format get separate
 * codes, such as HTM 7 and HTML 8, JPG 21 and JPEG 22, or TIF 26 and TIFF 27, so a check for one
 * format must test each spelling.
 */
package com.privenex.office.evengine;

/**
 * 문서 확장자 타입 정보
 */
public interface E$EV_DOCEXTENSION_TYPE {
	public static final int eEV_DOC_EXT_PPT		= 1;
	public static final int eEV_DOC_EXT_DOC		= 2;
	public static final int eEV_DOC_EXT_HWP		= 3;
	public static final int eEV_DOC_EXT_GUL		= 4;
	public static final int eEV_DOC_EXT_XLS		= 5;
	public static final int eEV_DOC_EXT_PDF		= 6;
	
	public static final int eEV_DOC_EXT_HTM		= 7;
	public static final int eEV_DOC_EXT_HTML	= 8;
	public static final int eEV_DOC_EXT_MHT		= 9;
	public static final int eEV_DOC_EXT_MHTML	= 10;
	
	public static final int eEV_DOC_EXT_SMS		= 11;
	public static final int eEV_DOC_EXT_TXT		= 12;
	public static final int eEV_DOC_EXT_VCF		= 13;
	public static final int eEV_DOC_EXT_VCD		= 14;
	public static final int eEV_DOC_EXT_VCS		= 15;
	public static final int eEV_DOC_EXT_VMG		= 16;
	public static final int eEV_DOC_EXT_VNT		= 17;
	
	/**
	 * The XML-based office formats DOCX, PPTX and XLSX take 18-20, far from their binary
	 * counterparts PPT 1, DOC 2 and XLS 5.
	 */
	public static final int eEV_DOC_EXT_DOCX	= 18;
	public static final int eEV_DOC_EXT_PPTX	= 19;
	public static final int eEV_DOC_EXT_XLSX	= 20;
	public static final int eEV_DOC_EXT_JPG		= 21;
	public static final int eEV_DOC_EXT_JPEG	= 22;
	public static final int eEV_DOC_EXT_BMP		= 23;
	public static final int eEV_DOC_EXT_GIF		= 24;
	public static final int eEV_DOC_EXT_PNG		= 25;
	public static final int eEV_DOC_EXT_TIF		= 26;
	public static final int eEV_DOC_EXT_TIFF	= 27;
	public static final int eEV_DOC_EXT_WMF		= 28;
	public static final int eEV_DOC_EXT_EMF		= 29;
	public static final int eEV_DOC_EXT_WBMP	= 30;
	public static final int eEV_DOC_EXT_PCX		= 31;
	public static final int eEV_DOC_EXT_WMZ		= 32;
	public static final int eEV_DOC_EXT_EMZ		= 33;
	public static final int eEV_DOC_EXT_ZIP		= 34;
	public static final int eEV_DOC_EXT_RAW		= 35;
	public static final int eEV_DOC_EXT_EPUB	= 36;
	
	public static final int eEV_DOC_EXT_MFI		= 37;
	public static final int eEV_DOC_EXT_TNS		= 38;
	public static final int eEV_DOC_EXT_CNI		= 39;
	public static final int eEV_DOC_EXT_RTF		= 40;
	public static final int eEV_DOC_EXT_CSV		= 41;
	
	public static final int eEV_DOC_EXT_THMX	= 42;
	/**
	 * The OpenDocument formats ODT, ODS and ODP take the consecutive codes 43-45.
	 */
	public static final int eEV_DOC_EXT_ODT		= 43;
	public static final int eEV_DOC_EXT_ODS		= 44;
	public static final int eEV_DOC_EXT_ODP		= 45;
	public static final int eEV_DOC_EXT_SVM		= 46;
	public static final int eEV_DOC_EXT_XML		= 47;
	public static final int eEV_DOC_EXT_ICON	= 48;
	public static final int eEV_DOC_EXT_EPS		= 49;
	public static final int eEV_DOC_EXT_ICML	= 50;
	public static final int eEV_DOC_EXT_WDP		= 51;
	public static final int eEV_DOC_EXT_ICMA	= 52;
	public static final int eEV_DOC_EXT_BWP		= 53;
	public static final int eEV_DOC_EXT_XMLSPREADSHEET		= 54;
	public static final int eEV_DOC_EXT_GLTF	= 55;
	public static final int eEV_DOC_EXT_SVG	= 56;
	
	/**
	 * From here on, each format comes as an adjacent binary/XML pair with the older extension
	 * first: PPS/PPSX 57-58, DOT/DOTX 59-60, XLT/XLTX 61-62 and POT/POTX 63-64.
	 */
	public static final int eEV_DOC_EXT_PPS		= 57;
	public static final int eEV_DOC_EXT_PPSX		= 58;
	
	public static final int eEV_DOC_EXT_DOT		= 59;
	public static final int eEV_DOC_EXT_DOTX	= 60;
	
	public static final int eEV_DOC_EXT_XLT		= 61;
	public static final int eEV_DOC_EXT_XLTX	= 62;
	
	public static final int eEV_DOC_EXT_POT		= 63;
	public static final int eEV_DOC_EXT_POTX	= 64;

	/**
	 * This value leaves a wide gap above 64, and no code from 65 to 254 is named here.
	 */
	public static final int eEV_DOC_EXT_MAX		= 255;
	
}
