/*
 * Carries a single int result value; clear() zeroes it and clone() copies it.
 */
package com.privenex.office.evengine;

public class EV$BASE_RESULT implements Cloneable {
	final EV ev;

	public int nResult;

	public EV$BASE_RESULT(EV ev) {
		this.ev = ev;
	}

	void clear() {
		nResult = 0;
	}

	@Override
	protected EV$BASE_RESULT clone() throws CloneNotSupportedException {
		return (EV$BASE_RESULT)super.clone();
	}
};
