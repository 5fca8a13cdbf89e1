package com.privenex.office.baseframe.touch;

/**
 * Scroll offset and scale for the owning handler, all starting at 0.
 */
class ScrollOffset {
    final EditorTouchHandler owner;
    public int offsetX;
    public int offsetY;
    public int scale;

    ScrollOffset(EditorTouchHandler owner) {
        this.owner = owner;
        this.offsetX = 0;
        this.offsetY = 0;
        this.scale = 0;
    }
}
