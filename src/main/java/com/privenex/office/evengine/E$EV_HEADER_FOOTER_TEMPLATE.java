/*
 * Integer codes, numbered without gaps from 0 to 24, that pick a header/footer template; 0 means
 * no template and every other value names one layout. The interface holds only these constants, so
 * any class that implements it can use the names unqualified.
 */
package com.privenex.office.evengine;

/** HeaderFooter Template 값 */
public interface E$EV_HEADER_FOOTER_TEMPLATE
{
	
	/**
	 * Zero is the no-template value, so a test against 0 tells whether any template is chosen.
	 */
	public static final int eEV_FRAME_TEMPLATE_NO						= 0;/**< No Template */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_BLANK		= 1;/**< Blank */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_BLANK_THREE_COLUMN	= 2;/**< Blank 3 Column */
	/**
	 * Codes 3 to 5 are the page-number templates, placed between the blank layouts (1 and 2) and
	 * the named designs that start at 6.
	 */
	public static final int eEV_FRAME_PAGE_NUMBER_TEMPLATE_1			= 3;/**< Page 번호 Template 1 */
	public static final int eEV_FRAME_PAGE_NUMBER_TEMPLATE_2			= 4;/**< Page 번호 Template 2 */
	public static final int eEV_FRAME_PAGE_NUMBER_TEMPLATE_3			= 5;/**< Page 번호 Template 3 */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_AUSTIN		= 6;/**< Austin */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_BANDED		= 7;/**< Banded */
	/**
	 * Facet takes two neighbouring codes, 8 for even pages and 9 for odd pages, so picking a
	 * page-parity layout means choosing the matching code.
	 */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_FACET_EVEN_PAGE	= 8;/**< Facet */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_FACET_ODD_PAGE		= 9;/**< Facet2 */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_FILIGREE		= 10;/**< Filigree */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_GRID			= 11;/**< Grid */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_INTEGRAL		= 12;/**< Integral */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_ION_DARK		= 13;/**< Ion Dark */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_ION_LIGHT		= 14;/**< Ion Light */
	/**
	 * Motion follows the same even/odd split as Facet, with 15 for even pages and 16 for odd
	 * pages.
	 */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_MOTION_EVEN_PAGE	= 15;/**< Motion */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_MOTION_ODD_PAGE	= 16;/**< Motion2 */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_RETROSPECT		= 17;/**< Retrospect */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_SEMAPHORE		= 18;/**< Semaphore */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_SIDELINE		= 19;/**< Sideline */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_SLICE			= 20;/**< Slice */
	/**
	 * Slice and Slice2 are separate templates with their own codes, 20 and 21.
	 */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_SLICE2			= 21;/**< Slice2 */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_VIEW_MASTER_HORIZONTAL 	= 22;/**< View Master Horizontal */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_VIEW_MASTER_VERTICAL	= 23;/**< View Master Vertical */
	/**
	 * 24 is the highest code, so a new template would take 25 to keep the range without gaps.
	 */
	public static final int eEV_FRAME_HEADER_FOOTER_TEMPLATE_WHISP			= 24;/**< Whisp */
}
