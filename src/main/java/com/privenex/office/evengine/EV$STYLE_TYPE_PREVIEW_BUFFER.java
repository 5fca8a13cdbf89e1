/*
 * Holds one style preview: style fields and an Android Bitmap built by createBitmap() from raw
 * pixel bytes. clear(), which the constructor runs, resets the style fields but not the bitmap.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class EV$STYLE_TYPE_PREVIEW_BUFFER implements Cloneable {
    public Bitmap bitmap;
    public int bCustomStyle;
    public int bTextAttStyle;

    final EV ev;
    public String pStyleName;
    public int nRetVal;
    public int nStyleIdx;
    public int nUiPriority;

    void clear() {
        this.nStyleIdx = 0;
        this.pStyleName = "";
        this.nRetVal = 0;
        this.bCustomStyle = 0;
        this.bTextAttStyle = 0;
        this.nUiPriority = 0;
    }

    /**
     * Shallow copy: the clone shares bitmap, so createBitmap() on either object recycles the
     * Bitmap the other still holds.
     */
    @Override
    protected EV$STYLE_TYPE_PREVIEW_BUFFER clone() throws CloneNotSupportedException {
        return (EV$STYLE_TYPE_PREVIEW_BUFFER) super.clone();
    }

    /**
     * The old bitmap is recycled and the field nulled first, so when allocation fails with a
     * swallowed OutOfMemoryError, bitmap is null rather than a recycled one.
     */
    void createBitmap(int width, int height, int bitmapConfig, byte[] rgbaBuffer) {
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = null;
        try {
            this.bitmap = Bitmap.createBitmap(width, height, EV.getBitmapConfig(bitmapConfig));
            this.bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgbaBuffer));
        } catch (OutOfMemoryError outOfMemoryError) {
        }
    }

    EV$STYLE_TYPE_PREVIEW_BUFFER(EV ev) {
        this.ev = ev;
        this.bitmap = null;
        this.pStyleName = new String();
        clear();
    }
}
