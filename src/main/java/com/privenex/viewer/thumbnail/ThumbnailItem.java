/*
 * Holds one grid entry: its 1-based page index, its framed bitmap and whether it is the viewer's
 * current page. The bitmap stays null until loaded, and while it is null the adapter shows a
 * loading cell.
 */
package com.privenex.viewer.thumbnail;

import android.graphics.Bitmap;

public class ThumbnailItem {

    private int index = 0;
    private Bitmap bitmap = null;
    private boolean current = false;

    public ThumbnailItem() {}

    public int getIndex() {
        return index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
