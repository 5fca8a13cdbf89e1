/*
 * Two codes that choose whether a search marks one match or every match.
 */
package com.privenex.office.evengine;

public interface E$EV_SEARCH_MARKING_TYPE {

	public static final int eEV_SEARCH_ONE_MARKING = 0;
	public static final int eEV_SEARCH_ALL_MARKING = 1;
}
