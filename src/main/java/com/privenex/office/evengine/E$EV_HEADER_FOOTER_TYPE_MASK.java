package com.privenex.office.evengine;

/** headerFooter type mask */
public interface E$EV_HEADER_FOOTER_TYPE_MASK
{
	/**
	 * Bits that can be combined. Header bits are 0x01 to 0x04 and footer bits are 0x10 to 0x40, so
	 * a footer bit is its header bit shifted left by 4. Bit 0x08 is unused.
	 */
	public static final int EV_HEADERFOOTER_NONE		= 0x0000;/**< Header/Footer 없음. */
	public static final int EV_HEADER_BOTH				= 0x0001;/**< Header 양측적용 H. */
	public static final int EV_HEADER_ODD				= 0x0002;/**< Header 홀수 HF. */
	public static final int EV_HEADER_EVEN				= 0x0004;/**< Header Even HF. */
	public static final int EV_FOOTER_BOTH				= 0x0010;/**< Footer 양측적용 F. */
	public static final int FOOTER_ODD					= 0x0020;/**< Footer 홀수 HF. */
	public static final int FOOTER_EVEN					= 0x0040;/**< Footer Even HF. */
}
