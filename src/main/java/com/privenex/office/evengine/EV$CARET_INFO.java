/*
 * Describes the caret with two int flags (bOnlyCaretMove, bCaret), a position and size as x, y,
 * width and height, a frame type and a direction. clear() zeroes all eight fields, and clone()
 * copies them.
 */
package com.privenex.office.evengine;

public class EV$CARET_INFO implements Cloneable {
	final EV ev;

	public int bOnlyCaretMove;
	public int bCaret;
	public int nHeight;
	public int nWidth;
	public int nY;
	public int nX;
	public int nFrameType;
	public int nDirection;

	public EV$CARET_INFO(final EV ev) {
		this.ev = ev;
	}

	void clear() {
		bOnlyCaretMove = 0;
        bCaret = 0;
        nHeight = 0;
        nWidth = 0;
        nY = 0;
        nX = 0;
		nFrameType = 0;
		nDirection = 0;
	}

	@Override
	protected EV$CARET_INFO clone() throws CloneNotSupportedException {
		return (EV$CARET_INFO)super.clone();
	}
};
