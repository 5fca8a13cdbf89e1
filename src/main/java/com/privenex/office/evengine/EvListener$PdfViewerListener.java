/*
 * Collects the callbacks a PDF viewer implements. GetThumbnailBitmap is the only method that
 * returns a value, a Bitmap the implementer supplies. The rest are void notices, several of them
 * in pairs: a thumbnail drawn or not possible, an annotation moved or removed, and a next or
 * previous annotation received.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * Callbacks of a PDF viewer: thumbnails, annotations, hyperlinks and taps.
 */
public interface EvListener$PdfViewerListener extends EvListener {
	Bitmap GetThumbnailBitmap(int nWidth, int nHeight, int nPage);
	void OnDrawThumbnailBitmap(int nPage);
	void OnPDFCantThumbnail();
	/**
	 * Annotation callbacks carry the annotation as a long pAnnot next to its page, index and type,
	 * and give its bounds as left, top, right and bottom floats.
	 */
	void OnPDFCreateAnnotation(long pAnnot, int nIndex, int nType, int nSubType, int nPageNum, int nTime, String pText, String szContents, String szAuthor, String szSubject, int nStyle, int nColor, int nFillColor, int nThickness, float fOpacity, int nUndo, int nRedo, float fLeft, float fTop, float fRight, float fBottom);
	void OnPDFHyperLink(String szUrl, int nPageNum, int nTop, int nMid, int nBottom);
	void OnPDFIdleStatus();
	void OnPDFMoveAnnotation(long pAnnot, float fLeft, float fTop, float fRight, float fBottom);
	void OnPDFRemoveAnnotation(boolean bResult);
	/**
	 * Removal is reported either as one boolean result or, for a batch, as a success flag together
	 * with the ids of the annotations involved.
	 */
	void OnPDFRemoveAnnotations(boolean bSuccess, int[] nAnnotationIds);
	void OnPDFUndoRedoResult(int nTag, int[] nIndex);
	void OnReceiveAnnot();
	void OnReceiveNextAnnot(int nPageNum, int nIndex, int nType, int nStyle, String szText, float fLeft, float fTop, float fRight, float fBottom, long pAnnot, int nColor, int nSize);
	void OnReceivePrevAnnot(int nPageNum, int nIndex, int nType, int nStyle, String szText, float fLeft, float fTop, float fRight, float fBottom, long pAnnot, int nColor, int nSize);
	void OnSelectAnnots(int bMarkupMode, int nBGColor, int nIncreasePage, int nPageTop, boolean bPageWidth, float fOriPageWidth, boolean bPageHeight, int nPageBGColor, boolean bAnnotList, int nAnnotInfoList, boolean bAnnotMember, float fMoveDown);
	void OnSetCurrAnnot(int nPageNum, int nIndex, int nType, int nState, int nWrittenState, float fX, float fY, float fWidth, float fHeight, String pText, long pAnnot, int nColor, float fThickness, int nFillColor);
	void OnSingleTap(int nPosX, int nPosY);
	void onEditCopyCut(int nPrimaryKey, int nDataType, int nResultType, String pText, String pHTML, int nRetMode);
}
