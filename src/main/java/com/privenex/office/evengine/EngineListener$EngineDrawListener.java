/*
 * Draw callbacks: onDrawBitmap hands over a row range and width with an int colour array, and
 * getBitmap supplies a bitmap of a requested size.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

public interface EngineListener$EngineDrawListener {
    public abstract void onDrawBitmap(int nType, int nStartRow, int nEndRow,
            int nWidth, int[] stColor);

    public abstract Bitmap getBitmap(int nRequestWidth, int nRequestHeight,
                                     boolean bRibbonMenu);
}
