/*
 * Holds six mutable Points and a 2400-short buffer for the owning EditorTouchHandler. reset zeroes
 * each of them in place rather than allocating new objects, so any reference to these Points or
 * the buffer taken elsewhere keeps pointing at the cleared instances.
 */
package com.privenex.office.baseframe.touch;

import android.graphics.Point;

import java.util.Arrays;

class HandlePoints {
    final EditorTouchHandler owner;
    public Point center;
    public Point corner;
    public Point cursor;
    public Point offset;
    public Point origin;
    public Point pivot;
    public short[] pixelBuffer;

    HandlePoints(EditorTouchHandler owner) {
        this.owner = owner;
        this.origin = new Point(0, 0);
        this.cursor = new Point(0, 0);
        this.pivot = new Point(0, 0);
        this.offset = new Point(0, 0);
        this.corner = new Point(0, 0);
        this.center = new Point(0, 0);
        this.pixelBuffer = new short[2400];
    }

    public void reset() {
        this.origin.set(0, 0);
        this.cursor.set(0, 0);
        this.pivot.set(0, 0);
        this.offset.set(0, 0);
        this.corner.set(0, 0);
        this.center.set(0, 0);
        Arrays.fill(this.pixelBuffer, (short) 0);
    }
}
