/*
 * Bit flags for border sides and inner lines; one int can pick several edges by OR-ing them.
 */
package com.privenex.office.evengine;

public interface E$EV_BORDER_TYPE {

	int eEV_BORDER_NONE 				= 0x0000;

	int eEV_BORDER_LEFT 				= 0x0001;
	int eEV_BORDER_TOP 					= 0x0002;
	int eEV_BORDER_RIGHT 				= 0x0004;
	int eEV_BORDER_BOTTOM 				= 0x0008;

	int eEV_BORDER_VERTICAL_INSIDE 		= 0x0010;
	int eEV_BORDER_HORIZONTAL_INSIDE 	= 0x0020;

	/**
	 * OR of the four sides and two inside lines, bits 0x0001 to 0x0020.
	 */
	int eEV_BORDER_ALL 					= 0x003f;

	int eEV_BORDER_DOWN_DIAGONAL 		= 0x0040;

	int eEV_BORDER_UP_DIAGONAL 			= 0x0080;

	int eEV_BORDER_DIAOGNAL_CENTER_HORIZONTAL 	= 0x0100;

	int eEV_BORDER_DIAOGNAL_CENTER_VERTICAL 	= 0x0200;

	int eEV_BORDER_DIAOGNAL_CENTER_ALL 	= 	eEV_BORDER_DIAOGNAL_CENTER_HORIZONTAL |
											eEV_BORDER_DIAOGNAL_CENTER_VERTICAL;

	/**
	 * 0x0040 | 0x0080 | 0x003f gives 0x00ff; the center-diagonal bits stay out.
	 */
	int eEV_BORDER_ALL_INCLUDE_DIAGNAL	= 	eEV_BORDER_DOWN_DIAGONAL |
                                            eEV_BORDER_UP_DIAGONAL |
                                            eEV_BORDER_ALL;
							
}
