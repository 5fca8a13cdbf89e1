package com.privenex.office.evengine;

public class EV$SHEET_PROTECTION implements Cloneable
{
	final EV	ev;
	
	public boolean bLock;		///< 해당 Range가 보호되어 있는지 나타냄.
	public boolean bHidden;		///< 데이터를 감추어 두는지 나타냄.
	public int nMask;			///< Reserved.（향후 사용예약）
	
	public EV$SHEET_PROTECTION( EV _ev )
	{
		ev = _ev;
	}
	
	void clear()
	{
		bLock = false;
		bHidden = false;
		nMask = 0;
	}
	
	@Override
	protected EV$SHEET_PROTECTION clone() throws CloneNotSupportedException
	{
		// All fields are primitives, so the inherited copy is a full, independent copy.
		return (EV$SHEET_PROTECTION)super.clone();
	}
}
