package com.privenex.office.evengine;

public class EV$WORD_TABLE_POS implements Cloneable{
	public int nMask;
	public int bTextArround;	///< text arround enable
	public EV$TABLE_POS stHorizontal;		///< horizontal distance between text and table	
	public EV$TABLE_POS stVertical;		///< vertical distance between text and table
	public EV$TEXT_WRAP wrapInfo;		    ///< text wrap
	public short bMoveWithText;			///< move with text enabled
	final EV engine;
	public EV$WORD_TABLE_POS(EV engine_) {		
		engine = engine_;
		stHorizontal	= new EV$TABLE_POS(engine);
		stVertical      = new EV$TABLE_POS(engine);
		wrapInfo        = new EV$TEXT_WRAP(engine);
	}
	
	/**
	 * Puts the value fields back to 0 and clears the nested position and wrap objects in place.
	 */
	void clear(){
		nMask = 0;
		bTextArround = 0;
		stHorizontal.clear();
		stVertical.clear();
		bMoveWithText = 0;
		wrapInfo.clear();
	}
	
	@Override
	protected EV$WORD_TABLE_POS clone() throws CloneNotSupportedException	{
		EV$WORD_TABLE_POS clone = (EV$WORD_TABLE_POS)super.clone();
		clone.stHorizontal = stHorizontal.clone();
		clone.stVertical = stVertical.clone();
		clone.wrapInfo = wrapInfo.clone();
		return clone;
	}
}
