/*
 * Result codes for checking a data-validation formula; only 1 signals success, while 0 is an
 * internal error and 2 to 8 name specific input problems.
 */
package com.privenex.office.evengine;

public interface E$EV_DATA_VALIDATION_FORMULA_CHECK_TYPE {
	
	public	final static	int	eEV_INTERNAL_ERROR				= 0;
	public	final static	int	eEV_SUCCESS_FORMULA				= 1;
	public	final static	int	eEV_EMPTY_VALUE					= 2;
	public	final static	int eEV_FORMULA_ERROR				= 3;
	public	final static	int	eEV_LIST_ONLY_ONE				= 4;
	public	final static	int	eEV_LIST_NOT_FORMULA			= 5;
	public	final static	int	eEV_INPUT_NUMBER_ERROR			= 6;
	public	final static	int eEV_NEVER_INPUT_DECIMAL_POINT	= 7;
	public	final static	int eEV_MIN_GREATER_THAN_MAX		= 8;

}
