/*
 * Int codes for SmartArt categories, numbered 0 to 8 without gaps.
 */
package com.privenex.office.evengine;

public interface E$EV_SMARTART_CATEGORY_SELECTOR {
	public static final int BR_SMARTART_CATEGORY_LIST			= 0;
	public static final int BR_SMARTART_CATEGORY_PROCESS		= 1;
	public static final int BR_SMARTART_CATEGORY_CYCLE			= 2;
	public static final int BR_SMARTART_CATEGORY_HIERARCHY		= 3;
	public static final int BR_SMARTART_CATEGORY_RELATIONSHIP	= 4;
	public static final int BR_SMARTART_CATEGORY_MATRIX			= 5;
	public static final int BR_SMARTART_CATEGORY_PYRAMID		= 6;
	public static final int BR_SMARTART_CATEGORY_PICTURE		= 7;
	public static final int BR_SMARTART_CATEGORY_OTHER			= 8;
	/**
	 * END follows the last category, so its value 9 equals the number of categories and can bound
	 * a loop or array over them.
	 */
	public static final int BR_SMARTART_CATEGORY_END			= 9;
}
