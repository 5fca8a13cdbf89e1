/*
 * Holds a pivot page-field filter tied to a parent EV: a chosen index, an item count, and parallel
 * checked and text arrays. clear() resets the scalars and blanks each array entry in place,
 * keeping the arrays and their lengths.
 */
package com.privenex.office.evengine;

public class EV$PIVOT_PAGE_FILTER implements Cloneable {
	
	EV$PIVOT_PAGE_FILTER(EV parent) {
		ev = parent;
		
		pFilterItemCheckedArray = null;
		ppFilterItemTextArray = null;
		
		clear();
	}
	
	final EV ev;
	
	public int nChoiceItemIndex;			//선택된 페이지 필드 아이템 인덱스
	public int nFilterItemCount;			//Current Item Count
	public boolean[] pFilterItemCheckedArray;	//Checked Array
	public String[] ppFilterItemTextArray;		//String Array
	public boolean bMultipleItemSelectionAllowed;//여러개 선택가능 여부


	void clear()
	{
		bMultipleItemSelectionAllowed = false;
		nChoiceItemIndex = 0;
		nFilterItemCount = 0;
		
		if ( pFilterItemCheckedArray !=  null )
		{
			for ( int i = 0; i < pFilterItemCheckedArray.length; i++ )
				pFilterItemCheckedArray[i] =false; 
		}
		
		if ( ppFilterItemTextArray != null )
		{
			for ( int i = 0; i < ppFilterItemTextArray.length; i++ )
				ppFilterItemTextArray[i] = "";
		}
	}
	
	@Override
	protected EV$PIVOT_PAGE_FILTER clone() throws CloneNotSupportedException {
		// The copy shares both arrays with the original, so clear() on one blanks the entries seen
		// by the other.
		return (EV$PIVOT_PAGE_FILTER)super.clone();
	}
}
