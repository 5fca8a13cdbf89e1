/*
 * Pairs a sheet index with two EV$RANGE values. The constructor creates both ranges, clear()
 * resets them in place, and clone() gives the copy its own ranges.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$SHEET_PIVOTTABLE_INFO implements Cloneable 
{
	final EV	ev;
	
	public int	nSheetIndex;		// PivotTable 객체 정보를 가지고있는 SHEET의 INDEX
	public EV$RANGE	tSourceTableRange;	// PivotTable의 SOURCE TABLE의 RANGE 정보
	public EV$RANGE	tPivotTableRange;	// PivotTable의 RANGE 정보
	
	public EV$SHEET_PIVOTTABLE_INFO( EV _ev )
	{
		ev = _ev;
		tSourceTableRange = new EV$RANGE(ev);
		tPivotTableRange = new EV$RANGE(ev);
	}
	
	void clear()
	{
		nSheetIndex = 0;		
		tSourceTableRange.clear();
		tPivotTableRange.clear();
	}

	@Override
	protected EV$SHEET_PIVOTTABLE_INFO clone() throws CloneNotSupportedException {
		EV$SHEET_PIVOTTABLE_INFO Clone = (EV$SHEET_PIVOTTABLE_INFO)super.clone();
		
		// The ranges are null only if a caller replaced them, since the constructor sets both;
		// otherwise each is cloned so the copy does not share it.
		if( tSourceTableRange != null )
			Clone.tSourceTableRange = tSourceTableRange.clone();
		if( tPivotTableRange != null )
			Clone.tPivotTableRange = tPivotTableRange.clone();
		
		return Clone;
	}
}
