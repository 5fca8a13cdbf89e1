/*
 * Adapts the EvInterface API onto calls to Native, mostly one method per Native entry point.
 * Setters copy their scalar arguments into a structure obtained from Ev or EV(), narrowing ints to
 * short or char where the fields need it, and pass that structure to Native. Most getters pass
 * such a structure to Native to be filled and then return it, so callers read the results through
 * the returned object. Opened files are tracked by path in InterfaceVector, a main-looper
 * HandlerTask follows the operation timer, and a one-shot Runnable can be queued for the next
 * timer stop. Some calls are serialized on the static mEvLock and others on the Native object,
 * IInitialize sets the heap size before engine initialization, and IClose detaches listeners and
 * clears Ev after the close.
 */
package com.privenex.office.evengine;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;

import com.privenex.office.engine.ViewerSdkHelper;

import java.util.Arrays;
import java.util.Objects;
import java.util.Observable;

/**
 * Relies on members that are not declared here: Native, Ev, EV(), InterfaceVector,
 * mNativeInterfaceHandle, isInit(), SearchInterfaceVectorbyArg and mInterface, all reached through
 * the EvInterface hierarchy. Nearly every method is a thin forwarder, so the behaviour worth
 * knowing sits in the packing of arguments, the fixed extra arguments and the locking described on
 * each method.
 */
class EvCompInterfaceMsg extends EvInterface {
    private static String TAG = "EvCompInterfaceMsg";
    /**
     * Static, so one lock is shared by every instance. IGetPageThumbnail, IGetProperties,
     * IIsLastSlideShow, IPivotScreen and ISetProperties hold it around their Native calls, so
     * those calls never overlap each other, even when they are made through different instances.
     */
    private static Object mEvLock = new Object();

    /**
     * Field initializers such as mHandler run after super(context) returns and before mContext is
     * assigned. mContext has no initializer, so the assignment here is the value IInitialize later
     * reads to query available memory. With a null context, IInitialize falls back to its 256 MB
     * defaults.
     */
    protected EvCompInterfaceMsg(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void OnInitComplete(int nResult) {
        super.OnInitComplete(nResult);
    }

    /**
     * Created with the main Looper and a back reference to this object. OnTimerStart and
     * OnTimerStop switch its operation timer on and off. IClose switches it off directly, without
     * going through OnTimerStop.
     */
    protected final HandlerTask mHandler = new HandlerTask(this, Looper.getMainLooper());
    /**
     * One-shot callback set through setNextRunOnTimerStop and consumed by the next OnTimerStop. A
     * second set before a stop replaces the first without running it.
     */
    protected Runnable mNextRunOnTimerStop = null;
    protected Context mContext;

    @Override
    void OnTimerStart() {
        mHandler.setOperationTimer(true);
    }

    @Override
    void OnTimerStop() {
        mHandler.setOperationTimer(false);

        if (mNextRunOnTimerStop != null) {
            mNextRunOnTimerStop.run();
            mNextRunOnTimerStop = null;
        }
    }

    @Override
    public void setNextRunOnTimerStop(Runnable runnable) {
        mNextRunOnTimerStop = runnable;
    }

    @Override
    public boolean AddOpenedFileList(String strFilePath, String strTempPath) {
        if (CheckOpenedFileList(strFilePath)) {
            InterfaceVector.add(new EvInterface$InterfaceBundle(this, Ev.clone(), Native.IGetInterfaceHandleValue(), strFilePath, strTempPath));
            return true;
        }
        return false;
    }

    @Override
    public boolean CheckOpenedFileList(String strFilePath) {
        return SearchInterfaceVectorbyArg(strFilePath) == null;
    }

    @Override
    public boolean DeleteOpenedFileList(String strFilePath) {
        return InterfaceVector.remove(SearchInterfaceVectorbyArg(strFilePath));
    }

    @Override
    public void IAnnotationShow(boolean bVisible) {
        Native.IAnnotationShow(bVisible);
    }

    @Override
    public void IBookmarkEditor(int nModifyType, String szModifyBookmarkName) {
        Native.IBookmarkEditor(nModifyType, szModifyBookmarkName);
    }

    @Override
    public EV$BOOKMARK_INFO IBookmarkInfo() {
        // Native fills the bookmark structure obtained from Ev, and the method returns that same
        // object. Its values are the ones Native wrote during this call.
        EV$BOOKMARK_INFO info = Ev.getBookmarkInfo();
        Native.IBookmarkInfo(info);
        return info;
    }

    @Override
    public int IBrGetFlag(int nFlag) {
        return Native.IBrGetFlag(nFlag);
    }

    @Override
    public void IBulletNumbering(int nType, int nLevelCount, int nStartFlag, int nColor, int nDistancePosition, long nBulletColorIndex, int nPreLevel) {
        // nStartFlag is turned into a boolean by comparing with 1, so only 1 becomes true. For
        // example, 1 sends true, while 0, 2 or -1 all send false.
        Native.IBulletNumbering(nType, nLevelCount, nStartFlag == 1, nColor, nDistancePosition, nBulletColorIndex, nPreLevel);
    }

    @Override
    public int ICanExtendSortRange() {
        return Native.ICanExtendSortRange();
    }

    @Override
    public void ICancel() {
        Native.ICancel();
    }

    @Override
    public void ICaretMark(int nX, int nY) {
        Native.ICaretMark(nX, nY);
    }

    @Override
    public void ICaretMove(int nX, int nY) {
        // The three-argument Native call gets a fixed 0 in its last slot. ICellEdit below does the
        // same, so both expose only the two coordinates.
        Native.ICaretMove(nX, nY, 0);
    }

    @Override
    public void ICellEdit(int nX, int nY) {
        Native.ICellEdit(nX, nY, 0);
    }

    @Override
    public void ICellEqualWidthHeight(int nMode) {
        Native.ICellEqualWidthHeight(nMode);
    }

    @Override
    public void ICellInsertDelete(int nMode, int eInsDel) {
        Native.ICellInsertDelete(nMode, eInsDel);
    }

    @Override
    public void ICellMergeSeparate(int nV, int nH, int bUndo) {
        Native.ICellMergeSeparate(nV, nH, bUndo);
    }

    @Override
    public void ICellStyle(int nIndex) {
        Native.ICellStyle(nIndex);
    }

    @Override
    public void IChangeCase(int nCase) {
        Native.IChangeCase(nCase);
    }

    @Override
    public void IChangeScreen(int nLandscape, int nWidth, int nHeight) {
        // Native takes eight values here. This overload sends the orientation and size and fills
        // the other five with 0. The four-argument overload differs only by putting nCellCount in
        // the sixth slot. For example, (1, 1080, 1920, 12) sends 1, 1080, 1920, 0, 0, 12, 0, 0.
        Native.IChangeScreen(nLandscape, nWidth, nHeight, 0, 0, 0, 0, 0);
    }

    @Override
    public void IChangeScreen(int nLandscape, int nWidth, int nHeight, int nCellCount) {
        Native.IChangeScreen(nLandscape, nWidth, nHeight, 0, 0, nCellCount, 0, 0);
    }

    @Override
    public void IChangeViewMode(int nViewOption, int nZoomKind, int nSx, int nSy, int nEx, int nEy) {
        Native.IChangeViewMode(nViewOption, nZoomKind, nSx, nSy, nEx, nEy);
    }

    @Override
    public void ICharInput() {
        Native.ICharInput();
    }

    @Override
    public void ICharInsert(int nX, int nY, int nCellMode, int nRangeBlock) {
        // Forwards the position and both modes, with an empty string and false as the two trailing
        // Native arguments.
        Native.ICharInsert(nX, nY, nCellMode, nRangeBlock, "", false);
    }

    @Override
    public void IChartAxesModify(int nChartType, char[] bExistAxes, int[] bAxesInfo, int[] nAlignment, char[] bScaleInfo, double[] dLogBase, int[] nUnitIndex, char bHasMinusValue) {
        Arrays.toString(bAxesInfo);
        Arrays.toString(nAlignment);
        Arrays.toString(dLogBase);
        Arrays.toString(nUnitIndex);
        // Iterating bExistAxes and bScaleInfo dereferences both arrays. A null for either throws
        // NullPointerException before anything reaches Native. The Arrays.toString calls above
        // accept null.
        for (char c : bExistAxes) {}
        for (char c : bScaleInfo) {}

        EV$CHART_AXES ChartAxesinfo = Ev.getChartAxes();

        // Narrowed to short, so the value must fit in 16 bits. For example, 70000 arrives as 4464
        // because 70000 - 65536 = 4464.
        ChartAxesinfo.nChart = (short) nChartType;
        ChartAxesinfo.bExistAxes = bExistAxes;
        ChartAxesinfo.bAxesInfo = bAxesInfo;
        ChartAxesinfo.nAlignment = nAlignment;
        ChartAxesinfo.bScaleInfo = bScaleInfo;
        ChartAxesinfo.dLogBase = dLogBase;
        ChartAxesinfo.nUnitIndex = nUnitIndex;
        ChartAxesinfo.bHasMinusValue = bHasMinusValue;

        Native.IChartAxesModify(ChartAxesinfo);
    }

    @Override
    public void IChartBWPSetValue(int nX, int nY, String szValue) {
        Native.IChartBWPSetValue(nX, nY, szValue);
    }

    @Override
    public void IChartBWPSetValueEx(EV$CHART_BWP_SET_VALUE bwpsetvalue) {
        Native.IChartBWPSetValueEx(bwpsetvalue);
    }

    @Override
    public void IChartCreateModify(int nMainType, int nSubType, EV$RANGE range, int bSeriesInRows, String szTitle, String szXAxisTitle, String szYAxisTitle, int nLegend, int nStyleID, int bExternData, char bPlotVisOnly, int nModifyMask, boolean bReDraw, boolean bDo) {
        Objects.toString(range);

        EV$CHART_CREATE_MODIFY create = Ev.getChartCreateModify();
        create.nModifyMask = nModifyMask;

        EV$CHART_DATA info = create.chartData;
        // Type, subtype, legend and style are narrowed to short. bSeriesInRows becomes a char, so
        // 1 is stored as character code 1, not as '1'. range is stored by reference.
        info.nMainType 			= (short)nMainType;
        info.nSubType 			= (short)nSubType;
        info.tRange 			= range;
        info.bSeriesInRows 		= (char)bSeriesInRows;
        info.szTitle 			= szTitle;
        info.szXAxisTitle 		= szXAxisTitle;
        info.szYAxisTitle 		= szYAxisTitle;
        info.nLegend 			= (short)nLegend;
        info.nStyleID 			= (short)nStyleID;
        info.bExternData 		= bExternData;
        info.bPlotVisOnly 		= bPlotVisOnly;

        Native.IChartCreateModify(create, bReDraw, bDo);

    }

    @Override
    public void IChartCreateModify(int nModifyMask, EV$CHART_DATA info, boolean bReDraw, boolean bDo) {
        EV$CHART_CREATE_MODIFY create = Ev.getChartCreateModify();
        create.chartData = info;
        create.nModifyMask = nModifyMask;

        Native.IChartCreateModify(create, bReDraw, bDo);
    }

    @Override
    public void IChartDataBorderModify() {
        Native.IChartDataBorderModify();
    }

    @Override
    public void IChartDataLabelModify(int nFlag, int nLabelPos, int bEnableNumFmt, int nDecPlaces, int nNegativeType, int nShowOption, int nSeperatePos) {
        EV$CHART_DATALABEL datalabel = Ev.getChartDataLabel();
        datalabel.nFlag 			= (short)nFlag;
        datalabel.nLabelPos 		= (short)nLabelPos;
        datalabel.bEnableNumFmt		= (char)bEnableNumFmt;
        datalabel.nDecPlaces		= (short)nDecPlaces;
        datalabel.nNegativeType		= (short)nNegativeType;
        datalabel.nShowOption		= (short)nShowOption;
        datalabel.nSeperatePos		= (short)nSeperatePos;

        Native.IChartDataLabelModify(datalabel);
    }

    @Override
    public void IChartDataRangeEnd() {
        Native.IChartDataRangeEnd();
    }

    @Override
    public void IChartDataRangeModify(boolean bMode) {
        Native.IChartDataRangeModify(bMode);
    }

    @Override
    public void IChartFontModify(String szName, float fRatio) {
        EV$CHART_FONT font = Ev.getChartFont();
        font.fName = szName;
        font.fRatio = fRatio;

        Native.IChartFontModify(font);
    }

    @Override
    public String IChartGetDataRegion() {
        return Native.IChartGetDataRegion();
    }

    @Override
    public void IChartLegendModify(int nMode) {
        Native.IChartLegendModify(nMode);
    }

    @Override
    public void IChartModifyDataRange(String szText) {
        Native.IChartModifyDataRange(szText);
    }

    @Override
    public void IChartPlotVisModify(boolean bVisible) {
        Native.IChartPlotVisModify(bVisible);
    }

    @Override
    public boolean IChartReadEmbededSheet() {
        return Native.IChartReadEmbededSheet();
    }

    @Override
    public void IChartRowColChange() {
        Native.IChartRowColChange();
    }

    @Override
    public void IChartSetDataRange(boolean bModify, boolean bDo) {
        Native.IChartSetDataRange(bModify, bDo);
    }

    @Override
    public void IChartStyleInfo(int nChartStyle, int nChartEffect){
        EV$CHART_STYLE style = Ev.getChartStyle();
        style.nChartStyle 			= (short)nChartStyle;
        style.nChartEffect 			= (short)nChartEffect;

        Native.IChartStyleModify(true, style);
    }

    @Override
    public void IChartStyleModify(int nChartStyle) {
        EV$CHART_STYLE style = Ev.getChartStyle();
        style.nChartStyle = (short)nChartStyle;

        Native.IChartStyleModify(true, style);
    }

    @Override
    public void IChartThumbnail(int nCode, int nWidth, int nHeight) {
        Native.IChartThumbnail(nWidth, nHeight);
    }

    @Override
    public void IChartTitleModify(EV$CHART_TITLE title) {
        EV$CHART_TITLE chtitle = Ev.getChartTitle();
        chtitle.nModifyMask 	=	title.nModifyMask;
        chtitle.szTitle			=	title.szTitle;
        chtitle.szXTitle		=	title.szXTitle;
        chtitle.szYTitle		=	title.szYTitle;

        Native.IChartTitleModify(chtitle);
    }

    @Override
    public int ICheckLicense(String szAndroidId) {
        return Native.ICheckLicense(szAndroidId);
    }

    @Override
    public int ICheckSelectionBeforeDataValidation() {
        return Native.ICheckSelectionBeforeDataValidation();
    }

    @Override
    public void IClearAllFormat() {
        // Clearing all formats uses fixed arguments: 0 and four false flags.
        Native.IClearAllFormat(0, false, false, false, false);
    }

    @Override
    public void IClearFrameSet() {
        Native.IClearFrameSet();
    }

    @Override
    public void IClose() {
        Native.IClose();

        // The timer is switched off directly rather than through OnTimerStop. A callback queued in
        // mNextRunOnTimerStop is therefore neither run nor cleared by a close.
        mHandler.setOperationTimer(false);
        Native.SetListener(null, null, null);
        Native.SetPrintListener(null);
        Native.setPdfAnnotationListener(null);
        // IFreeMemoryFile is called only when ViewerSdkHelper reports a secure file, matching
        // IOpen and IOpenEx, which take their buffer-based paths under the same check.
        if(ViewerSdkHelper.hasSecureFile()) {
            Native.IFreeMemoryFile();
        }
        Ev.clear();
    }

    @Override
    public void ICloseMFile(long lFile) {
        Native.ICloseMFile(lFile);
    }

    @Override
    public void ICreatePDFAnnotation(int nType, int nColor) {
        final int nAlpha = (nColor >> 24) & 0xff;
        final int nRed =  (nColor >> 16) & 0xff;
        final int nGreen =  (nColor >> 8) & 0xff;
        final int nBlue =  (nColor >> 0) & 0xff;

        // swap the red and blue channels (ARGB -> ABGR)
        nColor = (nAlpha << 24) |  (nBlue << 16) |  (nGreen << 8) |  (nRed << 0);

        Native.ICreatePDFAnnotation(nType, nColor);
    }

    @Override
    public void ICreatePDFStickyNote(int nX, int nY) {
        Native.ICreatePDFStickyNote(nX, nY);
    }

    @Override
    public void ICreateTable(int nRow, int nCol, int nWidth, int nHeight, boolean bMode) {
        Native.ICreateTable(nRow, nCol, nWidth, nHeight, bMode, false);
    }

    @Override
    public int ICryptoSaveAs(String szFilePath, String szPassword, String szQualityEncryption, String szRelativePath) {
        return Native.ICryptoSaveAs(szFilePath, szPassword, szQualityEncryption, szRelativePath);
    }

    @Override
    public void IDefineSheetColorSet(int nType, int nColor) {
        int nR = Color.red(nColor);
        int nG = Color.green(nColor);
        int nB = Color.blue(nColor);
        int nA = Color.alpha(nColor);

        Native.IDefineSheetColorSet(nType, Color.red(nColor),Color.green(nColor),Color.blue(nColor),Color.alpha(nColor));
    }

    @Override
    public void IDeletePenDataForSlideShow() {
        Native.IDeletePenDataForSlideShow();
    }

    @Override
    public void IDeleteTableRowCol(int nType, int nIndex) {
        Native.IDeleteTableRowCol(nType, nIndex);
    }

    @Override
    public boolean IDocumentModified_Editor() {
        return Native.IDocumentModified();
    }

    @Override
    public void IDrawExtBitmap(int x, int y, int lMode) {
        Native.IDrawExtBitmap(x, y, lMode);
    }

    @Override
    public void IEditDocument(int nCommand, int nMode, String szText, int nFlag) {
        if(ViewerSdkHelper.hasSecureFile()) {
            Native.IEditDocument(nCommand, nMode, szText, (short)0, false, false, (short)nFlag, (short)1);
        } else {
            Native.IEditDocument(nCommand, nMode, szText, (short)0, false, false, (short)nFlag, (short)0);
        }
    }

    @Override
    public void IEditPageRedrawBitmap() {
        Native.IEditPageRedrawBitmap();
    }

    @Override
    public int IExistPenData(int nPage, boolean bDraw) {
        return Native.IExistPenData(nPage, bDraw);
    }

    @Override
    public boolean IExistPenDataForViewTogether() {
        return (Native.IExistPenDataForViewTogether() > 0) ? true : false;
    }

    @Override
    public void IExportPDF(String szFilePath, int nPageCount, int[] nPageArray, int eSelectCreatePage, int nOption) {
        Arrays.toString(nPageArray);

        EV$SAVE_EVENT save = EV().getSaveEvent();
        save.clear();
        save.szFilePath = szFilePath;
        // nPageCount only gates the copy and is never used as a length. With a count of 0 or an
        // empty array, pPageArray keeps the value the clear left. A null nPageArray with a
        // positive count throws at .length.
        if (nPageCount > 0 && nPageArray.length > 0) {
            // The new array is as long as the input, but only positive page numbers are copied, in
            // order, so the skipped slots remain 0 at the end. For example, {3, 0, 5} becomes {3,
            // 5, 0}, and {-1, 2} becomes {2, 0}.
            save.pPageArray = new int[nPageArray.length];
            int addIndex = 0;
            for (int i : nPageArray) {
                if (i > 0) {
                    save.pPageArray[addIndex] = i;
                    addIndex++;
                }
            }
        }
        save.bBackUp = true;
        save.nPageAreaMode = eSelectCreatePage;
        save.bNeedDraw = false;
        save.bTempSave = true;
        // Option bits 2, 4 and 8 switch on pen drawing, bookmark and table of contents, and zip
        // encryption. Bit 1 has no effect here because bTempSave is already forced true. For
        // example, nOption 6 sets the pen and bookmark flags and leaves encryption off.
        if ((nOption & 2) == 2) {
            save.bInfraPenDrawSave = true;
        }
        if ((nOption & 4) == 4) {
            save.bBookMarkTOCSave = true;
        }
        if ((nOption & 8) == 8) {
            save.bZipEncryptionSave = true;
        }
        save.bSavePdfForPrint = false;
        Native.IExportPDF(save, 200);
    }

    @Override
    public void IFinalize() {
        if(isInit())
            Native.IFinalize();
    }

    @Override
    public void IFlick(int x, int y) {
        Native.IFlick(x, y);
    }

    @Override
    public String IFrameToImageFile(String szSaveFilePath, String szObjTxt) {
        return Native.IFrameToImageFile(szSaveFilePath, szObjTxt);
    }

    @Override
    public EV$ANIMATION_INFO IGetAnimationExtInfo(int nSlide) {
        Native.IGetSlideAnimation(0, nSlide, Ev.getAnimationInfo());

        return Ev.getAnimationInfo();
    }

    @Override
    public EV$SLIDE_ANIMATION_INFO IGetAnimationInfo(int animIndex) {
        synchronized (EvCompInterfaceMsg.mEvLock) {
        }

        EV$SLIDE_ANIMATION_INFO animationinfo = Ev.getSlideAnimationInfo();
        Objects.toString(animationinfo);

        return animationinfo;
    }

    @Override
    public EV$ANIMATION_INFO[] IGetAnimationList(int nSlide) {
        return Native.IGetAnimationList(nSlide);
    }

    @Override
    public int IGetAnimationSeqCount() {
        return Native.IGetAnimationSeqCount();
    }

    @Override
    public int IGetAnimationSeqTotalCount() {
        return Native.IGetAnimationTotalCount(0);
    }

    @Override
    public int IGetApplyCellCount() {
        return Native.IGetApplyCellCount();
    }

    @Override
    public int IGetBWPCellStatusInfo() {
        return Native.IGetBWPCellStatusInfo();
    }

    @Override
    public int IGetBWPChartStyle() {
        return Native.IGetChartStyleInfo();
    }

    @Override
    public EV$BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor() {
        Native.IGetBWPGrapAttrInfo(Ev.getBwpGrapAttrInfo());
        EV$BWP_GRAP_ATTR_INFO grpInfo = Ev.getBwpGrapAttrInfo();
        Objects.toString(grpInfo);

        return grpInfo;
    }

    @Override
    public EV$BWP_OP_INFO IGetBWPOpInfo_Editor() {
        Native.IGetBWPOpInfo(Ev.getBwpOpInfo());
        EV$BWP_OP_INFO bwpInfo = Ev.getBwpOpInfo();
        Objects.toString(bwpInfo);

        return bwpInfo;
    }

    @Override
    public int IGetBWPProtectStatusInfo() {
        return Native.IGetBWPProtectStatusInfo();
    }

    @Override
    public int IGetBookmarkCount_Editor() {
        return Native.IGetBookmarkCount_Editor();
    }

    @Override
    public String IGetBookmarkInfo_Editor(int nIndex) {
        return Native.IGetBookmarkInfo_Editor(nIndex);
    }

    @Override
    public EV$GUI_BORDER_EVENT IGetBorderProperty() {
        Native.IGetBorderProperty(Ev.getGuiBorderEvent(), true);
        EV$GUI_BORDER_EVENT borderinfo = Ev.getGuiBorderEvent();
        Objects.toString(borderinfo);

        return borderinfo;
    }

    @Override
    public EV$BULLET_TYPE IGetBulletType_Editor() {
        EV$BULLET_TYPE type = Ev.getBulletType();
        type.clear();
        Native.IGetBulletType(type);
        type.toString();

        return type;
    }

    @Override
    public String IGetCaretAfterString(int nCount) {
        return Native.IGetCaretAfterString(nCount);
    }

    @Override
    public String IGetCaretBeforeString(int nCount) {
        return Native.IGetCaretBeforeString(nCount);
    }

    @Override
    public EV$CARET_INFO IGetCaretInfo_Editor() {

        EV$CARET_INFO caretinfo = EV().getCaretInfoEvent();

        Native.IGetCaretInfo(caretinfo);

        return caretinfo;
    }

    @Override
    public void IGetCaretMarkingInfo(EV$CARET_MARKING_INFO szCaretMarkingInfo) {
        Native.IGetCaretMarkingInfo(szCaretMarkingInfo);
    }

    @Override
    public EV$CARET_POS IGetCaretPos() {

        Native.IGetCaretPos(Ev.getCaretPos());

        EV$CARET_POS CaretPos = Ev.getCaretPos();
        Objects.toString(CaretPos);

        return CaretPos;
    }

    @Override
    public EV$SHEET_CELL_INFO IGetCellInfo() {
        Native.IGetCellInfo(Ev.getSheetCellInfo());

        EV$SHEET_CELL_INFO CellInfo = Ev.getSheetCellInfo();
        Objects.toString(CellInfo);

        return CellInfo;
    }

    @Override
    public int IGetCellMarkRectInfo(short[] marking_info, int count) {
        return Native.IGetCellMarkRectInfo(marking_info, count);
    }

    @Override
    public EV$CELL_PROPERTY IGetCellProperty_Editor() {
        Native.IGetCellProperty(Ev.getCellProperty());

        EV$CELL_PROPERTY property = Ev.getCellProperty();
        Objects.toString(property);

        return property;
    }

    @Override
    public int IGetCellStyleInfo(EV$SHEET_CELL_STYLE sheet_style) {
        return Native.IGetCellStyleInfo(sheet_style);
    }

    @Override
    public int IGetCellType() {
        return Native.IGetCellType();
    }

    @Override
    public EV$WORD_CHANGES_DATA IGetChangesContentInfo(int nChangeNum) {

        if (Native.IGetChangesContentInfo(Ev.getWordChangesData(), nChangeNum)) {
            return Ev.getWordChangesData();
        }
        return null;
    }

    @Override
    public EV$CHART_AXES IGetChartAxesInfo() {
        EV$CHART_AXES info = Ev.getChartAxes();
        Native.IGetChartAxesInfo(info);
        Objects.toString(info);

        return info;
    }

    @Override
    public boolean IGetChartBorder(int nTypeItem) {
        EV$CHART_DATA data = Ev.getChartData();
        Native.IGetChartDataInfo(data, true);

        switch (nTypeItem) {
            case 0:
                if (data.bFrameBorder == 1)
                    return true;
                else
                    return false;
            case 1:
                if (data.bPlotBorder == 1)
                    return true;
                else
                    return false;
        }
        return false;
    }

    @Override
    public EV$CHART_DATALABEL IGetChartDataLabelInfo() {

        EV$CHART_DATALABEL info = Ev.getChartDataLabel();
        Native.IGetChartDataLabelnfo(info);
        Objects.toString(info);

        return info;
    }

    @Override
    public int IGetChartEffect() {
        return Native.IGetChartEffectInfo();
    }

    @Override
    public EV$CHART_FONT IGetChartFontData() {

        EV$CHART_FONT font = Ev.getChartFont();

        Native.IGetChartFontInfo(font);
        Objects.toString(font);

        return font;
    }

    /**
     * Not an override: it does the same fill as IGetChartFontData but returns without the extra
     * toString step, so it can be called on this class directly.
     */
    public EV$CHART_FONT IGetChartFontInfo() {
        EV$CHART_FONT font = Ev.getChartFont();
        Native.IGetChartFontInfo(font);

        return font;
    }

    @Override
    public EV$CHART_DATA IGetChartInfo(boolean bTitle) {
        EV$CHART_DATA info = Ev.getChartData();
        Native.IGetChartDataInfo(info, bTitle);
        Objects.toString(info);

        return info;
    }

    @Override
    public EV$CHART_RAW_DATA IGetChartRawData(int nPageIndex, int nObjectIndex) {
        EV$CHART_RAW_DATA info = Ev.getChartRawData();
        Native.IGetChartRawData(nPageIndex, nObjectIndex, info);

        return info;
    }

    @Override
    public EV$CHART_RAW_DATA_SIZE IGetChartRawDataSize() {
        EV$CHART_RAW_DATA_SIZE info = Ev.getChartRawDataSize();
        Native.IGetChartRawDataSize(info);

        return info;
    }

    @Override
    public int IGetChartStyleInfo() {
        return Native.IGetChartStyleInfo();
    }

    @Override
    public EV$CHART_STYLE_LIST_INFO IGetChartStyleListInfo() {
        Native.IGetChartStyleListInfo(Ev.getChartStyleList());

        return Ev.getChartStyleList();
    }

    @Override
    public EV$CHART_TITLE IGetChartTitleInfo() {

        EV$CHART_TITLE title = Ev.getChartTitle();
        Native.IGetChartTitleInfo(title);
        Objects.toString(title);

        return title;
    }

    @Override
    public int IGetCommentDrawingMode() {
        return Native.IGetCommentDrawingMode();
    }

    @Override
    public String IGetCommentText() {
        return Native.IGetCommentText();
    }

    @Override
    public int IGetCompatibilityModeVersion() {
        return Native.IGetCompatibilityModeVersion();
    }

    @Override
    public EV$CONFIG_INFO IGetConfig() {
        EV$CONFIG_INFO configInfo = Ev.getConfigInfo();

        int page = configInfo.nCurCenterPage;

        return configInfo;
    }

    @Override
    public Observable IGetCoreNotifyObservable() {
        return Native.getCoreNotifyObservable();
    }

    @Override
    public boolean IGetCroppingMode() {
        return Native.IGetCroppingMode();
    }

    @Override
    public int IGetCurrentSheetIndex() {
        return Native.IGetCurrentSheetIndex();
    }

    @Override
    public boolean IGetCurrentTableMaxRowColInfo_Editor(int[] Info) {
        return Native.IGetCurrentTableMaxRowColInfo_Editor(Info);
    }

    @Override
    public int IGetDocType() {
        int nDocType = 0;
        if (0 != mNativeInterfaceHandle)
            nDocType = Native.IGetDocType();

        return nDocType;
    }

    @Override
    public EV$DRAW_CELLLINE IGetDrawCellLineProperty() {
        Native.IGetDrawCellLineProperty(Ev.getDrawCellLine());

        EV$DRAW_CELLLINE CellLine = Ev.getDrawCellLine();
        Objects.toString(CellLine);

        return CellLine;
    }

    @Override
    public EV$DUALVIEW_POS IGetDualViewPosForSlideShow(int nPageNum, int nObjectIndex) {
        Native.IGetDualViewPosForSlideShow(nPageNum, nObjectIndex, Ev.getDualViewPos());

        EV$DUALVIEW_POS DualViewPos = Ev.getDualViewPos();
        Objects.toString(DualViewPos);

        return DualViewPos;
    }

    @Override
    public long IGetEditStauts_Editor() {
        return Native.IGetEditStauts();
    }

    @Override
    public boolean IGetEditSymbolShowStateInfo(EV$SHOW_EDIT_SYMBOL_INFO szEditSymbolshowState) {
        boolean EditSymbol = Native.IGetEditSymbolShowStateInfo(szEditSymbolshowState);

        boolean bSpace = szEditSymbolshowState.bSpace;

        return EditSymbol;
    }

    @Override
    public int IGetEditorMode() {
        return Native.IGetEditorMode();
    }

    @Override
    public String IGetEncryptedData() {
        return Native.IGetEncryptedData();
    }

    @Override
    public void IGetFirstCommentText() {
        Native.IGetFirstCommentText();
    }

    @Override
    public EV$FONT_INFO IGetFontAttInfo_Editor() {
        Native.IGetFontAttInfo(Ev.getGuiFontEvent(), true);
        EV$FONT_INFO font = Ev.getGuiFontEvent();
        Objects.toString(font);

        return font;
    }

    @Override
    public int IGetFontStyle() {
        return Native.IGetFontStyle();
    }

    @Override
    public EV$SHEET_FORMAT_INFO IGetFormatInfo() {
        Native.IGetFormatInfo(Ev.getSheetFormatInfo(), true);
        EV$SHEET_FORMAT_INFO info = Ev.getSheetFormatInfo();
        Objects.toString(info);

        return info;
    }

    @Override
    public void IGetFrameAnimationInfo(int nIndex, EV$ANIMATION_OBJECT Info) {
        Native.IGetFrameAnimationInfo(nIndex,Info);
    }

    @Override
    public int IGetFrameAnimation_Count() {
        return Native.IGetFrameAnimation_Count();
    }

    @Override
    public int IGetFrameAnimation_Index(int nX, int nY, int bForward) {
        return Native.IGetFrameAnimation_Index(nX, nY, bForward);
    }

    @Override
    public EV$FRAME_DETECTION_AREA IGetFrameDetectionArea() {

        Native.IGetFrameDetectionArea(Ev.getFrameDetectionArea());

        EV$FRAME_DETECTION_AREA Area = Ev.getFrameDetectionArea();
        Objects.toString(Area);

        return Area;
    }

    @Override
    public EV$DRAW_GRADIENTCOLOR_INFO IGetGradientDrawColorInfo(EV$DRAW_GRADIENTCOLOR_INFO szExtendConfigInfo) {

        Native.IGetGradientDrawColorInfo(szExtendConfigInfo);

        Objects.toString(szExtendConfigInfo);

        return szExtendConfigInfo;
    }

    @Override
    public EV$GUIDES_INFO IGetGuides() {

        Native.IGetGuides(Ev.getGuides());
        EV$GUIDES_INFO info = Ev.getGuides();
        Objects.toString(info);

        return info;
    }

    @Override
    public EV$HEADER_FOOTER_EDIT IGetHeaderFooterEdit() {
        EV$HEADER_FOOTER_EDIT headerfooter = EV().getHeaderFooterEdit();

        Native.IGetHeaderFooterEdit(headerfooter);

        return  headerfooter;
    }

    @Override
    public EV$HEADER_FOOTER_OPTION IGetHeaderFooterOption(int nTargetPage) {
        EV$HEADER_FOOTER_OPTION option = Ev.getHeaderFooterOption();
        Native.IGetHeaderFooterOption(option);


        return option;
    }

    @Override
    public EV$HEADER_FOOTER_TEMPLATE IGetHeaderFooterTemplate(int nType) {
        EV$HEADER_FOOTER_TEMPLATE header = Ev.getHeaderFooterTemplate();
        header.nTargetPageNum         			= 0;
        header.eHeaderFooterType 	  			= nType;

        Native.IGetHeaderFooterTemplate(header);

        return header;
    }

    @Override
    public EV$HYPER_LINK_EDITOR IGetHyperLinkInfo(boolean bShapeCrop, int nSX, int nSY) {

        EV$HYPER_LINK_EDITOR info = Ev.getHyperLinkEditor();

        if (!Native.IGetHyperLinkInfo(info, nSX, nSY, bShapeCrop)) {
            return null;
        }

        return info;
    }

    @Override
    public void IGetImgToPDF(String[] szImageFilePathList, String szOutPutFileName) {

        Native.IGetImgToPDF(szImageFilePathList, szOutPutFileName);
    }

    @Override
    public int IGetIndentAvailable() {
        return Native.IGetIndentAvailable();
    }

    @Override
    public int IGetInfraPenDrawMode() {
        return Native.IGetInfraPenDrawMode();
    }

    @Override
    public boolean IGetIsSlideHide(int nTargetPage) {
        return Native.IGetIsSlideHide(nTargetPage);
    }

    @Override
    public void IGetLastCommentText() {
        Native.IGetLastCommentText();
    }

    @Override
    public int IGetLengthMFile(long lHandle) {
        return Native.IGetLengthMFile(lHandle);
    }

    @Override
    public String IGetMarkString() {
        return Native.IGetMarkString();
    }

    @Override
    public EV$MEDIA_INFO IGetMediaInfo() {
        Native.IGetMediaInfo(Ev.getMediaInfo());

        EV$MEDIA_INFO medioinfo = Ev.getMediaInfo();

        return medioinfo;
    }

    @Override
    public Rect IGetMemoFrameRect(boolean bShapeCrop) {
        Rect info = Native.IGetMemoFrameRect(bShapeCrop);
        if (info != null)
            info.toShortString();

        return info;
    }

    @Override
    public int[] IGetMemoIDArray() {
        int[] info = Native.IGetMemoIDArray();
        if(info != null)
            Arrays.toString(info);

        return info;
    }

    @Override
    public Rect[] IGetMemoTextRectInfo(boolean bOnlyNonShow) {
        Rect[] rectInfo = Native.IGetMemoTextRectInfo(bOnlyNonShow);
        if (rectInfo != null)
            rectInfo.toString();

        return rectInfo;
    }

    @Override
    public int IGetMemoViewMode() {
        return Native.IGetMemoViewMode();
    }

    @Override
    public void IGetMultiSelectPointInfo(int nCount, int[] ptInfo) {
        Arrays.toString(ptInfo);

        Native.IGetMultiSelectPointInfo(nCount,ptInfo);
    }

    @Override
    public EV$POINT_INFO[] IGetMultiSelectPointInfoEx() {
        return Native.IGetMultiSelectPointInfoEx();
    }

    @Override
    public void IGetNextCommentText() {
        EV$COMMENT_MOVE_EVENT event = Ev.getCommentMoveEvent();
        event.nFindMode = 0;
        Native.IGetNextCommentText(event);
    }

    @Override
    public int IGetObjectCount() {
        return Native.IGetObjectCount();
    }

    @Override
    public Observable IGetObjectPointsObservable() {
        return Native.getObjectPointsObservable();
    }

    @Override
    public void IGetOutlineGroupInfo(EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE szGInfoH, EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE szGInfoV, EV$SHEET_OUTLINE_GRP_RENDERING_DOT szDotH, EV$SHEET_OUTLINE_GRP_RENDERING_DOT szDotV) {
        Native.IGetOutlineGroupInfo(szGInfoH, szGInfoV, szDotH, szDotV);
    }

    @Override
    public int IGetPDFAnnotCountForSlide(int nSlide) {
        return Native.IGetPDFAnnotCountForSlide(nSlide);
    }

    @Override
    public void IGetPDFAnnotationCount() {
        Native.IGetPDFAnnotationCount();
    }

    @Override
    public void IGetPDFAnnotationListItem(int nIndex, EV$PDF_ANNOT_ITEM Item) {
        Native.IGetPDFAnnotationListItem(nIndex, Item);
    }

    @Override
    public boolean IGetPDFAnnotationShow() {
        return Native.IGetPDFAnnotationShow();
    }

    @Override
    public String IGetPDFAuthor() {
        return Native.IGetPDFAuthor();
    }

    @Override
    public int IGetPDFBookmarkCount(long lBmkID) {
        return Native.IGetPDFBookmarkCount(lBmkID);
    }

    @Override
    public void IGetPDFBookmarkList(long lBmkID, int nNum, EV$PDF_BOOKMARK_LIST_ITEM[] Item) {
        Native.IGetPDFBookmarkList(lBmkID, nNum, Item);
    }

    @Override
    public String IGetPDFListWidgetString(long lBmkID, int nIndex) {
        return Native.IGetPDFListWidgetString(lBmkID, nIndex);
    }

    @Override
    public int IGetPDFPenMode() {
        return Native.IGetPDFPenMode();
    }

    @Override
    public int IGetPDFTOCCount(long lBmkID) {
        return Native.IGetPDFTOCCount(lBmkID);
    }

    @Override
    public EV$PDF_BOOKMARK_LIST_ITEM IGetPDFTOCList(long lBmkID, int nIndex) {

        EV$PDF_BOOKMARK_LIST_ITEM result = Native.IGetPDFTOCList(lBmkID, nIndex);

        Objects.toString(result);

        return result;
    }

    @Override
    public String IGetPDFTitle() {
        return Native.IGetPDFTitle();
    }

    @Override
    public boolean IGetPPTChartBorder(int nTypeItem) {

        EV$CHART_DATA data = Ev.getChartData();
        Native.IGetChartDataInfo(data,true);

        return false;
    }

    @Override
    public int IGetPPTLayoutCount(int nIndex) {
        return Native.IGetPPTLayoutCount(nIndex);
    }

    @Override
    public int IGetPPTLayoutPageInfo(int nMasterIndex, int nLayoutIndex, int nMode, int nTargetPage) {
        return Native.IGetPPTLayoutPageInfo(nMasterIndex, nLayoutIndex, nMode, nTargetPage);
    }

    @Override
    public int IGetPPTMasterCount() {
        return Native.IGetPPTMasterCount();
    }

    @Override
    public int IGetPPTMasterPageElement() {
        return Native.IGetPPTMasterPageElement();
    }

    @Override
    public int IGetPPTMasterPageInfo(int nMasterIndex, int nMode, int nTargetPage) {
        return Native.IGetPPTMasterPageInfo(nMasterIndex, nMode, nTargetPage);
    }

    @Override
    public EV$PAPER_INFO IGetPPTPaperInfo() {

        Native.IGetPPTPaperInfo(Ev.getPaperInfo());

        EV$PAPER_INFO info = Ev.getPaperInfo();

        return info;
    }

    @Override
    public void IGetPPTScrollInfo_Editor(EV$PPT_SCROLLINFO_EDITOR szScrollInfo) {
        Native.IGetPPTScrollInfo_Editor(szScrollInfo);

        int value =  szScrollInfo.nLeft;

    }

    @Override
    public EV$SHAPE_FILL IGetPageColor() {

        EV$SHAPE_FILL fillInfo = Ev.getShapeFillInfo();
        EV$SHAPE_PICTURE_CORRECTION correction = Ev.getShapePictureCorrectionInfo();

        Native.IGetPageColor(fillInfo, correction);

        return fillInfo;
    }

    @Override
    public EV$PAGE_DISPLAY_INFO[] IGetPageDisplayInfo() {

        EV$PAGE_DISPLAY_INFO[] szInfo = Ev.getPageDisplayInfo();
        for (EV$PAGE_DISPLAY_INFO info : szInfo) {
            info.clear();
        }

        Native.IGetPageDisplayInfo(szInfo);

        Arrays.toString(szInfo);

        return szInfo;
    }

    @Override
    public void IGetPageThumbnail(int nPage, int nFlag, int nWidth, int nHeight, String szTempPath) {
        synchronized (EvCompInterfaceMsg.mEvLock) {
            Native.IGetPageThumbnail(nPage, nFlag, nWidth, nHeight, szTempPath, false);
        }
    }

    @Override
    public void IGetPageToBitmap(int nPage, int nWidth, int nHeight) {
        Native.IGetPageToBitmap(nPage, nWidth, nHeight);
    }

    @Override
    public void IGetPaperInfo(EV$PAPER_INFO info) {
        Native.IGetPaperInfo(info);
    }

    @Override
    public EV$PARAATT_INFO IGetParaAttInfo_Editor() {
        Native.IGetParaAttInfo(Ev.getParaAttInfo());
        return Ev.getParaAttInfo();
    }

    @Override
    public int IGetPenType() {
        int nPenType = 0;
        if ( 0 != mNativeInterfaceHandle)
            nPenType = Native.IGetPenType();
        return nPenType;
    }

    @Override
    public int IGetPolygonAnnotInfo(short[] sPvtCount, int lPvtCntBufSize) {
        return Native.IGetPolygonAnnotInfo(sPvtCount, lPvtCntBufSize);
    }

    @Override
    public void IGetPrevCommentText() {
        EV$COMMENT_MOVE_EVENT event = Ev.getCommentMoveEvent();
        event.nFindMode = 0;
        Native.IGetPrevCommentText(event);
    }

    @Override
    public EV$PROPERTIES IGetProperties() {
        synchronized (EvCompInterfaceMsg.mEvLock) {
            Native.IGetProperties(Ev.getProperties());
            return Ev.getProperties();
        }
    }

    @Override
    public int IGetRefNoteStatus() {
        return Native.IGetRefNoteStatus();
    }

    @Override
    public boolean IGetReviewerInfo(int nIndex, EV$WORD_REVIEWER_INFO info) {
        return Native.IGetReviewerInfo(nIndex, info);
    }

    @Override
    public void IGetRulerbarPgInfo(EV$RULERBAR_PAGE_INFO rulerbar) {
        Native.IGetRulerbarPgInfo(rulerbar);
    }

    @Override
    public EV$SCREEN_INFO IGetScreenPos() {

        return Ev.getScreenInfo();
    }

    @Override
    public EV$SCROLLINFO_EDITOR IGetScrollInfo_Editor() {

        EV$SCROLLINFO_EDITOR info = Ev.getScrollInfoEditor();

        return info;
    }

    @Override
    public byte[] IGetSecretKey(int nMode) {
        return Native.IGetSecretKey(nMode);
    }

    @Override
    public int IGetSectionDocumentInfo() {
        return Native.IGetSectionDocumentInfo();
    }

    @Override
    public EV$SECTION_INFO IGetSectionInfo() {
        Native.IGetSectionInfo(Ev.getSectionInfo());

        EV$SECTION_INFO section = Ev.getSectionInfo();
        Objects.toString(section);

        return section;
    }

    @Override
    public EV$SECTION_INFO IGetSectionInfo(int nTargetPage) {
        EV$SECTION_INFO info = Ev.getSectionInfo();
        info.nTargetPageNum = nTargetPage;
        Native.IGetSectionInfo(info);
        info.toString();

        return info;
    }

    @Override
    public EV$SHAPE_3D_FORMAT IGetShape3DFormatInfo() {

        Native.IGetShape3DFormatInfo(Ev.getShape3DFormatInfo());

        EV$SHAPE_3D_FORMAT Format = Ev.getShape3DFormatInfo();
        Objects.toString(Format);

        return Format;
    }

    @Override
    public EV$SHAPE_3D_ROTATION IGetShape3DRotationInfo() {

        Native.IGetShape3DRotationInfo(Ev.getShape3DRotationInfo());

        EV$SHAPE_3D_ROTATION rotation = Ev.getShape3DRotationInfo();
        Objects.toString(rotation);

        return rotation;
    }

    @Override
    public EV$SHAPE_ARTISTIC_EFFECT IGetShapeArtisticEffectInfo() {

        Native.IGetShapeArtisticEffectInfo(Ev.getShapeArtisticEffectInfo());

        EV$SHAPE_ARTISTIC_EFFECT effectInfo = Ev.getShapeArtisticEffectInfo();
        Objects.toString(effectInfo);

        return effectInfo;
    }

    @Override
    public EV$SHAPE_FILL IGetShapeFillInfo() {

        Native.IGetShapeFillInfo(Ev.getShapeFillInfo());

        EV$SHAPE_FILL FillInfo = Ev.getShapeFillInfo();
        Objects.toString(FillInfo);

        return FillInfo;
    }

    @Override
    public EV$SHAPE_GLOW IGetShapeGlowInfo() {

        Native.IGetShapeGlowInfo(Ev.getShapeGlowInfo());

        EV$SHAPE_GLOW shapeGlowInfo = Ev.getShapeGlowInfo();
        Objects.toString(shapeGlowInfo);

        return shapeGlowInfo;
    }

    @Override
    public EV$SHAPE_LINE_COLOR IGetShapeLineColorInfo() {

        Native.IGetShapeLineColorInfo(Ev.getShapeLineColorInfo());
        EV$SHAPE_LINE_COLOR ColorInfo = Ev.getShapeLineColorInfo();
        Objects.toString(ColorInfo);

        return ColorInfo;
    }

    @Override
    public EV$SHAPE_LINE_STYLE IGetShapeLineStyleInfo() {

        Native.IGetShapeLineStyleInfo(Ev.getShapeLineStyleInfo());

        EV$SHAPE_LINE_STYLE shapeLineStyleInfo = Ev.getShapeLineStyleInfo();
        Objects.toString(shapeLineStyleInfo);

        return shapeLineStyleInfo;
    }

    @Override
    public EV$SHAPE_LOCATION IGetShapeLocationInfo() {

        Native.IGetShapeLocationInfo(0, 0, Ev.getShapeLocationInfo());

        EV$SHAPE_LOCATION LocationInfo = Ev.getShapeLocationInfo();
        Objects.toString(LocationInfo);

        return LocationInfo;
    }

    @Override
    public EV$SHAPE_PICTURE_COLOR IGetShapePictureColorInfo() {

        Native.IGetShapePictureColorInfo(Ev.getShapePictureColorInfo());

        EV$SHAPE_PICTURE_COLOR color = Ev.getShapePictureColorInfo();
        Objects.toString(color);

        return color;
    }

    @Override
    public EV$SHAPE_PICTURE_CORRECTION IGetShapePictureCorrectionInfo() {

        Native.IGetShapePictureCorrectionInfo(Ev.getShapePictureCorrectionInfo());

        EV$SHAPE_PICTURE_CORRECTION correction = Ev.getShapePictureCorrectionInfo();
        Objects.toString(correction);

        return correction;
    }

    @Override
    public EV$SHAPE_QUICK_STYLE IGetShapeQuickStyleInfo(int nIndex) {

        Native.IGetShapeQuickStyleInfo(nIndex, Ev.getShapeQuickStyleInfo());
        EV$SHAPE_QUICK_STYLE style = Ev.getShapeQuickStyleInfo();

        return style;
    }

    @Override
    public EV$SHAPE_REFLECTION IGetShapeReflectionInfo() {

        Native.IGetShapeReflectionInfo(Ev.getShapeReflectionInfo());

        EV$SHAPE_REFLECTION reflection = Ev.getShapeReflectionInfo();
        Objects.toString(reflection);

        return reflection;
    }

    @Override
    public EV$SHAPE_SHADOW IGetShapeShadowInfo() {

        Native.IGetShapeShadowInfo(Ev.getShapeShadowInfo());

        EV$SHAPE_SHADOW shadowInfo = Ev.getShapeShadowInfo();
        Objects.toString(shadowInfo);

        return shadowInfo;
    }

    @Override
    public EV$SHAPE_SIZE IGetShapeSizeInfo() {

        Native.IGetShapeSizeInfo(Ev.getShapeSizeInfo());
        EV$SHAPE_SIZE sizeInfo = Ev.getShapeSizeInfo();
        Objects.toString(sizeInfo);

        return sizeInfo;
    }

    @Override
    public EV$SHAPE_SOFTEDGE IGetShapeSoftEdgeInfo() {

        Native.IGetShapeSoftEdgeInfo(Ev.getShapeSoftEdgeInfo());

        EV$SHAPE_SOFTEDGE softEdgeInfo = Ev.getShapeSoftEdgeInfo();
        Objects.toString(softEdgeInfo);

        return softEdgeInfo;
    }

    @Override
    public EV$SHAPE_TEXTBOX IGetShapeTextBoxInfo() {

        Native.IGetShapeTextBoxInfo(Ev.getShapeTextboxInfo());

        EV$SHAPE_TEXTBOX EvtextboxInfo = Ev.getShapeTextboxInfo();
        Objects.toString(EvtextboxInfo);

        return EvtextboxInfo;
    }

    @Override
    public int IGetSheetCount() {
        return Native.IGetSheetCount();
    }

    @Override
    public int IGetSheetDateFormatCodeCount(int nLocalID, int nDateType) {
        return Native.IGetSheetDateFormatCodeCount(nLocalID, nDateType);
    }

    @Override
    public String[] IGetSheetDateFormatCodeList(int nLocalID, int nDateType) {
        return Native.IGetSheetDateFormatCodeList(nLocalID, nDateType);
    }

    @Override
    public EV$SHEET_EDIT_CFS_INFO IGetSheetEditCF() {

        EV$SHEET_EDIT_CFS_INFO cf = Ev.getSheetEditCFSInfo();
        cf.clear();
        int size = IBrGetFlag(259);

        // Display by whole sheet is always off, so Native reports rules for the current scope
        // only.
        cf.bDisplayRuleInfoByWholeSheet = false;

        cf.nCfListSize = size;

        cf.pCFList = new EV$SHEET_EDIT_C_F[size];

        for (int i = 0; i < size; ++i) {
            cf.pCFList[i] = Ev.getNewSheetCF();
        }

        Native.IGetSheetEditCF(cf);

        return cf;
    }

    @Override
    public Rect IGetSheetEditingCellRect() {
        return Native.IGetSheetEditingCellRect();
    }

    @Override
    public int IGetSheetEditorMode() {
        return Native.IGetEditorMode();
    }

    @Override
    public EV$HYPER_LINK_EDITOR IGetSheetHyperLinkInfo() {
        EV$HYPER_LINK_EDITOR data = Ev.getHyperLinkEditor();
        Native.IGetSheetHyperLinkInfo(data);

        return data;
    }

    @Override
    public void IGetSheetInfo(EV$SHEET_INFO info, int nSheetIndex) {
        Objects.toString(info);

        Native.IGetSheetInfo(info, nSheetIndex);
    }

    @Override
    public int IGetSheetMultiSelectionCount() {
        return Native.IGetSheetMultiSelectionCount();
    }

    @Override
    public String[] IGetSheetNameList() {
        return Native.IGetSheetNameList(true, false);
    }

    @Override
    public EV$SHEET_PROTECT_OPTION IGetSheetProtection() {
        Native.IGetSheetProtection(Ev.getSheetProtectOption());

        EV$SHEET_PROTECT_OPTION option = Ev.getSheetProtectOption();
        Objects.toString(option);

        return option;
    }

    @Override
    public void IGetSheetScrollInfo_Editor(EV$SHEET_SCROLLINFO_EDITOR szScrollinfo_editor) {
        Native.IGetSheetScrollInfo_Editor(szScrollinfo_editor);
    }

    @Override
    public int IGetSheetTextboxRectInfo(int[] screenPos) {
        return Native.IGetSheetTextboxRectInfo(screenPos);
    }

    @Override
    public int IGetSheetTimeFormatCodeCount(int nLocalID) {
        return Native.IGetSheetTimeFormatCodeCount(nLocalID);
    }

    @Override
    public String[] IGetSheetTimeFormatCodeList(int nLocalID) {
        return Native.IGetSheetTimeFormatCodeList(nLocalID);
    }

    @Override
    public int IGetSlideAnimationList_Count() {
        return Native.IGetSlideAnimationList_Count();
    }

    @Override
    public void IGetSlideAreaForSlideShow(Rect szArea) {
        Objects.toString(szArea);

        Native.IGetSlideAreaForSlideShow(szArea);
    }

    @Override
    public EV$SHAPE_FILL IGetSlideBackgroundColor(int pageIndex) {

        EV$SHAPE_FILL fill = Ev.getShapeFillInfo();
        EV$SHAPE_PICTURE_CORRECTION correction = Ev.getShapePictureCorrectionInfo();

        Native.IGetPageColor(fill, correction);
        long col =  fill.nSolidColor.nColor;

        return fill;

    }

    @Override
    public int IGetSlideFrameAnimation_Count() {
        return Native.IGetSlideFrameAnimation_Count();
    }

    @Override
    public int IGetSlideFrameAnimation_Index(int nIndex) {
        return Native.IGetSlideFrameAnimation_Index(nIndex);
    }

    @Override
    public int IGetSlideLayout(int nIndex) {
        return Native.IGetSlideLayout(nIndex);
    }

    @Override
    public String IGetSlideNoteString_Editor(int nIndex) {
        return Native.IGetSlideNoteString(nIndex);
    }

    @Override
    public EV$SLIDE_TRANSITION_INFO IGetSlideShowEffect(int nIndex) {

        Native.IGetSlideShowEffect(nIndex, Ev.getTransitionInfo());

        EV$SLIDE_TRANSITION_INFO info = Ev.getTransitionInfo();
        int onclick = info.bAdvClick;

        return info;
    }

    @Override
    public EV$SLIDE_SHOW_SETTING IGetSlideShowSetting() {

        EV$SLIDE_SHOW_SETTING info = Ev.getSlideShowSetting();

        Native.IGetSlideShowSetting(info);

        return info;
    }

    @Override
    public EV$MEDIA_INFO IGetSlideShowVideoInfo() {
        return Ev.getMediaInfo();
    }

    @Override
    public String IGetSlideShowVideoInfo(int nX, int nY, Rect videoRect, boolean bSlideShow) {
        Objects.toString(videoRect);

        EV$MEDIA_INFO info = Ev.getMediaInfo();
        String strName = Native.IGetSlideShowVideoInfo(nX, nY, videoRect, info, bSlideShow);

        return strName;
    }

    @Override
    public int IGetSortKeyInfoCount() {
        return Native.IGetSortKeyInfoCount();
    }

    @Override
    public int IGetSortRange(EV$RANGE range, int mode) {
        Objects.toString(range);

        return Native.IGetSortRange(range, mode);
    }

    @Override
    public int IGetStyleTypeIndex() {
        return Native.IGetStyleTypeIndex();
    }

    @Override
    public EV$SUMMARY_DATA IGetSummaryData() {

        Native.IGetSummaryData(Ev.getSummaryData());

        EV$SUMMARY_DATA info = Ev.getSummaryData();
        Objects.toString(info);

        return info;
    }

    @Override
    public String[] IGetSystemFontNames() {

        EV$FONT_LIST[] fontList = Native.IGetSystemFontNames();
        String[] fontNames = null;
        if(fontList.length > 0)
        {
            fontNames = new String[fontList.length];
            for(int i=0; i<fontList.length; i++) {
                fontNames[i] = fontList[i].strFontName;
            }
        }

        Arrays.toString(fontNames);

        return fontNames;
    }

    @Override
    public EV$TABLE_ATT IGetTableAtt() {
        Native.IGetTableAtt(Ev.getTableAtt());

        EV$TABLE_ATT tableAtt = Ev.getTableAtt();

        return tableAtt;
    }

    @Override
    public int IGetTableCntInSelection() {
        return Native.IGetTableCntInSelection();
    }

    @Override
    public EV$TABLE_GUIDES IGetTableGuides() {

        Native.IGetTableGuides(Ev.getTableGuides());

        EV$TABLE_GUIDES info = Ev.getTableGuides();
        Objects.toString(info);

        return info;
    }

    @Override
    public boolean IGetTableInfo(EV$TABLE_INFO szTableInfo) {
        boolean info = Native.IGetTableInfo(szTableInfo);

        return info;
    }

    @Override
    public EV$TABLE_STYLE_INFO IGetTableStyleInfo() {

        Native.IGetTableStyleInfo(Ev.getTableStyleInfo());

        EV$TABLE_STYLE_INFO info = Ev.getTableStyleInfo();
        Objects.toString(info);

        return info;
    }

    @Override
    public EV$TEXT_EFFECT_DATA IGetTextEffectInfo(int index) {
        Native.IGetTextEffectInfo(index, Ev.getTextEffectData());

        return Ev.getTextEffectData();
    }

    @Override
    public EV$TEXT_FLOW IGetTextFlowInfo() {

        Native.IGetTextFlowInfo(Ev.getTextFlow());

        EV$TEXT_FLOW info = Ev.getTextFlow();

        return info;
    }

    @Override
    public boolean IGetTextFlowInfo(EV$TEXT_FLOW TextFlow) {

        int dialog = TextFlow.bUndo;

        boolean info = Native.IGetTextFlowInfo(TextFlow);

        return info;
    }

    @Override
    public int IGetTextMarkRectInfo(short[] marking_info, int count) {
        return Native.IGetTextMarkRectInfo(marking_info, count);
    }

    @Override
    public void IGetTextToSpeachString(int nPageNum) {
        Native.IGetTextToSpeachString(nPageNum);
    }

    @Override
    public int IGetTextWrapType() {
        return Native.IGetTextWrapType();
    }

    @Override
    public int IGetThemeFormat() {
        return Native.IGetThemeFormat();
    }

    @Override
    public Observable IGetThumbnailObservable() {
        return Native.getThumbnailObservable();
    }

    @Override
    public int IGetTopRedoDataInfo() {
        return Native.IGetTopRedoDataInfo();
    }

    @Override
    public int IGetTopUndoDataInfo() {
        return Native.IGetTopUndoDataInfo();
    }

    @Override
    public int IGetTotalReviewerNameCount() {
        return Native.IGetTotalReviewerNameCount();
    }

    @Override
    public void IGetTouchInfo(EV$TOUCH_INFO szTouchInfo) {
        Native.IGetTouchInfo(szTouchInfo);
    }

    @Override
    public String IGetTouchString(int x, int y) {
        return Native.IGetTouchString(x, y);
    }

    @Override
    public int IGetTrackChangeInfoFromDoc() {
        return Native.IGetTrackChangeInfoFromDoc();
    }

    @Override
    public EV$WORD_CHANGES_TRACK_MODE IGetTrackChangesModeInfo() {
        Native.IGetTrackChangesModeInfo(Ev.getWordChangesTracMode());
        return Ev.getWordChangesTracMode();
    }

    @Override
    public int IGetTrackMarkupShowState(int index) {
        return Native.IGetTrackMarkupShowState(index);
    }

    @Override
    public int IGetUseFontCount() {
        return Native.IGetUseFontCount();
    }

    @Override
    public String[] IGetUseFontNames() {

        String[] info = Native.IGetUseFontNames();
        Arrays.toString(info);

        return info;
    }

    @Override
    public String IGetVideoPath(boolean bMode) {
        return Native.IGetVideoPath(bMode);
    }

    @Override
    public void IGetVideoRect(Rect rect) {
        Objects.toString(rect);

        Native.IGetVideoRect(rect);
    }

    @Override
    public int IGetViewOption() {
        return Native.IGetViewOption();
    }

    @Override
    public boolean IGetViewTogetherMode() {
        return (Native.IGetViewTogetherMode() > 0) ? true : false;
    }

    @Override
    public EV$WATERMARK IGetWatermark() {
        Native.IGetWatermark(Ev.getWatermark());
        return Ev.getWatermark();
    }

    @Override
    public EV$WORDBORDER IGetWordBorder(int index) {
        Native.IGetWordBorder(index, Ev.getwordBorderInfo());

        return Ev.getwordBorderInfo();
    }

    @Override
    public EV$WORD_COUNT_STATISTICS IGetWordCountStatistics(boolean bIncludeNotes) {

        EV$WORD_COUNT_STATISTICS count = Ev.getWordCountStatistics();

        Native.IGetWordCountStatistics(bIncludeNotes, count);
        Objects.toString(count);

        return count;
    }

    @Override
    public EV$WORD_SHADING_INFO IGetWordShadingInfo(int index) {
        Native.IGetWordShadingInfo(index, Ev.getWordShadingInfo());

        return Ev.getWordShadingInfo();
    }

    @Override
    public String IGetWrongSpell(int nX, int nY) {
        return Native.IGetWrongSpell(nX, nY);
    }

    @Override
    public void IGotoAnnotation(int nPage, int left, int top, int right, float fLeft, float fTop, float fRight, float fBottom, boolean bForcePageMode) {
        Native.IGotoAnnotation(nPage, left, top, right, fLeft, fTop, fRight, fBottom, bForcePageMode);
    }

    @Override
    public void IGotoPDFBookmark(long lBmkID) {
        Native.IGotoPDFBookmark(lBmkID);
    }

    @Override
    public void IHIDAction(int nMode, int nX, int nY, int nKeyType, int nEventTime, int nPressure) {

        String mode[] = {"eEV_HID_ACTION_DOWN", "eEV_HID_ACTION_MOVE", "eEV_HID_ACTION_UP", "eEV_HID_ACTION_DBLCK", "eEV_HID_ACTION_LONGPRESS", "eEV_HID_ACTION_CANCEL", "eEV_HID_ACTION_SET", "eEV_HID_ACTION_UNKNOWN", "eEV_HID_ACTION_MASK"};

        String actionName = mode[nMode];

        Native.IHIDAction(nMode, nX, nY, nKeyType, nEventTime, nPressure, true);
    }

    @Override
    public boolean IHasPDFAnnots() {
        return Native.IHasPDFAnnots();
    }

    @Override
    public boolean IHasPDFAnnotsForPage(int nPage) {
        return Native.IHasPDFAnnotsForPage(nPage);
    }

    @Override
    public void IImageInsert(String szPath, Bitmap small, int nImgWidth, int nImgHeight, boolean bAspectRatio, boolean isTableBar, int nType, int size) {
        Native.IImageInsert(szPath, small, nImgWidth, nImgHeight, bAspectRatio, isTableBar, nType, size, false, null);
    }

    @Override
    public void IIndentation(int nSX2) {
        Native.IIndentation(nSX2);
    }

    @Override
    public void IInfraPenAllErase(boolean bUndo) {
        Native.IInfraPenAllErase(0, bUndo);
    }

    @Override
    public void IInfraPenErase(int nPage) {
        Native.IInfraPenAllErase(nPage, false);
    }

    @Override
    public void IInitialize(int nWidth, int nHeight, int nScale) {
        long availMemory = 256;
        if (mContext != null) {
            ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            availMemory = memoryInfo.availMem / 1024 / 1024;
        }

        int nHeapMemorySize = 256;
        // The thresholds are strict, so a value exactly on a boundary falls to the next lower
        // size. For example, 3072 MB gives 2048, 1500 gives 1024, exactly 1024 gives 768, 600
        // gives 512, and 512 or less gives 256.
        if( availMemory > 2048 ) {
            nHeapMemorySize = 2048;
        } else if( availMemory > 1024 ) {
            nHeapMemorySize = 1024;
        } else if( availMemory > 768 ) {
            nHeapMemorySize = 768;
        } else if( availMemory > 512 ) {
            nHeapMemorySize = 512;
        } else {
            nHeapMemorySize = 256;
        }
        // The heap size is set before Native.IInitialize, so the engine starts with the chosen
        // limit.
        ISetHeapSize(nHeapMemorySize);

        Native.IInitialize(nWidth, nHeight, 8, 1, 1, 32, 0, nScale);
    }

    @Override
    public void IInputChar (int nText) {
        Native.IInputChar(nText);
    }

    @Override
    public void IInsertShapeStyle(int nIndex, int nStyle) {
        // Inserts the shape style with an empty string and 0 as the trailing Native arguments.
        Native.IInsertShapeStyle(nIndex, nStyle, "", 0);
    }

    @Override
    public void IInsertString(String szText, int nX, int nY) {
        Native.IInsertString(szText, nX, nY);
    }

    @Override
    public void IInsertTable(String szTableInfo, boolean bDo, int nType) {
        Native.IInsertTable(szTableInfo, bDo, nType);
    }

    @Override
    public void IInsertTableRowCol(int nRow, int nCol) {
        Native.IInsertTableRowCol(nRow, nCol);
    }

    @Override
    public void IInsertTextBox(boolean bVertical, boolean bDo) {
        Native.IInsertTextBox(bVertical, bDo);
    }

    @Override
    public boolean IIsAllCommentsDisplayed() {
        return Native.IIsAllCommentsDisplayed();
    }

    @Override
    public boolean IIsChartsheet() {
        return Native.IIsChartsheet();
    }

    @Override
    public int IIsContinuePageView_Editor() {
        return Native.IIsContinuePageView_Editor();
    }

    @Override
    public boolean IIsExistComment() {
        return Native.IIsExistComment();
    }

    @Override
    public boolean IIsExtractPDFEmbeddedFiles(String szTempPath) {
        return Native.IIsExtractPDFEmbeddedFiles(szTempPath);
    }

    @Override
    public int IIsItalicAttr() {
        return Native.IIsItalicAttr();
    }

    @Override
    public int IIsLastSlideShow(boolean bReview) {
        synchronized (EvCompInterfaceMsg.mEvLock) {
            // Guarded by mEvLock rather than the Native monitor. It is serialized against the
            // thumbnail, property and pivot calls, but not against ISlideShowPlay and the other
            // calls that lock Native.
            return Native.IIsLastSlideShow(bReview);
        }
    }

    @Override
    public boolean IIsLockTrackChanges() {
        return Native.IIsLockTrackChanges();
    }

    @Override
    public boolean IIsMasterLayoutPageModified(int nIndex1, int nIndex2) {
        return Native.IIsMasterLayoutPageModified(nIndex1, nIndex2);
    }

    @Override
    public boolean IIsNeedToEndEditAtChangeSheet() {
        return Native.IIsNeedToEndEditAtChangeSheet();
    }

    @Override
    public boolean IIsNextEffect() {
        return Native.IIsNextEffect();
    }

    @Override
    public boolean IIsNoneEffect(int nObjPos, int nPage) {
        // Locks the Native object itself, the same monitor the slide show calls and
        // IIsWaitingStatus take. It cannot run while one of those holds it.
        synchronized (Native) {
            return Native.IIsNoneEffect(nObjPos, nPage);
        }
    }

    @Override
    public boolean IIsPDFAddnoteAble() {
        return Native.IIsPDFAddnoteAble();
    }

    @Override
    public boolean IIsPDFPrintAble() {
        return Native.IIsPDFPrintAble();
    }

    @Override
    public boolean IIsPDFSaveAble() {
        return Native.IIsPDFSaveAble();
    }

    @Override
    public boolean IIsPPTMasterMode() {
        return Native.IIsPPTMasterMode();
    }

    @Override
    public int IIsPenDataForFreeDraw() {
        return Native.IIsPenDataForFreeDraw();
    }

    @Override
    public int IIsPenDataForSlideShow() {
        return IIsPenDataForSlideShow(0);
    }

    @Override
    public int IIsPenDataForSlideShow(int nIndex) {
        return Native.IIsPenDataForSlideShow(nIndex);
    }

    @Override
    public boolean IIsPossibleToDeleteRow() {
        return Native.IIsPossibleToDeleteRow();
    }

    @Override
    public boolean IIsSheetEditingCell() {
        return Native.IIsSheetEditingCell();
    }

    @Override
    public boolean IIsSheetEditingObject() {
        return Native.IIsSheetEditingObject();
    }

    @Override
    public boolean IIsSheetPivotHasIntersectionWithSelection() {
        return Native.IIsSheetPivotHasIntersectionWithSelection();
    }

    @Override
    public int IIsSlideAnimation(int nIndex) {
        return Native.IIsSlideAnimation(nIndex);
    }

    @Override
    public boolean IIsSlideShow() {
        return Native.IIsSlideShow();
    }

    @Override
    public boolean IIsSlideShowing() {
        return Native.IIsSlideShowing();
    }

    @Override
    public boolean IIsUsedLayoutPage(int nIndex1, int nIndex2) {
        return Native.IIsUsedLayoutPage(nIndex1 ,nIndex2);
    }

    @Override
    public boolean IIsWaiting() {
        return Native.IIsWaiting();
    }

    @Override
    public boolean IIsWaitingStatus() {
        // Holds the Native monitor while reading the waiting status. IIsWaiting above reads a
        // similar flag without any lock.
        synchronized (Native) {
            return Native.IIsWaitingStatus();
        }
    }

    @Override
    public boolean IIsWholeSheetSelected() {
        return Native.IIsWholeSheetSelected();
    }

    @Override
    public void ILoadMFileData(String szPath) {
        Native.ILoadMFileData(szPath);
    }

    @Override
    public int ILoadThumbnailPreview(EV$THUMBNAIL_DATA szThumbnail) {
        return Native.ILoadThumbnailPreview(szThumbnail);
    }

    @Override
    public void IMediaInsert(String szMediaName, Bitmap thumbnail, int nSizeW, int nSizeH, boolean bRatio, String szLink, boolean bFromGallery, boolean bExternalFile) {
        Native.IMediaInsert(szMediaName, thumbnail, nSizeW, nSizeH, bRatio, szLink, bFromGallery, bExternalFile);
    }

    @Override
    public boolean IMemoCommand(int nCommand, EV$MEMO_CMD_DATA szCmdData) {
        int nMemoId = szCmdData.nMemoId;

        return Native.IMemoCommand(nCommand, szCmdData);
    }

    @Override
    public void IModifyPDFAnnotation(long pAnnot, String szContents, long color, long fillColor) {
        EV$PDF_ANNOT_ITEM info = Ev.getPdfAnnotationListItem();
        info.clear();

        info.pAnnot = pAnnot;
        info.pText = szContents;
        info.opacity = 1.0f;
        // Forces full alpha over the low 24 bits of color. Set alpha bits in color are ORed in as
        // well.
        info.color 	= ((int)255f << 24) | ((int)color);
        info.fillColor = (int)fillColor;
        // szContents is stored both as pText and as szContents, so Native receives the text in
        // both fields.
        info.szContents = szContents;
        Native.IModifyPDFAnnotation(info);
    }

    @Override
    public void IModifyPDFTextWidgetAnnotation(String value, int nPage) {
        Native.IModifyPDFTextWidgetAnnotation(value, nPage);
    }

    @Override
    public void IMovePage(int nPage, int eSlideMove) {
        Native.IMovePage(nPage, eSlideMove);
    }

    @Override
    public void INewDocument(String szFilePath, int nScreenWidth, int nScreenHeight, int nLoadType, int eNewTemplatePPT, int nLocale, int bLandScape, String szTempPath, String szBookMarkPath, boolean bMoveToLeftTop, int iScale, int nPaperWidth, int nPaperHeight) {
        if(ViewerSdkHelper.hasSecureFile()) {
            nLoadType |= 3;
        }
        EV$NEW_DOC info = EV().getNewDoc();
        info.szFilePath				= szFilePath;
        info.nScreenWidth			= nScreenWidth;
        info.nScreenHeight			= nScreenHeight;
        info.nLoadType				= (short)nLoadType;
        info.ePPTPaperType			= 0;
        info.eNewTemplatePPT		= eNewTemplatePPT;
        info.nLocale	            = nLocale;
        info.bLandScape				= bLandScape;
        info.szTempPath				= szTempPath;
        info.szBookMarkPath			= szBookMarkPath;
        info.bMoveToLeftTop			= bMoveToLeftTop;
        info.iScale					= iScale;
        info.bEditSymbolMask        = Utils.getSymbolMark();
        info.nPaperWidth			= nPaperWidth;
        info.nPaperHeight			= nPaperHeight;
        info.bByMemoryInSaveFunctionOnly = false;
        info.szFavoriteTempPath         = null;

        Native.INewDocument(info);
    }

    @Override
    public void INoMarginView() {
        Native.INoMarginView();
    }

    @Override
    public void INumberingSetValue(boolean bLock, boolean bNeedMaster, boolean bNumber, int nValue) {
        Native.INumberingSetValue(bLock, bNeedMaster, bNumber, nValue);
    }

    @Override
    public void IOpen(String szFileName, byte[] byteData, int nWidth, int nHeight, int nLoadType, int nLocale, int bLandScape, String szTempPath, String szBookmarkPath, boolean bByteMode, int nCodePage) {
        AddOpenedFileList(szFileName, szTempPath);

        EV$OPEN open = Ev.getOpen();
        if(byteData != null) {
            open.SetOpenByte(szFileName, byteData, nLoadType, nLocale, bLandScape, szTempPath, szBookmarkPath, Utils.getSymbolMark(), false, nCodePage);
            Native.IOpen(open);
        } else {
            // In the secure-file case the open structure is prepared with a null buffer and true.
            // This branch does not call Native.IOpen.
            if(ViewerSdkHelper.hasSecureFile()) {
                open.SetOpenByteBuffer(szFileName, null, nLoadType, nLocale, bLandScape, szTempPath, szBookmarkPath, Utils.getSymbolMark(), true, 0, nCodePage);
                new Thread() {
                    @Override
                    public void run() {
                    }
                }.start();
            } else {
                open.SetOpen(szFileName, nWidth, nHeight, nLoadType, 0, 0, 0, 0, 0, 0, 0, nLocale, bLandScape, szTempPath, szBookmarkPath, Utils.getSymbolMark(), nCodePage, 0);
                Native.IOpen(open);
            }
        }
    }

    @Override
    public void IOpenEx(String szFileName, byte[] byteData, String szPassword, String szWritePassword, int nType, String szTempPath, boolean bRemoveFont, boolean bReadOnly) {
        AddOpenedFileList(szFileName, szTempPath);

        EV$OPEN_EX open = Ev.getOpenEx();

        byte[] byteOpen = null;
        if(szPassword != null)
            byteOpen = szPassword.getBytes();
        byte[] szAddNotePassword = null;
        if(szWritePassword != null)
            szAddNotePassword = szWritePassword.getBytes();

        if(byteData != null) {
            open.SetOpenExByte(szFileName, byteOpen, szAddNotePassword, nType, byteData, Utils.getSymbolMark(), false, bRemoveFont, bReadOnly);
        } else {
    		if(ViewerSdkHelper.hasSecureFile()) {
                open.SetOpenExByteBuffer(szFileName, byteOpen, szAddNotePassword, nType, null, Utils.getSymbolMark(), true, bRemoveFont, bReadOnly);
            } else {
                open.SetOpenEx(szFileName, byteOpen, szAddNotePassword, nType, Utils.getSymbolMark(), bRemoveFont, bReadOnly);
            }
        }
        Native.IOpenEx(open);
    }

    @Override
    public long IOpenMFile(String szPath, String szMode) {
        return Native.IOpenMFile(szPath, szMode);
    }

    @Override
    public void IPDFApplySlideAnnot() {
        Native.IPDFApplySlideAnnot();
    }

    @Override
    public long IPDFBmkCmd(int nCmd, long lBmkID, EV$PDF_BOOKMARK_LIST_ITEM Item, long lItem) {
        return Native.IPDFBmkCmd (nCmd, lBmkID, Item, lItem);
    }

    @Override
    public boolean IPDFGetExtBitmap(EV$TOUCH_INFO szTouchInfo) {
        EvInterface.mInterface.setUseExtBitmap(true);

        boolean info = Native.IPDFGetExtBitmap(szTouchInfo);
        EvInterface.mInterface.setUseExtBitmap(info);

        return mInterface.getUseExtBitmap();

    }

    @Override
    public void IPDFMapRectToView(int nPage, int view_ox, int view_oy, int view_cx, int view_cy, int flags, int[] rMap) {
        Arrays.toString(rMap);

        Native.IPDFMapRectToView(nPage, view_ox, view_oy, view_cx, view_cy, flags, rMap);
    }

    @Override
    public void IPDFMapRectToViewEX(long lBmkID, int[] rMap) {
        Arrays.toString(rMap);

        Native.IPDFMapRectToViewEX(lBmkID, rMap);
    }

    @Override
    public boolean IPDFUpdated() {
        if(isInit()) {
            return Native.IPDFUpdated();
        } else {
            return false;
        }

    }

    @Override
    public boolean IPageModified_Editor(int nPage) {
        return Native.IPageModified(nPage);
    }

    @Override
    public void IParagraphAlign(int nAlign) {
        Native.IParagraphAlign(nAlign);
    }

    @Override
    public synchronized void IPivotScreen(int nX, int nY, int nRatio) {
        synchronized (EvCompInterfaceMsg.mEvLock) {
            Native.IPivotScreen(nX, nY, nRatio);
        }
    }

    @Override
    public void IRangeInputStart(boolean bByKeyInput) {
        Native.IRangeInputStart(bByKeyInput ? (short)1 : (short)0);
    }

    @Override
    public void IRangeInputStartSetRange(boolean bByKeyInput, String szRefer) {
        Native.IRangeInputStartSetRange(bByKeyInput ? (short)1 : (short)0, szRefer);
    }

    @Override
    public void IRangeInputStop() {
        Native.IRangeInputStop();
    }

    @Override
    public void IReDraw() {
        Native.IReDraw();
    }

    @Override
    public int IReadMFile(long lHandle, byte[] buffer) {
        return Native.IReadMFile(lHandle, buffer);
    }

    @Override
    public void IRedoUndo(int nRedo) {
        Native.IRedoUndo(nRedo);
    }

    @Override
    public void IReleaseMFileManager() {
        Native.IReleaseMFileManager();
    }

    @Override
    public void IRemoveAllPDFAnnotation() {
        Native.IRemoveAllPDFAnnotation();
    }

    @Override
    public void IRemoveAllPDFAnnotationForSlide(int nSlide) {
        Native.IRemoveAllPDFAnnotationForSlide(nSlide);
    }

    @Override
    public void IRemoveMFile(String szFileName) {
        Native.IRemoveMFile(szFileName);
    }

    @Override
    public void IRemovePDFAnnotation(long lAnnot) {
        Native.IRemovePDFAnnotation(lAnnot);
    }

    @Override
    public void IRemovePDFAnnotations(long[] pAnnot, int nAnnotCount) {
        Native.IRemovePDFAnnotations(pAnnot, nAnnotCount);
    }

    @Override
    public void IRemovePgnumField() {
        Native.IRemovePgnumField();
    }

    @Override
    public void IReplaceWrongSpell(String szWrongSpell, String szSuggest) {
        Native.IReplaceWrongSpell(szWrongSpell, szSuggest);
    }

    @Override
    public void IResizeTable(int nFlag, String strSize) {
        Native.IResizeTable(nFlag, strSize);
    }

    @Override
    public void IRotateFrame(int nRotate) {
        Native.IRotateFrame(nRotate);
    }

    @Override
    public void ISaveDocument(String szPath, int nFlag) {
        EV$SAVE_EVENT save = EV().getSaveEvent();
        save.clear();
        save.szFilePath = szPath;
        save.bBackUp = true;
        save.bNeedDraw = false;
        if ((nFlag & 1) == 1)
            save.bTempSave = true;

        if ((nFlag & 2) == 2)
            save.bInfraPenDrawSave = true;

        if ((nFlag & 4) == 4)
            save.bBookMarkTOCSave = true;

        if ((nFlag & 8) == 8)
            save.bZipEncryptionSave = true;

        save.bSavePdfForPrint = false;

        Native.ISaveDocument(save);
    }

    @Override
    public void ISaveMFile(String szFileName, boolean bDelete) {
        Native.ISaveMFile(szFileName, bDelete);
    }

    @Override
    public void IScroll(int lX, int lY, int lFlag, int ExtFactor, int flag2) {
        Native.IScroll(lX, lY, lFlag, ExtFactor, flag2);
    }

    @Override
    public void ISearchStart(String szFind, boolean bWord, boolean bCase, boolean bHalfToFull, boolean bBackw, boolean bAll, int nLayout, int nUpdate, int nDraw) {
        Native.ISearchStart(szFind, bWord, bCase, bHalfToFull, bBackw, bAll, nLayout, nUpdate, nDraw);
    }

    @Override
    public void ISearchStop() {
        Native.ISearchStop();
    }

    @Override
    public int ISeekMFile(long lHandle, int nPos, int nOrigin) {
        return Native.ISeekMFile(lHandle, nPos, nOrigin);
    }

    @Override
    public void ISeekStart(int nFind, int nReplace, int bShowList, String szFind, int nUpdate, int nDraw, int nScreenWidth, int nScreenHieght, int nOptions, int bOptions) {
        Native.ISeekStart(nFind, nReplace, bShowList, szFind, nUpdate, nDraw, nScreenWidth, nScreenHieght, nOptions, bOptions);
    }

    @Override
    public void ISelectAll() {
        Native.ISelectAll();
    }

    @Override
    public void ISelectAnimationMode(boolean bMode) {
        Native.ISelectAnimationMode(bMode);
    }

    @Override
    public void ISetAppInfo(Context context, boolean bReView, int nScreenWidth, int nScreenHeight) {
        Native.ISetAppInfo(context, bReView, nScreenWidth, nScreenHeight);
    }

    @Override
    public void ISetAutofilterButtonConfigurationEx(String[] item) {
        Native.ISetAutofilterButtonConfigurationEx(item);
    }

    @Override
    public void ISetCellProperty(int nMask, int nBorderStyle, int nStrikeWidth, long nBorderColor, long nFillColor, boolean bUndo) {
        EV$CELL_PROPERTY_EX cell = Ev.getCellPropertyEx();
        cell.clear();
        cell.nMask 				= nMask;
        cell.nBorderStyle 		= nBorderStyle;
        cell.nBorderColor.nColor= nBorderColor;
        cell.nFillColor.nColor	= nFillColor;
        cell.nTablePen 			= 0;
        cell.bUndo 				= bUndo;

        Native.ISetCellProperty(cell);
    }

    @Override
    public void ISetChartBorder(int nSub, boolean bBorder, boolean bRedraw) {
        EV$CHART_CREATE_MODIFY create = Ev.getChartCreateModify();
        EV$CHART_DATA info = Ev.getChartData();
        create.chartData = info;

        switch (nSub) {
            case 0:
                create.nModifyMask = 512;
                info.bPlotBorder = (char) (bBorder ? 1 : 0);
                info.bFrameBorder = 0;
                break;
            case 1:
                create.nModifyMask = 4096;
                info.bFrameBorder = (char) (bBorder ? 1 : 0);
                info.bPlotBorder  = 0;
                break;
        }

        Native.IChartCreateModify(create, bRedraw, false);

    }

    @Override
    public void ISetCommentDrawingMode(int lFlag) {
        Native.ISetCommentDrawingMode(lFlag);
    }

    @Override
    public synchronized void ISetCompBackColor(int nType, int ObjectId, int nAtOnce, int nCount, long nFrom, long nTo, int bConversePBW, int nUnit, int nFlag) {
        Native.ISetCompBackColor(nType, ObjectId, nAtOnce, nCount, nFrom, nTo, bConversePBW, nUnit, nFlag);
    }

    @Override
    public void ISetCroppingMode(int nMode, int nFlag) {
        Native.ISetCroppingMode(nMode, nFlag, false);
    }

    @Override
    public boolean ISetDocAuthor(String szAuthor) {
        return Native.ISetDocAuthor(szAuthor);
    }

    @Override
    public void ISetDocumentPassword(String szPassword, String szAddNotePassword) {
        byte[] byteOpen = null;
        if(szPassword != null)
            byteOpen = szPassword.getBytes();
        byte[] byteAddnote = null;
        if(szAddNotePassword != null)
            byteAddnote = szAddNotePassword.getBytes();

        Native.ISetDocumentPassword(byteOpen, byteAddnote, false);
    }

    @Override
    public void ISetEngineListener(EngineListener$EngineBaseListener baseListener, EngineListener$EngineDrawListener drawListener, EngineListener$EngineViewListener mobileListener) {
        Native.setViewListener(baseListener, drawListener, mobileListener);
    }

    @Override
    public void ISetFillColor(int nColor) {
        Native.ISetFillColor(nColor);
    }

    @Override
    public void ISetFindModeChange(int nMode) {
        Native.ISetFindModeChange(nMode);
    }

    @Override
    public void ISetFontAttribute(EV$FONT_INFO font) {
        EV$FONT_ATT att = font.fontAtt;

        long col = att.stFColor.nColor;
        col = att.stBColor.nColor;
        int no = att.nMaskFontAtt;
        no = att.nMaskFontAttEx;

        Native.ISetFontAttribute(font, true);
    }

    @Override
    public void ISetFontStyle(int nMask) {
        Native.ISetFontStyle(nMask, true, false);
    }

    @Override
    public void ISetForceDocumentModified(boolean bModify) {
        Native.ISetForceDocumentModified(bModify);
    }

    @Override
    public void ISetFormCopyPaste(int mode, int nCount) {
        Native.ISetFormCopyPaste(mode, nCount);
    }

    @Override
    public void ISetFrameDetectionArea(EV$FRAME_DETECTION_AREA szFrameArea) {
        Objects.toString(szFrameArea);
        Native.ISetFrameDetectionArea(szFrameArea);
    }

    @Override
    public void ISetFrameGroup(int nGroup) {
        Native.ISetFrameGroup(nGroup);
    }

    @Override
    public void ISetGestureEvent(EV$GESTURE_EVENT szGestureInfo) {
        Native.ISetGestureEvent(szGestureInfo);
    }

    @Override
    public void ISetGuides(boolean bShow) {
        EV$GUIDES_INFO info = Ev.getGuides();
        info.bShow 			= bShow;
        info.bSides 		= bShow;
        info.bCenter 		= bShow;
        info.bGap 			= bShow;
        info.bPage 			= false;
        info.bMargin 		= false;
        info.bPara 			= false;
        info.bSnap2Other 	= false;
        info.nSnapUnitPixel =0;

        Native.ISetGuides(info);
    }

    @Override
    public void ISetHeaderFooterEdit(int nTarget, int nType, int nAction) {
        EV$HEADER_FOOTER_EDIT edit = Ev.getHeaderFooterEdit();
        edit.nTargetPageNum         		= nTarget;
        edit.eHeaderFooterType    			= nType;
        edit.eFrameHeaderFooterAction 		= nAction;

        Native.ISetHeaderFooterEdit(edit);
    }

    @Override
    public void ISetHeaderFooterNavigation(int nMode) {
        EV$HEADER_FOOTER_NAVIGATION navi = Ev.getHeaderFooterNavigation();
        navi.eHeaderFooterNavigation = nMode;

        Native.ISetHeaderFooterNavigation(navi);
    }

    @Override
    public void ISetHeaderFooterOption(EV$HEADER_FOOTER_OPTION szOption) {
        boolean StatusInfo = szOption.bHeaderLinkedToPreviousSection;

        Native.ISetHeaderFooterOption(szOption);
    }

    @Override
    public void ISetHeaderFooterTemplate(int nTarget, int nType, int nOption) {
        EV$HEADER_FOOTER_TEMPLATE template = Ev.getHeaderFooterTemplate();
        template.eHeaderFooterType              = nTarget;
        template.eHeaderFooterTemplateType      = nOption;
        EV$HEADER_FOOTER_EDIT edit = Ev.getHeaderFooterEdit();

        Native.ISetHeaderFooterTemplate(template, edit);
    }

    @Override
    public void ISetHeapSize(int nHeapSize) {
        Native.ISetHeapSize(nHeapSize);
    }

    @Override
    public void ISetHyperLinkInfo(EV$HYPER_LINK_EDITOR szHyper) {
        Native.ISetHyperLinkInfo(szHyper);
    }

    @Override
    public void ISetInfraPenDrawMode(int nPenType) {
        Native.ISetInfraPenDrawMode(nPenType);
    }

    @Override
    public void ISetInfraPenShow(int onoff, int kind) {
        Native.ISetInfraPenShow(onoff, kind);
    }

    @Override
    public void ISetInfraPenShow(boolean bShow) {
        if (bShow)
            Native.ISetInfraPenShow(1, 0);
        else
            Native.ISetInfraPenShow(0, 0);
    }

    @Override
    public void ISetInsertPlaceHolderType(int nType, int l, int t, int r, int b) {
        Native.ISetInsertPlaceHolderType(nType, l, t, r, b);
    }

    @Override
    public void ISetListener(EvListener$ViewerListener listener) {
        // Not among the listeners IClose resets. IClose clears only those set through SetListener,
        // SetPrintListener and setPdfAnnotationListener.
        Native.setViewListener(listener);
    }

    @Override
    public void ISetListener(EvListener$WordEditorListener wordEditorListener, EvListener$PptEditorListener pptEditorListener, EvListener$PdfViewerListener pdfViewerListener) {
        Native.SetListener(wordEditorListener, pptEditorListener, pdfViewerListener);
    }

    @Override
    public void ISetLocale(int nLocale) {
        Native.ISetLocale(nLocale);
    }

    @Override
    public void ISetMarginForMarkingIndicator(int nWidth, int nHeight) {
        Native.ISetMarginForMarkingIndicator(nWidth, nHeight);
    }

    @Override
    public void ISetMasterLayoutFunc(int nFlag, int nLayout) {
        // Sends the flag and layout with null, false and false as fixed trailing arguments.
        Native.ISetMasterLayoutFunc(nFlag, nLayout, null, false, false);
    }

    @Override
    public void ISetMasterLayoutMode() {
        Native.ISetMasterLayoutMode();
    }

    @Override
    public void ISetMediaInfo(EV$MEDIA_INFO szMovie) {

        Native.ISetMediaInfo(szMovie);
    }

    @Override
    public void ISetMemoIconSize(int nRatio) {
        Native.ISetMemoIconSize(nRatio);
    }

    @Override
    public void ISetMemoViewMode(int nFlag) {
        Native.ISetMemoViewMode(nFlag);
    }

    @Override
    public void ISetMobileViewListener(EngineListener$EngineMobileViewListener listener) {
        Native.setMobileViewListener(listener);
    }

    @Override
    public void ISetMultiObjectAlign(int mask, int flag) {
        Native.ISetMultiObjectAlign(mask, flag);
    }

    @Override
    public void ISetMultiSelect(int nMode) {
        Native.ISetMultiSelect(nMode);
    }

    @Override
    public void ISetNightModeInPdf(boolean bNight) {
        Native.ISetNightModeInPdf(bNight);
    }

    @Override
    public void ISetObjDelete() {
        Native.ISetObjDelete();
    }

    @Override
    public void ISetObjPos(int nType) {
        Native.ISetObjPos(nType);
    }

    @Override
    public void ISetObjResize(int nSx, int nSy) {
        // Resizes with false as the fixed third Native argument.
        Native.ISetObjResize(nSx, nSy, false);
    }

    @Override
    public void ISetPDFAnnotationMovable(boolean bMode) {
        Native.ISetPDFAnnotationMoveable(bMode);
    }

    @Override
    public void ISetPDFAnnotationPenMode(int nMode) {
        Native.ISetPDFAnnotationPenMode(nMode);
    }

    @Override
    public boolean ISetPDFBgColor(int nColor) {
        return Native.ISetPDFBgColor(nColor);
    }

    @Override
    public int ISetPDFListWidgetAnnotation(long lOffset, int nCount) {
        return Native.ISetPDFListWidgetAnnotation(lOffset, nCount);
    }

    @Override
    public void ISetPDFWidgetOnOff(boolean bEnable) {
        Native.ISetPDFWidgetOnOff(bEnable);
    }

    @Override
    public void ISetPPTChartEffect(int nChartEffect) {
        EV$CHART_STYLE Info = Ev.getChartStyle();
        Info.nChartEffect = (short)nChartEffect;
        // Sends only the effect, with false as the first Native argument, where IChartStyleInfo
        // and IChartStyleModify pass true. nChartStyle in the same structure keeps its previous
        // value.
        Native.IChartStyleModify(false, Info);
    }

    @Override
    public void ISetPPTSlideGLSync(boolean bEnable) {
        Native.ISetPPTSlideGLSync(bEnable);
    }

    @Override
    public void ISetPageBreakEvent(int nType) {
        Native.ISetPageBreakEvent(nType);
    }

    @Override
    public void ISetPageMode(int nMode) {
        Native.ISetPageMode(nMode);
    }

    @Override
    public void ISetPaperInfo(int nType, EV$PAPER_INFO szInfo) {
        int eMenuType = szInfo.eMenuType;

        Native.ISetPaperInfo(nType, szInfo);
    }

    @Override
    public void ISetParaAttribute(EV$PARAATT_INFO szParaAttInfo) {
        Native.ISetParaAttribute(szParaAttInfo);
    }

    @Override
    public void ISetPathAnimationHide(boolean bTrue, int nPage) {
        Native.ISetPathAnimationHide(bTrue, nPage);
    }

    @Override
    public void ISetPdfAnnotListener(EvListener$PdfAnnotationListener pdfAnnotationListener) {
        Native.setPdfAnnotationListener(pdfAnnotationListener);
    }

    @Override
    public void ISetPenColor(int nColor) {
        Native.ISetPenColor(nColor, 0, 0);
    }

    @Override
    public void ISetPenColor(int nColor, int nKind, int nId) {
        Native.ISetPenColor(nColor, nKind, nId);
    }

    @Override
    public void ISetPenMode(int nMode, boolean bEndDraw) {
        Native.ISetPenMode(nMode, bEndDraw);
    }

    @Override
    public void ISetPenPosition(int[] nSX, int[] nSY, int[] nX, int[] nY, int nCount) {
        Arrays.toString(nSX);
        Arrays.toString(nSY);
        Arrays.toString(nX);
        Arrays.toString(nY);

        Native.ISetPenPosition(nSX, nSY, nX, nY, nCount);
    }

    @Override
    public void ISetPenSize(int nSize) {
        Native.ISetPenSize(nSize);
    }

    @Override
    public void ISetPenTransparency(int pen_trans) {
        Native.ISetPenTransparency(pen_trans);
    }

    @Override
    public void ISetPictureRestore(short Mode) {
        // Restores the picture with false as the fixed second Native argument.
        Native.ISetPictureRestore(Mode, false);
    }

    @Override
    public void ISetPrintEx(EV$PRINT_INFO printinfo) {
        int papersize = printinfo.nPaperSize;

        Native.ISetPrintEx(printinfo);
    }

    @Override
    public void ISetPrintListener(EvListener$PrintListener printListener) {
        Native.SetPrintListener(printListener);
    }

    @Override
    public void ISetPrintMode() {
        Native.ISetPrintMode();
    }

    @Override
    public void ISetPrintWaterMarkForViewEx(boolean bWaterMark, String szText, int red, int green, int blue, int alpha) {
        // Packs the four separate components into one ARGB int, alpha first. For example, red 255,
        // green 0, blue 0 and alpha 128 become 0x80FF0000. Each component is expected to lie in 0
        // to 255.
        Native.ISetPrintWaterMarkForViewEx(bWaterMark, szText, Color.argb(alpha, red, green, blue));
    }

    @Override
    public void ISetProperties(EV$PROPERTIES szProp) {
        synchronized (EvCompInterfaceMsg.mEvLock) {
            // Held under mEvLock, like IGetProperties, so a property write never overlaps a
            // property read.
            Native.ISetProperties(szProp);
        }
    }

    @Override
    public void ISetReadingHighlight(String szFind, int nDirect, int nColor, boolean bWholeWord, boolean bMatchCase, boolean bHalfFull) {
        EV$SEEK_LIST SeekInfo = EV().getSeekList();
        SeekInfo.clear();
        SeekInfo.pFindKey 		= szFind;
        SeekInfo.nMarkingColor 	= nColor;
        SeekInfo.bWholeWord 	= bWholeWord;
        SeekInfo.bMatchCase 	= bMatchCase;
        SeekInfo.bHalfFull 		= bHalfFull;

        Native.ISetReadingHighlight(SeekInfo);
    }

    @Override
    public void ISetRefNote(int nIndexNumber, int nMode) {
        // The note reference is sent with -1, -1 and short 0 as fixed trailing arguments.
        Native.ISetRefNote(nIndexNumber, nMode, -1, -1, (short)0);
    }

    @Override
    public void ISetReplace(String DataWord, int nSearchStart, int nSearchEnd, int nMode, String DataToChange, int nReplacePageStart, int nReplacePageEnd, int nReplaceMode, int bReplaceOne) {
        Native.ISetReplace(DataWord, nSearchStart, nSearchEnd, nMode, DataToChange, nReplacePageStart, nReplacePageEnd, nReplaceMode, bReplaceOne);
    }

    @Override
    public int ISetResetUndoData() {
        return Native.ISetResetUndoData();
    }

    @Override
    public boolean ISetReviewerShowState(int[] nState, int nStatus) {
        return Native.ISetReviewerShowState(nState, nStatus);
    }

    @Override
    public void ISetRevisionState(int nRevision, int nShowState) {
        Native.ISetRevisionState(nRevision, nShowState);
    }

    @Override
    public void ISetScreenMode(int nScreenMode) {
        switch (nScreenMode) {
            case 0 :
                Native.ISetScreenMode(0);
                break;
            case 1 :
                Native.ISetScreenMode(1);
                break;
        }
    }

    @Override
    public void ISetShadowStyle(int nMode) {
        // Sets the shadow style with false as the fixed second Native argument.
        Native.ISetShadowStyle(nMode, false);
    }

    @Override
    public void ISetShapeProperty(int nSX, boolean bLine, EV$SHAPE_PROPERTY Info) {
        Native.ISetShapeProperty(nSX, bLine, Info);
    }

    @Override
    public void ISetSheetAllCommentDisplay() {
        Native.ISetSheetAllCommentDisplay();
    }

    @Override
    public void ISetSheetCommentDisplay() {
        Native.ISetSheetCommentDisplay();
    }

    @Override
    public void ISetSheetEditCF(EV$SHEET_EDIT_CFS_INFO szCFInfo) {
        Objects.toString(szCFInfo);

        Native.ISetSheetEditCF(szCFInfo);
    }

    @Override
    public void ISetSheetHeaderResizeSelectRange(int nX, int nY, int type, int nRange) {
        Native.ISetSheetHeaderResizeSelectRange(nX, nY, type, nRange);
    }

    @Override
    public void ISetSheetHyperLinkInfo(EV$HYPER_LINK_EDITOR szLink) {
        Objects.toString(szLink);

        Native.ISetSheetHyperLinkInfo(szLink);
    }

    @Override
    public void ISetSheetIndicatorDraw(boolean bEnable) {
        Native.ISetSheetIndicatorDraw(bEnable);
    }

    @Override
    public void ISetSheetListener(EngineListener$EngineSheetListener sheetListener, EngineListener$EngineDrawListener drawListener, EngineListener$EngineViewListener viewListener) {
        Native.setSheetListener(sheetListener, drawListener, viewListener);
    }

    @Override
    public void ISetSheetProtection(EV$SHEET_PROTECT_OPTION szOption) {
        Native.ISetSheetProtection(szOption);
    }

    @Override
    public void ISetSheetViewerListener(EvListener$SheetViewerListener listener) {
        Native.setSheetViewerListener(listener);
    }

    @Override
    public void ISetShowEditSymbolState(boolean bshowEditSymbolState, boolean bSpace, boolean bCR, boolean bTab, boolean bAnchor, boolean bBreakCode, boolean isHiddenText) {
        EV$SHOW_EDIT_SYMBOL_INFO symbol = Ev.getShowEditSymbolInfo();
        symbol.bSpace 			= bSpace;
        symbol.bCR 				= bCR;
        symbol.bTab 			= bTab;
        symbol.bAnchor 			= bAnchor;
        symbol.bBreakCode		= bBreakCode;
        symbol.bHiddenText 		= isHiddenText;

        Native.ISetShowEditSymbolState(bshowEditSymbolState, symbol);
    }

    @Override
    public void ISetSlideAnimation(int nSlideObjIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle) {
        EV$ANIMATION_INFO Info = Ev.getAnimationInfo();
        Info.clear();
        Info.nIndex = nSlideObjIndex;
        Info.nPresetClass = nPresetClass;
        Info.nPresetID = nPresetID;
        Info.nSubType = nSubType;
        Info.nTimingType = nTimingType;
        Info.nDuration = nDuration;
        Info.nDelay = nDelay;
        Info.nColorinfo.nColor = nColor;
        Info.nColorinfo.nThemePaletteIndex = 0;
        Info.nTransparency = nTransparency;
        Info.nScaleX = nScaleX;
        Info.nScaleY = nScaleY;
        Info.nAngle = nAngle;

        Native.ISetSlideAnimation(Info);
    }

    @Override
    public void ISetSlideAnimation(int nIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int tmp_bstate, int nBack, int nTrigger, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle) {
        EV$ANIMATION_INFO Info = Ev.getAnimationInfo();
        Info.nDuration = nDuration;
        Info.nDelay    = nDelay;

        Info.nColorinfo.nColor = nColor;
        Info.nColorinfo.nThemePaletteIndex = 0;
        Info.nTransparency = nTransparency;

        Info.nScaleX = nScaleX;
        Info.nScaleY = nScaleY;
        Info.nAngle  = nAngle;

        Info.nIndex = nIndex;
        Info.nPresetClass = nPresetClass;
        Info.nPresetID = nPresetID;
        Info.nSubType = nSubType;
        Info.nTimingType = nTimingType;

        Native.ISetSlideAnimation(Info);
    }

    @Override
    public void ISetSlideAnimationAdd(int nPageNum, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle) {
        EV$ANIMATION_INFO Info = Ev.getAnimationInfo();

        Info.clear();
        Info.nPageNum = nPageNum;
        Info.nPresetClass = nPresetClass;
        Info.nPresetID = nPresetID;
        Info.nSubType = nSubType;
        Info.nTimingType = nTimingType;
        Info.nDuration = nDuration;
        Info.nDelay    = nDelay;
        Info.nColorinfo.nColor = nColor;
        Info.nColorinfo.nThemePaletteIndex = 0;
        Info.nTransparency = nTransparency;
        Info.nScaleX = nScaleX;
        Info.nScaleY = nScaleY;
        Info.nAngle = nAngle;

        Native.ISetSlideAnimation(Info);
    }

    @Override
    public void ISetSlideAnimationAdd(int nPageNum, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int tmp_bstate, int nBack, int nTrigger, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle) {
        EV$ANIMATION_INFO Info = Ev.getAnimationInfo();

        Info.clear();
        Info.nIndex = 0;
        Info.nPresetClass = nPresetClass;
        Info.nPresetID = nPresetID;
        Info.nSubType = nSubType;
        Info.nTimingType = nTimingType;
        Info.nDuration = nDuration;
        Info.nDelay = nDelay;
        Info.nColorinfo.nColor = nColor;
        Info.nColorinfo.nThemePaletteIndex = 0;
        Info.nTransparency = nTransparency;
        Info.nScaleX = nScaleX;
        Info.nScaleY = nScaleY;
        Info.nAngle  = nAngle;
        Info.nPageNum = nPageNum;
        Native.ISetSlideAnimationAdd(Info);
    }

    @Override
    public void ISetSlideAnimationDelete(int nIndex) {
        // Deletion and moving map to Native.ISetAnimationDelete and Native.ISetAnimationMove,
        // without "Slide" in the Native names.
        Native.ISetAnimationDelete(nIndex);
    }

    @Override
    public void ISetSlideAnimationFrameSelect(int nIndex) {
        // Selects the animation frame with true and false as fixed trailing arguments.
        Native.ISetSlideAnimationFrameSelect(nIndex, true, false);
    }

    @Override
    public void ISetSlideAnimationMove(int nSy, int nY) {
        Native.ISetAnimationMove(nSy, nY);
    }

    @Override
    public void ISetSlideAnimationPreview(int nPageNum, int nIndex, int nMoveIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle) {
        EV$ANIMATION_INFO Info = Ev.getAnimationInfo();
        Info.clear();
        Info.nPageNum = nPageNum;
        Info.nIndex = nIndex;
        Info.nMoveIndex = nMoveIndex;

        Info.nPresetClass = nPresetClass;
        Info.nPresetID = nPresetID;
        Info.nSubType = nSubType;
        Info.nTimingType = nTimingType;

        Info.nDuration = nDuration;
        Info.nDelay = nDelay;

        Info.nColorinfo.nColor = nColor;
        Info.nColorinfo.nThemePaletteIndex = 0;

        Info.nTransparency = nTransparency;
        Info.nScaleX = nScaleX;
        Info.nScaleY = nScaleY;
        Info.nAngle = nAngle;
        Native.ISetSlideAnimationPreview(Info);
    }

    @Override
    public void ISetSlideAnimationPreview(int nPageNum, int nIndex, int nMoveIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nTransparency, int nScaleX, int nScaleY, int nAngle, long nColor) {
        EV$ANIMATION_INFO Info = Ev.getAnimationInfo();

        Info.nPageNum = nPageNum;
        Info.nIndex = nIndex;
        Info.nMoveIndex = nMoveIndex;
        Info.nPresetClass = nPresetClass;
        Info.nPresetID = nPresetID;
        Info.nSubType = nSubType;
        Info.nTimingType = nTimingType;
        Info.nDuration   = nDuration;
        Info.nDelay   = nDelay;

        Info.nTransparency 		= nTransparency;
        Info.nScaleX 			= nScaleX;
        Info.nScaleY 			= nScaleY;
        Info.nAngle 			= nAngle;
        Info.nColorinfo.nColor 	= nColor;

        Native.ISetSlideAnimationPreview(Info);

    }

    @Override
    public void ISetSlideBackgroundColor(EV$SHAPE_FILL szShapeFillInfo) {

        long col =  szShapeFillInfo.nSolidColor.nColor;

        EV$SHAPE_FILL fillInfo = Ev.getShapeFillInfo();
        EV$COLOR_INFO color = fillInfo.nSolidColor;
        color.nColor = szShapeFillInfo.nSolidColor.nColor;
        color.bAutoColor = 0;
        color.nThemePaletteIndex = 0;
        fillInfo.nFillSelector = szShapeFillInfo.nFillSelector;

        EV$SHAPE_PICTURE_CORRECTION correction = Ev.getShapePictureCorrectionInfo();

        Native.ISetPageColor(fillInfo, correction, false);
    }

    @Override
    public void ISetSlideHide(int nPage, boolean bHide) {
        Native.ISetSlideHide(nPage, bHide);
    }

    @Override
    public void ISetSlideShowEffect(int nPage, int nEffectType, int nOptionType, int nDuration, int bAdvClick, int bAdvTime, int nAdvTime) {
        EV$SLIDE_TRANSITION_INFO Info = Ev.getTransitionInfo();
        Info.nEffectType = nEffectType;
        Info.nOptionType = nOptionType;
        Info.nDuration 	 = nDuration;
        Info.bAdvClick	 = bAdvClick;
        Info.bAdvTime	 = bAdvTime;
        Info.nAdvTime	 = nAdvTime;

        Native.ISetSlideShowEffect(nPage, Info);
    }

    @Override
    public void ISetSlideShowListener(EvListener$SlideShowListener slideShowListener) {
        Native.setSlideShowListener(slideShowListener);
    }

    @Override
    public void ISetSlideShowSetting(EV$SLIDE_SHOW_SETTING szSetting) {
        Objects.toString(szSetting);

        Native.ISetSlideShowSetting(szSetting);
    }

    @Override
    public void ISetSummaryData(int nIndex, String szTitle, String szAuthor, String szSubject) {
        // Sets the summary data with false as the fixed final Native argument.
        Native.ISetSummaryData(nIndex, szTitle, szAuthor, szSubject, false);
    }

    @Override
    public boolean ISetTableAtt(EV$TABLE_ATT szTableAtt) {
        return Native.ISetTableAtt(szTableAtt);
    }

    @Override
    public void ISetTableInfo(int nCol, String szTitle, int nRow, int nPadding) {
        Native.ISetTableInfo(nCol, szTitle, nRow, nPadding);
    }

    @Override
    public int ISetTablePenColor(int color) {
        return Native.ISetTablePenColor(color);
    }

    @Override
    public int ISetTablePenType(int nType) {
        return Native.ISetTablePenType(nType);
    }

    @Override
    public int ISetTablePenWidth(int width) {
        return Native.ISetTablePenWidth(width);
    }

    @Override
    public void ISetTableProperty(int nMask, int nBorderMask, int nBorderStyle, int nBorderWidth, long nBorderColor, long nFillColor, int nTablePen, boolean bUndo) {
        // The field assignments follow parameter order.
        EV$CELL_PROPERTY_EX proper = EV().getCellPropertyEx();
        proper.nMask 				= nMask;
        proper.nBorderMask 			= nBorderMask;
        proper.nBorderStyle 		= nBorderStyle;
        proper.nBorderWidth 		= nBorderWidth;
        proper.nBorderColor.nColor 	= nBorderColor;
        proper.nFillColor.nColor 	= nFillColor;
        proper.nTablePen 			= nTablePen;
        proper.bUndo 				= bUndo;

        Native.ISetTableProperty(proper);
    }

    @Override
    public void ISetTableSelection(int nTable, int nOption) {
        Native.ISetTableSelection(nTable, nOption);
    }

    @Override
    public void ISetTableStyleInfo(int nHeader, int nFirst, int nLast) {
        Native.ISetTableStyleInfo(nHeader, nFirst, nLast);

    }

    @Override
    public void ISetTdeskFlag(boolean bEnableTdeskViewer, boolean bEnableTdeskEditor, boolean bEnableTdeskDrawingViewer, boolean bEnableTdeskMemoViewer, boolean bEnableTdeskMovieViewer) {
        Native.ISetTdeskFlag(bEnableTdeskViewer, bEnableTdeskEditor, bEnableTdeskDrawingViewer, bEnableTdeskMemoViewer, bEnableTdeskMovieViewer);
    }

    @Override
    public void ISetTempPath(String szTempPath, long nContextInfo) {
        Native.setTempFolder(szTempPath, nContextInfo);
    }

    @Override
    public void ISetTextFlow(int nExtent, int nAt, int bMask) {
        Native.ISetTextFlow(nExtent, nAt, bMask);
    }

    @Override
    public void ISetTextWrapType(int nWrapType) {
        Native.ISetTextWrapType(nWrapType);
    }

    @Override
    public void ISetThumbnailListener(EvListener$ThumbnailListener thumbnail) {
        Native.setThumbnailListener(thumbnail);
    }

    @Override
    public void ISetTrackChangesMode(boolean bPara, int mode) {
        Native.ISetTrackChangesMode(bPara, mode);
    }

    @Override
    public void ISetTrackMarkupShowState(boolean bOn, int index) {
        Native.ISetTrackMarkupShowState(bOn, index);
    }

    @Override
    public void ISetUriPath(String szUri, String szPath) {
        Native.ISetUriPath(szUri, szPath);
    }

    @Override
    public void ISetViewMode(int nMode) {
        Native.ISetViewMode(nMode);
    }

    @Override
    public void ISetViewTogether(boolean bTogether, boolean bRedraw) {
        // Both booleans are sent as 1 or 0.
        Native.ISetViewTogether(bTogether ? 1 : 0, bRedraw ? 1 : 0);
    }

    @Override
    public boolean ISetWatermark(EV$WATERMARK szWatermark) {
        return Native.ISetWatermark(szWatermark);
    }

    @Override
    public void ISetWebMode() {
        Native.ISetWebMode();
    }

    @Override
    public void ISetWordBackgroundColor(EV$SHAPE_FILL szShapeFillInfo) {
        Native.ISetPageColor(szShapeFillInfo, null, true);
    }

    @Override
    public boolean ISetWordBorder(EV$WORDBORDER szWordBorderInfo) {
        return Native.ISetWordBorder(szWordBorderInfo);
    }

    @Override
    public void ISetWordListener(EngineListener$EngineWordListener wordListener, EngineListener$EngineDrawListener drawListener, EngineListener$EngineViewListener mobileViewListener) {
        Native.setWordListener(wordListener, drawListener, mobileViewListener);
    }

    @Override
    public void ISetWordShadingInfo(EV$WORD_SHADING_INFO szWordShadingInfo) {
        Objects.toString(szWordShadingInfo);

        Native.ISetWordShadingInfo(szWordShadingInfo);
    }

    @Override
    public void ISetZipPassword(String szOpenPassword, String szEditPassword) {
        Native.ISetZipPassword(szOpenPassword, szEditPassword);
    }

    @Override
    public void ISetZoom(int nZoomKind, int nZoom, int nSx, int nSy, int nEx, int nEy, int nReleaseKeyMode, int bStepByStep, int bHaveZoomCenter, int nZoomCenterX, int nZoomCenterY) {
        EV$SET_ZOOM set = EV().getSetZoom();
        set.clear();
        set.nScale = nZoom;
        set.nReleaseKeyMode = nReleaseKeyMode;
        set.nSx = nSx;
        set.nSy = nSy;
        set.nEx = nEx;
        set.nEy = nEy;
        set.bHaveZoomCenter = bHaveZoomCenter;
        set.bStepByStep = bStepByStep;
        set.nZoomCenterX = nZoomCenterX;
        set.nZoomCenterY = nZoomCenterY;

        Native.ISetZoom(nZoomKind, set);
    }

    @Override
    public void ISheetBorder(EV$SHEET_FORMAT_INFO szFormatInfo) {
        // Applies the sheet border with false as the fixed second Native argument.
        Objects.toString(szFormatInfo);

        Native.ISheetBorder(szFormatInfo, false);
    }

    @Override
    public void ISheetCalculateNow() {
        // Recalculates with true as the fixed Native argument.
        Native.ISheetCalculateNow(true);
    }

    @Override
    public void ISheetCaretMove(int nSx, int nSy, boolean bMove) {
        Native.ISheetCaretMove(nSx, nSy, bMove);
    }

    @Override
    public void ISheetClear(int ClearMode) {
        Native.ISheetClear(ClearMode);
    }

    @Override
    public void ISheetDataValidationAnswerError(short nSubType) {
        Native.ISheetDataValidationAnswerError(nSubType);
    }

    @Override
    public void ISheetDataValidationDropDownInput(String szItem) {
        Native.ISheetDataValidationDropDownInput(szItem);
    }

    @Override
    public void ISheetDeleteCommentText() {
        Native.ISheetDeleteCommentText();
    }

    @Override
    public void ISheetDrawFormulaRange(boolean bRefCell, boolean bRedraw) {
        Native.ISheetDrawFormulaRange(bRefCell, bRedraw);
    }

    @Override
    public void ISheetEdit(int nMode, String szSheetName, int nSheetIndex, int nSheets, int nMoveIndex, int bCopy, int nScale) {
        EV$SHEET_EDIT sheet = Ev.getSheetEdit();
        sheet.clear();
        // Values are narrowed to short.
        sheet.nMode 		= (short)nMode;
        sheet.szSheetName 	= szSheetName;
        sheet.nSheetIndex 	= (short)nSheetIndex;
        sheet.nSheets 		= (short)nSheets;
        sheet.nMoveIndex 	= (short)nMoveIndex;
        sheet.bCopy 		= bCopy;
        sheet.nScale 		= nScale;

        Native.ISheetEdit(sheet);
    }

    @Override
    public void ISheetFilter() {
        Native.ISheetFilter();
    }

    @Override
    public void ISheetFilterCommand(int nSx, int nSy, boolean isSelectAll, String[] value, int result) {
        Native.ISheetFilterCommand(nSx, nSy, isSelectAll, value, result);
    }

    @Override
    public boolean ISheetFilterIsRunning() {
        return Native.ISheetFilterIsRunning();
    }

    @Override
    public boolean ISheetFilterStateIsChangedByCommand() {
        return Native.ISheetFilterStateIsChangedByCommand();
    }

    @Override
    public void ISheetFindReplace(String szFind, String szReplace, int nOption) {
        EV$SHEET_REPLACE_FORMAT_INFO ReplaceInfo = Ev.getSheetReplaceFormatInfo();
        ReplaceInfo.wFormat = -1;

        Native.ISheetFindReplace(szFind, szReplace, ReplaceInfo, ReplaceInfo, nOption);
    }

    @Override
    public void ISheetFixFrame() {
        // ISheetFixFrame, ISheetInputField and ISheetMerge each add a fixed 0 argument to their
        // Native calls.
        Native.ISheetFixFrame(0);
    }

    @Override
    public void ISheetFocus() {
        Native.ISheetFocus();
    }

    @Override
    public void ISheetFormat(EV$SHEET_FORMAT szFormatInfo) {
        int nFormat = szFormatInfo.nFormat;

        Native.ISheetFormat(szFormatInfo);
    }

    @Override
    public void ISheetFunction(int Menu) {
        Native.ISheetFunction(Menu);
    }

    @Override
    public int ISheetGetColumnDefaultWidth() {
        return Native.ISheetGetColumnDefaultWidth();
    }

    @Override
    public int ISheetGetPrintTotalPage(int nSheetIndex) {
        return Native.ISheetGetPrintTotalPage(nSheetIndex);
    }

    @Override
    public boolean ISheetGetSortKeyInfoExtend(EV$SORTING_INFO szSortingInfo) {
        return Native.ISheetGetSortKeyInfoExtend(szSortingInfo);
    }

    @Override
    public String ISheetGetTextBoxText() {
        return Native.ISheetGetTextBoxText();
    }

    @Override
    public void ISheetGoToCell(String szAddress, boolean bRangeIncluded) {
        Native.ISheetGoToCell(szAddress, bRangeIncluded);
    }

    @Override
    public void ISheetHideShowOutlineGroup(int nGroupType, int nSx, int nSy, boolean bSetAll, boolean bHide) {
        Native.ISheetHideShowOutlineGroup(nGroupType, nSx, nSy, bSetAll, bHide);
    }

    @Override
    public void ISheetHyperLinkRun() {
        Native.ISheetHyperLinkRun();
    }

    @Override
    public void ISheetInputField(int nLstType) {
        Native.ISheetInputField(nLstType, 0);
    }

    @Override
    public void ISheetInputFuncStr(String szFunc) {
        Native.ISheetInputFuncStr(szFunc);
    }

    @Override
    public void ISheetInsertCell(int nType, int nSize) {
        Native.ISheetInsertCell(nType, nSize);
    }

    @Override
    public void ISheetInsertColumns(int nIndex, int nCount, int nBefore) {
        Native.ISheetInsertColumns(nIndex, nCount, nBefore);
    }

    @Override
    public void ISheetInsertCommentText(String szComment) {
        Native.ISheetInsertCommentText(szComment);
    }

    @Override
    public void ISheetInsertRows(int nIndex, int nCount, int nBefore) {
        Native.ISheetInsertRows(nIndex, nCount, nBefore);
    }

    @Override
    public int ISheetIsEnableClearAdvancedFilter(int nSheetIndex) {
        return Native.ISheetIsEnableClearAdvancedFilter(nSheetIndex);
    }

    @Override
    public boolean ISheetIsExistFilterState() {
        return Native.ISheetIsExistFilterState();
    }

    @Override
    public boolean ISheetIsObjClicked() {
        return Native.ISheetIsObjClicked();
    }

    @Override
    public boolean ISheetIsTextBox() {
        return Native.ISheetIsTextBox();
    }

    @Override
    public boolean ISheetIsWholeCols() {
        return Native.ISheetIsWholeCols();
    }

    @Override
    public boolean ISheetIsWholeRows() {
        return Native.ISheetIsWholeRows();
    }

    @Override
    public void ISheetMerge() {
        Native.ISheetMerge(0);
    }

    @Override
    public void ISheetPivotItemFilterCommand(int nFieldID, boolean[] bItemVisible) {
        Native.ISheetPivotItemFilterCommand(nFieldID, bItemVisible);
    }

    @Override
    public void ISheetRemoveHyperlink(short GuideIndex) {
        Native.ISheetRemoveHyperlink(GuideIndex);
    }

    @Override
    public void ISheetSetAlignment(int nHorizontal, int nVertical, int nIndent, boolean bEnableWrap) {
        Native.ISheetSetAlignment(nHorizontal, nVertical, nIndent, bEnableWrap ? 1 : 0);
    }

    @Override
    public void ISheetSetAlignmentEx(EV$SHEET_ALIGNMENT szAlisnInfo, boolean bEnableWrap) {
        Native.ISheetSetAlignmentEx(szAlisnInfo, bEnableWrap);
    }

    @Override
    public void ISheetSetAutoFormula(int nIndex) {
        Native.ISheetSetAutoFormula(nIndex);
    }

    @Override
    public void ISheetSetColor(long nColor, boolean bUndo) {
        EV$SHEET_COLOR szColorInfo = Ev.getSheetColor();
        szColorInfo.clear();
        szColorInfo.nColorInfo.nColor 	= nColor;
        szColorInfo.bUndo 			= bUndo;

        Native.ISheetSetColor(szColorInfo);
    }

    @Override
    public void ISheetSetColumnDefaultWidth(int nWidth) {
        Native.ISheetSetColumnDefaultWidth(nWidth);
    }

    @Override
    public void ISheetSetFormulaRangeColor(int[] nColor) {
        Arrays.toString(nColor);

        Native.ISheetSetFormulaRangeColor(nColor);
    }

    @Override
    public void ISheetSetRowColSize(int nIndex, int nPos, int nSize) {
        Native.ISheetSetRowColSize(nIndex, nPos, nSize);
    }

    @Override
    public void ISheetSetTextboxEditMode(int editMode) {
        Native.ISheetSetTextboxEditMode(editMode);
    }

    @Override
    public void ISheetSetTextboxText(String szText, int nMode) {
        Native.ISheetSetTextboxText(szText, nMode);
    }

    @Override
    public void ISheetShowHideRowCol(int nType, int nIndex, int nSize) {
        Native.ISheetShowHideRowCol(nType, nIndex, nSize);
    }

    @Override
    public void ISheetSortExtend(EV$SORTING_INFO szSortingInfo) {
        Native.ISheetSortExtend(szSortingInfo);
    }

    @Override
    public void ISheetTableTotalsRow(int nState) {
        Native.ISheetTableTotalsRow(nState);
    }

    @Override
    public void ISheetWrap(boolean bWrap){

        Native.ISheetWrap(bWrap? 1 : 0);
    }


    @Override
    public void ISlideManage(int nCommand, int nSlidePage, int eLayoutType, int nMasterIndex, int nLayoutPage, EV$PPTSLIDE_PAGE_LIST szPageListInfo) {
        EV$PPTSLIDE_INSDEL slide = Ev.getPptslideInsdel();

        slide.nSlidePage 			= nSlidePage;
        slide.eLayoutType 			= eLayoutType;
        slide.nMasterIndex 			= nMasterIndex;
        slide.nLayoutPage 			= nLayoutPage;
        slide.stPageListInfo.pPageList = new int[]{nSlidePage};

        Native.ISlideManage(nCommand, slide);
    }

    @Override
    public void ISlideNoteInput(int nFlag, String szText, int nSize) {
        Native.ISlideNoteInput(nFlag, szText, nSize);
    }

    @Override
    public synchronized int ISlideObjStartEx(int nWidth, int nHeight, float fQuality, int nPageNum) {
        synchronized (Native) {
            EV$PPTSLIDE_PAGE_IMAGE Info = Ev.getPptslidePageImage();
            Info.clear();
            Info.nWidth = nWidth;
            Info.nHeight = nHeight;
            Info.fQuality = fQuality;
            Info.nPageNum = nPageNum;
            return Native.ISlideObjStartEx(Info);
        }
    }

    @Override
    public void ISlideShowContinue() {
        // Continues the slide show under the Native monitor, like the other slide show calls.
        synchronized (Native) {
            Native.ISlideShowContinue();
        }
    }

    @Override
    public void ISlideShowEnd(int nWidth, int nHeight, int nPageNum, int nDualViewWidth, int nDualViewHeight, int ePreviewMode, boolean bExternalGL) {
        synchronized (Native) {
            EV$PPTSLIDE_PAGE_IMAGE Info = Ev.getPptslidePageImage();
            Info.clear();
            Info.nWidth				= nWidth;
            Info.nHeight			= nHeight;
            Info.nPageNum			= nPageNum;
            Info.nDualViewWidth		= nDualViewWidth;
            Info.nDualViewHeight	= nDualViewHeight;
            Info.ePreviewMode		= ePreviewMode;
            Info.bIsSkipEffect		= false;
            Info.bIsExtenelGL		= bExternalGL;
            Info.nCustomShowIndex	= 0;
            Native.ISlideShowEnd(Info);
        }
    }

    @Override
    public void ISlideShowPlay(int nSlide) {
        synchronized (Native) {
            ISlideShowPlay(nSlide, 1, -1, false);
        }
    }

    @Override
    public void ISlideShowPlay(int nSlide, int nEffectStep, int nCustomShowIndex, boolean bClick) {
        synchronized (Native) {
            Native.ISlideShowPlay(nSlide, nEffectStep, nCustomShowIndex, bClick);
        }
    }

    @Override
    public void ISlideShowPlayAsync(int nSlide, int nEffectStep, int nCustomShowIndex, boolean bClick) {
        Native.ISlideShowPlay(nSlide, nEffectStep, nCustomShowIndex, false);
    }

    @Override
    public void ISlideShowStart(int nWidth, int nHeight, int nPageNum, int nDualViewWidth, int nDualViewHeight, int ePreviewMode, boolean bExternalGL) {
        synchronized (Native) {
            EV$PPTSLIDE_PAGE_IMAGE Info = Ev.getPptslidePageImage();
            Info.setSlideShow(nWidth, nHeight, nPageNum, nDualViewWidth, nDualViewHeight, ePreviewMode, false, bExternalGL, 0);
            Native.ISlideShowStart(Info);
        }
    }

    @Override
    public void ISpellCheckScreen(boolean bCheck) {
        Native.ISpellCheckScreen(bCheck);
    }

    @Override
    public int ISpellCheckWrongList(String[] szInfo, int[] nStart, int[] nEnd, int[] nLang, int[] nCX2, int[] nCY2, int[] nType, int[] nFlag, int nGuide, int nCount) {

        for(int i = 0; i < nCount; i++) {
            String info = szInfo[i];
            int start = nStart[i];
            int end = nEnd[i];
            int lang = nLang[i];
            int cy2 = nCY2[i];
            int type = nType[i];
            int flag = nFlag[i];
        }

        return Native.ISpellCheckWrongList(szInfo, nStart, nEnd, nLang, nCX2, nCY2, nType, nFlag, nGuide, nCount);
    }

    @Override
    public void IStopFlicking() {
        Native.IStopFlicking();
    }

    @Override
    public void IStopSlideEffect() {
        synchronized (Native) {
            Native.IStopSlideEffect(-3);
        }
    }

    @Override
    public void IStopSlideEffect(int nSlide) {
        synchronized (Native) {
            Native.IStopSlideEffect(nSlide);
        }
    }

    @Override
    public void ITableAlign(int nMode) {
        Native.ITableAlign(nMode);
    }

    @Override
    public void ITablePenCmd(int nCmd, boolean bDraw, int lX, int lY, int lWidth, int lHeight, int nWidth, int nColor) {
        Native.ITablePenCmd (nCmd, bDraw, lX, lY, lWidth, lHeight, nWidth, nColor);
    }

    @Override
    public int ITellMFile(long lHandle) {
        return Native.ITellMFile(lHandle);
    }

    @Override
    public void ITimer() {
        Native.ITimer();
    }

    @Override
    public void ITransferFromMFile(long lHandleTarget, long lHandleSource, int nOffset, int nSize) {
        Native.ITransferFromMFile (lHandleTarget, lHandleSource, nOffset, nSize);
    }

    @Override
    public void ITransferToMFile(long lHandleTarget, int nOffset, int nCount, long lHandleSource) {
        Native.ITransferToMFile (lHandleTarget, nOffset, nCount, lHandleSource);
    }

    @Override
    public void ITruncateMFile(long lHandle, int nSize) {
        Native.ITruncateMFile(lHandle, nSize);
    }

    @Override
    public int IWriteMFile(long lHandle, byte[] pBuf, int nSize) {
        return Native.IWriteMFile(lHandle, pBuf, nSize);
    }

    @Override
    public boolean IsLassoViewMode_Editor() {
        return Native.IsLassoViewMode_Editor();
    }

    @Override
    public boolean IsNoMarginView() {
        return (IGetViewOption() == 4) ? true : false;
    }

    @Override
    public boolean IsPenDrawFrameShow() {
        return (Native.IsPenDrawFrameShow() == 1) ? true : false;
    }

    @Override
    public int IsStartOfSentence_Editor() {
        return Native.IIsStartOfSentence_Editor();
    }

    @Override
    public int IsWebMode() {
        return Native.IsWebMode();
    }


}
