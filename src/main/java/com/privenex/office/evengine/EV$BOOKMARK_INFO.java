/*
 * Stores x and y position, scale and page number as ints; clear() zeroes all four and clone()
 * copies them field by field.
 */
package com.privenex.office.evengine;

public class EV$BOOKMARK_INFO implements Cloneable {
	final EV ev;

	public int nXPos;
	public int nYPos;
	public int nScale;
	public int nPage;

	public EV$BOOKMARK_INFO(EV ev) {
		this.ev = ev;
	}

	void clear() {
		nXPos = 0;
		nYPos = 0;
		nScale = 0;
		nPage = 0;
	}

	@Override
	protected EV$BOOKMARK_INFO clone() throws CloneNotSupportedException {
		return (EV$BOOKMARK_INFO)super.clone();
	}
};
