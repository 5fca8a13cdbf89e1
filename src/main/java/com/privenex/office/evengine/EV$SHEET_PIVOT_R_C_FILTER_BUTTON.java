package com.privenex.office.evengine;

public class EV$SHEET_PIVOT_R_C_FILTER_BUTTON implements Cloneable
{
	final EV ev;
	
	public boolean bIsRow;						///< Set true When Row Filter Button , Else Column Filter Button
	public int nRCFieldIndex;					///< Filed Index
	public int nRCFieldCount;					///< Filed Count
	public String[] ppRCFieldNames;				///< Filed Names List
	
	public int eSort;							///< Sort Button Type

	public int nRCFieldItemCount;				///< Filed Item Count
	public boolean[] pRCFieldItemCheckedArray;	///< Filed Item Check List
	public String[] ppRCFieldItemTextArray;		///< Filed Item Text List
	
	public EV$SHEET_PIVOT_R_C_FILTER_BUTTON( EV _ev )
	{
		// The three arrays start as null, and clear() leaves them in place rather than
		// reallocating them.
		ev = _ev;
		ppRCFieldNames = null;
		pRCFieldItemCheckedArray = null;
		ppRCFieldItemTextArray = null;
	}
	
	void clear()
	{
		bIsRow = false;
		nRCFieldIndex = 0;
		nRCFieldCount = 0;
		if( ppRCFieldNames != null )
		{
			for( int i = 0; i < ppRCFieldNames.length; i++ )
				ppRCFieldNames[i] = null;
		}
		eSort = 0;
		nRCFieldItemCount = 0;
		if( pRCFieldItemCheckedArray != null )
		{
			for( int i = 0; i < pRCFieldItemCheckedArray.length; i++ )
				pRCFieldItemCheckedArray[i] = false;
		}
		if( ppRCFieldItemTextArray != null )
		{
			for( int i = 0; i < ppRCFieldItemTextArray.length; i++ )
				ppRCFieldItemTextArray[i] = null;
		}
	}
	
	@Override
	protected EV$SHEET_PIVOT_R_C_FILTER_BUTTON clone() throws CloneNotSupportedException
	{
		// This is a shallow copy: the name, checked and text arrays are shared with the original,
		// not duplicated.
		return (EV$SHEET_PIVOT_R_C_FILTER_BUTTON)super.clone();
	}
}
