package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import com.privenex.office.engine.ViewerCompany;
import com.privenex.office.engine.ViewerSdkHelper;
import com.branovex.polarisviewersdk.api.IFT_MODE;
import com.branovex.polarisviewersdk.api.ISecureFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Bridge between the Java side and the native engine. The native methods must match the loaded
 * library by name and signature. The private "On..." methods are callbacks with no callers in this
 * file, so renaming them or changing their parameters breaks the native side, even the empty ones.
 */
public class EvNative implements E.EV_GUI_EVENT {
	
	//============================================================================
	//		Static Elements
	//============================================================================
	private static Context 		mContext = null;
	/**
	 * Single shared instance. Because these fields are static, every caller shares one context and
	 * one interface.
	 */
	private static EvNative 	m_oInstance = null;
	private static EvInterface 	mInterface = null;
	
	//============================================================================
	//		Elements
	//============================================================================
	private String[] 		mSystemFontFilePaths = null;	
	
	private EvListener.PrintListener			mPrintListener = null;
	private EvListener.WordEditorListener		mEvWordListener = null;
	private EvListener.PptEditorListener		mEvPptListener = null;
	private EvListener.PdfViewerListener		mEvPdfViewerListener = null;
	private EvListener.PdfAnnotationListener	mPdfAnnotationListener = null;
	private EngineListener.EngineDrawListener 	mDrawListener = null;
	private EngineListener.EngineWordListener 	mWordListener = null;
	private EngineListener.EngineEditListener 	mEditListener = null;
	private EvListener.ViewerListener			mViewerListener = null;
	
	//============================================================================
	//		Instance
	//============================================================================
	static EvNative getInstance(EvInterface evInterface, Context context, EV pView) {
		// Only the first call stores the context and builds the instance. Later calls ignore
		// context and pView and only replace mInterface.
		if(m_oInstance == null) {
			mContext	 = context;
			m_oInstance = new EvNative(evInterface, pView);
		} else {
			mInterface = evInterface;
		}
		
		return m_oInstance;
	}

	/**
	 * Receives message 0 after a secure read transfer ends in CloseBufferFile.
	 */
	protected WeakRefSecureOpenHandler mSecureOpenHandler = new WeakRefSecureOpenHandler(this);
	
	//============================================================================
	//		Java Callback Methods
	//============================================================================	
	// Opens a content URI and returns a path to its file descriptor, or "" on failure
	private String OpenUriPath( String fileName, String szMode ) {
		
		ParcelFileDescriptor parcelFileDescriptor = null;
		// The returned path names the descriptor number inside this process. For example, fd 57
		// gives "/proc/self/fd/57".
		String path = "/proc/self/fd/";
			  
		// Translates C-style fopen modes into ContentResolver modes. Any other mode is passed
		// through unchanged. A null szMode throws here.
		if ( szMode.compareTo("rb") == 0)			szMode = "r";
		if ( szMode.compareTo("wb") == 0)			szMode = "rw";
		if ( szMode.compareTo("wb+") == 0)			szMode = "rw";
		if ( szMode.compareTo("ab+") == 0)			szMode = "w";
		
		Uri uri = Uri.parse(fileName);
		try {
			// mContext must already be set by getInstance, or this dereference fails.
			parcelFileDescriptor =  mContext.getContentResolver().openFileDescriptor( uri, szMode );
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		// A missing file is only logged. Callers get "" rather than an exception.
		if(parcelFileDescriptor == null)
			return "";
		
		int fd = parcelFileDescriptor.getFd();		 
		return path + fd;		 
	}
	
	private void OnSyncCollaborationCmdListComplete(int i, int nCount)
	{
	}
	
	private void OnThemeLoadStart() {
	}
	
	private void OnThemeLoadComplete() {
	}
	
	private void OnTotalLoadComplete() {
		// Every listener callback below checks for null first, so a callback that arrives before a
		// listener is set is dropped.
		if ( null != mViewerListener )
			mViewerListener.OnTotalLoadComplete();
		
	}
	
	private void OnTimerStart() {
		if (mInterface != null)
			mInterface.OnTimerStart();	
	}
	
	private void OnTimerStop() {
		if (mInterface != null)
			mInterface.OnTimerStop();
	}
	
	private void OnTrackReviewModeInfo( int nTrackingOnOff ) {
		if ( null != mWordListener )
			mWordListener.onTrackReviewModeInfo(nTrackingOnOff);		
	}
	
	/**
	 * Only the text is forwarded. nSeek does not reach the listener.
	 */
	private void OnTextToSpeachString( String szText, int nSeek ) {
		if ( null != mWordListener )
			mWordListener.onTextToSpeachString(szText);
	}
	
	private void OnTerminate() {
		if ( null != mViewerListener )
			mViewerListener.OnTerminate();
	}
	
	private void OnTableTTSInfo( int nSeek, int length, int[] nRect ) {
	}
	
	private void OnTableCellEqual( boolean on ) {
	}
	
	private void OnUpdateAnnotation( int mode, EV.PDF_ANNOT_ITEM item) {
		// Nothing is reported without a listener or an item.
		if ( null == mEvPdfViewerListener || item == null)
			return;
		int pageNum	= item.nPageNum;
		int nIndex	= item.nIndex;
		int nType	= item.nType;
		int style	= item.style;
		String text	= item.pText;
		float left	= item.left;
		float top	= item.top;
		float right	= item.right;
		float bottom	= item.bottom;
		long annot	= item.pAnnot;
		int color	= item.color;
		// Thickness is truncated toward zero. For example, 2.7 becomes 2.
		int size	= (int)item.nThickness;
		// Mode 1 reports the previous annotation and mode 2 the next one. Any other mode is
		// ignored.
		if ( mode == 1 )
			mEvPdfViewerListener.OnReceivePrevAnnot(
					pageNum, nIndex, nType, style, text,
					left, top, right, bottom,
					annot, color, size);
		else if ( mode == 2 )
			mEvPdfViewerListener.OnReceiveNextAnnot(
					pageNum, nIndex, nType, style, text,
					left, top, right, bottom,
					annot, color, size);
	}
	
	private void OnUrlImageRequest( EV.URL_IMAGE urlImage ) {
	}
	
	private void OnSpuitColor( int rgb, long pView ) {
		if(mEvPptListener != null) {
			mEvPptListener.OnSpuitColor(rgb, pView);
		}
	}
	
	@Deprecated
	private void OnWordMultiSelectCellMode() {
	}

	private void OnWidgetTextAnnotationClicked( String fieldName, long annotObj) {
	}
	
	private void OnWidgetChoiseAnnotationClicked( int mode, long annotObj,int startIndex, boolean isFromDialog){
	}
	
	@Deprecated
	private void OnWordOneSelectCellMode() {
	}

	@Deprecated
	private void OnWordMemoViewMode( String szAuthor, int nPageNum ) {
	}
	
	private void OnUndoOrRedo( boolean isUndo, int nSeekPts, int[] seekResultStartPos ) {
		if ( null != mEditListener ) {
			// A null position array reports 0 and 0 as the start and end.
			int startSeek = 0;
			int endSeek = 0;
			if( seekResultStartPos != null ) {
				// Start comes from the first element and end from the last, so a one-element array
				// gives equal start and end. A non-null array must hold at least one element.
				startSeek = seekResultStartPos[0];
				endSeek = seekResultStartPos[seekResultStartPos.length-1];
			}
			mEditListener.onUndoOrRedo(isUndo, nSeekPts, startSeek, endSeek);
		}
	}

	@Deprecated
	private void OnWordCellInsertMode() {
	}

	@Deprecated
	private void OnWordCellDeleteMode() {
	}
	
	private void onPDFLoadedResult( int currentPage, int totalLoadedPage, int totalPage) {
		if(mViewerListener != null)
			mViewerListener.onPDFLoadedResult( currentPage, totalLoadedPage, totalPage );
	}
	
	private void ReleaseExtBitmap() {
	}
	
	private void ReleaseScreenBitBlock() {
	}
	
	private boolean UpdateOffsetScreenBitBlock(int nX, int nY, int nWidth, int nHeight, int nOffsetX, int nOffsetY,
			int nSrcX, int nSrcY, int nSrcWidth, int nSrcHeight, int nDstX, int nDstY, int nFlag) {
		// Always reports false.
		return false;
	}
	
	//============================================================================
	//		Methods
	//============================================================================
	
	// Library Check Method: true if the CPU reports NEON support
	static boolean getInfo() {
		// The ABI line and the whole of /proc/cpuinfo are gathered into one string before
		// searching.
		String info = "";
		boolean noARM = false;
		
		info += "abi: " + Build.CPU_ABI + "\n";
		if (new File("/proc/cpuinfo").exists()) {
			try {
				BufferedReader br = new BufferedReader(new FileReader(
						new File("/proc/cpuinfo")));
				String aLine;
				while ((aLine = br.readLine()) != null) {
					info += aLine + "\n";
				}
				br.close();
			} catch (IOException e) {
				// On a read error the search runs on whatever was read before the error.
				e.printStackTrace();
			}
		}

		// This is a plain substring match anywhere in the collected text. The result is true
		// whenever "neon" appears.
		if (info.contains("neon")) {
			noARM = true;
		}

		return noARM;
	}
	
	public void CloseBufferFile(String szFilePath, boolean bRead) {
		// With no secure file provider, neither transfer end nor handler message happens.
		ISecureFile secureFile = ViewerSdkHelper.getSecureFile();
		if (secureFile != null) {
			if (bRead) {
				// Only a read transfer posts message 0 to mSecureOpenHandler. A save transfer ends
				// without notifying it.
				secureFile.endFileTransfer(IFT_MODE.READ, szFilePath);
				mSecureOpenHandler.sendEmptyMessage(0);
			} else {
				secureFile.endFileTransfer(IFT_MODE.SAVE, szFilePath);
			}
		}
	}
	
	public void CreateBufferFile(String szFilePath, int nSize, boolean bRead) {
		ISecureFile secureFile = ViewerSdkHelper.getSecureFile();
		// The transfer is prepared only when a secure file provider is present, and always in SAVE
		// mode.
		if (secureFile != null) {
			secureFile.prepareFileTransfer(IFT_MODE.SAVE, szFilePath);
		}
	}

	String GetDefaultFontName(){
		// The JISU_VIEWER company gets a non-Latin default font name. Every other company gets
		// "Arial".
		return ViewerSdkHelper.company == ViewerCompany.JISU_VIEWER ? "\u5b8b\u4f53" : "Arial";
	}

	int GetDefaultFontSize(){
		// Fixed at 11 regardless of document or locale.
		return 11;
	}
	
	EvListener.PdfViewerListener GetEvPDFListener() {
		return mEvPdfViewerListener;
	}
	
	EvListener.PptEditorListener GetEvPListener() {
		return mEvPptListener;
	}
	
	EvListener.PdfAnnotationListener GetEvPdfAnnotListener() {
		return mPdfAnnotationListener;
	}
	
	EvListener.PrintListener GetEvPrintListener() {
		return mPrintListener;
	}
	
	EvListener.WordEditorListener GetEvWListener() {
		return mEvWordListener;
	}
	
	String[] GetFontFileList() {
		// The path list is rebuilt on every call before it is returned.
		MakeSystemFontFileNames();
		return mSystemFontFilePaths;
	}
	
	native int ICheckLicense( String szPackageName );
	
	// Close
	native void IClose();
	
	// Finalize
	native void IFinalize();
	
	// Get Allocated Buffer Size
	native int IGetAllocatedMemorySize();
	
	// Allocate Memory File
	native void IAllocMemoryFile(String strSubFolder);
	
	// Convert Memory To File
	native boolean IConvertMemoryToFile( String strSubfolder );
	
	// Free Memory File
	native void IFreeMemoryFile();
	
	// Get Bookmark Information
	@Deprecated
	native String[] IGetBookmarkInfo();
	
	// Get All Comment Count
	native int IGetAllCommentCount();
	
	// Apply Book Mark
	@Deprecated
	native void IApplyBookMark();
	
	// Bookmark on/off
	@Deprecated
	native void IBookMarkOnOff( int nIndex );
	
	native void IBookmarkEditor( int nOpen, String strBookmarkInfo );
	
	// Get Bookmarkinfo_Editor
	native String IGetBookmarkInfo_Editor( int nIndex );
	
	// Get Bookmark Count
	native int IGetBookmarkCount_Editor();
	
	// Get Bookmark String
	native String IGetBookmarkString_Editor( int nIndex );
	
	// Get Bookmark Label
	@Deprecated
	native void IGetBookmarkLabel( int nCount, EV.BOOKMARK_LABEL lable );
	
	// Get BM Count with Hidden
	native int  IGetBookmarkCntWithHidden( boolean bUseHiddenBookmark );

	/*******************************************************************************
	 * FUNC 9 : ADD2_VIEW COMMAND METHOD
	 *******************************************************************************/	
	//============================================================================
	// ADD2_VIEW Function
	//============================================================================
	// Get Animation List
	native EV.ANIMATION_INFO[] IGetAnimationList( int nGridNum );
	
	// Get Animation Total Count
	native int IGetAnimationTotalCount(int nSlideNo);
	
	// Get Animation Sequence Count
	native int IGetAnimationSeqCount();

	/*******************************************************************************
	 * FUNC 10 : ADD3_EDIT COMMAND METHOD
	 *******************************************************************************/	
	//============================================================================
	// ADD3_EDIT Function
	//============================================================================	
	@Deprecated
	native void IChangeDisplay(int nDisplay);
	
	native int IExistPenData(int nSeek, boolean bOnOff);
	
	native void IAnnotationShow(boolean bFlag);
	
	native void IDeletePenDataForSlideShow();
	
	native int IExistPenDataForSlideShow( int nSeek );
	
	native void IChangeViewMode( int nWidth, int nHeight, int nTop, int nLeft, int nBottom, int nRight );
	
	native void ICellInsertDelete( int nInsertDeleteValue, int nCellInCell );

	native void ICellMergeSeparate( int nMergeSeparateValue, int nCellStartRow, int nCellStartCol );
	
	native Integer ICanMergeTable_Editor();
	
	native int ICanSeparateTable_Editor();
	
	native int IGetCellAlign();

	@Deprecated
	native void ICaretShow( int show );
	
	native void ICellStyle( int nBz );
	
	native void ICellEqualWidthHeight( int nItem );
	
	native void IChangeScreen( int isFirstPage,int docState,int fontID, int zoomPercentage,int width, int height, int midx, int midy );
		
	native void IClearAllFormat(int nMode, boolean bContents, boolean bComments, boolean bCondition, boolean bHyperlink);

	native int ICryptoSaveAs(String szPath, String szTempDir, String szPassword, String szinfo);

	native String IGetActiveCellText();
	
	native int IGetApplyCellCount();
	
	native boolean IAutoCorrectionOptionSetting(EV.AUTO_CORRECTION_OPTION info, boolean isApply);
	
	native int IDeleteTableStyle( int nStyleId );
	
	@Deprecated
	public void IDrawExtBitmap(int nCommand, int mSeekPos, int nEditorMode) {
		// Pulls config, screen, scroll and caret state from the engine into EV before any listener
		// runs, so listeners read current values. mInterface must be non-null.
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetScreenPos(mInterface.EV().getScreenInfo());
		IGetScrollInfo_Editor(mInterface.EV().getScrollInfoEditor());
		IGetCaretInfo(mInterface.EV().getCaretInfoEvent());
		
		// Editor 모드에 따른 EditListener Set.
		if ( null != mEditListener ) {
			// The editor mode is pushed only when an edit listener is registered.
			mInterface.ISetEditorMode_Editor(nEditorMode);
		}
		
		// DrawListener
		if ( null != mDrawListener && nCommand != 65535 ) {
			// A command value of 65535 refreshes state but skips the draw callback. The seek
			// position is passed through, and the rest of the arguments are zero.
			mDrawListener.onDrawBitmap(nCommand, mSeekPos, 0, 0,new int[] { 0, 0, 0, 0 });
		}
	}
	
	native void IFlushCollaborationTextBuffer();

	@Deprecated
	native boolean IGetAllfindListValue( EV.SHEET_ALLFINDLIST_VALUE item,int nSize);
	
	native String IGetCaretBeforeString( int nLen);
	
	native String IGetCaretAfterString(int  nLen);
	
	native void ICaretMove(int option, int nDirection, int nMoveIndex);
	
	native void ICharInput();
	
	native int  ICanExtendSortRange();
	
	native Rect IGetCaretFrameObjPoint();

	native void IGetCaretPos(EV.CARET_POS caretInfo);

	native String IFrameToImageFile(String szDstPath, String szFileName);
	
	native void ICancel();

	native void ICellEdit(int item,int index, int SuggestionStringCount);
	
	native int ICharInsert(int nFlag, int propType, int nKeyData, int nCount,
			String szStr, boolean IsFont );

	native void IChartBWPSetValue(int index, int nType, String mRecord);

	native void IChartSetDataRange(boolean b, boolean bFlag);

	native void IChartModifyDataRange(String range);
	
	native String IChartGetDataRegion();
	
	native void IChartDataBorderModify();
	
	native void IDeleteInterfaceHandle(long p0);
	
	native void IChartBWPSetValueEx(EV.CHART_BWP_SET_VALUE item);
	
	@Deprecated
	native int[] IGetAvailableTextBorderLineWidth(int border);
	
	@Deprecated
	native String[] IGetAutoText();

	@Deprecated
	native void IFindWordStart(int focuId, int flag);
	@Deprecated
	native void IFindWordStop();
	@Deprecated
	native void IFindWordNext( int flag );
	@Deprecated
	native void IFindWordNextByPos( int dirc, int lastItem );
	
	native void IBookmarkInfo(EV.BOOKMARK_INFO info);
	native void IGetBookClipName(int nPos, EV.BOOK_CLIP book_clip);
	native int IGetBookClipCount(EV.BOOK_CLIP book_clip);
	native void IGetBulletType(EV.BULLET_TYPE item);

	@Deprecated
	native void IChartDatatableInfo(char[] ch);

	native int IGetCanSetRowHeading();
	
	native boolean IDocumentModified(); 

	native void IGetBorderProperty(EV.GUI_BORDER_EVENT border_event, boolean b);
	
	native boolean IGetChartAxesInfo(EV.CHART_AXES axes );
	
	native int IExistPenDataForViewTogether();
	native void IExitPreview();
	
	@Deprecated
	native boolean IGetBwpChart(EV.BWP_CHART chart);
	
	native void IBulletNumbering(int item,int Num, boolean b,int ItemSub,int NumSub, long packed, int NumLevel);

	native void IApplyBookClip(EV.BOOK_CLIP item);
	
	native void IDeleteBookClip(EV.BOOK_CLIP book_clip);

	@Deprecated
	native int IDeleteCustomizeColorSet(int item);
	
	native void IDefineSheetColorSet(int nCommand, int index,int red,int green,int blue);
	
	native int ICheckNewPivotTableRange( String range, String szSheetNm, boolean bIsNew );
	
	native void ICreateTable(int item, int numCols, int numRows, int numSeek,boolean bCheckInsert, boolean bisEditorMode);

	@Deprecated
	native void ICreateStyle(String szSourceStyleName, String szNewStyleName,
			int nStyleAttr, int nSize, int nAlignment, int nKind,
			int nSpacing, int nFontSize, double fAlpha, int nColor, int nOutline);
	
	@Deprecated
	native boolean IDeleteStyleItem(int selItem);

	native int IGetCellStyleInfo(EV.SHEET_CELL_STYLE item);
	
	native int IGetCellStyleCountByCategory(int item);
	
	native int IGetCellStyleAtIndex(EV.SHEET_CELL_STYLE item );

	native void IChartCreateModify(EV.CHART_CREATE_MODIFY item, boolean create,boolean isCopy);

	native void IDeletePenDataForFreeDraw();

	native int IGetBWPCellStatusInfo();

	native int IGetBWPProtectStatusInfo();

	native void ICancelDrawObjectMode();

	native void IGetBWPSplitCellMaxNum(EV.BWP_SPLITCELL_MAXNUM item);

	native void IGetBWPOpInfo(EV.BWP_OP_INFO item);
	
	native void IGetBWPGrapAttrInfo(EV.BWP_GRAP_ATTR_INFO item);

	native void IChartErrorBarInfoModify(EV.CHART_ERRORBAR_DETAIL_INFO info, boolean bisEditor); 
	
	native void IChartErrorBarModify(int item, int nPos);
	
	native int IBrGetFlag(int nFlag);
	
	@Deprecated
	native void IBreakTextboxLink();
	
	native void IEditPageRedrawBitmap();
	
	native int IAddGuideLineHorizontal();
	
	native int IAddGuideLineVertical();

	native void IChartAxesModify(EV.CHART_AXES item);
	native void IChartDropLineModify(int mode);
	native void IChartElementSelection(EV.CHART_ELEMENT_SELECTION info);
	native void IChartAxisLayoutModify( boolean bisEditor, EV.CHART_AXISLAYOUT chart_AxisLayout );
	
	native void IChartCategoryFilterModify(int nChartID, int[] adArgs);
	native void IChartSeriesFilterModify(int nChartID, boolean bIsInternal, int nSeriesID);
	@Deprecated
	native void IChartStyleInfo(int index, int nTab);
	native void IChartStyleModify(boolean bIsEditor, EV.CHART_STYLE info);
	native void IChartPlotVisModify(boolean bVisibility);
	
	native void IChartDataRangeEnd();
	native void IChartDataRangeModify(boolean isSerise);

	native void IChartRowColChange();
	
	native boolean IChartHasDataRange_Sheet();
	native void IChartDataLabelModify(EV.CHART_DATALABEL chart_datalabel);
	native void IChartDataTableModify(char[] ch);
	
	native void IChartLegendModify(int mode);
	
	native void IChartResetStyle();
	
	@Deprecated
	native void IChartGetAxesLayoutInfo( boolean bisEditor ,EV.CHART_AXES_LAYOUT_INFO chart_AxesLayout );
	
	@Deprecated
	native void IChartSetAxesLayoutInfo(boolean bisEditor, EV.CHART_AXES_LAYOUT_INFO chart_AxesLayout);
	
	native void IChartThemeColorModify(int nIndex);
	native void IChartThumbnail(int nWidth, int nHeight);
	
	native void IChartFontModify(EV.CHART_FONT item);
	native void IChartTitleModify(EV.CHART_TITLE item);
	native void IChartLayoutTypeModify(int mode);
	native boolean IChartReadEmbededSheet();
	
	native void IChangeCase(int option);
	
	@Deprecated
	native void IChangeListLevel(int item);
	
	@Deprecated
	native void IApplySpuitColor(int red, long green, boolean blue,boolean  item);
	
	native void ICLBInsertHorizontalLine();
	
	native void ICLBCheckDummyContent();

	native void ICombinationKey(int key, boolean isShift, boolean isCtrl, boolean isAlt, int cKeyCode);
	
	native int  IGetCellMarkingCount();
	
	native int  IGetCellMarkRectInfo( short[] nRect, int nItem );
	
	native void IGetCellInfo(EV.SHEET_CELL_INFO item);
	
	native int IGetCellType();
	
	native int IAddPDFFileMerge(String szSrcPath, String szMergePath, boolean bFlag);
	
	@Deprecated
	native void IAddThemeColorSet(EV.THEMECOLOR_SCHEME scheme);
	
	native boolean ICanCellDelete();
	
	native void ICaretMark(int nX, int nY);
	
	@Deprecated
	native void IChangeSelectionRangeById(int nStartId, int nEndId);
	
	native boolean ICheckNativeApi(String szApiName, boolean bFlag);
	
	native int ICheckPaperLayoutPreset(EV.PAPER_LAYOUT_PRESET preset);
	
	native int ICheckSelectionBeforeDataValidation();
	
	native void IClearFrameSet();
	
	native void ICloseMFile(long nFileHandle);
	
	@Deprecated
	native void IConvertToRangeFromTable(int nItem);
	
	native void ICreatePDFAnnotation(int nType, int nColor);
	
	native void ICreatePDFPendraw();
	
	native void ICreatePDFStickyNote(int nX, int nY);
	
	@Deprecated
	native void IDeleteDuplicatedTableRow(int nItem, int nCount, int[] columns);
	
	native void IDeleteTableRowCol(int nType, int nIndex);
	
	native void IEditDocument(int nCommand, int nMode, String szText, short nValue, boolean bFlag1, boolean bFlag2,
			short nValue2, int nOption);
	
	native void IExportPDF(EV.SAVE_EVENT saveEvent, int nOption);
	
	@Deprecated
	native void IFieldFormulaCmdData(EV.FIELD_FORMULA_CMD formulaCmd);
	
	native void IFlick(int nVelocityX, int nVelocityY);
	
	native int IFormatPaste(boolean bFlag);
	
	@Deprecated
	native void IGet3DRotationValueInfo(boolean bIsEditor, int nType, EV.ROTATION3D_VALUE_INFO rotationInfo);
	
	@Deprecated
	native String IGetAltTextDescr();
	
	@Deprecated
	native String IGetAltTextTitle();
	
	@Deprecated
	native String IGetAudioPath(boolean bFlag);
	
	@Deprecated
	native int IGetBWPChartStyle();
	
	native void IGetCaretInfo(EV.CARET_INFO caretInfo);
	
	native void IGetCaretMarkingInfo(EV.CARET_MARKING_INFO markingInfo);
	
	native void IGetCellProperty(EV.CELL_PROPERTY cellProperty);
	
	@Deprecated
	native int[] IGetCellSizeRibbon();
	
	native boolean IGetChangesContentInfo(EV.WORD_CHANGES_DATA changesData, int nIndex);

}
