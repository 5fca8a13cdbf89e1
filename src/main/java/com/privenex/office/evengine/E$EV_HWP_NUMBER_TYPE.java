package com.privenex.office.evengine;

/** HWP Number Type */
public interface E$EV_HWP_NUMBER_TYPE
{
	/**
	 * HWP list numbering formats, in the order 0 to 16. Circled forms usually follow their plain
	 * form, for example HANGULJAMO 10 and CIRCLEDHANGULJAMO 11.
	 */
	public static final int eEV_HWP_NUMTYPE_DIGIT					= 0; /**< 1,2,3,... */
	public static final int eEV_HWP_NUMTYPE_CIRCLEDDIGIT				= 1; /**< 동그라미 숫자 */
	public static final int eEV_HWP_NUMTYPE_ROMANCAPITAL				= 2; /**< 대문자 로마자 */
	public static final int eEV_HWP_NUMTYPE_ROMANSMALL				= 3; /**< 소문자 로마자 */
	public static final int eEV_HWP_NUMTYPE_LATINCAPITAL				= 4; /**< 대문자 알파벳 */
	public static final int eEV_HWP_NUMTYPE_LATINSMALL				= 5; /**< 소문자 알파벳 */
	public static final int eEV_HWP_NUMTYPE_CIRCLEDLATINCAPITAL		= 6; /**< 동그라미 알파벳 대문자 */
	public static final int eEV_HWP_NUMTYPE_CIRCLEDLATINSMALL		= 7; /**< 동그라미 알파벳 소문자 */
	public static final int eEV_HWP_NUMTYPE_HANGULSYLLABLE			= 8; /**< 가,나,다,... */
	public static final int eEV_HWP_NUMTYPE_CIRCLEDHANGULSYLLABLE	= 9; /**< 동그라미 가,나,다,... */
	public static final int eEV_HWP_NUMTYPE_HANGULJAMO				= 10;/**< ㄱ,ㄴ,ㄷ,... */
	public static final int eEV_HWP_NUMTYPE_CIRCLEDHANGULJAMO		= 11;/**< 동그라미 ㄱ,ㄴ,ㄷ,... */
	public static final int eEV_HWP_NUMTYPE_HANGULPHONETIC			= 12;/**< 일,이,삼 ... */
	public static final int eEV_HWP_NUMTYPE_IDEOGRAPH				= 13;/**< 一,二,三,... */
	public static final int eEV_HWP_NUMTYPE_CIRCLEDIDEOGRAPH		= 14;/**< 동그라미 一,二,三,... */
	/**
	 * Both decagon-circle codes are cyclic sequences, one in Hangul syllables (15) and one in
	 * Hanja (16).
	 */
	public static final int eEV_HWP_NUMTYPE_DECAGONCIRCLE			= 15;/**< 갑,을,병 ... */
	public static final int eEV_HWP_NUMTYPE_DECAGONCIRCLEHANJA		= 16;/**< 甲,乙,丙 ... */
}
