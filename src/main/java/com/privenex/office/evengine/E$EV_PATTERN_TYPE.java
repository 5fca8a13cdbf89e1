/*
 * Fill pattern codes: 0 for no pattern, 1 to 12 for percentage shades and 13 to 48 for named line,
 * grid and texture patterns, numbered without gaps.
 */
package com.privenex.office.evengine;

public interface E$EV_PATTERN_TYPE
{
	/**
	 * 0 is the only code without a pattern, so a zeroed int selects none.
	 */
	public static final int eEV_PATTERN_NO                       	= 0;
	/**
	 * Within 1 to 12 the code rises with the percentage, so comparing codes compares shades, e.g.
	 * 7 (50) is above 4 (25); the steps are uneven, with 5, 25 and 75 slotted between the tens.
	 */
	public static final int eEV_PATTERN_5_PERCENT                    = 1;         /* 5 Percent */
	public static final int eEV_PATTERN_10_PERCENT                   = 2;         /* 10 Percent */
	public static final int eEV_PATTERN_20_PERCENT                   = 3;         /* 20 Percent */
	public static final int eEV_PATTERN_25_PERCENT                   = 4;         /* 25 Percent */
	public static final int eEV_PATTERN_30_PERCENT                   = 5;         /* 30 Percent */
	public static final int eEV_PATTERN_40_PERCENT                   = 6;         /* 40 Percent */
	public static final int eEV_PATTERN_50_PERCENT                   = 7;         /* 50 Percent */
	public static final int eEV_PATTERN_60_PERCENT                   = 8;         /* 60 Percent */
	public static final int eEV_PATTERN_70_PERCENT                   = 9;         /* 70 Percent */
	public static final int eEV_PATTERN_75_PERCENT                   = 10;        /* 75 Percent */
	public static final int eEV_PATTERN_80_PERCENT                   = 11;        /* 80 Percent */
	public static final int eEV_PATTERN_90_PERCENT                   = 12;        /* 90 Percent */
	/**
	 * 13 to 18 come in downward and upward pairs, downward first in each pair: light, dark, then
	 * wide.
	 */
	public static final int eEV_PATTERN_LIGHT_DOWNWARD_DIAGONAL      = 13;        /* Light Downward Diagonal */
	public static final int eEV_PATTERN_LIGHT_UPWARD_DIAGONAL        = 14;        /* Light Upward Diagonal */
	public static final int eEV_PATTERN_DARK_DOWNWARD_DIAGONAL       = 15;        /* Dark Downward Diagonal */
	public static final int eEV_PATTERN_DARK_UPWARD_DIAGONAL         = 16;        /* Dark Upward Diagonal */
	public static final int eEV_PATTERN_WIDE_DOWNWARD_DIAGONAL       = 17;        /* Wide Downward Diagonal */
	public static final int eEV_PATTERN_WIDE_UPWARD_DIAGONAL         = 18;        /* Wide Upward Diagonal */
	/**
	 * 19 to 24 pair vertical and horizontal for light, narrow and dark, vertical first in each
	 * pair.
	 */
	public static final int eEV_PATTERN_LIGHT_VERTICAL               = 19;        /* Light Vertical */
	public static final int eEV_PATTERN_LIGHT_HORIZONTAL             = 20;        /* Light Horizontal */
	public static final int eEV_PATTERN_NARROW_VERTICAL              = 21;        /* Narrow Vertical */
	public static final int eEV_PATTERN_NARROW_HORIZONTAL            = 22;        /* Narrow Horizontal */
	public static final int eEV_PATTERN_DARK_VERTICAL                = 23;        /* Dark Vertical */
	public static final int eEV_PATTERN_DARK_HORIZONTAL              = 24;        /* Dark Horizontal */
	/**
	 * 25 to 28 are the dashed set: the diagonal pair comes first, then horizontal, then vertical.
	 */
	public static final int eEV_PATTERN_DASHED_DOWNWARD_DIAGONAL     = 25;        /* Dashed Downward Diagonal */
	public static final int eEV_PATTERN_DASHED_UPWARD_DIAGONAL       = 26;        /* Dashed Upward Diagonal */
	public static final int eEV_PATTERN_DASHED_HORIZONTAL            = 27;        /* Dashed Horizontal */
	public static final int eEV_PATTERN_DASHED_VERTICAL              = 28;        /* Dashed Vertical */
	/**
	 * From 29 to 48 the codes name textures, grids and checkers with no pairing rule; 48 is the
	 * highest value.
	 */
	public static final int eEV_PATTERN_SMALL_CONFETTI               = 29;        /* Small Confetti */
	public static final int eEV_PATTERN_LARGE_CONFETTI               = 30;        /* Large Confetti */
	public static final int eEV_PATTERN_STAGGER                      = 31;        /* Stagger */
	public static final int eEV_PATTERN_WAVE                         = 32;        /* Wave */
	public static final int eEV_PATTERN_DIAGONAL_BRICK               = 33;        /* Diagonal Brick */
	public static final int eEV_PATTERN_HORIZONTAL_BRICK             = 34;        /* Horizontal Brick */
	public static final int eEV_PATTERN_WEAVE                        = 35;        /* Weave */
	public static final int eEV_PATTERN_PLAID                        = 36;        /* Plaid */
	public static final int eEV_PATTERN_DIVOT                        = 37;        /* Divot */
	public static final int eEV_PATTERN_DOTTED_GRID                  = 38;        /* Dotted Grid */
	public static final int eEV_PATTERN_DOTTED_DIAMOND               = 39;        /* Dotted Diamond */
	public static final int eEV_PATTERN_SHINGLE                      = 40;        /* Shingle */
	public static final int eEV_PATTERN_TRELLIS                      = 41;        /* Trellis */
	public static final int eEV_PATTERN_SPHERE                       = 42;        /* Sphere */
	public static final int eEV_PATTERN_SMALL_GRID                   = 43;        /* Small Grid */
	public static final int eEV_PATTERN_LARGE_GRID                   = 44;        /* Large Grid */
	public static final int eEV_PATTERN_SMALL_CHECKER_BOARD          = 45;        /* Small Checker Board */
	public static final int eEV_PATTERN_LARGE_CHECKER_BOARD          = 46;        /* Large Checker Board */
	public static final int eEV_PATTERN_CHECKERS                     = 47;        /* Checkers */
	public static final int eEV_PATTERN_SOLID_DIAMOND                = 48;        /* Diamond */
}
