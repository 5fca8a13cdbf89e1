/*
 * Holds ten int values for a touch position: coordinates, offsets, width and height, page, zoom
 * scale and two more ints. clear zeroes all ten, and clone's shallow copy is independent since no
 * field but the EV owner is a reference.
 */
package com.privenex.office.evengine;

public class EV$TOUCH_INFO implements Cloneable {
    public int bResult;
    public int bSPos;
    public int nHeight;
    public int nPage;
    public int nWidth;
    public int nX;
    public int nXOffset;
    public int nY;
    public int nYOffset;
    public int nZoomScale;
    final /* synthetic */ EV this$0;

    public EV$TOUCH_INFO(EV this$0) {
        this.this$0 = this$0;
    }

    void clear()
    {
        this.nZoomScale = 0;
        this.nHeight = 0;
        this.nWidth = 0;
        this.nYOffset = 0;
        this.nXOffset = 0;
        this.bResult = 0;
        this.bSPos = 0;
        this.nPage = 0;
        this.nY = 0;
        this.nX = 0;
    }

    @Override
    protected EV$TOUCH_INFO clone() throws CloneNotSupportedException {
        return (EV$TOUCH_INFO) super.clone();
    }
}
