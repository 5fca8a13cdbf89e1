/*
 * Four codes, 0 to 3, for how selections cross, from no crossing up to crossing two.
 */
package com.privenex.office.evengine;

public interface E$EV_DATA_VALIDATION_SELECTION_TYPE {
	
	public	final static	int	eEV_NO_CROSS	= 0;
	public	final static	int	eEV_CONTAIN_ONE	= 1;
	public	final static	int eEV_CROSS_ONE	= 2;
	public	final static	int eEV_CROSS_TWO	= 3;
	
}
