package com.privenex.office.baseframe.touch;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Arrays;

/**
 * Render state for the owning handler. reset clears the 1200-short buffer and both rectangles but
 * leaves origin and flags unchanged.
 */
class RenderState {
    final EditorTouchHandler owner;
    public Rect bounds;
    public short[] buffer;
    public boolean dirty;
    public int flags;
    public int index;
    public Point origin;
    public Rect visibleRect;

    public RenderState(EditorTouchHandler editorTouchHandler) {
        this.owner = editorTouchHandler;
        this.index = 0;
        this.dirty = false;
        this.origin = null;
        this.visibleRect = null;
        this.bounds = null;
        this.flags = 0;
        // The fields are first set to null and then immediately allocated, so they are never null
        // after construction.
        this.buffer = new short[1200];
        this.origin = new Point(0, 0);
        this.visibleRect = new Rect(0, 0, 0, 0);
        this.bounds = new Rect(0, 0, 0, 0);
    }

    public void reset() {
        this.index = 0;
        Arrays.fill(this.buffer, (short) 0);
        this.dirty = false;
        this.visibleRect.setEmpty();
        this.bounds.setEmpty();
    }
}
