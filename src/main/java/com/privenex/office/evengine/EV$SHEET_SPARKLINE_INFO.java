package com.privenex.office.evengine;

@Deprecated
public class EV$SHEET_SPARKLINE_INFO implements Cloneable {

	final EV	ev;
	
	public short nEditOptionType;		// edit type
	public short nEditType;				// detail option edit type
	public short nSparklineType;		// sparkline type
	public int bAxisInfo;				// axis option
	public int bMarkerOption;			// marker option
	public int bDataOption;				// data option
	public double dManualMin;			// manual min
	public double dManualMax;			// manual max
	public double dLineWeight;			// line weight
	public String szSqref;				// sp ref data
	public String szF;					// input data
	
	public EV$SHEET_SPARKLINE_INFO( EV _ev )
	{
		ev = _ev;
		// Both strings start empty rather than null; clone() still checks them for null, because
		// callers can assign null to them.
		szSqref = new String();
		szF = new String();
	}
	
	void clear()
	{
		nEditOptionType = 0;
		nEditType = 0;
		nSparklineType = 0;
		bAxisInfo = 0;
		bMarkerOption = 0;
		bDataOption = 0;
		// These float literals widen to exactly 0.0 when stored in the double fields.
		dManualMin = 0.0f;
		dManualMax = 0.0f;
		dLineWeight = 0.0f;
		szSqref = "";
		szF = "";
	}
	
	@Override
	protected EV$SHEET_SPARKLINE_INFO clone() throws CloneNotSupportedException
	{
		// The copy gets its own String objects for szSqref and szF when they are non-null.
		EV$SHEET_SPARKLINE_INFO clsClone = (EV$SHEET_SPARKLINE_INFO)super.clone();

		if( szSqref != null )
			clsClone.szSqref = new String( szSqref );
		if( szF != null )
			clsClone.szF = new String( szF );
		
		return clsClone;
	}
}
