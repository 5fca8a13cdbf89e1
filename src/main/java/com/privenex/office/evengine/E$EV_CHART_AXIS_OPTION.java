package com.privenex.office.evengine;

/**
 * Paired ON bits and OFF masks for chart axis options: OR-ing an ON value sets its bit, and
 * AND-ing the matching OFF mask clears it.
 */
public interface E$EV_CHART_AXIS_OPTION {

	int EV_CHART_AXIS_LINE_ON 						= 0x0001;
	/**
	 * 0x0FFE is 0x0FFF without bit 0x0001, so AND keeps the other eleven low bits.
	 */
	int EV_CHART_AXIS_LINE_OFF 						= 0x0FFE;

	int EV_CHART_AXIS_SCALE_INFO_ON			 		= 0x0001;    

	int EV_CHART_AXIS_LOGARITHMIC_ON 				= 0x0002;
	/**
	 * Masks like this one span only eight bits: 0x00FD keeps bits 0x0001 to 0x0080 except 0x0002.
	 */
	int EV_CHART_AXIS_LOGARITHMIC_OFF 				= 0x00FD;

	int EV_CHART_AXIS_SHOWUNIT_LABEL_ON			= 0x0004;
	int EV_CHART_AXIS_SHOWUNIT_LABEL_OFF 			= 0x00FB;

	int EV_CHART_AXIS_TITLE_ON						= 0x0004;
	int EV_CHART_AXIS_TITLE_OFF 					= 0x0FFB;                              

	int EV_CHART_AXIS_LABEL_ON 					= 0x0002;
	int EV_CHART_AXIS_LABEL_OFF 					= 0x0FFD;

	int EV_CHART_AXIS_MAJOR_TICK_INSIDE			= 0x0010;
	int EV_CHART_AXIS_MAJOR_TICK_OUTSIDE			= 0x0040;
	int EV_CHART_AXIS_MAJOR_TICK_CROSS			= 0x0080;    
	int EV_CHART_AXIS_MAJOR_TICK_OFF 				= 0x0FEF;   

	int EV_CHART_AXIS_MAJOR_GRIDLINE_ON 			= 0x0008;
	int EV_CHART_AXIS_MAJOR_GRIDLINE_OFF 			= 0x0FF7;

	int EV_CHART_AXIS_MINOR_GRIDLINE_ON			= 0x0100;
	int EV_CHART_AXIS_MINOR_GRIDLINE_OFF 			= 0x0EFF;

	int EV_CHART_AXIS_REVERSE_ON 					= 0x0008;	
	int EV_CHART_AXIS_REVERSE_OFF 					= 0x00F7;
}
