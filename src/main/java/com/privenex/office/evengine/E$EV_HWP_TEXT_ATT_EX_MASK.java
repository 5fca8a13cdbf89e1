package com.privenex.office.evengine;

/** 글자 속성 Ex. Mask */
public interface E$EV_HWP_TEXT_ATT_EX_MASK
{
		/**
		 * Bits that can be ORed to mark which extended text attributes are present. They are
		 * listed out of bit order: COLOR is 0x8, while OFFSET_X and OFFSET_Y are 0x2 and 0x4.
		 */
		public static final int eEV_HWP_TEXTATT_EX_SHADOW_TYPE 				= 0x1;					 /**< 글자 그림자 종류  */
		/**
		 * The four shadow bits together give 0xF. Underline, strike and the other attributes start
		 * at 0x10.
		 */
		public static final int eEV_HWP_TEXTATT_EX_SHADOW_COLOR 			= 0x8;					 /**< 글자 그림자 색 */
		public static final int eEV_HWP_TEXTATT_EX_SHADOW_OFFSET_X 			= 0x2;					 /**< 글자 그림자의 가로 간격  */
		public static final int eEV_HWP_TEXTATT_EX_SHADOW_OFFSET_Y 			= 0x4;					 /**< 글자 그림자의 세로 간격 */
		public static final int eEV_HWP_TEXTATT_EX_UNDERLINE_POS			= 0x10;					 /**< 밑줄의 위치 */
		public static final int eEV_HWP_TEXTATT_EX_UNDERLINE_STYLE			= 0x20;					 /**< 밑줄 종류 */
		public static final int eEV_HWP_TEXTATT_EX_UNDERLINE_COLOR			= 0x40;					 /**< 밑줄 색 */
		public static final int eEV_HWP_TEXTATT_EX_STRIKE_STYLE				= 0x80;					 /**< 취소선 종류 */
		public static final int eEV_HWP_TEXTATT_EX_STRIKE_COLOR				= 0x100;				 /**< 취소선 색 */
		public static final int eEV_HWP_TEXTATT_EX_OUTLINE_STYLE			= 0x200;				 /**< 외곽선 종류 */
		public static final int eEV_HWP_TEXTATT_EX_EMPHASIS_TYPE			= 0x400;				 /**< 강조점 종류 */
		public static final int eEV_HWP_TEXTATT_EX_FONT_IN_SPACE			= 0x800;				 /**< 글자면 안에서의 크기 */
		public static final int eEV_HWP_TEXTATT_EX_KERNING					= 0x1000;				 /**< Kerning 사용 유무 */
}
