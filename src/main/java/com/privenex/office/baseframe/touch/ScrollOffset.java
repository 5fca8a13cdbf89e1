package com.privenex.office.baseframe.touch;

/**
 * Selected object type, its view mode and the held selection handle for the owning handler, all starting at 0.
 */
class ScrollOffset {
    final EditorTouchHandler owner;
    public int objectType;
    public int viewMode;
    public int heldHandle;

    ScrollOffset(EditorTouchHandler owner) {
        this.owner = owner;
        this.objectType = 0;
        this.viewMode = 0;
        this.heldHandle = 0;
    }
}
