package com.privenex.office.evengine;

/**
 * There is no 0 value. Conversion codes start at 1.
 */
public interface E$EV_CASE_CONVERT {

  // first Letter of sentence convet to Uppercase
	int eEV_CONV_SENTENCE 	= 0x0001;

  // lowersentence to uppercase
	int eEV_CONV_UPPER 	= 0x0002;

  // uppersentence to lowercase
	int eEV_CONV_LOWER 	= 0x0003;

  // first Letter of every word convert to uppercase
	int eEV_CONV_TITLE 	= 0x0004;

  // Toggle every letter into Opposite case
	int eEV_CONV_TOGGLE 	= 0x0005;

  // first Letter of every word convert to uppercase
	int eEV_CONV_EACH_WORD 	= 0x0006;

  // Make full width from half width.
	int eEV_CONV_TO_FULL_WIDTH = 0x0008;

  // Make half width from full width
	int eEV_CONV_TO_HALF_WIDTH = 0x0007;
	/**
	 * One past the last conversion code. Use it as an exclusive upper bound.
	 */
	int eEV_CONV_END 			= 0x0009;
}
