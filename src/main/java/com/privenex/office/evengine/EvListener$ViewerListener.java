/*
 * Collects the callbacks a document viewer implements. Two methods return values: GetBitmap
 * supplies the page buffer at a given size and config, and OnGetShortDateFormatString supplies a
 * date format string; all the others are void notices. Loading is reported in stages (open, load
 * with its document type or failure id, total load), and teardown likewise (close, finalize,
 * terminate).
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;

/**
 * Callbacks of a document viewer: engine life cycle (init, open, close, finalize), page bitmaps, page moves, progress, search, save and print, annotations and sheet menus. EvNative forwards its engine upcalls here.
 */
public interface EvListener$ViewerListener extends EvListener {
	Bitmap GetBitmap(int nWidth, int nHeight, Bitmap.Config config, boolean bDrawGraphicObj);
	/**
	 * The drawn area is passed as a page, a left offset, a width and height, and an int array of
	 * pixels.
	 */
	void OnDrawBitmap(int nPage, int nLeft, int nWidth, int nHeight, int[] rgbData);
	void OnInitComplete(int nResult);
	void OnOpenComplete();
	void OnLoadComplete(int nDocType);
	void OnLoadFail(int nErrorID);
	void OnTotalLoadComplete();
	void OnCloseDoc();
	void OnFinalizeComplete();
	void OnTerminate();
	void OnPageMove(int nCurPage, int nTotalPage, int nErrorCode);
	void OnProgressStart(int nType);
	void OnProgress(int nType, int nValue);
	void OnSearchMode(int nState, int nID, int nScrollTo, int nLocateType);
	/**
	 * Unlike the print listener's OnSaveDoc, this one also carries a thumbnail as a byte array.
	 */
	void OnSaveDoc(int nSaved, ByteBuffer outStream, byte[] thumb, String password);
	void OnCoreNotify(int nNotifyCode);
	void OnCoreNotify2(int nParam1, int nParam2);
	void OnEditCopyCut(int nPrimaryKey, int nDataType, int nResultType, String pText, String pHTML, int nRetMode);
	void OnSetCurrAnnot(int nPageNum, int nIndex, int nType, int nState, int nWrittenState, float fX, float fY, float fWidth, float fHeight, String pText, long pAnnot, int nColor, float fThickness, int nFillColor);
	void OnPDFHyperLink(String szUrl, int nPageNum, int nTop, int nMid, int nBottom);
	void OnObjectPoints(EV$EDITOR_OBJECT_POINTARRAY pointArray);
	void OnPrintMode(String sInfo);
	void OnPrintedCount(int nPrintedPageCount);
	void OnPptSlideShowEffectEnd(int nPage);
	void OnSheetAutoFilterMenuEx(int nHandleId, int nFocusIndex, String[] aItemTitle, boolean[] aIsFixedInfo, boolean[] aIsCheckedInfo, int nItemCount);
	void OnSheetNextCommentSearchFinish();
	void OnSheetPrevCommentSearchFinish();
	String OnGetShortDateFormatString();
	void onPDFLoadedResult(int nCurrentPage, int nTotalLoadedPage, int nTotalPage);
	void onSheetGoToCell(int nResult);
}
