/*
 * Integer codes naming shape style presets for the document editor. Styles are grouped by a letter
 * from A to L and a digit from 1 to 6, and the codes run without gaps from 1 to 72, with zero
 * meaning no style.
 */
package com.privenex.office.evengine;

/** 문서의 도형 서식 프리셋 */
public interface E$EV_FRAME_SHAPE_PRESET
{	
	/**
	 * Zero is the no-style code and lies outside the lettered groups.
	 */
	public static final int	eEV_EDITOR_SHAPE_STYLE_NONE = 0;
	/**
	 * Group A takes codes 1 to 6, digit n mapping straight to n.
	 */
	public static final int	eEV_EDITOR_SHAPE_STYLE_A1   = 1;
	public static final int	eEV_EDITOR_SHAPE_STYLE_A2   = 2;
	public static final int	eEV_EDITOR_SHAPE_STYLE_A3   = 3;
	public static final int	eEV_EDITOR_SHAPE_STYLE_A4   = 4;
	public static final int	eEV_EDITOR_SHAPE_STYLE_A5   = 5;
	public static final int	eEV_EDITOR_SHAPE_STYLE_A6   = 6;
	/**
	 * Each letter group starts six above the one before, so a code equals the letter's position
	 * counting A as 0, times six, plus the digit; B1 is 1*6+1 = 7.
	 */
	public static final int	eEV_EDITOR_SHAPE_STYLE_B1 	= 7;
	public static final int	eEV_EDITOR_SHAPE_STYLE_B2 	= 8;
	public static final int	eEV_EDITOR_SHAPE_STYLE_B3 	= 9;
	public static final int	eEV_EDITOR_SHAPE_STYLE_B4 	= 10;
	public static final int	eEV_EDITOR_SHAPE_STYLE_B5 	= 11;
	public static final int	eEV_EDITOR_SHAPE_STYLE_B6 	= 12;
	/**
	 * C is position 2, so C4 gives 2*6+4 = 16.
	 */
	public static final int	eEV_EDITOR_SHAPE_STYLE_C1 	= 13;
	public static final int	eEV_EDITOR_SHAPE_STYLE_C2 	= 14;
	public static final int	eEV_EDITOR_SHAPE_STYLE_C3 	= 15;
	public static final int	eEV_EDITOR_SHAPE_STYLE_C4 	= 16;
	public static final int	eEV_EDITOR_SHAPE_STYLE_C5 	= 17;
	public static final int	eEV_EDITOR_SHAPE_STYLE_C6 	= 18;
	/**
	 * D runs from 3*6+1 = 19 to 3*6+6 = 24.
	 */
	public static final int	eEV_EDITOR_SHAPE_STYLE_D1 	= 19;
	public static final int	eEV_EDITOR_SHAPE_STYLE_D2 	= 20;
	public static final int	eEV_EDITOR_SHAPE_STYLE_D3	= 21;
	public static final int	eEV_EDITOR_SHAPE_STYLE_D4	= 22;
	public static final int	eEV_EDITOR_SHAPE_STYLE_D5	= 23;
	public static final int	eEV_EDITOR_SHAPE_STYLE_D6	= 24;
	/**
	 * E is position 4: E1 gives 4*6+1 = 25, right after D6 at 24.
	 */
	public static final int	eEV_EDITOR_SHAPE_STYLE_E1	= 25;
	public static final int	eEV_EDITOR_SHAPE_STYLE_E2	= 26;
	public static final int	eEV_EDITOR_SHAPE_STYLE_E3	= 27;
	public static final int	eEV_EDITOR_SHAPE_STYLE_E4	= 28;
	public static final int	eEV_EDITOR_SHAPE_STYLE_E5	= 29;
	public static final int	eEV_EDITOR_SHAPE_STYLE_E6	= 30;
	public static final int	eEV_EDITOR_SHAPE_STYLE_F1	= 31;
	public static final int	eEV_EDITOR_SHAPE_STYLE_F2	= 32;
	public static final int	eEV_EDITOR_SHAPE_STYLE_F3   = 33;
	public static final int	eEV_EDITOR_SHAPE_STYLE_F4	= 34;
	public static final int	eEV_EDITOR_SHAPE_STYLE_F5	= 35;
	public static final int	eEV_EDITOR_SHAPE_STYLE_F6	= 36;
	/**
	 * G covers 37 to 42, since 6*6+1 = 37 and 6*6+6 = 42.
	 */
	public static final int	eEV_EDITOR_SHAPE_STYLE_G1	= 37;
	public static final int	eEV_EDITOR_SHAPE_STYLE_G2	= 38;
	public static final int	eEV_EDITOR_SHAPE_STYLE_G3	= 39;
	public static final int	eEV_EDITOR_SHAPE_STYLE_G4	= 40;
	public static final int	eEV_EDITOR_SHAPE_STYLE_G5	= 41;
	public static final int	eEV_EDITOR_SHAPE_STYLE_G6	= 42;
	public static final int	eEV_EDITOR_SHAPE_STYLE_H1	= 43;
	public static final int	eEV_EDITOR_SHAPE_STYLE_H2	= 44;
	public static final int	eEV_EDITOR_SHAPE_STYLE_H3	= 45;
	public static final int	eEV_EDITOR_SHAPE_STYLE_H4	= 46;
	public static final int	eEV_EDITOR_SHAPE_STYLE_H5	= 47;
	public static final int	eEV_EDITOR_SHAPE_STYLE_H6	= 48;
	public static final int	eEV_EDITOR_SHAPE_STYLE_I1	= 49;
	public static final int	eEV_EDITOR_SHAPE_STYLE_I2	= 50;
	public static final int	eEV_EDITOR_SHAPE_STYLE_I3	= 51;
	public static final int	eEV_EDITOR_SHAPE_STYLE_I4	= 52;
	public static final int	eEV_EDITOR_SHAPE_STYLE_I5	= 53;
	public static final int	eEV_EDITOR_SHAPE_STYLE_I6	= 54;
	public static final int	eEV_EDITOR_SHAPE_STYLE_J1	= 55;
	public static final int	eEV_EDITOR_SHAPE_STYLE_J2	= 56;
	public static final int	eEV_EDITOR_SHAPE_STYLE_J3	= 57;
	public static final int	eEV_EDITOR_SHAPE_STYLE_J4	= 58;
	public static final int	eEV_EDITOR_SHAPE_STYLE_J5	= 59;
	public static final int	eEV_EDITOR_SHAPE_STYLE_J6	= 60;
	/**
	 * K is position 10, starting at 10*6+1 = 61.
	 */
	public static final int	eEV_EDITOR_SHAPE_STYLE_K1	= 61;
	public static final int	eEV_EDITOR_SHAPE_STYLE_K2	= 62;
	public static final int	eEV_EDITOR_SHAPE_STYLE_K3	= 63;
	public static final int	eEV_EDITOR_SHAPE_STYLE_K4	= 64;
	public static final int	eEV_EDITOR_SHAPE_STYLE_K5	= 65;
	public static final int	eEV_EDITOR_SHAPE_STYLE_K6	= 66;
	/**
	 * L is the last group, position 11, starting at 11*6+1 = 67.
	 */
	public static final int	eEV_EDITOR_SHAPE_STYLE_L1	= 67;
	public static final int	eEV_EDITOR_SHAPE_STYLE_L2	= 68;
	public static final int	eEV_EDITOR_SHAPE_STYLE_L3 	= 69;
	public static final int	eEV_EDITOR_SHAPE_STYLE_L4	= 70;
	public static final int	eEV_EDITOR_SHAPE_STYLE_L5	= 71;
	/**
	 * L6 closes the run at 11*6+6 = 72, which is also 12 groups times six styles; no constant here
	 * marks an upper bound, and the next free code is 73.
	 */
	public static final int	eEV_EDITOR_SHAPE_STYLE_L6	= 72;
}
