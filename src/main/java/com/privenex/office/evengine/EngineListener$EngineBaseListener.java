/*
 * Callbacks shared by the sheet, word and mobile-view listeners: turning a resource id into text,
 * reading embedded charts, supplying chart thumbnail bitmaps, and reporting print mode and printed
 * page count.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

public interface EngineListener$EngineBaseListener {
    public abstract String onGetResId(int nResId);
    public abstract void OnReadEmbedChart(int nID, int nWidth, int nHeight, boolean bReadOnly);
    public abstract Bitmap getChartThumbnailBitmap(int nID, int nWidth, int nHeight);
    public abstract void onPrintMode(String mode);
    public abstract void onPrintedCount(int nPagePrinted);
}
