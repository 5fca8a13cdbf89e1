/*
 * Holds watermark settings: text, font, image path, an optional Bitmap, an EV$COLOR_INFO color,
 * text size, scale, a selector and three boolean flags. clear resets the values, clears the color
 * object in place and recycles the bitmap. clone builds a copy that owns its own color object and,
 * when the source bitmap is usable, its own bitmap.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

public class EV$WATERMARK implements Cloneable {
    public Bitmap bitmap;
    public boolean bLayoutDiagonal;
    public boolean bSemitransparent;
    public boolean bWashout;
    public EV$COLOR_INFO nColor;
    public int nScale;
    public int nSelector;
    public int nTextSize;
    public String strFont;
    public String strImagePath;
    public String strText;
    final /* synthetic */ EV this$0;

    public EV$WATERMARK(EV this$0) {
        this.this$0 = this$0;
        // nColor is always null at this point, so each new instance gets its own color object.
        if (this.nColor == null)
            nColor = new EV$COLOR_INFO(this$0);
    }

    void clear()
    {
        this.nTextSize = 0;
        this.nScale = 0;
        this.nSelector = 0;
        if( this.nColor != null)
            this.nColor.clear();
        this.bLayoutDiagonal = false;
        this.bSemitransparent = false;
        this.bWashout = false;
        this.strFont = "";
        this.strText = "";
        this.strImagePath = "";
        // recycle frees the pixel memory but the field still holds the Bitmap, so later readers
        // must check isRecycled before drawing it.
        if(bitmap != null)
            this.bitmap.recycle();
    }

    /**
     * The copy gets its own copies of the strings when they are non-null, and its own copy of
     * nColor when nColor is non-null.
     */
    protected EV$WATERMARK clone() throws CloneNotSupportedException {
        EV$WATERMARK et=(EV$WATERMARK) super.clone();

        // super.clone left et.bitmap equal to this.bitmap; it is replaced with Bitmap.createBitmap
        // of the source only when one exists and is not recycled, otherwise the copy keeps the
        // original's reference.
        if (et.bitmap != null && !this.bitmap.isRecycled())
            et.bitmap = Bitmap.createBitmap(this.bitmap);
        if (this.strImagePath != null)
            et.strImagePath = new String(this.strImagePath);
        if (this.strText != null)
            et.strText = new String(this.strText);
        if (this.strFont != null)
            et.strFont = new String(this.strFont);
        if (this.nColor != null)
            et.nColor = this.nColor.clone();

        return et;
    }
}
