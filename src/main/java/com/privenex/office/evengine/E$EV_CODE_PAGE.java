/*
 * Text encoding ids. The values match Windows code page numbers, such as 932, 949 and 1252, and
 * UTF-16 and UTF-32 are given in both byte orders. 0 and -1 are not encodings; they are the
 * default setting and a request to detect the encoding.
 */
package com.privenex.office.evengine;

public interface E$EV_CODE_PAGE
{
		public static final int eEV_ACP					= 0;
		/**
		 * This is the only negative value, so it cannot clash with a real code page number.
		 */
		public static final int eEV_AUTO_DETECT			= -1;
		
		/**
		 * 1200 and 1201 are UTF-16 in little and big endian order, and 12000 and 12001 (below) are
		 * the same for UTF-32.
		 */
		public static final int eEV_UNICODE				= 1200;
		public static final int eEV_UTF16BE				= 1201;
		
		public static final int eEV_UTF32LE				= 12000;
		public static final int eEV_UTF32BE				= 12001;
		
		public static final int eEV_SHIFTJIS			= 932;
		public static final int eEV_KSC5601				= 949;
		public static final int eEV_GB18030				= 54936;
	    public static final int eEV_BIG5				= 950;
	    
	    public static final int eEV_WINDOWS936			= 936; //GBK //zh-CN임
	    /**
	     * The Windows code pages 1250 to 1256 have values equal to their name suffix.
	     */
	    public static final int eEV_WINDOWS1250			= 1250;
	    public static final int eEV_WINDOWS1251			= 1251;
	    public static final int eEV_WINDOWS1252			= 1252;
	    public static final int eEV_WINDOWS1253			= 1253;
	    public static final int eEV_WINDOWS1254			= 1254;
	    public static final int eEV_WINDOWS1255			= 1255;
	    public static final int eEV_WINDOWS1256			= 1256;
		
		/**
		 * The ISO-2022 and EUC ids are five-digit numbers, so they do not clash with the 9xx ids
		 * for the same languages.
		 */
		public static final int eEV_ISO2022_KR 			= 50225;
		public static final int eEV_ISO2022_JP 			= 50220;
		
		public static final int eEV_ISO2022_CN			= 50229;
	    public static final int eEV_EUCKR				= 51949;
	    public static final int eEV_EUCJP				= 51932;

	    /**
	     * For ISO 8859 part n, the id is 28590 + n. For example, part 5 is 28595. The 8_I variant
	     * is the exception and uses 38598.
	     */
	    public static final int eEV_ISO8859_1			= 28591;
	    public static final int eEV_ISO8859_2			= 28592;
	    public static final int eEV_ISO8859_3			= 28593;
	    public static final int eEV_ISO8859_4			= 28594;
	    public static final int eEV_ISO8859_5			= 28595;
	    public static final int eEV_ISO8859_6			= 28596;
	    public static final int eEV_ISO8859_7			= 28597;
	    public static final int eEV_ISO8859_8			= 28598;
	    public static final int eEV_ISO8859_8_I			= 38598;
	    public static final int eEV_ISO8859_9 			= 28599;
	    
	    public static final int eEV_KOI8_R	    		    = 20866;

	    /**
	     * The IBM ids are 20000 plus their IBM number, for example 20420 for IBM420.
	     */
	    public static final int eEV_IBM420 		            = 20420; 
	    public static final int eEV_IBM424		             = 20424;	    
}
