/*
 * Time-period tokens for conditional-format rules, held as strings instead of int codes. The exact
 * text, including its mixed case such as last7Days, is the value itself, so editing a literal
 * changes the constant.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_CF_RULE_TIME_PERIOD {
	public static final String EV_CF_PERIOD_YESTERDAY	= "yesterday";
	public static final String EV_CF_PERIOD_TODAY		= "today";
	public static final String EV_CF_PERIOD_TOMORROW	= "tomorrow";
	public static final String EV_CF_PERIOD_LAST7		= "last7Days";
	public static final String EV_CF_PERIOD_THIS_WEEK	= "thisWeek";
	public static final String EV_CF_PERIOD_NEXT_WEEK	= "nextWeek";
	public static final String EV_CF_PERIOD_LAST_WEEK	= "lastWeek";
	public static final String EV_CF_PERIOD_THIS_MONTH	= "thisMonth";
	public static final String EV_CF_PERIOD_NEXT_MONTH	= "nextMonth";	
	public static final String EV_CF_PERIOD_LAST_MONTH	= "lastMonth";
}
