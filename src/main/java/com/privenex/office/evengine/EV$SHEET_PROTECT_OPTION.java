package com.privenex.office.evengine;

/**
 * 시트/문서보호 설정
 *
 */
public class EV$SHEET_PROTECT_OPTION implements Cloneable  
{
	final EV	ev;
	
	public boolean bSheet;					// this type setting is applied to 'Shet & Workbook'.
	public boolean bSelectLockedCells;		// If Password is valid, may set this control.
	public boolean bSelectUnlockedCells;	// If Password is valid, may set this control.
	public boolean bFormatCells;			// this type applied to Cell & Range only.
	public boolean bFormatColumns;			// If Password is valid, may set this control.
	public boolean bFormatRows;				// If Password is valid, may set this control.
	public boolean bInsertColumns;			// If Password is valid, may set this control.
	public boolean bInsertRows;				// If Password is valid, may set this control.
	public boolean bInsertHyperlinks;		// If Password is valid, may set this control.
	public boolean bDeleteColumns;			// If Password is valid, may set this control.
	public boolean bDeleteRows;				// If Password is valid, may set this control.
	public boolean bSort;					// If Password is valid, may set this control.
	public boolean bAutoFilter;				// If Password is valid, may set this control.
	public boolean bPivotTables;			// If Password is valid, may set this control.
	public boolean bObjects;				// If Password is valid, may set this control.
	public boolean bScenario;	// Set Control State...! but I don't use any control.(scenario option)
	public String szPassword; // If Password is valid, may set this control.
	
	public EV$SHEET_PROTECT_OPTION( EV _ev )
	{
		ev = _ev;
		// szPassword starts as an empty string rather than null, so readers can use it without a
		// null check.
		szPassword = new String();
	}
	
	void clear()
	{		
		bSheet = false;
		bSelectLockedCells = false;
		bSelectUnlockedCells = false;
		bFormatCells = false;
		bFormatColumns = false;
		bFormatRows = false;
		bInsertColumns = false;
		bInsertRows = false;
		bInsertHyperlinks = false;
		bDeleteColumns = false;
		bDeleteRows = false;
		bSort = false;
		bAutoFilter = false;
		bPivotTables = false;
		bObjects = false;
		bScenario = false;
		// clear() turns every option off and empties the password, which matches a freshly built
		// object.
		szPassword = ""; 
	}
	
	@Override
	protected EV$SHEET_PROTECT_OPTION clone() throws CloneNotSupportedException {
		
		// This is a shallow copy; szPassword is a String and cannot change, so sharing it between
		// the copies has no visible effect.
		return (EV$SHEET_PROTECT_OPTION) super.clone();
	}
}
