/*
 * Of the three callbacks only OnGetPreviewBitmap returns a value: the Bitmap for the preview,
 * sized by the width and height given.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * Callbacks of a print/style preview: buffer request, drawn preview and leaving preview mode.
 */
public interface EvListener$PreviewListener extends EvListener {
	Bitmap OnGetPreviewBitmap(int nWidth, int nHeight);
	void OnDrawPreviewBitmap();
	void OnExitPreviewMode(int bCancel);
}
