package com.privenex.office.evengine;

/**
 * Style codes run 0x0000 to 0x0015 without gaps. MAX is one past the last code, so it can serve as
 * a count or an exclusive upper bound.
 */
public interface E$EV_BORDER_STYLE {

	int eEV_BORDER_STYLE_NONE 				= 0x0000;

	int eEV_BORDER_STYLE_THIN 				= 0x0001;

	int eEV_BORDER_STYLE_MEDIUM 			= 0x0002;

	// Dashed
	int eEV_BORDER_STYLE_DASHED 			= 0x0003;

	// Dotted
	int eEV_BORDER_STYLE_DOTTED 			= 0x0004;

	int eEV_BORDER_STYLE_THICK 				= 0x0005;

	// Double
	int eEV_BORDER_STYLE_DOUBLE 			= 0x0006;

	// Hairline
	int eEV_BORDER_STYLE_HAIR 				= 0x0007;

	// Medium Dash
	int eEV_BORDER_STYLE_MEDIUMDASH 		= 0x0008;

	// Dash Dot
	int eEV_BORDER_STYLE_DASHDOT 			= 0x0009;

	// Medium Dash Dot
	int eEV_BORDER_STYLE_MEDIUMDASHDOT 		= 0x000A;

	// Dash Dot Dot
	int eEV_BORDER_STYLE_DASHDOTDOT 		= 0x000B;

	// Medium Dash Dot Dot
	int eEV_BORDER_STYLE_MEDIUMDASHDOTDOT 	= 0x000C;

	// Slanted DashDot
	int eEV_BORDER_STYLE_SLANTEDDASHDOT 	= 0x000D;

	// complex border, tab border
	int eEV_BORDER_STYLE_COMPLEX 			= 0x000E;

	// solid border
	int eEV_BORDER_STYLE_SOLID 				= 0x000F;

	// 대시가 가는게 여러개 나오는 style 	(Medium Dotted - Medium Round Dotted)
	int eEV_BORDER_STYLE_MEDIUMDOT 			= 0x0010;
	/**
	 * Round-dot variants of the dotted style, which continue the sequence right after MEDIUMDOT.
	 */
	int eEV_BORDER_STYLE_ROUNDDOT	 		= 0x0011;
	int eEV_BORDER_STYLE_MEDIUMROUNDDOT 	= 0x0012;

	// double border (위에 Thin Bar 밑에 Thick Bar; 위에 Thick Bar 밑에 Thin Bar; Thick Bar; Thin Bar;)
	int eEV_BORDER_STYLE_THICKTHIN 			= 0x0013;
	int eEV_BORDER_STYLE_THINTHICK 			= 0x0014;
	/**
	 * A new style must take the MAX value, and MAX must then move up by one.
	 */
	int eEV_BORDER_STYLE_TRIPLE 			= 0x0015;	// 3중선

	/**
	 * Equals the number of styles (22). Keep it last and one past the highest code.
	 */
	int eEV_BORDER_STYLE_MAX 				= 0x0016;

}
