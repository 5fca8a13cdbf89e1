/*
 * Plain mutable holder with public fields and no behaviour; every field starts at Java's default
 * of 0, null or false until a handler sets it, so a reader should check the flags before trusting
 * text or the coordinates.
 */
package com.privenex.viewer;

/**
 * What a touch on the document found (text, memo, hyperlink) and where. The touch handlers fill it
 * and hand it to DocumentViewer.dispatch; x/y is the touched point, left/top/right/bottom the
 * selection edges in screen coordinates.
 */
public class AnnotationData {
    public int x;
    public int y;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public String text;
    public boolean textSelected;
    public boolean hasTouchText;
    public boolean hasMemo;
    public boolean hasHyperLink;
    public boolean isLink;
    public boolean visible;
}
