package com.privenex.office.evengine;

/** eEV_GET_POS_FORMAT 시 HeaderFooter mask */
public interface E$EV_HEADER_FOOTER_MASK
{

	/**
	 * Bits for the format query that can be ORed together, for example EDIT|NAVIGATION = 0x0005.
	 * Zero means no valid state, so test bits with & rather than ==.
	 */
	public static final int eEV_SECTION_FORMAT_INVALID						= 0x0000;						/**< 유효하지 않은 값. */

	public static final int eEV_SECTION_FORMAT_FRAME_HEADER_FOOTER_EDIT		= 0x0001;	/**< Header/Footer Edit 상태여부. */
	public static final int eEV_SECTION_FORMAT_FRAME_HEADER_FOOTER_TEMPLATE_EDIT= 0x0002;/**< Header/Footer Template Edit 상태여부. */
	public static final int eEV_SECTION_FORMAT_FRAME_HEADER_FOOTER_NAVIGATION  = 0x0004;/**< Header/Footer Navigation 상태여부. */
	public static final int eEV_SECTION_FORMAT_FRAME_HEADER_FOOTER_OPTION	    = 0x0008;/**< Header/Footer Option 상태여부. */
	public static final int eEV_SECTION_FORMAT_FRAME_HEADER_FOOTER_LOCATION	    = 0x0010;/**< Header/Footer Location Option 상태여부. */
}
