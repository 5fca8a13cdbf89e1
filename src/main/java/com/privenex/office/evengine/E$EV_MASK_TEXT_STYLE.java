/*
 * Int codes 0 to 36, one per built-in text style, numbered without gaps. Despite MASK in the names
 * these are plain ordinals, not bit flags, so a style is held as one value and compared with ==.
 * Combining them with | gives wrong results: NORMAL | DEFAULTPARAGRAPH is 1 | 2 = 3, which is
 * NORMALTABLE.
 */
package com.privenex.office.evengine;

public interface E$EV_MASK_TEXT_STYLE {
	
	/**
	 * DEFAULT at 0 and NORMAL at 1 are separate codes, so testing for 0 does not catch the NORMAL
	 * style.
	 */
	public final static int EV_MASK_TEXT_STYLE_DEFAULT	   			= 0;
	public final static int EV_MASK_TEXT_STYLE_NORMAL   			= 1;
	public final static int EV_MASK_TEXT_STYLE_DEFAULTPARAGRAPH		= 2;
	public final static int EV_MASK_TEXT_STYLE_NORMALTABLE			= 3;
	public final static int EV_MASK_TEXT_STYLE_NOLIST  				= 4;
	public final static int EV_MASK_TEXT_STYLE_NOSPACING  			= 5;
	public final static int EV_MASK_TEXT_STYLE_TITLE				= 6;
	
	/**
	 * HEADING1 to HEADING9 are 7 to 15, so heading level n is n + 6, e.g. HEADING4 is 10.
	 */
	public final static int EV_MASK_TEXT_STYLE_HEADING1  			= 7;
	public final static int EV_MASK_TEXT_STYLE_HEADING2  			= 8;
	public final static int EV_MASK_TEXT_STYLE_HEADING3  			= 9;
	public final static int EV_MASK_TEXT_STYLE_HEADING4  			= 10;
	public final static int EV_MASK_TEXT_STYLE_HEADING5  			= 11;
	public final static int EV_MASK_TEXT_STYLE_HEADING6  			= 12;
	public final static int EV_MASK_TEXT_STYLE_HEADING7  			= 13;
	public final static int EV_MASK_TEXT_STYLE_HEADING8  			= 14;
	public final static int EV_MASK_TEXT_STYLE_HEADING9  			= 15;

	public final static int EV_MASK_TEXT_STYLE_SUBTITLE				= 16;
	public final static int EV_MASK_TEXT_STYLE_SUBTLEEMPHASIS		= 17;
	public final static int EV_MASK_TEXT_STYLE_EMPHASIS   			= 18;
	public final static int EV_MASK_TEXT_STYLE_INTENSEEMPHASIS		= 19;
	
	public final static int EV_MASK_TEXT_STYLE_STRONG				= 20;
	public final static int EV_MASK_TEXT_STYLE_QUOTE				= 21;
	public final static int EV_MASK_TEXT_STYLE_INTENSEQUOTE 		= 22;
	public final static int EV_MASK_TEXT_STYLE_SUBTLEREFERENCE  	= 23;
	public final static int EV_MASK_TEXT_STYLE_INTENSEREFERENCE		= 24;
	public final static int EV_MASK_TEXT_STYLE_BOOKTITLE			= 25;
	
	public final static int EV_MASK_TEXT_STYLE_LISTPARAGRAPH		= 26;
	public final static int EV_MASK_TEXT_STYLE_TOCHEADING			= 27;
	
	/**
	 * TOC1 to TOC9 are 28 to 36, so level n is n + 27; TOC9 is the largest code.
	 */
	public final static int EV_MASK_TEXT_STYLE_TOC1		= 28;
	public final static int EV_MASK_TEXT_STYLE_TOC2	  	= 29;
	public final static int EV_MASK_TEXT_STYLE_TOC3	  	= 30;
	public final static int EV_MASK_TEXT_STYLE_TOC4	  	= 31;
	public final static int EV_MASK_TEXT_STYLE_TOC5	  	= 32;
	public final static int EV_MASK_TEXT_STYLE_TOC6	  	= 33;
	public final static int EV_MASK_TEXT_STYLE_TOC7	  	= 34;
	public final static int EV_MASK_TEXT_STYLE_TOC8	  	= 35;
	public final static int EV_MASK_TEXT_STYLE_TOC9	  	= 36;
	
}
