/*
 * Integer result codes for search and replace, split by the existing comments into normal,
 * replace-only and return groups. Each group sits in its own numeric band (0x00–0x03, 0x10–0x11,
 * 0x20, 0x30–0x33, 0x40–0x43, 0x50–0x53), so no two constants share a value and a returned int can
 * be compared against any of them directly.
 */
package com.privenex.office.evengine;

public interface E$EV_SEARCH_TYPE {

	// Result Type
	// Normal Type	
	public static final int	eEV_FAIL_SEARCH				=  0x0000;
	public static final int	eEV_MOVE_SEARCH				=  0x0001;
	public static final int	eEV_NO_SEARCH				=  0x0002;
	public static final int	eEV_PROGRESS_SEARCH			=  0x0003;
	// ZE 거 사용 	
	public static final int	eEV_SEND_SEARCH_RESULT		= 0x40;	
	/**
	 * The 0x40 band continues past the send-result code, so 0x40 to 0x43 belong together.
	 */
	public static final int	eEV_SEND_RESULT_AND_GO_COMPLELTE	=	0x41;
	public static final int	eEV_FILE_END_PART			=	0x42;
	public static final int	eEV_SEARCH_LIST_MAKE		=	0x43;
	// Normal Type End

	// Only Replace Type
	public static final int eEV_END_SEARCH				= 0x10;
	public static final int eEV_CANCEL_SEARCH			= 0x11;			
	public static final int eEV_NEXTPAGE_SEARCH			= 0x20;			
	// Only Replace Type End

	// ZE 거 사용 
	// Return Type
	public static final int	eEV_LAST_SEARCH				= 0x0030;	
	public static final int eEV_REPLACEALL_SEARCH		= 0x0031;	
	public static final int eEV_NOPREV_SEARCH			= 0x0032;			
	public static final int eEV_REPLACE_SEARCH			= 0x0033;		

	/**
	 * Starts the 0x50 band with the document start, document end and pivot codes, apart from the
	 * 0x30 return codes.
	 */
	public static final int eEV_REPLACEALL_EXCEED_LIMIT	= 0x0050;			

	public static final int eEV_SEARCH_DOC_START		= 0x0051;
	public static final int eEV_SEARCH_DOC_END			= 0x0052;

	public static final int eEV_REPLACE_PIVOT			=	0x0053;
	
}
