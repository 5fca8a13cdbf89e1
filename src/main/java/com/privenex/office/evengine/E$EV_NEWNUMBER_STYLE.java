/*
 * Twenty style codes whose values equal their numeric suffixes, 1 to 20. No constant is zero, so
 * an unset int field, which holds zero, matches none of them and can be told apart from a chosen
 * style.
 */
package com.privenex.office.evengine;

public interface E$EV_NEWNUMBER_STYLE {
	/**
	 * Keep each value equal to the suffix when adding styles; for example a STYLE21 would hold 21.
	 */
	public static final int eEV_NEWNUMBER_STYLE1		= 1;
	public static final int eEV_NEWNUMBER_STYLE2		= 2;
	public static final int eEV_NEWNUMBER_STYLE3		= 3;
	public static final int eEV_NEWNUMBER_STYLE4		= 4;
	public static final int eEV_NEWNUMBER_STYLE5		= 5;
	public static final int eEV_NEWNUMBER_STYLE6		= 6;
	public static final int eEV_NEWNUMBER_STYLE7		= 7;
	public static final int eEV_NEWNUMBER_STYLE8		= 8;
	public static final int eEV_NEWNUMBER_STYLE9		= 9;
	public static final int eEV_NEWNUMBER_STYLE10		= 10;
	public static final int eEV_NEWNUMBER_STYLE11		= 11;
	public static final int eEV_NEWNUMBER_STYLE12		= 12;
	public static final int eEV_NEWNUMBER_STYLE13		= 13;
	public static final int eEV_NEWNUMBER_STYLE14		= 14;
	public static final int eEV_NEWNUMBER_STYLE15		= 15;
	public static final int eEV_NEWNUMBER_STYLE16		= 16;
	public static final int eEV_NEWNUMBER_STYLE17		= 17;
	public static final int eEV_NEWNUMBER_STYLE18		= 18;
	public static final int eEV_NEWNUMBER_STYLE19		= 19;
	public static final int eEV_NEWNUMBER_STYLE20		= 20;
}
