/*
 * Holds one text border line: a long color value and int style, type and width. clear() zeroes all
 * four, and clone() copies them by value, sharing only ev.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$TEXT_BORDER_LINE_INFO implements Cloneable {

    final EV ev;
    public long nBorderLineColor;
    public int nBorderLineStyleID;
    public int nBorderLineType;
    public int nBorderLineWidth;

    void clear() {
        this.nBorderLineWidth = 0;
        this.nBorderLineStyleID = 0;
        this.nBorderLineType = 0;
        this.nBorderLineColor = 0;
    }

    public EV$TEXT_BORDER_LINE_INFO(EV ev) {
        this.ev = ev;
    }

    @Override
    protected EV$TEXT_BORDER_LINE_INFO clone() throws CloneNotSupportedException {
        return (EV$TEXT_BORDER_LINE_INFO) super.clone();
    }
}
