/*
 * Holds the owning handler's selection drawing data: two handle rectangles, a handle size, a
 * marker offset, a mark rectangle count, a show flag and a short buffer. The fields are public and
 * are changed directly by the owner.
 */
package com.privenex.office.baseframe.touch;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Arrays;

/**
 * Render state for the owning handler. reset clears the 1200-short buffer and both rectangles but
 * leaves handleSize and markerOffset unchanged.
 */
class RenderState {
    final EditorTouchHandler owner;
    public Rect endHandleRect;
    public short[] buffer;
    public boolean showHandles;
    public int markerOffset;
    public int markRectCount;
    public Point handleSize;
    public Rect startHandleRect;

    public RenderState(EditorTouchHandler editorTouchHandler) {
        this.owner = editorTouchHandler;
        this.markRectCount = 0;
        this.showHandles = false;
        this.handleSize = null;
        this.startHandleRect = null;
        this.endHandleRect = null;
        this.markerOffset = 0;
        // Every object is allocated once here, so reset can clear the buffer and rectangles in
        // place instead of replacing them.
        this.buffer = new short[1200];
        this.handleSize = new Point(0, 0);
        this.startHandleRect = new Rect(0, 0, 0, 0);
        this.endHandleRect = new Rect(0, 0, 0, 0);
    }

    public void reset() {
        this.markRectCount = 0;
        Arrays.fill(this.buffer, (short) 0);
        this.showHandles = false;
        this.startHandleRect.setEmpty();
        this.endHandleRect.setEmpty();
    }
}
