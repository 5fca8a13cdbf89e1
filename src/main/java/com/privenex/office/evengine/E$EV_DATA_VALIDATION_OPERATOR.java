/*
 * Data-validation comparison operators 0 to 7, where between and equal are each followed by their
 * negation: BETWEEN 0 and NOT_BETWEEN 1, EQUAL 2 and NOT_EQUAL 3.
 */
package com.privenex.office.evengine;

/**
 * EV_PanelData_DATA_VALIDATION 에 따른 타입 정보
 */
public interface E$EV_DATA_VALIDATION_OPERATOR {

	public	final static	int	eEV_BETWEEN					= 0;
	public	final static	int	eEV_NOT_BETWEEN				= 1;
	public	final static	int	eEV_EQUAL					= 2;
	public	final static	int eEV_NOT_EQUAL				= 3;
	public	final static	int	eEV_GREATER_THAN			= 4;
	public	final static	int	eEV_LESS_THAN				= 5;
	public	final static	int	eEV_GREATER_THAN_OR_EQUAL	= 6;
	public	final static	int eEV_LESS_THAN_OR_EQUAL		= 7;

}
