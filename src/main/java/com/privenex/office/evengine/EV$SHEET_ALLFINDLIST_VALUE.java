/*
 * Holds five string fields for one found entry. The constructor leaves them null and only clear()
 * sets them to empty strings, so code reading them before clear() has run can get null.
 */
package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

@Deprecated
public class EV$SHEET_ALLFINDLIST_VALUE implements Cloneable
{
	public String szSheetName;
	public String szDefindName;
	public String szCellValue;
	public String szCallFormular;
	public String szCellLacation;

	void clear()
	{
		szSheetName = "";
		szDefindName = "";
		szCellValue = "";
		szCallFormular = "";
		szCellLacation = "";
	}
	
	public EV$SHEET_ALLFINDLIST_VALUE(EV outer) {
		this.outer = outer;
	}

	final EV outer;

	protected EV$SHEET_ALLFINDLIST_VALUE clone() throws CloneNotSupportedException {
	        return (EV$SHEET_ALLFINDLIST_VALUE) super.clone();
	    }
}
