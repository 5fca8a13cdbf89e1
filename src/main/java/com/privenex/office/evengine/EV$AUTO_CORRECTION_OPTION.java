/*
 * Wraps a single int input option; clear() zeroes it and clone() is a plain field copy.
 */
package com.privenex.office.evengine;

public class EV$AUTO_CORRECTION_OPTION implements Cloneable {
	final EV ev;

	public int nInput;

	public EV$AUTO_CORRECTION_OPTION(final EV ev) {
		this.ev = ev;
	}

	void clear() {
		nInput = 0;
	}

	@Override
	protected EV$AUTO_CORRECTION_OPTION clone() throws CloneNotSupportedException {
		return (EV$AUTO_CORRECTION_OPTION)super.clone();
	}
};
