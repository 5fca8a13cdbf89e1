/*
 * Data-validation kinds numbered 0 to 7 without gaps, with eEV_NONE as 0 and eEV_CUSTOM as the top
 * value 7.
 */
package com.privenex.office.evengine;

/**
 * EV_DATA_VALIDATION 에 따른 타입 정보
 */
public interface E$EV_DATA_VALIDATION_TYPE {

	public	final static	int	eEV_NONE						= 0;
	public	final static	int	eEV_WHOLE						= 1;
	public	final static	int	eEV_DECIMAL						= 2;
	public	final static	int eEV_LIST						= 3;
	public	final static	int	eEV_DATE						= 4;
	public	final static	int	eEV_TIME						= 5;
	public	final static	int	eEV_TEXT_LENGTH					= 6;
	public	final static	int	eEV_CUSTOM						= 7;
}
