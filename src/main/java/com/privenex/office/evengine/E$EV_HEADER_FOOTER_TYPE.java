package com.privenex.office.evengine;

/** headerFooter 전체 type */
public interface E$EV_HEADER_FOOTER_TYPE
{
	/**
	 * A single enumeration, not a mask. Values 4 to 7 are header placements and 8 to 11 are footer
	 * placements, each ordered as both, odd, even, first.
	 */
	public static final int eEV_FRAME_NO_HEADER_FOOTER		= 0;/**< Header/Footer 없음. */
	public static final int eEV_FRAME_HEADER				= 1;/**< Header. */
	public static final int eEV_FRAME_FOOTER				= 2;/**< Footer. */
	public static final int eEV_FRAME_FOOTNOTE				= 3;/**< Footnote. */

	/**
	 * The footer placement for the same position is the header value plus 4, for example
	 * ODD_HEADER 5 becomes ODD_FOOTER 9.
	 */
	public static final int eEV_FRAME_BOTH_HEADER			= 4;/**< 양측 Header. */
	public static final int eEV_FRAME_ODD_HEADER			= 5;/**< Odd Header. */
	public static final int eEV_FRAME_EVEN_HEADER			= 6;/**< Even Header. */
	public static final int eEV_FRAME_FIRST_HEADER			= 7;/**< First Page의 Header. */

	public static final int eEV_FRAME_BOTH_FOOTER			= 8;/**< 양측 Footer. */
	public static final int eEV_FRAME_ODD_FOOTER			= 9;/**< Odd Footer. */
	public static final int eEV_FRAME_EVEN_FOOTER			= 10;/**< Even Footer. */
	public static final int eEV_FRAME_FIRST_FOOTER			= 11;/**< First Page의 Footer. */
}
