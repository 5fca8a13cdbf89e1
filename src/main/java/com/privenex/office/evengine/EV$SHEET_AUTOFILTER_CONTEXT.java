package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

public class EV$SHEET_AUTOFILTER_CONTEXT implements Cloneable
{
	public EV$RANGE tFilterRange;		/* NOTE: Absolute reference, including a sheet name. The range of the selected area the AutoFilter will be applied. */
	public EV$RANGE tIndexRange;		/* NOTE: Absolute reference, including a sheet name. The range of the Combo Box List to be displayed at the top of the AutoFilter. A header range. */
	public EV$RANGE tDataRange;			/* NOTE: Absolute reference, including a sheet name. The range of the data to be displayed on the AutoFilter. */
	/**
	 * The top-left cell of the filter, used as the origin for relative offsets.
	 */
	public EV$RANGE tStartRange;		/* NOTE: Absolute reference, including a sheet name. The first cell of the AutoFilter range. It can be used to calculate the relative coordinate with AutoFilter offset. */

	/**
	 * Each range is cleared in place; all four are created in the constructor and never null
	 * afterward.
	 */
	void clear()
	{
		tFilterRange.clear();
		tIndexRange.clear();
		tDataRange.clear();
		tStartRange.clear();
	}	
	
	/**
	 * All four ranges are allocated up front so clear() can call them without null checks.
	 */
	public EV$SHEET_AUTOFILTER_CONTEXT(EV outer) {
		this.outer = outer;
		tFilterRange = new EV$RANGE(outer); 
		tIndexRange = new EV$RANGE(outer);
		tDataRange = new EV$RANGE(outer);
		tStartRange = new EV$RANGE(outer);
	}
	final EV outer;

	/**
	 * Shallow copy: all four EV$RANGE objects are shared with the original.
	 */
	protected EV$SHEET_AUTOFILTER_CONTEXT clone() throws CloneNotSupportedException {
	        return (EV$SHEET_AUTOFILTER_CONTEXT) super.clone();
	    }
}
