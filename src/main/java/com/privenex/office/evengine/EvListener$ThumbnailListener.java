/*
 * Only getThumbnailBitmap returns a value, the Bitmap for the given page, size and config; the
 * other two are notices.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * Callbacks of a page thumbnail request: the engine asks for a buffer, then reports it drawn or that it can't draw one.
 */
public interface EvListener$ThumbnailListener extends EvListener {
	Bitmap getThumbnailBitmap(int nPage, int nWidth, int nHeight, Bitmap.Config config);
	void onDrawThumbnailBitmap(int nPage);
	void onPDFCantThumbnail();
}
