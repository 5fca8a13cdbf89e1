/*
 * Declares three drop cap kinds, with 0 for none, then 1 and 2.
 */
package com.privenex.office.evengine;

public interface E$EV_DROPCAP_TYPE {

	public static final int EV_NO_DROPCAP		= 0;
	public static final int EV_NORMAL_DROPCAP	= 1;
	public static final int EV_MARGIN_DROPCAP	= 2;
}
