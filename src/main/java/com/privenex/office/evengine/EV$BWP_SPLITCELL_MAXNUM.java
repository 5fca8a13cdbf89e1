/*
 * Holds a column and row pair as ints; clear() zeroes both and clone() copies them.
 */
package com.privenex.office.evengine;

public class EV$BWP_SPLITCELL_MAXNUM implements Cloneable {
	final EV ev;

	public int nCol;
	public int nRow;

	public EV$BWP_SPLITCELL_MAXNUM(EV ev) {
		this.ev = ev;
	}

	void clear() {
		nCol = 0;
		nRow = 0;
	}

	@Override
	protected EV$BWP_SPLITCELL_MAXNUM clone() throws CloneNotSupportedException {
		return (EV$BWP_SPLITCELL_MAXNUM)super.clone();
	}
};
