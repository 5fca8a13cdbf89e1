/*
 * Records which marks sit at the caret: six boolean flags for click-here, memo, anchor, typeset,
 * field and bookmark, plus an int hyperlink value. clear() resets all seven, and clone() copies
 * them.
 */
package com.privenex.office.evengine;

public class EV$CARET_MARKING_INFO implements Cloneable {
    final EV ev;

    /**
     * Unlike the six flags below, this is an int, and clear() sets it to 0.
     */
    public int eHyperLinkExist;
    public boolean clickHereFlag;
    public boolean memoFlag;
    public boolean anchorFlag;
    public boolean typeSetFlag;
    public boolean fieldFlag;
    public boolean bookmarkFlag;

    public EV$CARET_MARKING_INFO(EV ev) {
        this.ev = ev;
    }

    void clear() {
        clickHereFlag = false;
        memoFlag = false;
        anchorFlag = false;
        typeSetFlag = false;
        fieldFlag = false;
        bookmarkFlag = false;
        eHyperLinkExist = 0;
    }

	@Override
	protected EV$CARET_MARKING_INFO clone() throws CloneNotSupportedException {
		return (EV$CARET_MARKING_INFO)super.clone();
	}
};
