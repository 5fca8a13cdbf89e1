/*
 * Caret location as column and paragraph positions plus the int bCorrectValue flag. clear() zeroes
 * all three, and clone() copies them.
 */
package com.privenex.office.evengine;

public class EV$CARET_POS implements Cloneable {
	final EV ev;

	public int nColPos;
	public int nParaPos;
	public int bCorrectValue;

	public EV$CARET_POS(EV ev) {
		this.ev = ev;
	}

	void clear() {
		nColPos = 0;
		nParaPos = 0;
		bCorrectValue = 0;
	}


	@Override
	protected EV$CARET_POS clone() throws CloneNotSupportedException {
		return (EV$CARET_POS)super.clone();
	}
};
