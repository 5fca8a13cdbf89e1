package com.privenex.office.evengine;

/**
 * eEV_PPT_SLIDE_DATE_01 = 01/31 - 2010
 * eEV_PPT_SLIDE_DATE_02 = 13/12/2010
 * eEV_PPT_SLIDE_DATE_03 = 2010. 08. 08 - 2010. 08. 08
 * eEV_PPT_SLIDE_DATE_04 = August 08, 2010
 * eEV_PPT_SLIDE_DATE_05 = Saturday, August 08, 2010
 * eEV_PPT_SLIDE_DATE_06 = 2010년 08월 08일 일요일
 */
public interface E$EV_PPT_DATETIME_TYPE {
	//yyyy-mm-dd --->> 01/31 - 2010
	public final int eEV_PPT_SLIDE_DATE_01 = 0;
	//dd/mm/yyyy  ---->13/12/2010
	public final int eEV_PPT_SLIDE_DATE_02 = 1;
	//yyyy. mm. dd ---->2010. 08. 08 - 2010. 08. 08
	public final int eEV_PPT_SLIDE_DATE_03 = 2;
	//MM d yyyy ---- > August 08, 2010
	public final int eEV_PPT_SLIDE_DATE_04 = 3;
	//Aday MM d yyyy --->Saturday, August 08, 2010
	public final int eEV_PPT_SLIDE_DATE_05 = 4;
	//yyyyad MM d d--> 2010 08 08
	public final int eEV_PPT_SLIDE_DATE_06 = 5;
	
	public final int eEV_PPT_SLIDE_DATE_07 = 6;
	// yyyy-MM-dd, //ahh mm --> 13:12
	public final int eEV_PPT_SLIDE_DATE_08 = 7;
	//am/pm h:mm
	public final int eEV_PPT_SLIDE_DATE_09 = 8;
	//mm/dd/yyyy
	public final int eEV_PPT_SLIDE_DATE_10 = 9;
	
	public final int eEV_PPT_SLIDE_DATE_11 = 10; 
	
	public final int eEV_PPT_SLIDE_DATE_12 = 11;
	
	public final int eEV_PPT_SLIDE_DATE_13 = 12;
	
	
	
}
