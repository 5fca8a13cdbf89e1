/*
 * Abstract base for the document engine bridge: one shared instance, built lazily by getInterface
 * as an EvCompInterfaceMsg, holds an EV state object that the constructor also hands to its
 * EvNative peer. Most members are abstract I-prefixed commands and queries supplied by subclasses;
 * the concrete parts track init state, editor mode and the active interface handle. Handles can be
 * listed as InterfaceBundle entries in InterfaceVector, and SetInterfaceHandleAddress saves Ev
 * into the outgoing handle's bundle and restores the incoming one's EV and temp path, so Java-side
 * state follows the handle EvNative has active.
 */
package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Observable;
import java.util.Vector;

/**
 * Implements the constant interfaces E, E$EV_EDITOR_TYPE and E$EV_DOCTYPE, so constants such as
 * eEV_DOCTYPE_DOC are used below without qualification.
 */
abstract public class EvInterface implements E, E$EV_EDITOR_TYPE, E$EV_DOCTYPE {

    /**
     * Shared instance returned by both getInterface overloads; null until the first call, after
     * which every call returns the same object whatever Context it passes.
     */
    static protected EvInterface mInterface = null;
    
    /** EvEngine Interface 를 위한 Heap 사이즈. 기본 256 사이즈가 필요하다 */
    protected int mHeapSize = 256;
    /** EvEngine Interface 가 성공적으로 생성되었는지 판별 - 초기값 false */
    protected boolean mbInit = false;
    protected int mbSuspend = 0;
    /** Editor Mode */
    private int mEditorMode = 0;
    /** Interface Handle 비교 대상 */
    protected long mNativeInterfaceHandle = 0L;

    /**
     * Raw Vector whose elements the search methods cast to EvInterface$InterfaceBundle, so storing
     * any other type here makes a later search throw ClassCastException. It is created in the
     * constructor and is non-null afterwards.
     */
    protected Vector InterfaceVector = null;
    
    /** 문서의 호출될 데이타 구조체 선언 */
    protected EV Ev;
    /**
     * EvNative peer obtained in the constructor; every handle query and switch in this class goes
     * through it.
     */
    protected EvNative Native;

    /**
     * Becomes true only when the Context reports a non-null dataDir at construction time;
     * otherwise it keeps its false default.
     */
    protected boolean HasAppDirInfo = false;

    private final Object mSlideShowSync = new Object();
    
    /**
     * Returns the live Ev reference; SetInterfaceHandleAddress may later assign a different EV
     * object to Ev, so a reference obtained here before a handle switch no longer points at the
     * active state.
     */
    public EV EV(){
        return Ev;
    }
    
    /*
     * EvInterface가 생성되면서 같이 구조체 객체를 생성한다.
     */
    protected EvInterface(Context context) 
    {
        // getApplicationInfo() is called on context before anything else, so context must be
        // non-null when this constructor runs.
        if( context.getApplicationInfo().dataDir != null)
        {
            HasAppDirInfo = true;
        }

        // Ev is assigned inside the argument list, before EvNative.getInstance runs, so the peer
        // receives the very object Ev holds along with this interface and the Context.
        Native = EvNative.getInstance(this, context, Ev = new EV());
        InterfaceVector = new Vector();
    }

    /**
     * Lazily builds the shared instance with a null Context. Both overloads are static
     * synchronized on the class, so two threads cannot both see null and create two instances.
     */
    public static synchronized EvInterface getInterface(){
        if(mInterface == null){
            mInterface = new EvCompInterfaceMsg(null);
        }
        
        return mInterface;
    }
    
    /**
     * Same lazy creation but with a Context; when an instance already exists the argument is
     * ignored, so only the first successful caller's Context reaches the constructor.
     */
    public static synchronized EvInterface getInterface(Context context) {
        if(mInterface == null) {
            mInterface = new EvCompInterfaceMsg(context);
        }
        
        return mInterface;
    }

    // Callback when the timer starts
    abstract void OnTimerStart();
    
    // Callback when the timer stops
    abstract void OnTimerStop();
    
    // Callback when initialization completes
    void OnInitComplete(int initRet){
        // initRet is not examined; mbInit becomes true for any value passed in.
        mbInit = true;
    }
    
    // Callback when finalization completes
    void OnFinalizeComplete(){
        // Clears mbInit, so isInit returns false from here until OnInitComplete runs again.
        mbInit = false;
    }
    
    /**
     * Linear scan returning the first bundle whose handle equals the argument, or null when
     * nothing matches or the vector is empty; if two bundles share a handle only the earlier one
     * is ever found.
     */
    protected EvInterface$InterfaceBundle SearchInterfaceVectorbyArg(long handle) {
        
        for(int i=0; i<InterfaceVector.size(); i++){
            if(((EvInterface$InterfaceBundle)InterfaceVector.elementAt(i)).getHandle() == handle){
                return (EvInterface$InterfaceBundle)InterfaceVector.elementAt(i);
            }
        }
        return null;
    }
    
    /**
     * Same scan keyed by path with equals on the stored path: a null argument matches nothing,
     * while a bundle holding a null path throws NullPointerException once the scan reaches it.
     */
    protected EvInterface$InterfaceBundle SearchInterfaceVectorbyArg(String path) {
        
        for(int i=0; i<InterfaceVector.size(); i++){
            if(((EvInterface$InterfaceBundle)InterfaceVector.elementAt(i)).getPath().equals(path)){
                return (EvInterface$InterfaceBundle)InterfaceVector.elementAt(i);
            }
        }
        return null;
    }
    
    /**
     * Switches handles in two phases: the current Ev is first saved into the bundle of the handle
     * EvNative reports as active, then EvNative is asked to switch, and only on success are the
     * incoming bundle's temp path and EV restored. Example: with bundles for handles A and B and A
     * active, calling with B stores a clone of Ev in A's bundle, sets mNativeInterfaceHandle to B,
     * passes B's temp path to ISetTempPath with B, and replaces Ev with a clone of B's saved EV.
     */
    public void SetInterfaceHandleAddress(long address) {
        
        /*****
           EvInterface 의 상태 정보를 담고 있는 구조체도 SetInterfaceHandle() 함수 앞에서 
          저장해야 한다. EvInterface에 대한 메모리 준비 (Ev 구조체 저장 준비)
         *****/
        EvInterface$InterfaceBundle IB = SearchInterfaceVectorbyArg(Native.IGetInterfaceHandleValue());
        // Skipped entirely when the current handle has no bundle; the bundle's EV is replaced only
        // when EV.equals reports that Ev differs from it.
        if(IB != null)
            if(Ev.equals(IB.getEv()) == false)
                SearchInterfaceVectorbyArg(Native.IGetInterfaceHandleValue()).setEv(Ev.clone());
        
        // If ISetInterfaceHandle returns false, mNativeInterfaceHandle and Ev stay as they were,
        // although the outgoing bundle may already hold the fresh snapshot saved above.
        if(Native.ISetInterfaceHandle(address)==true){
            mNativeInterfaceHandle = address;
            
            // A handle without a registered bundle still becomes active, but then no temp path is
            // set and Ev carries over unchanged from the previous handle.
            if((IB = SearchInterfaceVectorbyArg(mNativeInterfaceHandle)) != null){
                /*****
                  Interface Handle 이 바뀌는 경우
                 InterfaceBundle에 저장된 TempPath를 가져와서 설정
                ******/
                ISetTempPath(IB.getTempPath(), mNativeInterfaceHandle);
                
                // Ev receives the result of clone() on the saved EV rather than the bundle's own
                // reference, and only when EV.equals reports a difference.
                if(Ev.equals(IB.getEv()) == false){
                    Ev = IB.getEv().clone();
                }
            }
        }
        
    }
    
    /**
     * Zeroes mNativeInterfaceHandle whichever handle is deleted, so deleting a handle other than
     * the active one also clears the tracked value; InterfaceVector is left untouched here.
     */
    public void deleteInterfaceHandle(long Handle) {
        Native.IDeleteInterfaceHandle(Handle);
        mNativeInterfaceHandle = 0L;
    }
    
    /**
     * Reflects only the OnInitComplete and OnFinalizeComplete callbacks; false until the first
     * OnInitComplete.
     */
    public boolean isInit(){
        return mbInit;
    }
    
    /**
     * Returns what EvNative.IInitInterfaceHandle produces; the value is not stored in
     * mNativeInterfaceHandle or added to InterfaceVector here.
     */
    public long IInitInterfaceHandleAddress() {
        return Native.IInitInterfaceHandle();
    }
    
    /**
     * Asks EvNative for its current handle, which can differ from mNativeInterfaceHandle when
     * setNativeInterfaceHandle or deleteInterfaceHandle changed the Java copy alone.
     */
    public long getJNIInterfaceHandleValue() {
        return Native.IGetInterfaceHandleValue();
    }
    
    public long getNativeInterfaceHandle() {
        return mNativeInterfaceHandle;
    }
    
    /**
     * Overwrites the tracked handle without calling EvNative and without the EV save and restore
     * that SetInterfaceHandleAddress performs.
     */
    public void setNativeInterfaceHandle(long address) {
        mNativeInterfaceHandle = address;
    }

    /**
     * Delegates to EvNative and returns its array unchanged.
     */
    public String[] getFontFileList() {
        return Native.GetFontFileList();
    }

    /**
     * The I-prefixed abstract methods from here on get all their behaviour from the concrete
     * subclass; within this class the only one called is ISetTempPath, from
     * SetInterfaceHandleAddress.
     */
    public abstract void IInitialize(int nWidth, int nHeight, int nScale);
    public abstract void IFinalize();
    public abstract void IReDraw();
    public abstract void ISetScreenMode(int nScreenMode);
    public abstract void ISetPrintMode();
    /**
     * Package-private, unlike most declarations here, so only classes in this package can call it;
     * getGestureCmdData reads the gesture data held in Ev.
     */
    abstract void ISetGestureEvent( EV$GESTURE_EVENT type);

    /**
     * Several flags, such as bStepByStep and bHaveZoomCenter, are ints rather than booleans, and
     * the zoom centre coordinates travel next to bHaveZoomCenter.
     */
    public abstract void ISetZoom(int nZoomKind, int nZoom, int nSx, int nSy, int nEx, int nEy,
            int nReleaseKeyMode, int bStepByStep, int bHaveZoomCenter,
            int nZoomCenterX, int nZoomCenterY);
    
    /**
     * Overloaded below with a fourth int, nCellCount; a three-argument call resolves to this form.
     */
    public abstract void IChangeScreen(int nLandscape, int nWidth, int nHeight);
    
    public abstract void IScroll(int X, int Y, int direction, int type, int TempFlag);
    public abstract void IChangeScreen(int nLandscape, int nWidth, int nHeight, int nCellCount);
    public abstract void INoMarginView();
    public abstract boolean IsNoMarginView();
    public abstract void ISetWebMode();

    public abstract void IParagraphAlign(int align);
    public abstract void ITableAlign(int align);
    public abstract void IPivotScreen(int headerWidth, int headerHeight, int res);
    public abstract void IIndentation(int iRate);
    public abstract void IBulletNumbering(int iLevel, int iStart, int iStyle,
                                          int iSize, int res1, long iColor, int iChar);
    
    public abstract void ICharInput();
    public abstract void IInputChar(int param);    
    
    public abstract void ICharInsert(int unicode, int isInserted, int fontId, int UpdateEvent);
    public abstract void ICaretMark(int nX, int nY);
    public abstract void ICaretMove(int nX, int nY);

    public abstract void ISetFindModeChange(int nMode);
    /**
     * Search options arrive as separate booleans plus UnicodeFlag, Flag and startPage ints;
     * ISearchStop is declared separately to end a search.
     */
    public abstract void ISearchStart(String InputStr, boolean MatchCase, boolean FindUp,
            boolean MatchWholeWord, boolean WrapAround, boolean InSelectionFlag, int UnicodeFlag, int Flag, int startPage);
    public abstract void ISearchStop();
    public abstract void ISeekStart(int res1, int res2, int res3, String res4, int res5, int res6, int res7, int res8, int res9, int res10);
    public abstract void ISelectAll();
    public abstract void IInsertTextBox(boolean bFixedSize, boolean bVisible);
    public abstract void IDeleteTableRowCol(int nType, int nIndex);
    
    public abstract void IChangeViewMode(int ViewMode, int x, int y, int width, int res1, int res2);
    public abstract void IReleaseMFileManager();
    /**
     * Returns a long handle of the kind the seek, read, write, tell, truncate, transfer and close
     * MFile methods below take as hdl or lHandle.
     */
    public abstract long IOpenMFile(String filename, String password);
    public abstract void ICloseMFile(long hdl);
    public abstract int IGetLengthMFile(long hdl);
    public abstract boolean IGetViewTogetherMode();

    /**
     * IReadMFile and IWriteMFile take a caller-owned byte array; the write form adds a count, so
     * it can be passed fewer bytes than the array holds.
     */
    public abstract int ISeekMFile(long hdl, int length, int position);
    public abstract int IReadMFile(long hdl, byte[] buffer);
    public abstract int IWriteMFile(long hdl, byte[] buffer, int count);
    public abstract void ITransferToMFile(long hdl, int pszDstFullPathNm, int pszSrcFullPathNm, long res);
    public abstract void ITransferFromMFile(long hdl, long pszDstFullPathNm, int pszSrcFullPathNm, int res1);
    public abstract void ITruncateMFile(long lHandle, int  nSize);
    public abstract int ITellMFile(long hdl);
    public abstract void ILoadMFileData(String filename);
    public abstract void ISaveMFile(String filename, boolean res1);
    public abstract void IRemoveMFile(String filename);
    public abstract void ISetUriPath(String uriPath, String realPath);
    /**
     * SetInterfaceHandleAddress calls this with the stored temp path of the newly active bundle
     * and the new handle as nContextInfo.
     */
    public abstract void ISetTempPath(String szTempPath, long nContextInfo);
    /**
     * Three boolean-returning operations on a list of opened files; adding takes both a real path
     * and a URI path, while checking and deleting take one path.
     */
    public abstract boolean CheckOpenedFileList(String filePath);
    public abstract boolean AddOpenedFileList(String realPath, String uriPath);
    public abstract boolean DeleteOpenedFileList(String filePath);

    
    
    /**
     * IGetReviewerInfo fills a caller-supplied EV$WORD_REVIEWER_INFO and returns a boolean, while
     * IGetTotalReviewerNameCount gives a count as an int.
     */
    public abstract boolean IGetReviewerInfo(int  res1, EV$WORD_REVIEWER_INFO res2);
    public abstract int IGetTotalReviewerNameCount();
    public abstract boolean ISetReviewerShowState(int[] nTrackUserId, int nShow);
    public abstract int IGetTrackMarkupShowState(int res1);
    public abstract void ISetTrackMarkupShowState(boolean bInsDelShow, int nTrackUserId);
    public abstract EV$WORD_CHANGES_TRACK_MODE IGetTrackChangesModeInfo();
    public abstract void ISetTrackChangesMode(boolean bIsTrackChangeMode, int res1);
    public abstract EV$WORD_CHANGES_DATA IGetChangesContentInfo(int nTrackChangesIndex);
    public abstract void ISetRevisionState(int res1, int res2);
    public abstract int IGetTrackChangeInfoFromDoc();
    public abstract boolean IIsLockTrackChanges();
    
    
    public abstract void INumberingSetValue(boolean res1, boolean res2, boolean res3, int res4);

    public abstract void IEditDocument(int nCommand, int nMode, String szText, int nFlag);
    public abstract void ISaveDocument(String filepath, int res1);
    public abstract void IClearAllFormat();
    public abstract void IChangeCase(int ChangeType);    
    public abstract String IChartGetDataRegion();
    public abstract void IChartRowColChange() ;

    public abstract void ISetMediaInfo(EV$MEDIA_INFO info);
    public abstract EV$MEDIA_INFO IGetMediaInfo();
    /**
     * IMediaInsert and IImageInsert both take a file path and a Bitmap together, plus a position,
     * message flag and frame flag; the media form also carries a URI and append and alter flags.
     */
    public abstract void IMediaInsert(String filepath, Bitmap bitmap, int nPosition, int showMsg, boolean bFrame,
            String mediaURI, boolean bAppend, boolean bAlter);
    /**
     * IGetSlideShowVideoInfo is overloaded: the no-argument form returns an EV$MEDIA_INFO, while
     * the form taking a point, a Rect and a flag returns a String.
     */
    public abstract String IGetVideoPath( boolean bAppend);
    public abstract void IGetVideoRect(Rect clipRect);
    public abstract EV$MEDIA_INFO IGetSlideShowVideoInfo();
    public abstract String IGetSlideShowVideoInfo(int nX, int nY, Rect videoRect, boolean bSlideShow);
    
    public abstract void IImageInsert(String filepath, Bitmap bitmap,  int nInsertPosition,
            int showMessage, boolean bFrame, boolean bAppend, int res1, int res2);
    
    public abstract void ICancel();

    public abstract int IBrGetFlag(int nFlag);


    // for spreadSheet
    public abstract void ISheetDrawFormulaRange(boolean bUse, boolean bDollar);
    public abstract void ISheetCalculateNow();
    public abstract void ISheetFormat(EV$SHEET_FORMAT formatType);
    public abstract EV$SHEET_FORMAT_INFO IGetFormatInfo();
    public abstract void ISheetSetColor( long nColor, boolean bUndo);
    public abstract void ISheetTableTotalsRow(int nRow);
    public abstract void ISheetSetAutoFormula( int autoFormulaMode);
    public abstract void ISheetSetAlignment(int mode, int indent, int res1, boolean wrap);
    public abstract void ISheetSetAlignmentEx(EV$SHEET_ALIGNMENT res1, boolean res2);

    public abstract int ISheetIsEnableClearAdvancedFilter(int res1);
    public abstract void ISheetPivotItemFilterCommand(int res1, boolean[] res2);
    public abstract void ISheetFilter();
    public abstract void ISheetFilterCommand(int res1, int res2, boolean res3, String[] res4, int res5);
    public abstract boolean ISheetFilterIsRunning();
    public abstract boolean ISheetIsExistFilterState();
    public abstract void IGetOutlineGroupInfo( EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE res1,
             EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE res2, EV$SHEET_OUTLINE_GRP_RENDERING_DOT res3, EV$SHEET_OUTLINE_GRP_RENDERING_DOT res4);    
    public abstract boolean ISheetFilterStateIsChangedByCommand();
    public abstract void ISheetInsertColumns( int col, int res1, int res2 );
    public abstract void ISheetInsertRows(int row, int res1, int res2 );
    public abstract void ISheetHideShowOutlineGroup(int res1, int res2, int res3, boolean  res4, boolean res5);
    
    public abstract void ISheetWrap(boolean bAddWrap);
    public abstract void ISheetClear(int mode);
    public abstract void ISheetFunction(int functionType);
    public abstract void ISheetInputField(int fieldId);    
    public abstract void ISheetInputFuncStr(String funcStr);
    public abstract void ISheetMerge();
    public abstract void ISheetFocus();
    
    public abstract void ISetFormCopyPaste(int res1, int res2);
    public abstract void ISheetBorder(EV$SHEET_FORMAT_INFO res1) ;
    
    public abstract int ISheetGetColumnDefaultWidth() ;
    public abstract void ISheetSetColumnDefaultWidth(int size) ;

    public abstract void ISheetSetRowColSize( int index, int res1, int size);
    public abstract void ISheetShowHideRowCol(int res1, int res2, int res3);
    public abstract int ISheetGetPrintTotalPage(int res1);
 
    public abstract int IGetUseFontCount();
    public abstract String IGetMarkString();
    public abstract String IGetCommentText();
    public abstract boolean IIsNeedToEndEditAtChangeSheet();
    public abstract boolean IIsSheetEditingCell();    
    public abstract boolean IIsSheetEditingObject();
    public abstract Rect IGetSheetEditingCellRect();
    public abstract void IChartPlotVisModify(boolean  bVisible);
    public abstract void IGotoPDFBookmark(long  res1);
    
    /**
     * IGetPDFBookmarkList writes into a caller-supplied EV$PDF_BOOKMARK_LIST_ITEM array, whereas
     * IGetPDFTOCList returns one item per call.
     */
    public abstract long IPDFBmkCmd( int res1, long res2, EV$PDF_BOOKMARK_LIST_ITEM res3, long res4); 

    public abstract void IPDFMapRectToViewEX(long  res1, int[] res2);

    public abstract void IPDFMapRectToView(int res1, int res2, int res3, int res4, int res5, int res6, int[] res7);
    public abstract int IGetPDFTOCCount( long res5);
    public abstract EV$PDF_BOOKMARK_LIST_ITEM IGetPDFTOCList( long res5, int res2);
    public abstract int IGetPDFBookmarkCount( long res5);
    public abstract void IGetPDFBookmarkList( long res5, int res2, EV$PDF_BOOKMARK_LIST_ITEM[] res3);
    public abstract String IGetPDFListWidgetString( long res5, int res2);
    public abstract int ISetPDFListWidgetAnnotation(long res5, int res2);
    public abstract String IGetPDFAuthor();
    public abstract String IGetPDFTitle();
    public abstract int IGetPDFPenMode() ;
    public abstract boolean ISetPDFBgColor( int nBgColor);
    public abstract void ISetNightModeInPdf( boolean bNightMode);
    public abstract void IRemovePDFAnnotation(long annotationHandle);
    public abstract void IRemoveAllPDFAnnotation();
    public abstract void IRemoveAllPDFAnnotationForSlide( int res1);
    /**
     * nCount is passed separately from listHandle, so the declaration does not tie it to the array
     * length.
     */
    public abstract void IRemovePDFAnnotations( long[] listHandle , final int nCount );
    public abstract void IModifyPDFAnnotation( final long pAnnot,final String szContents, final long color , final long fillColor);
    public abstract void IModifyPDFTextWidgetAnnotation(String text, int res1);
    
    
    public abstract void IGetPDFAnnotationCount();
    
    public abstract void IGetPDFAnnotationListItem( int nIndex, EV$PDF_ANNOT_ITEM res1);
    public abstract void IGotoAnnotation( int listType, int type, int id, int pageNo, float left, float top, float right, float bottom, boolean bFocus);
    public abstract boolean IHasPDFAnnots() ;
    public abstract boolean IHasPDFAnnotsForPage(int pageNo);
    public abstract boolean IIsExtractPDFEmbeddedFiles(String path);
    public abstract void IExportPDF(String szFilePath, int nPageCount, int[] nPageArray, int eSelectCreatePage, int nOption);
    
    public abstract void IGetPPTScrollInfo_Editor( EV$PPT_SCROLLINFO_EDITOR szScrollInfo);
    public abstract void ISetPPTSlideGLSync(boolean bEnable);
    public abstract boolean IPageModified_Editor( int res1);
    
    public abstract int IGetPPTMasterCount();    
    public abstract int IGetPPTMasterPageInfo(int res1, int res2, int res3 );
    public abstract int IGetPPTMasterPageElement();
    public abstract int IGetPPTLayoutCount( int nIndex);
    
    public abstract int IGetPPTLayoutPageInfo( int nMasterPageIndex, int nLayoutPageIndex, int nLayoutPageInfo, int nOutputInfo);
    public abstract boolean IIsMasterLayoutPageModified( int nMasterObjIndex, int nLayoutObjIndex);
    public abstract void ISlideManage( int nCommand, int nSlidePage, int eLayoutType, int nMasterIndex, int nLayoutPage, EV$PPTSLIDE_PAGE_LIST szPageListInfo);
    public abstract void ISetMasterLayoutFunc(int res1, int res2);
    public abstract void ISetMasterLayoutMode();
    public abstract int IGetSlideLayout(int res1);
    public abstract void ISetInsertPlaceHolderType(int res1, int res2, int res3, int res4, int res5);

    public abstract void ITimer();
    
    /**
     * Overloaded: one form takes separate R, G and B ints, the other a single packed colorvalue
     * int.
     */
    public abstract void ISetPenColor( int R, int G, int B);
    public abstract void ISetPenColor( int colorvalue);
    public abstract void ISetPenSize( int pensize);    
    public abstract void ISetPenTransparency(int nValue);    
    /**
     * Takes four int arrays and a separate arraySize count rather than relying on the array
     * lengths.
     */
    public abstract void ISetPenPosition(int[] array_x, int[] array_y, int[] array_p, int[] array_t, int arraySize);
    
    public abstract void ISetFontStyle( int style);    
    public abstract void ISetShadowStyle(int style);
    
    public abstract void IGetTextToSpeachString(int nPageNum);     
    public abstract void ISetMultiSelect(int mode);
    /**
     * The int-array form takes a current count and a caller-supplied array, while the Ex form
     * returns an EV$POINT_INFO array.
     */
    public abstract void IGetMultiSelectPointInfo(int nCurCount, int pszPoints[]);
    public abstract EV$POINT_INFO[] IGetMultiSelectPointInfoEx();
    public abstract int IGetObjectCount();
    public abstract void ISetObjDelete();
    public abstract void ISetObjPos(int res1);
    public abstract void ISetObjResize( int nSx, int nSy);
    public abstract void ISetFrameGroup(int res1);
    public abstract void ISlideNoteInput(int nIndex, String pText, int nFlag);
    public abstract String IGetSlideNoteString_Editor(int nIndex);
    public abstract void IGetPageToBitmap(int nPage, int nWidth, int nHeight);    
    public abstract void IGetPageThumbnail(int res1, int res2, int res3, int width, String bmpFilePath);
    public abstract void IStopSlideEffect();
    /**
     * Overloaded with a mode int; a call without arguments resolves to the form declared just
     * above.
     */
    public abstract void IStopSlideEffect(int mode);
    
    public abstract void IBookmarkEditor(int res, String noteName);
    public abstract EV$BOOKMARK_INFO IBookmarkInfo();
    public abstract int IGetBookmarkCount_Editor();
    public abstract String IGetBookmarkInfo_Editor(int nIndex);

    public abstract EV$GUI_BORDER_EVENT IGetBorderProperty();  
    public abstract EV$TEXT_EFFECT_DATA IGetTextEffectInfo(int nMode);    
    public abstract void ISetCompBackColor(int colorType, int fillMode, int gradMode, int res1, long primaryColor, long secondaryColor, int res2, int res3, int res4);
    public abstract void INewDocument(String szFilePath, int nScreenWidth, int nScreenHeight, int nLoadType, int eNewTemplatePPT, int nLocale,
            int bLandScape, String szTempPath, String szBookMarkPath, boolean bMoveToLeftTop, int iScale, int nPaperWidth, int nPaperHeight);
    
    /**
     * IOpen receives both a file name and a byte array together with bByteMode and a code page,
     * while IOpenEx adds read and write passwords and read-only and font-removal flags.
     */
    public abstract void IOpen(String szFileName, byte[] byteData, int nWidth, int nHeight, int nLoadType, int nLocale, int bLandScape, String szTempPath, String szBookmarkPath, boolean bByteMode, int nCodePage);
    public abstract void IOpenEx(String szFileName, byte[] byteData, String szPassword, String szWritePassword, int nType, String szTempPath, boolean bRemoveFont, boolean bReadOnly);
    public abstract void ISetAppInfo(Context context, boolean res1, int res2, int res3);
    
    
    abstract public long IGetEditStauts_Editor();
    public abstract void ISheetGoToCell(String cellRef, boolean bSelectRange);
    
    abstract public int IExistPenData(int res1, boolean res2);
    abstract public void IDeletePenDataForSlideShow();
    abstract public EV$PAGE_DISPLAY_INFO[] IGetPageDisplayInfo();
    
    public abstract void ISetHeapSize( int size);

    public abstract int IGetSectionDocumentInfo();
    
    abstract public EV$HYPER_LINK_EDITOR IGetHyperLinkInfo(boolean bShapeCrop, int nSX, int nSY);
    abstract public void ISetHyperLinkInfo( EV$HYPER_LINK_EDITOR info);
    abstract public void IChartThumbnail( int nCode, int nWidth, int nHeight );
    abstract public boolean IChartReadEmbededSheet();
    abstract public EV$DUALVIEW_POS IGetDualViewPosForSlideShow( int res1, int res2);
    abstract public void IGetSlideAreaForSlideShow(  Rect res1 );
    abstract public void ISetPageBreakEvent( int nColIndex );
    abstract public void ISetCroppingMode( int nX, int nY);
    abstract public boolean IGetCroppingMode();
    abstract public void ISetProperties( EV$PROPERTIES info);
    abstract public EV$PROPERTIES IGetProperties();
    abstract public void ISetSummaryData( int nDocid, String titleStr, String Authorstr, String keywordsStr );
    abstract public EV$SUMMARY_DATA IGetSummaryData();
    abstract public EV$PARAATT_INFO IGetParaAttInfo_Editor();
    abstract public void ISetParaAttribute(EV$PARAATT_INFO info);
    abstract public EV$FONT_INFO IGetFontAttInfo_Editor();    
    abstract public void ISetFontAttribute( EV$FONT_INFO info );

    abstract public EV$SECTION_INFO IGetSectionInfo();
    /**
     * Overload of IGetSectionInfo taking a target page; the no-argument form sits just above.
     */
    abstract public EV$SECTION_INFO IGetSectionInfo(int nTargetPage);
    abstract public String[] IGetUseFontNames();
    abstract public void ICellEqualWidthHeight(int res);
    abstract public void ICellMergeSeparate(int res1, int res2, int res3);
    abstract public void ICellInsertDelete(int res1, int res2);
    abstract public void ICellEdit(int res1, int res2);
    /**
     * ISetCellProperty and ISetTableProperty take their colours as long values and end with a
     * bUndo flag.
     */
    abstract public void ISetCellProperty(int nMask, int nBorderStyle, int nStrikeWidth, long nBorderColor, long nFillColor, boolean bUndo);        
    abstract public EV$CELL_PROPERTY IGetCellProperty_Editor();    
    abstract public void ITablePenCmd( int nCommand, boolean bUse, int nBlockSize, int nLimit, int nMode, int res1, int res2, int res3);
    abstract public int ISetTablePenColor(int color);
    abstract public int ISetTablePenType(int nType);
    abstract public int ISetTablePenWidth(int width);
    abstract public void IDrawExtBitmap(int res1, int res2, int res3);    
    abstract public void ICreateTable(int nRows,  int nCols, int nCellWidth, int nCellHeight, boolean bEqualWidth);
    abstract public void ISetGuides( boolean bShow);
    abstract public void IInsertShapeStyle( int nStyleIndex, int nType );
    abstract public void IInsertTable(String strOption, boolean isTableMove, int iCommand);  
    abstract public void ISetTableProperty(int nMask, int nBorderMask, int nBorderStyle, int nBorderWidth, long nBorderColor, long nFillColor, int nTablePen, boolean bUndo);
    abstract public boolean IGetCurrentTableMaxRowColInfo_Editor(int[] res1);

    abstract public void ISetPaperInfo(int nType, EV$PAPER_INFO szInfo);
    abstract public void IGetPaperInfo(EV$PAPER_INFO info);
    public abstract void ISetPrintListener(EvListener$PrintListener listener);
    public abstract void ISetPrintEx(EV$PRINT_INFO info);
    public abstract void ISetPrintWaterMarkForViewEx(boolean bWaterMark, String szText, int red, int green, int blue,int alpha);
    
    public abstract void ISetSheetIndicatorDraw( boolean isDraw);
    
    /**
     * A flag kept only on the Java side: setUseExtBitmap and getUseExtBitmap neither reach
     * EvNative nor call IDrawExtBitmap or IPDFGetExtBitmap.
     */
    protected boolean isUseExtBitmap = false;
    
    public void setUseExtBitmap(boolean arg){
        this.isUseExtBitmap = arg;
    }
    
    public boolean getUseExtBitmap(){
        return isUseExtBitmap;
    }
    
    public abstract void IPDFApplySlideAnnot();
    
    // Editor Mode
    public int IGetEditorMode_Editor() { return mEditorMode; }
    /**
     * Package-private setter for the value that the public IGetEditorMode_Editor returns, so only
     * this package can change it; the abstract IGetEditorMode below is not tied to mEditorMode in
     * this class.
     */
    void ISetEditorMode_Editor(int mode) { mEditorMode = mode; }
    public abstract int IGetEditorMode();
    public abstract int IGetDocType();
    public abstract EV$CONFIG_INFO IGetConfig();
    public abstract int IGetThemeFormat();

    public abstract void ISetLocale(int locale);
    public abstract boolean IsPenDrawFrameShow();
    
    public abstract String[] IGetSystemFontNames();
    
    public abstract void ISetCommentDrawingMode( int bDraw);
    
    public abstract byte[] IGetSecretKey(int offset);    
    public abstract void IGetFirstCommentText();
    public abstract boolean IIsAllCommentsDisplayed();
    public abstract void IGetPrevCommentText();
    public abstract void IGetNextCommentText();
    public abstract void IGetLastCommentText();
    public abstract int IGetCommentDrawingMode();
    public abstract boolean IIsExistComment();
    
    /**
     * Classifies a path only by the text after its last dot, lower-cased with the default locale,
     * and reads no instance state or file contents; null, empty, dot-less or unrecognised paths
     * give eEV_DOCTYPE_NONE. Example: "Report.DOCX" yields ".docx" and eEV_DOCTYPE_DOCX.
     */
    public int getDocFileExtentionTypeForMeeting(String filePath) {
		int nType = eEV_DOCTYPE_NONE;
		
		// TextUtils.isEmpty covers both null and "", so neither reaches lastIndexOf.
		if (TextUtils.isEmpty(filePath))
			return nType;
		
		// lastIndexOf takes the final dot, so "a.tar.pdf" gives ".pdf"; a dot only in a directory
		// name, as in "dir.v2/readme", gives ".v2/readme", which matches no branch and returns
		// eEV_DOCTYPE_NONE.
		int nPos = filePath.lastIndexOf('.');
		if(nPos < 0)
		    return eEV_DOCTYPE_NONE;
		
    	// The substring keeps the dot, so every comparison below includes it; a path ending in a
    	// dot gives "." and falls through to NONE.
    	String strTmp = filePath.substring(nPos);
    	// Matching becomes case-insensitive through this step, so ".PDF" and ".pdf" give the same
    	// type.
    	strTmp = strTmp.toLowerCase(Locale.getDefault());

		// compareTo returning 0 means an exact string match; several extensions share one type,
		// for example ".dot" maps to DOC, and both ".xlt" and ".csv" map to XLS.
		if(strTmp.compareTo(".doc") == 0 || strTmp.compareTo(".dot") == 0)
			nType = eEV_DOCTYPE_DOC;
		else if(strTmp.compareTo(".docx") == 0 || strTmp.compareTo(".dotx") == 0)
			nType = eEV_DOCTYPE_DOCX;
		else if(strTmp.compareTo(".hwp") == 0)
			nType = eEV_DOCTYPE_HWP;
		else if(strTmp.compareTo(".rtf") == 0)
			nType = eEV_DOCTYPE_RTF;
		else if(strTmp.compareTo(".ppt") == 0 || strTmp.compareTo(".pps") == 0 || strTmp.compareTo(".pot") == 0)
			nType = eEV_DOCTYPE_PPT;
		else if(strTmp.compareTo(".pptx") == 0 || strTmp.compareTo(".ppsx") == 0 || strTmp.compareTo(".potx") == 0)
			nType = eEV_DOCTYPE_PPTX;
		else if(strTmp.compareTo(".xls") == 0 || strTmp.compareTo(".xlt") == 0)
			nType = eEV_DOCTYPE_XLS;
		else if(strTmp.compareTo(".xlsx") == 0 || strTmp.compareTo(".xltx") == 0 || strTmp.compareTo(".xlsm") == 0)
			nType = eEV_DOCTYPE_XLSX;
		else if(strTmp.compareTo(".csv") == 0)
			nType = eEV_DOCTYPE_XLS;
		else if(strTmp.compareTo(".pdf") == 0)
			nType = eEV_DOCTYPE_PDF;
		else if(strTmp.compareTo(".txt") == 0 || strTmp.compareTo(".text") == 0)
			nType = eEV_DOCTYPE_TXT;
		else if(strTmp.compareTo(".bmp") == 0)
			nType = eEV_DOCTYPE_BMP;
		else if(strTmp.compareTo(".jpg") == 0)
			nType = eEV_DOCTYPE_JPG;
		else if(strTmp.compareTo(".jpeg") == 0)
			nType = eEV_DOCTYPE_JPEG;
		else if(strTmp.compareTo(".png") == 0)
			nType = eEV_DOCTYPE_PNG;
		else if(strTmp.compareTo(".gif") == 0)
			nType = eEV_DOCTYPE_GIF;
		else if(strTmp.compareTo(".wmf") == 0)
			nType = eEV_DOCTYPE_WMF;
		else if(strTmp.compareTo(".emf") == 0)
			nType = eEV_DOCTYPE_EMF;
		else if(strTmp.compareTo(".wbmp") == 0)
			nType = eEV_DOCTYPE_WBMP;
		else if(strTmp.compareTo(".tiff") == 0 || strTmp.compareTo(".tif") == 0)
			nType = eEV_DOCTYPE_TIF;
		else if(strTmp.compareTo(".odt") == 0)
			nType = eEV_DOCTYPE_ODT;
		else if(strTmp.compareTo(".html") == 0)
			nType = eEV_DOCTYPE_HTML;

		// nType still holds eEV_DOCTYPE_NONE when no branch matched, for example for ".docm" or
		// ".htm", which are not listed.
		return nType;
	}
    public abstract void IGetImgToPDF(String[] strImagePath, String strPDFPath);
    public abstract int IGetSheetEditorMode();
    /**
     * Overloaded at IChartCreateModify(int, EV$CHART_DATA, boolean, boolean), which passes the
     * chart settings as one EV$CHART_DATA instead of separate arguments.
     */
    public abstract void IChartCreateModify( int nMainType, int nSubType, EV$RANGE range, int bSeriesInRows, String szTitle,
            String szXAxisTitle, String szYAxisTitle, int nLegend, int nStyleID, int bExternData, char bPlotVisOnly, int nModifyMask, boolean bReDraw, boolean bDo);
    public abstract void ICreatePDFStickyNote(int nX, int nY);
    public abstract void ICreatePDFAnnotation(int nType, int nColor);
    public abstract boolean IDocumentModified_Editor();
    public abstract boolean IIsPDFSaveAble();
    public abstract boolean IIsPDFAddnoteAble();
    public abstract boolean IIsPDFPrintAble();
    public abstract void IFlick( int nSpeedX, int nSpeedY);
    public abstract int IGetApplyCellCount();
    public abstract int IGetTopRedoDataInfo();
    public abstract int IGetTopUndoDataInfo();
    public abstract int ISetResetUndoData();
    public abstract void IRedoUndo( int nMode);
    public abstract void ISheetFixFrame();
    public abstract int IGetSheetTextboxRectInfo(int[] res1);
    /**
     * ISetSheetListener, ISetWordListener and ISetEngineListener each take a draw listener and a
     * view listener after a sheet-, word- or base-specific one.
     */
    public abstract void ISetSheetListener(EngineListener$EngineSheetListener listener_sheetviewer,
    		                EngineListener$EngineDrawListener listener,
    		                EngineListener$EngineViewListener listener_view);
    public abstract void ISpellCheckScreen ( boolean bUseSpellCheck);
    public abstract void ISheetInsertCell ( int mode, int res );
    public abstract void ISheetEdit(int nMode, String szSheetName, int nSheetIndex, int nSheets, int nMoveIndex, int bCopy, int nScale);
    public abstract String ISheetGetTextBoxText();
    public abstract void ISheetSetTextboxText(String text, int res1);
    public abstract int IGetCellType();
    public abstract void IDefineSheetColorSet(int p_nSheetIndex, int p_nIndex);
    abstract public void ISetSheetViewerListener(EvListener$SheetViewerListener  listener);
    abstract public void ISetThumbnailListener(EvListener$ThumbnailListener  listener);
    abstract public int ILoadThumbnailPreview(EV$THUMBNAIL_DATA  data);
    
    abstract public void IResizeTable(int  res1, String res2);
    abstract public boolean IPDFUpdated ();
    abstract public void ISheetDeleteCommentText();
    abstract public void ISheetInsertCommentText(String commentText);
    abstract public String IGetEncryptedData();
    abstract public void ISetRefNote(int index , int execute);
    abstract public int IGetRefNoteStatus();
    abstract public int IGetSheetCount();
    abstract public void ISetPageMode(int mode);
    abstract public int ICheckLicense( String work);
 
    abstract public boolean IPDFGetExtBitmap(EV$TOUCH_INFO info);
    abstract public void ISetPenMode(int  penType, boolean isRemoverMode);
    abstract public boolean IGetPPTChartBorder( int nTypeItem);
    abstract public boolean IGetChartBorder(int nTypeItem);
    abstract public void ISetChartBorder( int nSub, boolean bBorder, boolean bRedraw);
    
    abstract public boolean IIsWaitingStatus();
    abstract public boolean IIsWaiting();
    abstract public void ISetShowEditSymbolState( boolean bshowEditSymbolState, boolean bSpace, boolean bCR, boolean bTab, boolean bAnchor, boolean bBreakCode, boolean isHiddenText);
    abstract public boolean IGetEditSymbolShowStateInfo(EV$SHOW_EDIT_SYMBOL_INFO showEditSymbolInfo);
    abstract public void ISetPictureRestore( short width);
 
    public abstract int IGetCurrentSheetIndex();
    
    public abstract void IInsertTableRowCol(int nRow, int nCol);
    abstract public void ISetPathAnimationHide(boolean res1, int res2);

    public abstract String[] IGetSheetNameList();
    public abstract int IGetSheetMultiSelectionCount();

    abstract public String IGetTouchString( int x, int y );
    abstract public void IGetRulerbarPgInfo( EV$RULERBAR_PAGE_INFO res1 );

     abstract public String IFrameToImageFile( String res1, String res2);

    abstract public int IIsPenDataForFreeDraw();
    abstract public int IIsPenDataForSlideShow();
    /**
     * Overload of IIsPenDataForSlideShow taking an int; the no-argument form sits just above.
     */
    abstract public int IIsPenDataForSlideShow( int res1);
    abstract public int IGetInfraPenDrawMode();
    abstract public void ISetInfraPenShow( int res1, int res2);
    abstract public void ISetInfraPenShow( boolean res1);
    abstract public void ISetInfraPenDrawMode( int res1);
    abstract public void ISetPDFWidgetOnOff(boolean bShow);
    abstract public void ISetForceDocumentModified(boolean bModify);
    abstract public void ISetTextWrapType(int re1);
    abstract public int IGetTextWrapType();
    abstract public EV$BULLET_TYPE IGetBulletType_Editor();
    abstract public void IChartLegendModify(int nMode);
    abstract public void ISetSheetCommentDisplay();
    abstract public void ISetSheetAllCommentDisplay();
 
    abstract public void IChartDataRangeModify(boolean res1);
    abstract public void IChartModifyDataRange(String res1);
    abstract public void IChartSetDataRange(boolean bModify, boolean bDo);
    abstract public void IChartDataRangeEnd();
    abstract public void IChartDataBorderModify();
    abstract public void IChartDataLabelModify( int nFlag, int nLabelPos, int bEnableNumFmt, int nDecPlaces, int nNegativeType, int nShowOption, int nSeperatePos);
    abstract public void IChartTitleModify( EV$CHART_TITLE res1);
    /**
     * Axis settings arrive as parallel char, int and double arrays plus one char flag for negative
     * values.
     */
    abstract public void IChartAxesModify( int nChartType, char[] bExistAxes, int[] bAxesInfo, int[] nAlignment, char[] bScaleInfo, double[] dLogBase, int[] nUnitIndex, char bHasMinusValue);
    abstract public void IChartFontModify(String szName, float fRatio);
    abstract public EV$CHART_FONT IGetChartFontData();
    abstract public EV$CHART_RAW_DATA IGetChartRawData(int res1, int res2);
    abstract public EV$CHART_RAW_DATA_SIZE IGetChartRawDataSize();
    abstract public int IGetChartStyleInfo();
    abstract public void ISetSheetHyperLinkInfo(EV$HYPER_LINK_EDITOR info);
    abstract public void IChartCreateModify( int nModifyMask , EV$CHART_DATA data, boolean bReDraw, boolean bDo);
    abstract public void IChartBWPSetValue(int bwpoption, int ndata, String str);
    abstract public void IChartBWPSetValueEx( EV$CHART_BWP_SET_VALUE info);
    abstract public void IChartStyleModify(int nChartStyle);
    abstract public void IChartStyleInfo( int nChartStyle, int nChartEffect);
    
    abstract public void ISetSheetProtection(EV$SHEET_PROTECT_OPTION res1);
    abstract public EV$SHEET_PROTECT_OPTION IGetSheetProtection();
    abstract public boolean IIsSheetPivotHasIntersectionWithSelection();
    abstract public void ISetTableSelection(int res1, int res2);
    
    abstract public void ISetShapeProperty( int res1, boolean res2, EV$SHAPE_PROPERTY res3);
    abstract public EV$SHAPE_FILL IGetPageColor();
    
    abstract public EV$DRAW_GRADIENTCOLOR_INFO IGetGradientDrawColorInfo(EV$DRAW_GRADIENTCOLOR_INFO res1);
    abstract public void IClearFrameSet();
    abstract public EV$CARET_POS IGetCaretPos();
    abstract public EV$CARET_INFO IGetCaretInfo_Editor();
    abstract public boolean IGetTableInfo( EV$TABLE_INFO szTableInfo);
    abstract public void IGetSheetInfo( EV$SHEET_INFO res1, int res2);
    abstract public void ISetHeaderFooterEdit(int  nTarget, int  nType, int  nAction);    
    abstract public void ISetHeaderFooterTemplate( int res1, int res2, int res3);
    abstract public void ISetHeaderFooterOption( EV$HEADER_FOOTER_OPTION res1);
    abstract public void IRemovePgnumField();
    abstract public EV$HEADER_FOOTER_EDIT IGetHeaderFooterEdit(); 
    abstract public EV$HEADER_FOOTER_OPTION IGetHeaderFooterOption( int res1);    
    public abstract EV$HEADER_FOOTER_TEMPLATE IGetHeaderFooterTemplate(int nType);
    abstract public void ISetHeaderFooterNavigation(int nMode);
    public abstract boolean IIsUsedLayoutPage(int res1, int res2);
    public abstract int IGetSortKeyInfoCount();
    public abstract boolean ISheetGetSortKeyInfoExtend(EV$SORTING_INFO info);
    public abstract int ICanExtendSortRange();

    public abstract int IIsLastSlideShow(boolean bNextPage);

    abstract public void ISetReadingHighlight( String szFind, int nDirect, int nColor, boolean bWholeWord, boolean bMatchCase, boolean bHalfFull);
    
    abstract public EV$TABLE_GUIDES IGetTableGuides();
    
    /**
     * IGetCellMarkRectInfo, IGetTextMarkRectInfo and IGetPolygonAnnotInfo each take a short array
     * and an int and return an int.
     */
    public abstract int IGetCellMarkRectInfo(short res1[] , int res2);
    public abstract int IGetStyleTypeIndex();
    
    abstract public void IGetSheetScrollInfo_Editor(EV$SHEET_SCROLLINFO_EDITOR res1);
    public abstract int IGetTextMarkRectInfo(short res1[] , int res2);
    public abstract int IGetPolygonAnnotInfo(short res1[] , int res2);
    abstract public EV$SCROLLINFO_EDITOR IGetScrollInfo_Editor();
    /**
     * The three Observable getters return java.util.Observable objects, on which a caller
     * registers an Observer through addObserver to receive notifications.
     */
    public abstract Observable IGetCoreNotifyObservable();    
    public abstract Observable IGetObjectPointsObservable();
    public abstract Observable IGetThumbnailObservable();
    public abstract void ISetFillColor(int nColor);
    public abstract EV$SHAPE_FILL IGetShapeFillInfo();
    public abstract EV$SHAPE_LINE_COLOR IGetShapeLineColorInfo();
    public abstract EV$SHAPE_PICTURE_COLOR IGetShapePictureColorInfo();
    public abstract EV$SHAPE_LINE_STYLE IGetShapeLineStyleInfo();
    public abstract EV$SHAPE_REFLECTION IGetShapeReflectionInfo();
    public abstract EV$SHAPE_SHADOW IGetShapeShadowInfo();
    public abstract EV$SHAPE_3D_ROTATION IGetShape3DRotationInfo();
    public abstract int IGetFontStyle();
    
    
    public abstract void IInsertString( String res1, int res2, int res3);
    public abstract EV$SHAPE_SOFTEDGE IGetShapeSoftEdgeInfo();
    public abstract EV$SHAPE_GLOW IGetShapeGlowInfo();
    public abstract EV$SHAPE_TEXTBOX IGetShapeTextBoxInfo();
    public abstract EV$SHAPE_ARTISTIC_EFFECT IGetShapeArtisticEffectInfo();
    public abstract EV$SHAPE_PICTURE_CORRECTION IGetShapePictureCorrectionInfo();
    public abstract EV$SHAPE_LOCATION IGetShapeLocationInfo();
    public abstract void ISetMultiObjectAlign( int res1, int res2);
    public abstract void ISetDocumentPassword( String res1, String  res2); 
    public abstract void ISetZipPassword( String res1, String  res2); 
    public abstract int IGetBWPChartStyle();
    public abstract EV$BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor();    
    public abstract EV$BWP_OP_INFO IGetBWPOpInfo_Editor();
    
    public abstract void IHIDAction( int nMode, int nX, int nY, int nKeyType, int nEventTime, int nPressure);
    public abstract void IClose(); 
    public abstract void ISelectAnimationMode(boolean bUseAnimation);
    
    public abstract int IGetBWPCellStatusInfo();
    public abstract int IGetBWPProtectStatusInfo();
    public abstract void ISetTableStyleInfo(int res1, int res2, int res3);
    public abstract EV$TABLE_STYLE_INFO IGetTableStyleInfo();
    public abstract void ISetSheetHeaderResizeSelectRange( int res1, int res2, int res3, int res4);
    public abstract int ICheckSelectionBeforeDataValidation();
    public abstract void ISheetDataValidationAnswerError(short res1);
    public abstract void ISheetDataValidationDropDownInput(String res1);
    public abstract String IGetCaretBeforeString(int res);
    public abstract String IGetCaretAfterString( int res );
    public abstract String IGetWrongSpell( int nX, int nY);
    public abstract void IReplaceWrongSpell( String res1, String res2);
    
    public abstract boolean IGetIsSlideHide(int res1);
    public abstract void ISetSlideHide(int res1, boolean res2);
    public abstract void IMovePage(int res1, int res2);
    public abstract EV$HYPER_LINK_EDITOR IGetSheetHyperLinkInfo();
    public abstract void ISetTableInfo(int res1, String res2, int res3, int res4);
    
    public abstract void ISetWordListener(EngineListener$EngineWordListener wordViewerListener,
    		                EngineListener$EngineDrawListener engine_listener,
    		                EngineListener$EngineViewListener listener_view);
    
    public abstract int IIsContinuePageView_Editor();
    public abstract EV$SHAPE_3D_FORMAT IGetShape3DFormatInfo();
    public abstract EV$SLIDE_TRANSITION_INFO IGetSlideShowEffect(int res);
    public abstract int IGetCompatibilityModeVersion( );
    public abstract void ISetTextFlow( int res1, int res2, int res3);
    public abstract EV$TEXT_FLOW IGetTextFlowInfo();
    /**
     * Overloaded: the no-argument form returns a new EV$TEXT_FLOW, while this one fills a
     * caller-supplied object and returns a boolean.
     */
    public abstract boolean IGetTextFlowInfo(EV$TEXT_FLOW res1);
    public abstract EV$CHART_DATALABEL IGetChartDataLabelInfo();
    public abstract EV$CHART_DATA IGetChartInfo(boolean res1);
    public abstract EV$CHART_AXES IGetChartAxesInfo();
    public abstract EV$CHART_TITLE IGetChartTitleInfo();

    public abstract EV$SHEET_CELL_INFO IGetCellInfo();
    public abstract int IGetCellStyleInfo(EV$SHEET_CELL_STYLE res1);
    public abstract void ICellStyle(int res1);
    public abstract int IGetSortRange(EV$RANGE range, int res);
    public abstract void ISheetSortExtend( EV$SORTING_INFO info);
    public abstract int IIsSlideAnimation(int res);
    public abstract EV$CHART_STYLE_LIST_INFO IGetChartStyleListInfo();
    public abstract EV$SHAPE_SIZE IGetShapeSizeInfo();
    public abstract int[] IGetMemoIDArray();
    public abstract Rect IGetMemoFrameRect( boolean bEdit );
    public abstract Rect[] IGetMemoTextRectInfo( boolean bEdit );
    public abstract void ISetMemoViewMode( int res );
    public abstract int IGetMemoViewMode();
    public abstract void ISetMemoIconSize( int res );
    public abstract boolean IMemoCommand( int command, EV$MEMO_CMD_DATA memoCmdData );

    /**
     * Reads through the current Ev, so after SetInterfaceHandleAddress swaps Ev the result comes
     * from the newly active handle's state.
     */
    public EV$GESTURE_EVENT getGestureCmdData() {
        return Ev.getGestureEvent();
    }

    /**
     * Same source as getGestureCmdData; IMemoCommand takes an object of this EV$MEMO_CMD_DATA
     * type.
     */
    public EV$MEMO_CMD_DATA getMemoCmdData() {
        return Ev.getMemoCmdData();
    }

    /**
     * Takes seven caller-supplied int arrays and a String array, followed by two ints, and returns
     * an int.
     */
    public abstract int ISpellCheckWrongList(String[] res1, int[] res2, int[] res3, int[] res4, int[] res5, int[] res6, int[] res7, int[] res8, int res9, int res10);    

    public abstract void ISetViewTogether(boolean res1, boolean res2);
    public abstract int IGetIndentAvailable( );
    public abstract EV$SCREEN_INFO IGetScreenPos();

    public abstract int IGetFrameAnimation_Count();
    public abstract EV$ANIMATION_INFO[] IGetAnimationList(int res1);
    public abstract EV$ANIMATION_INFO IGetAnimationExtInfo(int res1);
    public abstract EV$SLIDE_ANIMATION_INFO IGetAnimationInfo(int res1);
    public abstract int IGetAnimationSeqCount();
    public abstract int IGetAnimationSeqTotalCount();
    public abstract int IGetSlideFrameAnimation_Count();
    public abstract int IGetSlideFrameAnimation_Index(int nIndex);
    public abstract void ISetTdeskFlag(boolean res1, boolean res2, boolean res3, boolean res4, boolean res5);
    public abstract void ISheetSetFormulaRangeColor(int[] res1);
    public abstract void ISetWordBackgroundColor( EV$SHAPE_FILL info);
    
    
    public abstract int IGetPenType();
    public abstract EV$SHAPE_QUICK_STYLE IGetShapeQuickStyleInfo(int res1);

    public abstract int IGetFrameAnimation_Index(int res1, int res2, int res3);
    public abstract void IGetFrameAnimationInfo(int res1, EV$ANIMATION_OBJECT res2);
    public abstract EV$FRAME_DETECTION_AREA IGetFrameDetectionArea( );
    public abstract void ISetFrameDetectionArea( EV$FRAME_DETECTION_AREA res1);
    public abstract void IEditPageRedrawBitmap();
    public abstract String[] IGetSheetDateFormatCodeList(int res1, int res2);
    public abstract int IGetSheetDateFormatCodeCount(int res1, int res2);   
    public abstract String[] IGetSheetTimeFormatCodeList(int res1);   
    public abstract int IGetSheetTimeFormatCodeCount(int res1);   

    public abstract int IIsItalicAttr();

    /**
     * Two overloads differ only by tmp_bstate, nBack and nTrigger between nTimingType and
     * nDuration, so Java selects them by count: 12 int arguments choose this one, 15 choose the
     * next.
     */
    public abstract void ISetSlideAnimation(int nSlideObjIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle);
    public abstract void ISetSlideAnimation(int nIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int tmp_bstate, int nBack, int nTrigger, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle);
    /**
     * Mirrors the ISetSlideAnimation pair: a 12-int call selects this form, a 15-int call the
     * next, with nPageNum in place of the object index.
     */
    public abstract void ISetSlideAnimationAdd(int nPageNum, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle);
    public abstract void ISetSlideAnimationAdd(int nPageNum, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int tmp_bstate, int nBack, int nTrigger, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle);
    abstract public void ISetSlideAnimationFrameSelect( int res1);
    /**
     * All fourteen parameters are int, with nColor tenth.
     */
    abstract public void ISetSlideAnimationPreview(int nPageNum, int nIndex, int nMoveIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle);
    abstract public void ISetSlideAnimationDelete( int res1);
    abstract public EV$SLIDE_SHOW_SETTING IGetSlideShowSetting();
    abstract public void ISetSlideShowSetting(EV$SLIDE_SHOW_SETTING res1);
    abstract public void ISetSlideAnimationMove(int res1, int res2);
    abstract public void ISetSlideShowEffect(int nPage, int nEffectType, int nOptionType, int nDuration, int bAdvClick, int bAdvTime, int nAdvTime);
    abstract public void IStopFlicking();
    abstract public void IRotateFrame(int res1);
    abstract public int ISlideObjStartEx( int nWidth, int nHeight, float fQuality, int nPageNum );
    abstract public void ISlideShowEnd(int nWidth, int nHeight, int nPageNum, int nDualViewWidth, int nDualViewHeight, int ePreviewMode, boolean bExternalGL);
    
    /**
     * ISlideShowStart and ISlideShowEnd declare the same seven parameters in the same order.
     */
    abstract public void ISlideShowStart(int nWidth, int nHeight, int nPageNum, int nDualViewWidth, int nDualViewHeight, int ePreviewMode, boolean bExternalGL);
    abstract public void ISlideShowPlay(int res1);
    abstract public void ISlideShowPlay(int res1, int res2, int res3, boolean res4);
    /**
     * Same parameter list as the four-argument ISlideShowPlay overload above.
     */
    abstract public void ISlideShowPlayAsync(int res1, int res2, int res3, boolean res4);
    abstract public void ISlideShowContinue();

    abstract public void ISetSlideShowListener(EvListener$SlideShowListener  listener);

    abstract public boolean IIsSlideShow();
    abstract public int IGetChartEffect();
    abstract public void ISetPPTChartEffect( int nChartEffect);
    public abstract void ISetListener(EvListener$ViewerListener listener);
    public abstract void ISetListener(EvListener$WordEditorListener wordListener, EvListener$PptEditorListener pptListener, EvListener$PdfViewerListener pdfListener);
    public abstract void ISetMobileViewListener(EngineListener$EngineMobileViewListener EngineMobileViewListener);
    public abstract void ISetPdfAnnotListener(EvListener$PdfAnnotationListener pdfAnnotationListener);
    public abstract boolean IIsSlideShowing();    
    
    public abstract void ISetReplace(String str, int res1, int res2, int res3, String Replacestring, int res4, int res5, int res6, int res7);
    
    public abstract int ICryptoSaveAs(String source, String dest, String key, String licenseKey);
    


    public abstract boolean IGetPDFAnnotationShow();
    public abstract void IAnnotationShow(boolean  res1);
    public abstract boolean IIsPPTMasterMode();

    public abstract void ISetSheetEditCF(EV$SHEET_EDIT_CFS_INFO res1);
    public abstract boolean IsLassoViewMode_Editor();
    public abstract int IsStartOfSentence_Editor();
    public abstract void IInfraPenAllErase(boolean res1);
    public abstract void IInfraPenErase( int res1);
    public abstract void ISetPDFAnnotationMovable( boolean bMovable);
    public abstract void ISetPDFAnnotationPenMode(int  penType);
    public abstract int IGetSlideAnimationList_Count();
    public abstract boolean IIsWholeSheetSelected();
    public abstract boolean ISheetIsTextBox();
    public abstract int IGetTableCntInSelection();
    public abstract boolean IIsNextEffect();    
    public abstract boolean IIsNoneEffect(int res1, int res2);
    public abstract EV$SHEET_EDIT_CFS_INFO IGetSheetEditCF();
    abstract public boolean ISetTableAtt(EV$TABLE_ATT szTableAtt);
    abstract public EV$TABLE_ATT IGetTableAtt();
    abstract public void ISetViewMode( int mode);
    abstract public int IGetViewOption();
    abstract public boolean ISetWordBorder(EV$WORDBORDER info);
    abstract public EV$WORDBORDER IGetWordBorder(int res1);
    abstract public boolean ISetWatermark(EV$WATERMARK info);
    abstract public EV$WATERMARK IGetWatermark( );
    abstract public void ISetWordShadingInfo( EV$WORD_SHADING_INFO info);
    abstract public EV$WORD_SHADING_INFO IGetWordShadingInfo( int res1);
    abstract public EV$WORD_COUNT_STATISTICS IGetWordCountStatistics( boolean res1);
    abstract public void ISheetRemoveHyperlink( short res1 );
    abstract public void ISheetCaretMove(int res1, int res2, boolean bSelectRange);
    abstract public void ISetSlideBackgroundColor(EV$SHAPE_FILL res1);
    abstract public EV$SHAPE_FILL IGetSlideBackgroundColor(int res1);
    abstract public EV$PAPER_INFO IGetPPTPaperInfo(); 
    abstract public EV$GUIDES_INFO IGetGuides();
 
    abstract public int IGetPDFAnnotCountForSlide(int res1);

    abstract public boolean ISetDocAuthor(String szAuthor);    

    abstract public int IsWebMode();
    abstract public boolean IIsPossibleToDeleteRow();
    
    abstract public void IGetTouchInfo( com.privenex.office.evengine.EV$TOUCH_INFO object );
    
    /**
     * A call with fourteen int arguments resolves to the all-int overload declared earlier, where
     * nColor is tenth; this form is chosen only when the last argument is a long, which it takes
     * as the colour.
     */
    abstract public void ISetSlideAnimationPreview( int nPageNum, int nIndex, int nMoveIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nTransparency, int nScaleX, int nScaleY, int nAngle, long nColor);
    abstract public void ISetAutofilterButtonConfigurationEx(String[] res1);
    
    abstract public void IGetCaretMarkingInfo( com.privenex.office.evengine.EV$CARET_MARKING_INFO res1);
    
    abstract public boolean IExistPenDataForViewTogether();
    
    abstract public void ISheetFindReplace(String searchKey, String replaceKey, int replaceMode);
    
    abstract public com.privenex.office.evengine.EV$DRAW_CELLLINE IGetDrawCellLineProperty();

    abstract public void IRangeInputStart(boolean res1);
    abstract public void IRangeInputStartSetRange(boolean res1, String res2);
    abstract public void IRangeInputStop();

    abstract public void ISetMarginForMarkingIndicator(int res1, int res2);

    /**
     * Completes the listener setters: a base listener with the same draw and view listener types
     * that the sheet and word setters take.
     */
    abstract public void ISetEngineListener(EngineListener$EngineBaseListener listener_base,
                                        EngineListener$EngineDrawListener listener,
                                        EngineListener$EngineViewListener listener_view);
    public abstract void ISheetHyperLinkRun();
    public abstract boolean IIsChartsheet();
    abstract public boolean ISheetIsObjClicked();
	public abstract boolean ISheetIsWholeCols();
    public abstract boolean ISheetIsWholeRows();
    public abstract void ISheetSetTextboxEditMode(int editMode);

    /**
     * Abstract like the timer callbacks OnTimerStart and OnTimerStop, so when the given Runnable
     * runs is decided by the subclass.
     */
    public abstract void setNextRunOnTimerStop(Runnable runnable);
	
}
