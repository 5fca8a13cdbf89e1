package com.privenex.office.evengine;

public class EV$SHEET_PATTERN_FILL implements Cloneable {

	final EV	ev;
	public int nPatternType;
	public EV$COLOR_INFO stBgColor;
	public EV$COLOR_INFO stFgColor;
	
	/**
	 * Both colors are created here, so clear() can call them without a null check.
	 */
	public EV$SHEET_PATTERN_FILL(EV ev) {
		this.ev = ev;
		
		stBgColor = new EV$COLOR_INFO(ev);
		stFgColor = new EV$COLOR_INFO(ev);
	}
	
	void clear() {
		nPatternType = 0;
		stBgColor.clear(); 
		stFgColor.clear();
	}
	
	@Override
	protected EV$SHEET_PATTERN_FILL clone() throws CloneNotSupportedException {
		// The colors are copied, so changing a color in one leaves the other unchanged.
		EV$SHEET_PATTERN_FILL Clone = (EV$SHEET_PATTERN_FILL)super.clone();
		Clone.stBgColor = stBgColor.clone();
		Clone.stFgColor = stFgColor.clone();
		
		return Clone;
	}
}
