/*
 * Codes 0 to 8 for a table totals row: 0 is no entry, and each of 1 to 8 names one aggregate, such
 * as average, count, max or sum.
 */
package com.privenex.office.evengine;

public interface E$EV_TABLE_TOTALS_ROW {
	public static final int eEV_eNo			 = 0;
	public static final int eEV_eAverage		 = 1;
	public static final int eEV_eCount		 = 2;
	public static final int eEV_eCountNums	 = 3;
	public static final int eEV_eMax			 = 4;
	public static final int eEV_eMin			 = 5;
	public static final int eEV_eSum			 = 6;
	public static final int eEV_eStdDev		 = 7;
	public static final int eEV_eVar			 = 8;
}
