package com.privenex.office.evengine;

/**
 * Describes one tracked change: its content, its author, a type code, and the time split into
 * year, month, day, hour and minute.
 */
public class EV$WORD_CHANGES_DATA implements Cloneable {
	final EV engine;
	public String szChangesContent;
		
	public String szAuthor;

	public int nChangesType;		///< Type of changes
		
	public int nYear;				///< year of changes
	public int nMonth;				///< month of changes
	public int nDay;				///< day of changes
	public int nHour;				///< hour of changes
	public int nMin;				///< minute of changes
	
	public EV$WORD_CHANGES_DATA(EV engine_) {		
		engine = engine_;
	}
	
	/**
	 * Sets both strings to empty rather than null, so code that reads them after clear() does not
	 * need a null check.
	 */
	void clear(){
		szChangesContent = "";
		szAuthor = "";
		nChangesType = 0;
		nYear = 0;
		nMonth = 0;
		nDay = 0;
		nHour = 0;
		nMin = 0;
	}
	@Override
	protected EV$WORD_CHANGES_DATA clone() throws CloneNotSupportedException	{
		
		// super.clone() copies the primitive fields. The two strings are then given new String
		// instances, and a null field stays null in the clone.
		EV$WORD_CHANGES_DATA clone = (EV$WORD_CHANGES_DATA)super.clone();

		if( szChangesContent != null)	clone.szChangesContent = new String( szChangesContent);
		if( szAuthor != null)			clone.szAuthor = new String( szAuthor);
		
		return clone;
	}
}
