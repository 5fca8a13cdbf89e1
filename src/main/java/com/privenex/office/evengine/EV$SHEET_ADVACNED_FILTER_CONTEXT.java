package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

public class EV$SHEET_ADVACNED_FILTER_CONTEXT implements Cloneable
{
	/**
	 * Starts null until clear() sets it to an empty string.
	 */
	public String strDataRange;		/* NOTE: Absolute reference, including a sheet name. */
	public String strCondRange;		/* NOTE: Absolute reference, including a sheet name. */

	/**
	 * Resets both ranges to empty strings, not null.
	 */
	void clear()
	{
		strDataRange = "";
		strCondRange = "";
	}	

	/**
	 * The ranges stay null until clear() is called.
	 */
	public EV$SHEET_ADVACNED_FILTER_CONTEXT(EV outer) {
		this.outer = outer;
	}
	final EV outer;

	protected EV$SHEET_ADVACNED_FILTER_CONTEXT clone() throws CloneNotSupportedException {
	        return (EV$SHEET_ADVACNED_FILTER_CONTEXT) super.clone();
	    }
}
