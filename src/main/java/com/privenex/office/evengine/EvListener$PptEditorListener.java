/*
 * Declares the slide editor callbacks. Four Bitmap-returning methods let the implementer supply
 * images for slides, master layouts, slide notes and slide show pages, and matching void calls
 * report when such an image has been drawn. The rest report slide list changes, master functions,
 * spell check hits and a picked colour.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * Callbacks of a slide editor: slide and master thumbnails, slide notes, slide show frames, slide list changes, spell check and colour picking.
 */
public interface EvListener$PptEditorListener extends EvListener {
	void OnPPTMasterFuncEvent(int nFuncID, boolean bValue);
	void OnPPTSlideHideCheck(boolean bVisible);
	void OnPptDrawMasterLayoutBitmap(int nWidth, int nHeight);
	void OnPptDrawSlidesBitmap(int nWidth, int nHeight);
	Bitmap OnPptGetMasterLayoutBitmap(boolean bMasterLayout, int nLayoutIndex, int nThumbnailIndex, int nWidth, int nHeight, int nImageCacheMemSize, boolean bForce, String pathName);
	Bitmap OnPptGetSlidesBitmap(int nThumbnailIndex, int nWidth, int nHeight, int nImageCacheMemSize, boolean bForce, String pathName);
	Bitmap OnPptGetSlidenoteBitmap(int nWidth, int nHeight);
	void OnPptOnDrawSlidenote(int nThumbnailIndex);
	void OnPptSlideAnimationPreview();
	void OnPptSlideDelete();
	void OnPptSlideMoveNext();
	void OnPptSlideMovePrev();
	void OnPptSlideShowDrawBitmap();
	Bitmap OnPptSlideShowGetBitmap(int nPage, int nWidth);
	void OnPptSlideexInsert();
	void OnPptSlidenoteStart();
	void OnSpellCheck(String sOldSpell, int nStartOff, int nEndOff, int nRet, int nStartIdx, int nEndIdx, int nStartLine, int nPosRight, int nPosLeft);
	/**
	 * The picked colour arrives as a single int nRgb, together with the view it was picked in.
	 */
	void OnSpuitColor(int nRgb, long pView);
}
