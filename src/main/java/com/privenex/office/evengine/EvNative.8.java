package com.privenex.office.evengine;

import android.os.Message;
import com.privenex.office.engine.ViewerSdkHelper;
import com.branovex.polarisviewersdk.api.IFT_MODE;
import com.branovex.polarisviewersdk.api.ISecureFile;
import java.util.Observable;

/**
 * Java side of the document engine. It reads and writes buffer files through the SDK's secure-file
 * hook, declares the native entry points, and keeps the listeners and observables that engine
 * events go to. Each listener slot holds one reference, and every setter replaces what was there
 * before.
 */
public class EvNative implements E.EV_GUI_EVENT
{
  	/**
	 * 버퍼 파일 Open / Read / Write
	 */
    public int OpenBufferFile(String filePath) {

        // The secure file is fetched on every call instead of being kept in a field. Turning
        // secure mode on or off therefore takes effect on the next open, read or write.
        ISecureFile secureFile = ViewerSdkHelper.getSecureFile();
    	if(secureFile == null) {	// secure 모드가 아닌경우는 0
    		return 0;
    	} else {					// secure 모드일때는 fh를 리턴함.
    		return secureFile.prepareFileTransfer(IFT_MODE.READ, filePath);
    	}
    }
    
    /**
     * Returns null when there is no secure file, so callers have to handle null rather than an
     * array.
     */
    public byte[] ReadBufferFile(String filePath) {
    	ISecureFile secureFile = ViewerSdkHelper.getSecureFile();
    	if(secureFile != null)
			return secureFile.readFileData(filePath);
    	else
    		return null;
    }

    public int WriteBufferFile(String saveName, byte[] bytes, boolean isEncryption) {
        ISecureFile secureFile = ViewerSdkHelper.getSecureFile();
        if (secureFile != null) {
            // isEncryption is only passed through to the secure file; without one the flag has no
            // effect.
            secureFile.saveFileData(saveName, bytes, isEncryption);
        }
        // The length is returned whether or not anything was saved, so the return value is the
        // same in secure and non-secure mode. A null array throws NullPointerException here even
        // when no secure file is set.
        return bytes.length;
    }
    
    /**
     * native call
     */
    native void       ISheetFilterCommandStruct(EV.SHEET_FILTER filter);
    native boolean    ISheetFilterIsRunning();
    native boolean    ISheetFilterStateIsChangedByCommand();
    native void       ISheetFindReplace(String findText, String replaceText, EV.SHEET_FORMAT_INFO findFormat, EV.SHEET_REPLACE_FORMAT_INFO replaceFormat, int option);
    native void       ISheetFixFrame(int type);
    native void       ISheetFocus();
    native void       ISheetFormat(EV.SHEET_FORMAT format);
    native int        ISheetFormatPaste(boolean flag, int type, String text);
    native void       ISheetFunction(int function);
    native int        ISheetGetAdvancedFilterContextRange(int type, EV.SHEET_ADVACNED_FILTER_CONTEXT context);
    native void       ISheetGetBorder(EV.SHEET_BORDER_INFO_EVENT borderInfo);
    @Deprecated native void       ISheetGetBorderDirectDrawColor(EV.COLOR_INFO colorInfo);
    @Deprecated native long       ISheetGetBorderDirectDrawStyle();
    @Deprecated native int        ISheetGetBorderDirectDrawType();
    @Deprecated native void       ISheetGetCalculationMode(EV.SHEET_CALCULATION_MODE mode);
    @Deprecated native int        ISheetGetCellMultiFormatCount();
    @Deprecated native void       ISheetGetCellMultiFormatList(EV.SHEET_CELL_MULTIFORMAT[] formats);
    native int        ISheetGetColumnDefaultWidth();
    @Deprecated native String     ISheetGetDefaultFont();
    native String     ISheetGetFileNameBySelection(boolean flag);
    @Deprecated native void       ISheetGetFillCellInfo(EV.SHEET_FILLCELL_INFO fillCellInfo);
    native String     ISheetGetFormulaPreview(EV.SHEET_FORMAT format);
    native void       ISheetGetHiddenRowColList(boolean bRow);
    native int        ISheetGetPivotDataFieldFunc(int index);
    @Deprecated native int        ISheetGetPivotFieldCount(int type, int index);
    @Deprecated native String[]   ISheetGetPivotFieldNames(int index);
    @Deprecated native String[]   ISheetGetPivotFields(int type, int index);
    @Deprecated native String     ISheetGetPivotTableAtts(int type, String name, int index, String value);
    @Deprecated native int        ISheetGetPosition(String cell);
    @Deprecated native int        ISheetGetPrintOption();
    native String     ISheetGetPrintTitlesRange(boolean bRow, int sheetIndex);
    native int        ISheetGetPrintTotalPage(int option);
    @Deprecated native int        ISheetGetProtectedRangeCount();
    @Deprecated native void       ISheetGetProtectedRangeInfo(EV.PROTECTED_RANGES[] ranges);
    @Deprecated native void       ISheetGetRangeCopyState(EV.RANGE_COPY_STATE state);
    @Deprecated native boolean    ISheetGetSortKeyInfo(short[] keyInfo);
    native boolean    ISheetGetSortKeyInfoExtend(EV.SORTING_INFO sortingInfo);
    native boolean    ISheetGetSparkLineColorInfo(EV.SHEET_SPARKLINE_COLOR_INFO colorInfo);
    @Deprecated native boolean    ISheetGetSparkLineInfo(EV.SHEET_SPARKLINE_INFO sparkLineInfo);
    native int        ISheetGetStatusForDivideText();
    @Deprecated native void       ISheetGetTabColor(EV.COLOR_INFO colorInfo);
    @Deprecated native int[]      ISheetGetTabColorList();
    native String     ISheetGetTextBoxText();
    native int        ISheetGetViewMode();
    @Deprecated native void       ISheetGoToCell(String cell, boolean select);
    @Deprecated native void       ISheetGoToCellOption(int type, boolean option1, boolean option2, boolean option3, boolean option4, boolean option5, boolean option6);
    @Deprecated native void       ISheetHideShow(int type, int value);
    native void       ISheetHideShowOutlineGroup(int type, int level, int index, boolean bRow, boolean bShow);
    native void       ISheetHideShowRowColList(boolean bRow, EV.SHEET_ROW_COL_HIDDEN_STATE hiddenState);
    native void       ISheetHyperLinkRun();
    native void       ISheetInputField(int type, int value);
    native void       ISheetInputFuncStr(String funcStr);
    native int        ISheetInsertAllChart2(EV.CHART_CREATE_MODIFY chartData);
    native void       ISheetInsertCell(int type, int direction);
    native void       ISheetInsertColumns(int type, int index, int count);
    native void       ISheetInsertCommentText(String text);
    @Deprecated native void       ISheetInsertProtectedRange(EV.PROTECTED_RANGES[] ranges);
    native void       ISheetInsertRows(int type, int index, int count);
    native boolean    ISheetIsClipboardData();
    native int        ISheetIsEnableClearAdvancedFilter(int type);
    native boolean    ISheetIsExistFilterState();
    native boolean    ISheetIsObjClicked();
    native boolean    ISheetIsPossiblePageBreakEditing();
    native boolean    ISheetIsPossiblePageBreak_A();
    native boolean    ISheetIsPossiblePageBreak_IR();
    native boolean    ISheetIsSameObjSelected();
    native boolean    ISheetIsTextBox();
    native boolean    ISheetIsValidRangeInput(String range);
    native boolean    ISheetIsWholeCols();
    native boolean    ISheetIsWholeRows();
    @Deprecated native void       ISheetMakePivotFieldItems(int index);
    @Deprecated native void       ISheetMakePivotTable(int type);
    @Deprecated native void       ISheetMakeSelectionDefinedName(boolean top, boolean left, boolean bottom, boolean right);
    native void       ISheetMerge(int type);
    @Deprecated native void       ISheetNewDefinedName(String name, String oldName, String comment, String reference, boolean bModify);
    native void       ISheetOpenViewModeChange(int mode, int left, int top, int right, int bottom, int option);
    @Deprecated native void       ISheetPageBreak();
    @Deprecated native void       ISheetPasteDefinedName(String name, boolean bList);
    native int        ISheetPivotDeferFieldEditEvent(int type);
    @Deprecated native void       ISheetPivotFilterFixedItemCommand(int index, String item);
    native void       ISheetPivotItemFilterCommand(int fieldIndex, boolean[] itemChecked);
    native int        ISheetPivotTableCheckFieldEvent(int fieldIndex, boolean bCheck);
    native int        ISheetPivotTableMoveFieldEvent(boolean bMove, int fromArea, int fromIndex, int toArea, int toIndex);
    native int        ISheetPivotTableRemoveFieldEvent(int area, int index);
    @Deprecated native void       ISheetPressAutoFilterButton(int col, int row);
    @Deprecated native void       ISheetPrintArea(boolean bSet, boolean bClear, boolean bAdd, String range, boolean bAll);
    native void       ISheetRemoveHyperlink(short type);
    native void       ISheetRowColumnSelect(boolean bRow);
    native int        ISheetSelectAllComment();
    native void       ISheetSelectedRowColHighlight(boolean bHighlight);
    native int        ISheetSetAdvancedFilterEvent(EV.SHEET_ADVANCED_FILTER advancedFilter);
    native void       ISheetSetAlignment(int horizontal, int vertical, int indent, int rotation);
    native void       ISheetSetAlignmentEx(EV.SHEET_ALIGNMENT alignment, boolean bApply);
    native void       ISheetSetAutoFormula(int function);
    native int        ISheetSetBorder(EV.SHEET_BORDER_INFO_EVENT borderInfo);
    @Deprecated native void       ISheetSetBorderDirectDrawColor(EV.COLOR_INFO colorInfo);
    @Deprecated native void       ISheetSetBorderDirectDrawStyle(long style);
    @Deprecated native void       ISheetSetCalculationMode(EV.SHEET_CALCULATION_MODE mode);
    native void       ISheetSetCellFormat(EV.SHEET_CELL_FORMAT cellFormat);
    @Deprecated native int[]      ISheetSetCellSize(int type, int width, int height, int unit, boolean bApply);
    native int        ISheetSetClearAdvancedFilter(int type);
    native void       ISheetSetColor(EV.SHEET_COLOR color);
    native void       ISheetSetColumnDefaultWidth(int width);
    @Deprecated native void       ISheetSetDefaultFont(String fontName, int fontSize, boolean bApply);
    native boolean    ISheetSetEditorFocus(boolean bFocus);
    @Deprecated native void       ISheetSetFitAuto(boolean bFit);
    native int        ISheetSetFitPageScale(int width, int height);
    native void       ISheetSetFitUserScale(int scale);
    native void       ISheetSetFormulaRangeColor(int[] colors);
    native void       ISheetSetMoveActiveCell(int direction);
    native int        ISheetSetPageBreakEvent(int type);
    @Deprecated native void       ISheetSetPageOrder(short order);
    @Deprecated native void       ISheetSetPivotFieldCount(int type, int index, int count);
    @Deprecated native void       ISheetSetPivotFields(int type, int index, int field, int value);
    @Deprecated native void       ISheetSetPivotTableAtts(int type, String name, int index, String oldValue, String newValue);
    @Deprecated native void       ISheetSetPrintOption(int option);
    native void       ISheetSetPrintTitles(boolean bRow, String range);
    native void       ISheetSetRowColSize(int type, int index, int size);
    native void       ISheetSetSelectionRange(String range);
    @Deprecated native boolean    ISheetSetSortFindList(int index);
    @Deprecated native void       ISheetSetTabColor(EV.SHEET_COLOR color);
    native void       ISheetSetTextboxEditMode(int mode);
    native void       ISheetSetTextboxText(String text, int length);
    native void       ISheetSetViewMode(int mode);
    native int        ISheetShowFormula(boolean bShow);
    @Deprecated native void       ISheetShowGrid(boolean bShow);
    @Deprecated native void       ISheetShowHeader(boolean bShow);
    native void       ISheetShowHideRowCol(int type, int start, int end);
    @Deprecated native void       ISheetShrinkFit(int value);
    @Deprecated native void       ISheetSort(int key, int order, int type, int option);
    native void       ISheetSortExtend(EV.SORTING_INFO sortingInfo);
    native void       ISheetTableTotalsRow(int type);
    @Deprecated native void       ISheetTextDirection(int direction, int type);
    native int        ISheetTextImportWizardEvent(EV.TEXT_IMPORT_WIZARD wizard);
    native int        ISheetUpdatePrintGuideLine();
    native void       ISheetWrap(int wrap);
    @Deprecated native void       IShowDocContent(boolean bShow, boolean bUpdate);
    @Deprecated native void       ISlideDeleteAllObject();
    @Deprecated native void       ISlideFromOutline(String outline);
    native void       ISlideManage(int command, EV.PPTSLIDE_INSDEL insDel);
    native void       ISlideNote(EV.PPTSLIDE_PAGE_IMAGE pageImage);
    native void       ISlideNoteInput(int page, String note, int length);
    native void       ISlideObjInsert(EV.PPTSLIDE_PAGE_IMAGE pageImage);
    native void       ISlideObjStart(EV.PPTSLIDE_PAGE_IMAGE pageImage);
    native int        ISlideObjStartEx(EV.PPTSLIDE_PAGE_IMAGE pageImage);
    @Deprecated native void       ISlideReplaceFont(String oldFont, String newFont);
    native void       ISlideShowContinue();
    native void       ISlideShowEnd(EV.PPTSLIDE_PAGE_IMAGE pageImage);
    native void       ISlideShowHideCheck();
    native void       ISlideShowNoneGL(boolean bEnable, int width, int height, boolean bRedraw);
    native void       ISlideShowPlay(int type, int x, int y, boolean bPlay);
    native void       ISlideShowStart(EV.PPTSLIDE_PAGE_IMAGE pageImage);
    native void       ISpecialKey(int keyCode, int state, int option);
    native void       ISpellCheckReset();
    native void       ISpellCheckScreen(boolean bCheck);
    native int        ISpellCheckWrong(String word, int length, int start, int end, int pageNum, int objectId, int noteNum, int paraIndex, int type);
    native int        ISpellCheckWrongList(String[] words, int[] lengths, int[] starts, int[] ends, int[] pageNums, int[] objectIds, int[] noteNums, int[] paraIndexes,
                                           int count, int type);
    native void       IStopFlicking();
    native void       IStopSlideEffect(int type);
    native void       ISyncCollaborationCmdList(String[] commands);
    native void       ITableAlign(int align);
    native void       ITablePenCmd(int command, boolean bApply, int style, int width, int color, int type, int x, int y);
    @Deprecated native void       ITablePenCmdGet(int command, EV.TABLE_PEN_CMD penCmd);
    @Deprecated native void       ITablePenCmdSet(EV.TABLE_PEN_CMD penCmd);
    native int        ITellMFile(long handle);
    @Deprecated native void       IThreadSuspend(int suspend);
    @Deprecated native void       IThumbnail(int page, int width, int height, int type, int option);
	native void		  ITimer();
    native void       ITransferFromMFile(long handle, long dstHandle, int offset, int size);
    native void       ITransferToMFile(long handle, int offset, int size, long dstHandle);
    native void       ITruncateMFile(long handle, int size);
    native void       IUpdateCollaborationContent(EV.COLLABORATION_CONTENT[] contents);
    native int        IVerifyTableRange(String range);
    @Deprecated native boolean    IWordConCurrent(EV.ConCurInfo conCurInfo, int type);
    @Deprecated native boolean    IWordDropCap(EV.DROPCAPINFO dropCapInfo, int type);
    @Deprecated native void       IWordGoTo(int type, int value, String text);
    native int        IWriteMFile(long handle, byte[] data, int size);
    @Deprecated native void       IZoomInOut(int zoom, int type);
    @Deprecated native boolean    IsFragmentMemoyPageFlag();
    native boolean    IsLassoViewMode_Editor();
    native int        IsPenDrawFrameShow();
    native int        IsWebMode();

    native void setTempFolder(String path, long contextinfo );

    private EvListener.WordEditorListener mEvWordListener;
    private EvListener.PptEditorListener mEvPptListener;
    private EvListener.PdfViewerListener mEvPdfViewerListener;
    private EvListener.ThumbnailListener mThumbnailListener;
    private EvListener.SheetViewerListener mSheetViewerListener;
    private EvListener.SlideShowListener  mSlideShowListener;
    private EvListener.PrintListener mPrintListener;
    private EvListener.PreviewListener mPvListener;
    private EvListener.ViewerListener mViewerListener;
    private EvListener.PdfWidgetListener mEvPdfWidgetListener;
    private EvListener.PdfAnnotationListener mPdfAnnotationListener;
    private EngineListener.EngineWordListener mWordListener;
    private EngineListener.EngineSheetListener mSheetListener;
    private EngineListener.EngineBaseListener mBaseListener;
    private EngineListener.EngineDrawListener mDrawListener;
    private EngineListener.EngineViewListener mViewListener;
    private EngineListener.EngineEditListener mEditListener;
    private EngineListener.EngineMobileViewListener mMobileViewListener;
    /**
     * This is static, so every EvNative instance shares it. evNativeHandleMessage dereferences it
     * and its Ev field without a null check, so both must be set before any message is handled.
     */
    private static EvInterface mInterface;

    //EV Listner 설정
    void SetListener(EvListener.WordEditorListener EventListener, EvListener.PptEditorListener EventListener2, EvListener.PdfViewerListener EventListener3)
    {
        // All three editor listeners are replaced together, so passing null for one of them clears
        // that slot.
        mEvWordListener = EventListener;
        mEvPptListener = EventListener2;
        mEvPdfViewerListener = EventListener3;
    }
    void SetPrintListener( EvListener.PrintListener  EventListener )
    {
        mPrintListener = EventListener;
    }
    void SetPreViewListener(EvListener.PreviewListener  EventListener )
    {
        mPvListener = EventListener;
    }
    void SetPdfWidgetListener(EvListener.PdfWidgetListener EventListener ) { }

    void setPdfAnnotationListener(EvListener.PdfAnnotationListener listener) {
        mPdfAnnotationListener = listener;
    }
    
    /**
     * This one-argument overload fills only the EvListener.ViewerListener slot. It does not touch
     * the base, draw, view or edit slots set by the three-argument versions.
     */
    public void setViewListener(EvListener.ViewerListener EventListener)
    {
    	mViewerListener = EventListener;
    	
    }

    /**
     * The word listener is also stored as the base listener. A later setSheetListener or
     * setViewListener call replaces the base slot, while mWordListener still points at this
     * listener.
     */
    public void setWordListener(EngineListener.EngineWordListener EventListener, EngineListener.EngineDrawListener EventListener2, EngineListener.EngineViewListener EventListener3)
    {
    	mWordListener = EventListener;    	
        mBaseListener = EventListener;
    	mDrawListener = EventListener2;
        mViewListener  = EventListener3;
    	// The edit slot is filled only when the view listener also implements EngineEditListener.
    	// Otherwise it is set to null, which drops any edit listener from an earlier call.
    	// instanceof on null is false, so a null view listener clears the edit slot too.
    	mEditListener  = (EventListener3 instanceof EngineListener.EngineEditListener) ? (EngineListener.EngineEditListener)EventListener3:null;
    }
    /**
     * For an EngineViewExtListener argument Java picks this overload as the more specific one. Its
     * body matches the EngineViewListener overload, so both fill the same four slots.
     */
    public void setViewListener(EngineListener.EngineBaseListener EventListener, EngineListener.EngineDrawListener EventListener2, EngineListener.EngineViewExtListener EventListener3)
    {
        mBaseListener = EventListener;
        mDrawListener = EventListener2;
        mViewListener  = EventListener3;
        mEditListener  = (EventListener3 instanceof EngineListener.EngineEditListener) ? (EngineListener.EngineEditListener)EventListener3:null;
    }
    public void setViewListener(EngineListener.EngineBaseListener EventListener, EngineListener.EngineDrawListener EventListener2, EngineListener.EngineViewListener EventListener3)
    {
        mBaseListener = EventListener;
        mDrawListener = EventListener2;
        mViewListener  = EventListener3;
        mEditListener  = (EventListener3 instanceof EngineListener.EngineEditListener) ? (EngineListener.EngineEditListener)EventListener3:null;
    }
    /**
     * As with setWordListener, the sheet listener doubles as the base listener. mWordListener is
     * left untouched, so mWordListener and mSheetListener can both be non-null at once.
     */
    public void setSheetListener(EngineListener.EngineSheetListener EventListener, EngineListener.EngineDrawListener EventListener2, EngineListener.EngineViewListener EventListener3)
    {
        mSheetListener = EventListener;
        mBaseListener = EventListener;
    	mDrawListener = EventListener2;
        mViewListener  = EventListener3;
    	mEditListener  = (EventListener3 instanceof EngineListener.EngineEditListener) ? (EngineListener.EngineEditListener)EventListener3:null;
    }
    public void setSheetViewerListener(EvListener.SheetViewerListener EventListener)
    {
        mSheetViewerListener = EventListener;
    }
    public void setThumbnailListener(EvListener.ThumbnailListener EventListener)
    {
    	mThumbnailListener = EventListener;
    }
    public void setSlideShowListener(EvListener.SlideShowListener EventListener)
    {
        mSlideShowListener = EventListener;
    }

    public void setMobileViewListener(EngineListener.EngineMobileViewListener EventListener)
    {
    	mMobileViewListener = EventListener;
    }
    
    /**
     * Only the mobile-view, word editor, ppt editor, pdf viewer, pdf widget and viewer slots are
     * reset. The engine listeners (word, sheet, base, draw, view, edit) and the print, preview,
     * thumbnail, sheet viewer, slide show and pdf annotation listeners keep their references until
     * their own setters replace them.
     */
    public void setClearListener()
    {
        mMobileViewListener = null;
        mEvWordListener = null;
    	mEvPptListener = null;
    	mEvPdfViewerListener = null;
        mEvPdfWidgetListener = null;
        mViewerListener = null;
    }
   
    /**
     * The message argument is not read. The method acts on the shared engine data in
     * mInterface.Ev.
     */
    public void evNativeHandleMessage(Message msg)
    {
    	EV evData = EvNative.mInterface.Ev;
    	
    	// Without a pending open request this method does nothing.
    	if(evData.open != null)
    		this.IOpen(evData.getOpen());
    }
    
    // Observable 관련 처리
	private EvObjectPointsObservable mObjectPointsObservable = new EvObjectPointsObservable();
	/**
	 * Each observable is created once per instance and its getter always returns that same object.
	 * Observers added through a getter stay registered for the life of this EvNative.
	 */
	private EvCoreNotifyObservable mCoreNotifyObservable = new EvCoreNotifyObservable();
    private EvThumbnailObservable mThumbnailObservable = new EvThumbnailObservable();
    

    public Observable getThumbnailObservable() {
    	return this.mThumbnailObservable;    	
    }
    
    public Observable getCoreNotifyObservable() {
    	return this.mCoreNotifyObservable;
    }
    
    public Observable getObjectPointsObservable() {
    	return mObjectPointsObservable;
    }

}
