/*
 * Wraps an int array that starts null. clear() zeroes each element but keeps the array and its
 * length, and clone() shares that same array with the copy.
 */
package com.privenex.office.evengine;

public class EV$SHEET_TEXT_DELIMITER_STATE_LOCATION implements Cloneable {

	final EV ev;
	/**
	 	 * 구분자의 위치의 개수, array 크기.
	 * 값 설정을 한다.
	*/
	public int[] pTextDelimiter; 
	
	public EV$SHEET_TEXT_DELIMITER_STATE_LOCATION( EV _ev )
	{
		ev = _ev;
		pTextDelimiter = null;
	}
	
	void clear()
	{
		if( pTextDelimiter != null )
		{
			for( int i = 0; i < pTextDelimiter.length; i++ )
				pTextDelimiter[i] = 0;
		}
	}
	
	@Override
	protected EV$SHEET_TEXT_DELIMITER_STATE_LOCATION clone() throws CloneNotSupportedException
	{
		// super.clone() copies only the array reference, so a clear() on either object also zeroes
		// the other's entries.
		return (EV$SHEET_TEXT_DELIMITER_STATE_LOCATION)super.clone();
	}
}
