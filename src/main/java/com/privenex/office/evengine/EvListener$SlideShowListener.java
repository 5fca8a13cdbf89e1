/*
 * getBitmap supplies a buffer and is told whether it is the effect buffer. onDrawBitmap passes the
 * drawn area as a page, left, width, height and an int pixel array.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * Callbacks of a running slide show: frame buffers, drawn frames, effect ends and engine notices.
 */
public interface EvListener$SlideShowListener extends EvListener {
	Bitmap getBitmap(int nWidth, int nHeight, Bitmap.Config config, boolean bEffectBuffer);
	void onDrawBitmap(int nPage, int nLeft, int nWidth, int nHeight, int[] rgbData);
	void onPptSlideShowEffectEnd(int nPage);
	void onCoreNotify(int nNotifyCode);
}
