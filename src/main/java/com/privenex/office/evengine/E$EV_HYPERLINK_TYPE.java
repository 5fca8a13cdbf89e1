/*
 * Integer codes for the kind of target a hyperlink points to. The values 0x0000 to 0x000f run
 * without gaps, and 0x0064 stands apart from that range.
 */
package com.privenex.office.evengine;

/** hwp hyperlink type */
public interface E$EV_HYPERLINK_TYPE{
	/**
	 * Zero is a real link kind here, the start of the document, not a "none" value.
	 */
	public static final int EV_LINK_TO_START_DOC		= 0x0000; 	/**< 문서시작  */
	public static final int EV_LINK_TO_BOOKMARK			= 0x0001; 	/**< 북마크   */
	public static final int EV_LINK_TO_URL				= 0x0002; 	/**< URL   */
	public static final int EV_LINK_TO_EMAIL			= 0x0003; 	/**< EMAIL   */
	public static final int EV_LINK_TO_MEMO				= 0x0004; /**< MEMO   */
	public static final int EV_LINK_TO_FIRSTPAGE		= 0x0005; /**< FIRSTPAGE   */
	public static final int EV_LINK_TO_LASTPAGE			= 0x0006; /**< LASTPAGE   */
	public static final int EV_LINK_TO_NEXTPAGE			= 0x0007; /**< NEXTPAGE   */
	public static final int EV_LINK_TO_PREVPAGE			= 0x0008; /**< PREVPAGE   */
	public static final int EV_LINK_TO_SLIDE_GOTOPAGE	= 0x0009; /**< GOTOPAGE   */
	public static final int EV_LINK_TO_CUSTOMSHOW		= 0x000a; /**< CUSTOMSHOW   */
	public static final int EV_LINK_TO_FILE		   		= 0x000b; /**< File로 연결   */
	public static final int EV_LINK_TO_HEADING		   	= 0x000c; /**< Heading   */
	/**
	 * This name lacks the LINK_ part the others share, so a search for EV_LINK_TO_ will not find
	 * it.
	 */
	public static final int EV_TO_TEL		   			= 0x000d; /**< 전화링크   */
	public static final int EV_LINK_TO_MEDIA		   	= 0x000e; /**< Media   */
	public static final int EV_LINK_TO_ENDSHOW		   	= 0x000f; /**< endshow   */
	/**
	 * 0x0064 is decimal 100, well past 0x000f, so new kinds added after 0x000f will not clash with
	 * it.
	 */
	public static final int EV_LINK_TO_REMOVE			= 0x0064; /**< 처리대상외   */
}
