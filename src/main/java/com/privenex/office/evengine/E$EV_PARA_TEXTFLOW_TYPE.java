/*
 * Text flow direction codes: -1 for none, 0 and 1 for the GARO variants, and 2 to 6 for the SERO
 * variants, including the 90, 270, RTL and LTR forms.
 */
package com.privenex.office.evengine;

public interface E$EV_PARA_TEXTFLOW_TYPE
{
	public static final int eEV_TEXTFLOW_NONE 			= -1;
	//가로쓰기 왼쪽부터 오른쪽
	public static final int eEV_TEXTFLOW_GARO			= 0;
	public static final int eEV_TEXTFLOW_GARO_ROTATE 	= 1;
	public static final int eEV_TEXTFLOW_SERO			= 2;
	public static final int eEV_TEXTFLOW_SERO_90		= 3;
	public static final int eEV_TEXTFLOW_SERO_270		= 4;
	public static final int eEV_TEXTFLOW_SERO_RTL	 	= 5;
	public static final int eEV_TEXTFLOW_SERO_LTR		= 6;
}
