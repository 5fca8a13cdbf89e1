/*
 * Pairs an int calculation-mode code with a recalc-before-save flag. clear() zeroes both, and
 * because both are primitives, clone() gives a copy that shares only the outer EV reference.
 */
package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

@Deprecated
public class EV$SHEET_CALCULATION_MODE implements Cloneable
{
	public int nCalcMode;		// mean euCalculationMode
	public boolean 	bRecalcBeforeSave;

	void clear()
	{
		nCalcMode = 0;
		bRecalcBeforeSave = false;
	}
	
	public EV$SHEET_CALCULATION_MODE(EV outer) {
		this.outer = outer;
	}
	final EV outer;

	protected EV$SHEET_CALCULATION_MODE clone() throws CloneNotSupportedException {
	        return (EV$SHEET_CALCULATION_MODE) super.clone();
	    }			
}
