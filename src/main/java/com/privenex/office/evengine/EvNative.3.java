package com.privenex.office.evengine;
import android.graphics.Rect;
import java.nio.ByteBuffer;

/**
 * Each handler forwards to one or more listener fields and checks each field for null first. With
 * no listener set, the event is dropped and no error is raised.
 */
public class EvNative implements E$EV_GUI_EVENT {
	/**
	 * Null until assigned, like the other listener fields. Viewer-wide events such as search,
	 * print, progress and save go here.
	 */
	private EvListener$ViewerListener mViewerListener;
	private EvListener$PrintListener mPrintListener = null;
	private EvListener$PptEditorListener mEvPptListener = null;
	private EvListener$PdfViewerListener mEvPdfViewerListener = null;
	private EvListener$SheetViewerListener mSheetViewerListener = null;
	/**
	 * Word-document events, such as spell check and reference notes, go here.
	 */
	private EngineListener$EngineWordListener mWordListener;
	/**
	 * Most sheet events go here. Pivot-table presence events go to mSheetViewerListener instead.
	 */
	private EngineListener$EngineSheetListener mSheetListener;
	/**
	 * Passes the search state straight to the viewer listener, unchanged.
	 */
	private void OnSearchMode(int nState, int nID, int nScrollTo, int nLocateType)
	{
		if(mViewerListener != null)
		{
			mViewerListener.OnSearchMode(nState, nID, nScrollTo, nLocateType);
		}
	}
	/**
	 * The name keeps the double "I" of the listener method it calls.
	 */
	private void OnSetSheetScrollIInfo(int nCellRow, int nCellCol, int nScrollWidth, int nScrollHeight, int flag)
	{
		if(mSheetListener != null)
		{
			mSheetListener.onSetSheetScrollIInfo(nCellRow, nCellCol, nScrollWidth, nScrollHeight, flag);
		}
	}
	
	private void OnSetRangeInputFieldText(String sText)
	{
		if(null != mSheetListener)
		{
			mSheetListener.onSetRangeInputFieldText(sText);
		}
	}
	
	private void OnSetDataRange(String sText)
	{
		if(null != mSheetListener)
		{
			mSheetListener.onSetDataRange(sText);
		}
	}
	
	private void OnSetNameBoxText(String sText)
	{
		if(null != mSheetListener)
		{
			mSheetListener.onSetNameBoxText(sText);
		}
	}
	
	private void OnSetFormulaFieldSelection(int nStartPos, int nEndPos)
	{
		if(null != mSheetListener)
		{
			mSheetListener.onSetFormulaFieldSelection(nStartPos, nEndPos);
		}
	}
	
	/**
	 * Only sText reaches the listener; bInFormulaInputBox does not.
	 */
	private void OnSetFormulaFieldText(String sText, boolean bInFormulaInputBox)
	{
		if(null != mSheetListener)
		{
			mSheetListener.onSetFormulaFieldText(sText);
		}
	}
	
	private void OnSetFormulaSelectionEnabled(int nEnabled)
	{
		if(null != mSheetListener)
		{
			mSheetListener.onSetFormulaSelectionEnabled(nEnabled);
		}
	}
	
	@Deprecated
	private void OnPrintCompleted(int nSaved)
	{
	}
	
	/**
	 * Both listeners can fire for one save, viewer first. Only the viewer listener receives the
	 * thumbnail.
	 */
	private void OnSaveDoc(int nSaved , ByteBuffer outStream, byte[] thumb, String password)
	{
		if((null != mViewerListener))
			mViewerListener.OnSaveDoc(nSaved , outStream, thumb, password);
		
		if (mPrintListener != null)
			mPrintListener.OnSaveDoc(nSaved , outStream, password);
	}
	
	@Deprecated
	private void OnSetSparkGroupEnable(boolean bEnable, boolean bpivotChart)
	{
	}
	
	@SuppressWarnings("unused")
	private void OnReadEmbedChart(int nRepID, int nChartType, int nExtChartType, boolean bWSEdited)
	{
	}
	
	@SuppressWarnings("unused")
	private void OnShapeDrawModeEnd(int nShapeType)
	{
	}
	
	/**
	 * nPrintedPageCount is passed through unchanged. No range check is done here.
	 */
	private void OnPrintedCount(int nPrintedPageCount)
	{
		if((null != mViewerListener))
			mViewerListener.OnPrintedCount(nPrintedPageCount);
	}
	
	private void OnPrintMode(String sInfo)
	{
		if((null != mViewerListener))
			mViewerListener.OnPrintMode(sInfo);
	}
	
	@Deprecated
	private void OnProgress(int nType, int nValue)
	{
		if((null != mViewerListener))
			mViewerListener.OnProgress(nType, nValue);
	}
	
	@Deprecated
	private void OnProgressStart(int nType)
	{
		if((null != mViewerListener))
			mViewerListener.OnProgressStart(nType);
	}
	
	@SuppressWarnings("unused")
	private void OnPreviewTimerStart()
	{
	}
	
	@SuppressWarnings("unused")
	private void OnPreviewTimerStop() 
	{
	}
	
	private void OnPptSlidenoteStart()
	{
		if((null != mEvPptListener))
			mEvPptListener.OnPptSlidenoteStart();
	}
	
	@SuppressWarnings("unused")
	private void OnSlideCustromShow()
	{
	}
	
	@SuppressWarnings("unused")
	private void OnSlidePageUpdate(EV$PPTSLIDE_PAGE_LIST oPageList)
	{
	}
	
	/**
	 * Always returns null, whatever nImageIdx is.
	 */
	private String OnSheetGetResImagePath(int nImageIdx)
	{
		return null;
	}

	private void OnSheetSetHyperLinkResult(int nRetType)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetSetHyperLinkResult(nRetType);
	}

	/**
	 * Empty body: tooltip rectangles and text are discarded.
	 */
	private void OnSheetHyperlinkTooltip(int[] aRect, String strToolTip)
	{
		
	}

	@Deprecated
	private void OnSheetPrintArea(int nResult)
	{
	}

	/**
	 * nItemCount is passed alongside the arrays and is not checked against their lengths here.
	 */
	private void OnSheetAutoFilterMenu(int nHandleId, int nFocusIndex, String[] aItemTitle, boolean [] aIsFixedInfo, boolean [] aIsCheckedInfo, int nItemCount, int [] aCellPositionInfo)
	{
		if((null != mSheetListener))
		{
			mSheetListener.onSheetAutoFilterMenu(nHandleId, nFocusIndex, aItemTitle, aIsFixedInfo, aIsCheckedInfo, nItemCount, aCellPositionInfo);
		}
	}
	
	/**
	 * The viewer listener gets no aCellPositionInfo; only the sheet listener receives cell
	 * positions. Both are notified when both are set.
	 */
	private void OnSheetAutoFilterMenuEx(EV$SHEET_AUTOFILTER_MENU_INFO oCB)
	{
		if (mViewerListener != null)
		{
			mViewerListener.OnSheetAutoFilterMenuEx(oCB.nHandleId, oCB.nFocusIndex, oCB.aItemTitle, oCB.aIsFixedInfo, oCB.aIsCheckedInfo, oCB.nItemCount);
		}
		
		if((null != mSheetListener))
		{
			mSheetListener.onSheetAutoFilterMenu(oCB.nHandleId, oCB.nFocusIndex, oCB.aItemTitle, oCB.aIsFixedInfo, oCB.aIsCheckedInfo, oCB.nItemCount, oCB.aCellPositionInfo);
		}
	}

	@Deprecated
	private void OnSheetAutoFilterIndexCellRect(int[] arrCellRect)
	{
	}

	/**
	 * The start state arrives as an int, not a boolean, and is forwarded as is.
	 */
	private void OnSheetAutoFilterStartStateCallBack(int bStartFilter)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetAutoFilterStartStateCallBack(bStartFilter);
	}

	/**
	 * The four arrays are handed on as given, without copying.
	 */
	private void OnSheetAutoFilterContext(int[] aIndex, int[] aAutoFilterRange, int[] aFocusColRange, int[] iniFocus)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetAutoFilterContext(aIndex, aAutoFilterRange, aFocusColRange, iniFocus);
	}

	private void OnSheetAutoFilterStatusChanged(int nOperationState)
	{
		if((null != mSheetListener))
		{
			mSheetListener.onSheetAutoFilterStatusChanged(nOperationState);
		}
	}

	/**
	 * Sheet listener first, then viewer listener. Both get the same result code.
	 */
	private void OnSheetGoToCell(int nResult)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetGoToCell(nResult);
		if((null != mViewerListener))
			mViewerListener.onSheetGoToCell(nResult);
	}
	
	private void OnSheetTabChanged()
	{
	}
	
	private void OnSheetChart(int nChartId, int handler)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetChart(nChartId, handler);
	}
	
	private void OnSheetFunction(int nFunction, int nFunctionIndex, int event)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetFunction(nFunction, nFunctionIndex, event);
	}
	
	@Deprecated
	private void OnSheetMakeSelectionDefinedName(int nRes)
	{
	}
	
	@Deprecated
	private void OnSheetEditDefinedName(int mode)
	{
	}
	
	@Deprecated
	private void OnSheetApplyDefinedName(int result)
	{
	}
	
	@Deprecated
	private void OnSheetNewDefinedName(int result)
	{
	}
	
	@Deprecated
	private void OnSheetDeleteDefinedName(int result)
	{
	}
	
	@Deprecated
	private void OnSheetPasteDefinedName(int result)
	{
	}
	
	private void OnSheetSort(int result)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetSort(result);
	}
	
	private void OnSheetEdit(int nType, int nResult)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetEdit(nType, nResult);
	}
	
	private void OnSheetEditBlock()
	{
		if((null != mSheetListener))
			mSheetListener.onSheetEditBlock();
	}
	
	@Deprecated
	private void OnSheetDeleteDuplicatedTableRow(int result)
	{
	}
	
	private void OnSheetAllCommentDisplay(int result)
	{
		
	}
	
	private void OnSheetCommentDisplay(int result)
	{
		
	}
	
	private void OnSheetMemoNavigate(int result)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetMemoNavigate(result);
	}

	private void OnSheetProtectionSheetCannotEdit(int error)
	{
		
	}
	
	private void OnSheetProtection(int error)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetProtection(error);
	}

	private void OnSheetWorkbookProtection(int error)
	{
		
	}
	@Deprecated
	private void OnSheetSetTableInfo(int result)
	{
		
	}
	
	/**
	 * These listener methods start with an upper-case "On", unlike most sheet listener methods.
	 */
	private void OnSheetDeleteTableRowCol(int result)
	{
		if((null != mSheetListener))
			mSheetListener.OnSheetDeleteTableRowCol(result);
	}
	
	private void OnSheetInsertTableRowCol(int result)
	{
		if((null != mSheetListener))
			mSheetListener.OnSheetInsertTableRowCol(result);
	}
	
	private void OnSheetInsertDeleteCellResult(int result)
	{
		if((null != mSheetListener))
			mSheetListener.OnSheetInsertDeleteCellResult(result);
	}
	
	private void OnSheetInsertTable(int tableHandler)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetInsertTable(tableHandler);
	}
	
	private void OnSheetResizeTable(int tableHandler)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetResizeTable(tableHandler);
	}
	
	private void OnSheetTableTotalsRow(int result)
	{
		if((null != mSheetListener))
			mSheetListener.OnSheetTableTotalsRow(result);
	}
	
	/**
	 * The Rect is passed by reference and is not copied.
	 */
	private void OnSheetTableTotalsRowMenu(Rect rect, int result)
	{
		if((null != mSheetListener))
			mSheetListener.OnSheetTableTotalsRowMenu(rect, result);
	}

	private void OnSheetSparkLineResult(int nResult)
	{
		
	}
	
	private void OnSheetOperationState(int old_state, int new_state)
	{
		
	}
	
	private void OnSheetPressAutoFilterButton(int buttonID)
	{
		
	}
	
	private void OnSheetPivotSelected(boolean bPivotSelected, boolean bSlicerSelected)
	{
		
	}
	
	@Deprecated
	private void OnSheetAllFindStart(int result)
	{
		
	}
	
	private void OnSheetNextCommentSearchFinish()
	{
		if((null != mViewerListener))
			mViewerListener.OnSheetNextCommentSearchFinish();
	}
	
	private void OnSheetPrevCommentSearchFinish()
	{
		if((null != mViewerListener))
			mViewerListener.OnSheetPrevCommentSearchFinish();
	}
	
	private void OnSheetGetPivotFieldListInfo(EV$PIVOT_TABLE_FIELD_LIST pTableFieldList)
	{
		
	}
	private void OnSheetGetHiddenRowColList(EV$SHEET_ROW_COL_HIDDEN_STATE pRCHiddenList)
	{
		
	}
	@Deprecated
	private void OnSheetCellMoveCommandResult(int bExecuted)
	{
		
	}
	
	private void OnSheetCellStartEdit()
	{
		
	}
	
	private void OnSheetCellEndEdit()
	{
		
	}
	
	private void OnSheetStatusBarFuncData(String avgStatusData, int average, int count, String minStatusData, String maxStatusData, String sumStatusData)
	{
		
	}
	
	@Deprecated
	private void OnSheetErrorCheck(int row, int start, int nError, int point, int col, String filePath)
	{
		
	}
	
	private void OnSheetClipboardClearResult(int nTransaction)
	{
		
	}
	
	private void OnSheetCommonErrors(String sSheetName)
	{
		
	}
	
	/**
	 * Carries no data. The listener only learns that the event happened.
	 */
	private void OnSheetIncludeCustomXml(){
		if((null != mSheetListener))
			mSheetListener.onSheetIncludeCustomXml();
	}
	
	/**
	 * nID is passed through unchanged. No check is done here.
	 */
	private void OnSheetDynamicLoading(int nID){
		if((null != mSheetListener))
			mSheetListener.onSheetDynamicLoading(nID);
	}
	
	/**
	 * Same forwarding as dynamic loading, through a separate listener method.
	 */
	private void OnSheetPartialLoad(int nID){
		if((null != mSheetListener))
			mSheetListener.onSheetPartialLoad(nID);
	}


	@Deprecated
	private void OnSeekListResult(int nMode, int nID, String sText, int nPos, int nAlignMode)
	{
		
	}	
	
	/**
	 * A null annotation returns before either listener is called. Otherwise every field is copied
	 * into locals and both listeners get the same values in the same argument order.
	 */
	private void OnSetAnnotation(int nMode, EV$PDF_ANNOT_ITEM pAnnotation, boolean bUnsupport)
	{
		if(pAnnotation == null)
			return;
		
		int nPageNum = pAnnotation.nPageNum;
		int nIndex = pAnnotation.nIndex;
		int nType = pAnnotation.nType;
		int nState = pAnnotation.style;
		int nWrittenState = pAnnotation.nSubType;
		float fX = pAnnotation.left;
		float fY = pAnnotation.top;
		// right and bottom travel through this two-element array and are passed as as[0] and
		// as[1], after left and top.
		float as[] = new float[2];
		as[0] = pAnnotation.right;
		as[1] = pAnnotation.bottom;
		String pText = pAnnotation.pText;
		long pAnn = pAnnotation.pAnnot;
		int color = pAnnotation.color;
		float fThickness = pAnnotation.nThickness;
		int fillcolor = pAnnotation.fillColor;
		
		// The viewer listener is notified before the PDF listener. If both are set, both receive
		// the annotation.
		if(mViewerListener != null) {
			mViewerListener.OnSetCurrAnnot(nPageNum, nIndex, nType, nState, nWrittenState, fX, fY, as[0], as[1], pText, pAnn, color, fThickness, fillcolor);
		}
		
		// OnSetCurrAnnot runs before OnReceiveAnnot, so by the time OnReceiveAnnot fires the PDF
		// listener already holds the values passed here. Keep this order.
		if(mEvPdfViewerListener != null)
		{
			mEvPdfViewerListener.OnSetCurrAnnot(nPageNum, nIndex, nType, nState, nWrittenState, fX, fY, as[0], as[1], pText, pAnn, color, fThickness, fillcolor);
			mEvPdfViewerListener.OnReceiveAnnot(); 
		}
	}
	
	/**
	 * Forwards to onSheetDateRangeInputRect, the listener method of that spelling.
	 */
	private void OnSheetDataRangeInputRect(int type, int[] rangeInputRect, int[] inputRect){
        if	((null != mSheetListener))
        	mSheetListener.onSheetDateRangeInputRect(type, rangeInputRect, inputRect);
	}
	
	@Deprecated
	private void OnRenewBookmarkList()
	{
	}

	private void OnSheetFormulaErrorPopupMenuPositionInfo(EV$SHEET_FORMULA_ERROR_POPUP_MENU_POSITION rect){
		
	}
	
	/**
	 * Both rectangle arrays are forwarded without copying or length checks.
	 */
	private void OnSheetFormulaRangeRect(int type, int[] beforeFormulaRect,int[] afterFormulaRect){
		if	((null != mSheetListener))
    		mSheetListener.onSheetFormulaRangeRect(type, beforeFormulaRect, afterFormulaRect);
	}
	
	private void OnReceiveCollaborationCmd(String nAppID, int nKey, int nAppCmd, String nAppPara , int nReserve)
	{
	}
	
	private void OnSendCollaborationCurCaretInfo(boolean status)
	{
		
	}

	private void OnResultCollaborationCmd(String nAppID, int nKey, int nAppCmd, int nReserve, boolean bResult)
	{
	}

	
	private void OnShowKeypad()
	{
		
	}
	
	/**
	 * The word listener is notified before the PPT listener, with identical arguments. If both are
	 * set, both receive the spell-check result.
	 */
	private void OnSpellCheck(String sOldspell, int startOff, int endOff, int nRet,	int startIdx, int endIdx, int startLine, int posRgt, int posLeft)
	{
		if((null != mWordListener))
		{
			mWordListener.OnSpellCheck(sOldspell, startOff, endOff, nRet, startIdx, endIdx, startLine, posRgt, posLeft);
		}
		
		if((null != mEvPptListener))
		{
			mEvPptListener.OnSpellCheck(sOldspell, startOff, endOff, nRet, startIdx, endIdx, startLine, posRgt, posLeft);
		}
	}
	
	private void OnRefNote(int type)
	{
		if (null != mWordListener)
		{
			mWordListener.onRefNote(type);
		}
	}
	
	private void OnSheetCellCannotEdit(int nZoneID , boolean bShow)
	{
		
	}
	
	private void OnSheetCircularReferenceWarning()
	{
		if (null != mSheetListener)
		{
			mSheetListener.onSheetCircularReferenceWarning();
		}
	}

	private void OnSheetFocus()
	{
		if (null != mSheetListener)
		{
			mSheetListener.onSheetFocus();
		}
	}
	
	private void OnSheetDataValidationSetPaint(boolean select)
	{
		
	}
	
	private void OnSheetDataValidationMenu(String[] arrItemTitle, int[] arrValidateList, int nSelectedIdx)
	{
		
	}
	
	private void OnSheetDataValidationError(short eStyle, String strTitle, String strText)
	{
		
	}
	
	private void OnSheetDataValidationAnswerError(int nResult)
	{
		
	}
	private void OnSheetDataValidationDropDownInput(int direction)
	{
		
	}
	
	private void OnSheetSetCellFormat()
	{
		
	}
	
	private void OnSheetSetAlignmentEx(int align)
	{
		
	}
	
	private void OnSheetPivotRCFilterSelected(Rect rect, EV$SHEET_PIVOT_R_C_FILTER_BUTTON rcFilterButton)
	{
		
	}
	
	/**
	 * Always returns 0, whatever eNotification is.
	 */
	private int OnSheetPivotNotification(int eNotification)
	{
		return 0;
	}
	
	/**
	 * This goes to mSheetViewerListener, not mSheetListener. Code that sets only mSheetListener
	 * never receives pivot-table presence events.
	 */
	private void OnSheetPivotTableInDocument(boolean bUnsupportedFunction, boolean bPivotTableModify)
	{
		if( mSheetViewerListener != null)
		{
			mSheetViewerListener.onSheetPivotTableInDocument(bUnsupportedFunction, bPivotTableModify);
		}
	}
	
	/**
	 * Also routed to mSheetViewerListener only.
	 */
	private void OnSheetPivotTableInDocumentPossible()
	{
		if( mSheetViewerListener != null)
		{
			mSheetViewerListener.onSheetPivotTableInDocumentPossible();
		}
	}
	
	private void OnSheetPivotPageFilterSelected(Rect rect, int pageFilterOpened, EV$PIVOT_PAGE_FILTER pivotPageFilter)
	{
		
	}
	
	/**
	 * itemCount and nLenname are passed through without being checked against the array or string
	 * lengths.
	 */
	private void OnSheetPivotFilterMenu(int nLenname, String fieldName, int itemCount, String[] item, boolean[] bSelected, boolean[] bEnable, int textColor, int[] rectInfo)
	{
		if( mSheetListener != null)
		{
			mSheetListener.OnSheetPivotFilterMenu(nLenname, fieldName, itemCount, item, bSelected, bEnable, textColor, rectInfo);
		}
	}
	
	private void OnSheetPivotFieldListInfoChanged()
	{
		
	}
	
	private void OnSheetFilterCommandResult(int code)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetFilterCommandResult(code);
	}
	
	/**
	 * bStart is an int flag and is forwarded unchanged.
	 */
	private void OnSheetInputField(int bStart, int row)
	{
		
		if((null != mSheetListener))
			mSheetListener.onSheetInputField(bStart, row);
	}
	
	private void OnSheetDeleteContent(int isCellSelected)
	{
		
	}
	
	private void OnSheetDeleteFormat(int isCellSelected)
	{
		
	}
	
	private void OnSheetDeleteAll(int isCellSelected)
	{
		
	}
}
