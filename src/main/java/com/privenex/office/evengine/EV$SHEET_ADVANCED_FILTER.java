package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//
public class EV$SHEET_ADVANCED_FILTER implements Cloneable
{
	public int nType;
	public boolean bSetCurPosition;
    public boolean bSetSingleRecord;
    public String strDataRange;		/* NOTE: Absolute reference, including a sheet name. */
    public String strCondRange;		/* NOTE: Absolute reference, including a sheet name. */
    public String strCopyRange;		/* NOTE: Absolute reference, including a sheet name. */

    /**
     * nType is not reset here and keeps its previous value.
     */
    void clear()
    {
    	bSetCurPosition = false;
        bSetSingleRecord = false;
            
        strDataRange = "";
        strCondRange = "";
        strCopyRange = "";
    }
    	
	/**
	 * All three ranges start as empty strings, so they are non-null from construction on.
	 */
	public EV$SHEET_ADVANCED_FILTER(EV outer) {
		this.outer = outer;
		strDataRange = new String();
        strCondRange = new String();
        strCopyRange = new String();
	}
	final EV outer;
	
	/**
	 * Shallow copy; the String fields are immutable, so sharing them is harmless.
	 */
	protected EV$SHEET_ADVANCED_FILTER clone() throws CloneNotSupportedException {
	        return (EV$SHEET_ADVANCED_FILTER) super.clone();
	    }    
}
