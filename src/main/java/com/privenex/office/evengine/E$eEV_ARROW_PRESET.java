/*
 * Arrow preset codes: 0 is none and presets 0 to 10 are shifted up by one, so preset n has code
 * n+1, e.g. preset 10 is 11. MAX is 12, one past the last code.
 */
package com.privenex.office.evengine;

public interface E$eEV_ARROW_PRESET {
	int eEV_ARROW_PRESET_NONE		= 0;
	int eEV_ARROW_PRESET_0			= 1;
	int eEV_ARROW_PRESET_1			= 2;
	int eEV_ARROW_PRESET_2			= 3;
	int eEV_ARROW_PRESET_3			= 4;
	int eEV_ARROW_PRESET_4			= 5;
	int eEV_ARROW_PRESET_5			= 6;
	int eEV_ARROW_PRESET_6			= 7;
	int eEV_ARROW_PRESET_7			= 8;
	int eEV_ARROW_PRESET_8			= 9;
	int eEV_ARROW_PRESET_9			= 10;
	int eEV_ARROW_PRESET_10			= 11;
	int eEV_ARROW_PRESET_MAX		= 12;
}
