/*
 * Holds pivot table field lists tied to a parent EV: a checked-flag array, five string arrays for
 * fields, filters, rows, columns and values, and a flag for whether pivot editing is unsupported.
 * clear() keeps each array and its length, sets every entry to false or the empty string, and
 * resets the flag.
 */
package com.privenex.office.evengine;

public class EV$PIVOT_TABLE_FIELD_LIST implements  Cloneable{
	
	EV$PIVOT_TABLE_FIELD_LIST(EV parent) {
		ev = parent;
	    
	    fieldCheckedArray = null;
	    fieldTextArray = null;
	    filterTextArray = null;
	    rowTextArray = null;
	    colTextArray = null;
	    valueTextArray = null;

		// All six arrays are null at this point, so this call only resets bNotSupportPivotEdit;
		// the null checks in clear() are what let it run here.
		clear();
	}
	
	final EV ev;
	
	public boolean[] fieldCheckedArray;	//확인 배열 (설정 피벗테인블 체크된 행,열,필드인가.,.)
	public String[] fieldTextArray;		//문자배열 (설정 피벗테이블의 행/열/데이터/ 속성문자.....)
	public String[] filterTextArray;
	public String[] rowTextArray;
	public String[] colTextArray;
	public String[] valueTextArray;
	public boolean bNotSupportPivotEdit;           //피벗테이블을 설정할 수 없는 개채인 경우
	//True : 피벗테이블 생성할 수 없는 경우.
	//False : 피벗테이블을 생성할 수 있는 경우.


	void clear()
	{
		if(fieldCheckedArray !=  null )
		{
			for ( int i = 0; i < fieldCheckedArray.length; i++ )
				fieldCheckedArray[i] =false; 
		}
		
		if( fieldTextArray !=  null )
		{
			for ( int i = 0; i < fieldTextArray.length; i++ )
				fieldTextArray[i] =""; 
		}
		
		if( filterTextArray !=  null )
		{
			for ( int i = 0; i < filterTextArray.length; i++ )
				filterTextArray[i] =""; 
		}	
		
		if( rowTextArray != null )
		{
			for ( int i = 0; i < rowTextArray.length; i++ )
				rowTextArray[i] =""; 
		}
		
		if( colTextArray != null )
		{
			for ( int i = 0; i < colTextArray.length; i++ )
				colTextArray[i] =""; 
		}
		
		if( valueTextArray != null )
		{
			for ( int i = 0; i < valueTextArray.length; i++ )
				valueTextArray[i] =""; 
		}		
		
		bNotSupportPivotEdit = false;
		
	}
	
	@Override
	protected EV$PIVOT_TABLE_FIELD_LIST clone() throws CloneNotSupportedException {
		return (EV$PIVOT_TABLE_FIELD_LIST)super.clone();
	}
}
