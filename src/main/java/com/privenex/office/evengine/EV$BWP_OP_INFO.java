/*
 * Holds four int values: two operation status codes, a caret mode and an object type. clear()
 * zeroes them and clone() copies them.
 */
package com.privenex.office.evengine;

public class EV$BWP_OP_INFO implements Cloneable {
	final EV ev;

	public int nStatusOPEx;
	public int nStatusOP;
	public int nCaretMode;
	public int nObjectType;

	public EV$BWP_OP_INFO(EV ev) {
		this.ev = ev;
	}

	void clear() {
		nStatusOPEx = 0;
		nStatusOP = 0;
		nCaretMode = 0;
		nObjectType = 0;
	}

	@Override
	protected EV$BWP_OP_INFO clone() throws CloneNotSupportedException {
		return (EV$BWP_OP_INFO)super.clone();
	}

};
