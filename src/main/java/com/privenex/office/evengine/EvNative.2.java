package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.privenex.office.common.LicenseManager;
import com.privenex.office.engine.ViewerCompany;
import com.privenex.office.engine.ViewerSdkHelper;
import java.io.File;

// Receives callbacks from the native engine and forwards them to the registered listeners.
public class EvNative implements E.EV_GUI_EVENT {

	/**
	 * This is static, so it is shared by every instance. Handlers that use it dereference it
	 * without a null check and need it set before the engine calls back.
	 */
	private static EvInterface mInterface;
	private EvObjectPointsObservable mObjectPointsObservable = new EvObjectPointsObservable();
	private EvThumbnailObservable mThumbnailObservable = new EvThumbnailObservable();

	private EvListener.ViewerListener	mViewerListener;		// SDK -> APP
	private EvListener.PptEditorListener mEvPptListener = null ;
	private EvListener.PdfViewerListener mEvPdfViewerListener = null ;
	private EvListener.PdfAnnotationListener mPdfAnnotationListener = null ;
	private EvListener.PreviewListener	mPvListener = null ;
	private EvListener.ThumbnailListener mThumbnailListener = null;
	private EvListener.SlideShowListener mSlideShowListener = null;
	private EngineListener.EngineBaseListener	mBaseListener;
	private EngineListener.EngineEditListener	mEditListener;
	private EngineListener.EngineWordListener	mWordListener;
	private EngineListener.EngineSheetListener	mSheetListener;


	/**
	 * No Java code in this class calls these private handlers. Keep their names and parameter
	 * lists unchanged so the engine callbacks still match.
	 */
	private String OnGetLicense()
	{
		String strMACAddress = null;

		// With no registered email this returns the literal "dummy". Otherwise it returns the
		// stored license key.
		if(LicenseManager.getDefaultInstance().getEmail() == null) {
			strMACAddress = "dummy";
		} else {
			strMACAddress = LicenseManager.getDefaultInstance().readLicenseKey();
		}

		return strMACAddress;
	}

	private String OnGetString(int nID) {
		switch (nID){
			case 0:
			{
				// Case 0 always returns the external storage path with "/.clipboard" appended,
				// because the isEmpty check below is on a literal empty string. Any other ID
				// returns null.
				String strPath = "";
				ViewerSdkHelper.getDefaultName();
				if(TextUtils.isEmpty("")) {
					strPath = Environment.getExternalStorageDirectory().getPath() + "/.clipboard";
				}
				return strPath;
			}
			default:
				return null;
		}
	}

	private void OnModifiedDoc() {

	}
	private EV.LOCALE OnGetLocaleInfo() {
		return null;
	}

	/**
	 * Returns null when no preview listener is registered.
	 */
	private Bitmap OnGetPreviewBitmap (int nWidth, int nHeight) {
		Bitmap ret = null;

		if(mPvListener != null) {
			ret = mPvListener.OnGetPreviewBitmap(nWidth, nHeight);
		}

		return ret;
	}

	private Bitmap OnGetThumbnailPreviewBitmap (int pageNum, int orignalWidth,int orignalHeight, int uiWidth,int uiHeight, int skipMode) {
		return null;
	}

	private void OnPaperLayoutMode() {
		if(mWordListener != null) {
			mWordListener.onPaperLayoutMode();
		}
	}

	private String[] OnGetHanjaFontName()
	{
		// Always four entries. Index 1 differs from the other three.
		String strHanjaFont[] = new String[4];

		strHanjaFont[0] = "DroidSansFallback";
		strHanjaFont[1] = "MotoyaLMaru";
		strHanjaFont[2] = "DroidSansFallback";
		strHanjaFont[3] = "DroidSansFallback";

		return strHanjaFont;
	}

	// Chart Begin
	private void OnInsertChartMode(int nChartMode) {

	}
	@Deprecated
	private void OnInsertTableMode() {
	}
	// Chart End

	@Deprecated
	private void OnHidAction(int nAction) {
	}

	@Deprecated
	private void OnIMEInsertMode()
	{
	}

	private void OnInsertFreeformShapes() {
		if(mEditListener != null) {
			mEditListener.onInsertFreeformShapes();
		}
	}

	private void OnPptInsertchart(int type) {
		if(mEditListener != null) {
			mEditListener.onPptInsertChart(type);
		}
	}

	/**
	 * The config is re-read through IGetConfig before the edit listener runs, so the listener sees
	 * config taken after the new document was created.
	 */
	private void OnNewDoc(int type) {
		IGetConfig(mInterface.EV().getConfigInfo());
		if(mEditListener != null) {
			mEditListener.onNewDoc(type);
		}
	}
	private String OnGetResStringID(int nResID, int nType)
	{
		// Returns an empty string, not null, when no base listener is set, so the engine always
		// gets a string.
		if(mBaseListener != null) {
			return mBaseListener.onGetResId(nResID);
		} else {
			return "";
		}
	}

	private String OnGetProductName()
	{
		return "Polaris Viewer Enterprise";
	}

	/**
	 * True only for the JISU_VIEWER company value; every other company gets false.
	 */
	private boolean OnIsJISUApp(){
		if(ViewerSdkHelper.company == ViewerCompany.JISU_VIEWER) {
			return true;
		} else {
			return false;
		}
	}

	private void OnMemoryWarningInfo(int msgID) {
	}

	private void OnModeChange(int nEventID, int mode, int object, int cell) {
	}

	/**
	 * The shared interface is told about init completion before the viewer listener, whether or
	 * not a listener is registered.
	 */
	private void OnInitComplete(int nResult)
	{
		mInterface.OnInitComplete(nResult);

		if(mViewerListener != null) {
			mViewerListener.OnInitComplete(nResult);
		}
	}

	private void OnLoadComplete(int nResult)
	{
	}

	private void OnLoadFail(int nErrorID)
	{
		if(mViewerListener != null) {
			mViewerListener.OnLoadFail(nErrorID);
		}
	}

	/**
	 * The config is re-read before OnOpenComplete reaches the viewer listener.
	 */
	private void OnOpenComplete() {
		IGetConfig(mInterface.EV().getConfigInfo());
		if(mViewerListener != null) {
			mViewerListener.OnOpenComplete();
		}
	}

	private void OnParaString(String str,int num) {
		return;
	}
	
	private void OnOLEFormatInfo(int format, String filepath){
		if(mEditListener != null) {
			mEditListener.OnOLEFormatInfo(format, filepath);
		}
	}
	
	/**
	 * Returns null when no PPT editor listener is registered. The other PPT bitmap getters follow
	 * the same rule.
	 */
	private Bitmap OnPptGetMasterLayoutBitmap(boolean bMasterLayout, int nLayoutIndex, int nThumbnailIndex, int nThumbnailType, int nWidth, int nHeight, int nImageCacheMemSize, boolean bForce, String pathName)
	{
		if( mEvPptListener != null )
		{
			return mEvPptListener.OnPptGetMasterLayoutBitmap(bMasterLayout, nLayoutIndex, nThumbnailIndex, nWidth, nHeight, nImageCacheMemSize, bForce, pathName);
		}
		else
		{
			return null ;
		}
	}

	private void OnPptDrawMasterLayoutBitmap(int nWidth, int nHeight)
	{
		if( mEvPptListener != null )
		{
			mEvPptListener.OnPptDrawMasterLayoutBitmap(nWidth, nHeight);
		}
	}

	private void OnPptOnDrawSlidenote(int nThumbnailIndex)
	{
		if( mEvPptListener != null )
		{
			mEvPptListener.OnPptOnDrawSlidenote(nThumbnailIndex) ;
		}
	}

	private void OnPptDrawSlidesBitmap(int nWidth, int nHeight)
	{
		if( mEvPptListener != null )
		{
			mEvPptListener.OnPptDrawSlidesBitmap(nWidth, nHeight);
		}
	}

	private Bitmap OnPptGetSlidesBitmap(int nThumbnailIndex, int nWidth, int nHeight, int nImageCacheMemSize, int nClearCacheMinSize, boolean bForce, String pathName) {
		
		if( mEvPptListener != null ) {
			return mEvPptListener.OnPptGetSlidesBitmap(nThumbnailIndex, nWidth, nHeight, nImageCacheMemSize, bForce, pathName);
		} else {
			return null ;
		}
	}

	private Bitmap OnPptGetSlidenoteBitmap(int width, int height) {
		if( mEvPptListener != null ) {
			return mEvPptListener.OnPptGetSlidenoteBitmap(width, height) ;
		} else {
			return null ;
		}
	}

	private void OnPptSlideVideoThumbnail(int slide_index, int shapeid) {
		return;
	}

	private Bitmap OnPptSlideGetVideoThumbnailBitmap(int slide_index, int shapeid, int duration) {
		return null;
	}

	private void OnPPTSlideVideoInfo(int slide_indx, int shapeid, int errorcode, int duration, String path, int width){
		return;
	}

	private void OnPptSlideShowDrawBitmap() {
		if( mEvPptListener != null )
		{
			mEvPptListener.OnPptSlideShowDrawBitmap();
		}
	}

	private Bitmap OnPptSlideShowGetBitmap(int page, int width, int height) {
		if( mEvPptListener != null ) {
			return mEvPptListener.OnPptSlideShowGetBitmap(page, width) ;
		} else {
			return null ;
		}
	}

	/**
	 * Both listeners may receive the same page: first the slide show listener, then the viewer
	 * listener.
	 */
	private void OnPptSlideShowEffectEnd(int page) {
		if(mSlideShowListener != null) {
			mSlideShowListener.onPptSlideShowEffectEnd(page);
		}
		if(mViewerListener != null) {
			mViewerListener.OnPptSlideShowEffectEnd(page);
		}
	}

	private void OnPptSlideAnimationPreview() {
		if( mEvPptListener != null ) {
			mEvPptListener.OnPptSlideAnimationPreview() ;
		}
	}

	private void OnPptSlideMovePrev() {
		if( mEvPptListener != null )
		{
			mEvPptListener.OnPptSlideMovePrev() ;
		}
	}

	private void OnPptSlideMoveNext() {
		if( mEvPptListener != null )
		{
			mEvPptListener.OnPptSlideMoveNext() ;
		}
	}

	private void OnPptSlideexInsert(int indexs[]) {

		if( mEvPptListener != null ) {
			mEvPptListener.OnPptSlideexInsert();
		}
	}

	private void OnPptSlideDelete(int indexs[]) {
		if( mEvPptListener != null ) {
			mEvPptListener.OnPptSlideDelete();
		}
	}

	private void OnPptSlideDeleteSectionAndPage() {
		
	}

	private void OnPptSlideSectionInsert(int indexs) {
		
	}

	private void OnPptSlideSectionDelete(int indexs) {
		
	}

	private void OnPptSlideSectionAllDelete() {
		
	}

	private void OnPDFSelectAnnots(int bMarkupMode, int nBGColor, int increasePage, int nPageTop, int nPageWidth, float fOriPageWidth, int nPageHeight, int nPageBGColor, int pAnot_info_list_size, int pAnot_info_List, int pAnot_member_ptr, float fMoveDown)
	{
		if( mEvPdfViewerListener != null ) {
			mEvPdfViewerListener.OnSelectAnnots(bMarkupMode, nBGColor, increasePage, nPageTop, nPageWidth != 0, fOriPageWidth, nPageHeight != 0, nPageBGColor, pAnot_info_list_size != 0, pAnot_info_List, pAnot_member_ptr != 0, fMoveDown);
		}
	}

	/**
	 * The viewer listener is notified before the PDF viewer listener. Each one is skipped only if
	 * it is unset.
	 */
	private void OnPDFHyperLink(String str, int nPageNum, int nTop, int nMid, int nBottom)
	{
		if( mViewerListener != null ) { mViewerListener.OnPDFHyperLink(str, nPageNum, nTop, nMid, nBottom); }
		if( mEvPdfViewerListener != null ) { mEvPdfViewerListener.OnPDFHyperLink(str, nPageNum, nTop, nMid, nBottom); }
	}

	private int OnPDFAnnotationCount(int nPageNum)
	{
		// A count of 0 is reported when no annotation listener is registered.
		if( mPdfAnnotationListener != null ) {
			return mPdfAnnotationListener.onPDFAnnotationCount(nPageNum);
		} else {
			return 0;
		}
	}

	private void OnPDFUndoRedoResult(int nTag, int[] nIndexInt)
	{
		if( mEvPdfViewerListener != null ) {
			mEvPdfViewerListener.OnPDFUndoRedoResult(nTag, nIndexInt);
		}
	}

	private void OnPDFCantThumbnail()
	{
		// State 0 goes to the thumbnail observable only when a thumbnail listener is registered.
		// The PDF viewer listener is notified independently of that.
		if( mThumbnailListener != null ) {
			mThumbnailListener.onPDFCantThumbnail();
			if( mThumbnailObservable != null ) { mThumbnailObservable.notifyThumbnailState(0); }
		}
		if( mEvPdfViewerListener != null ) { mEvPdfViewerListener.OnPDFCantThumbnail(); }
	}

	private void OnPDFRemoveAnnotation(boolean result)
	{
		if( mEvPdfViewerListener != null ) { mEvPdfViewerListener.OnPDFRemoveAnnotation(result); }
	}

	private void OnPDFRemoveAnnotations(boolean isSuccess, int[] nAnnotationIds)
	{
		if( mEvPdfViewerListener != null ) { mEvPdfViewerListener.OnPDFRemoveAnnotations(isSuccess, nAnnotationIds); }
	}

	private void OnPDFMoveAnnotation(long pAnnot, float fLeft, float fTop, float fRight, float fBottom)
	{
		if( mEvPdfViewerListener != null ) { mEvPdfViewerListener.OnPDFMoveAnnotation(pAnnot, fLeft, fTop, fRight, fBottom); }
	}

	/**
	 * A null item is dropped without any listener being called. Every field is copied out first so
	 * the listener gets plain values, not the engine's item object.
	 */
	private void OnPDFCreateAnnotation(int nMode, EV.PDF_ANNOT_ITEM ev_annot_item)
	{
		if( ev_annot_item != null ) {
			long pAnnot = ev_annot_item.pAnnot;
			int nIndex	= ev_annot_item.nIndex;
			int nType	= ev_annot_item.nType;
			int nSubType = ev_annot_item.nSubType;
			int nPageNum = ev_annot_item.nPageNum;
			int time = ev_annot_item.time;
			String pText = ev_annot_item.pText;
			String szContents = ev_annot_item.szContents;
			String szAuthor = ev_annot_item.szAuthor;
			String szSubject = ev_annot_item.szSubject;
			int style = ev_annot_item.style;
			int color = ev_annot_item.color;
			int fillColor = ev_annot_item.fillColor;
			// The cast narrows the thickness to int, dropping any fractional part.
			int nThickness = (int) ev_annot_item.nThickness;
			float opacity = ev_annot_item.opacity;
			int nUndo = ev_annot_item.nPosX;
			int nRedo = ev_annot_item.nPosY;
			float left	= ev_annot_item.left;
			float top	= ev_annot_item.top;
			float right = ev_annot_item.right;
			float bottom = ev_annot_item.bottom;


			if (mEvPdfViewerListener != null) {
				mEvPdfViewerListener.OnPDFCreateAnnotation(pAnnot, nIndex, nType, nSubType, nPageNum, time, pText, szContents, szAuthor, szSubject, style, color, fillColor, nThickness, opacity, nUndo, nRedo, left, top, right, bottom);
			}
		}
	}

	private void OnPDFWidgetTxtAnnotation(EV.PDF_ANNOT_ITEM editor_annot_item)
	{
	}

	private void OnPDFWidgetChoiceAnnotation(int nMode, EV.PDF_ANNOT_ITEM editor_annot_item, int nALlowMultiSelect, boolean bMultiSelect)
	{
	}

	private void OnPDFIdleStatus()
	{
		if( mEvPdfViewerListener != null ) { mEvPdfViewerListener.OnPDFIdleStatus(); }
	}

	private void OnPDFPenComplete()
	{
		ICreatePDFPendraw();
	}

	private void OnPDFSingleTap(int posX, int posY)
	{
		if( mEvPdfViewerListener != null ) { mEvPdfViewerListener.OnSingleTap(posX, posY); }
	}

	private void OnPDFGotoLocation(int nIndex)
	{
	}

	private void OnPPTSlideSection(int Section_index, int slide_Index)
	{
	}
	
	private void OnPptCollaborationPageDelete(EV.COLLABORATION_CHANGE_PAGEINFO colInfo)
	{
	}

	private void OnPptCollaborationPageMovePrev(EV.COLLABORATION_CHANGE_PAGEINFO colInfo)
	{
	}

	private void OnPptCollaborationPageMoveNext(EV.COLLABORATION_CHANGE_PAGEINFO colInfo)
	{
	}

	private void OnPptCollaborationPageMoveEx(EV.COLLABORATION_CHANGE_PAGEINFO colInfo)
	{
	}

	private void OnPptCollaborationPageInsert(EV.COLLABORATION_CHANGE_PAGEINFO colInfo)
	{
	}

	private void OnPptCollaborationPageCopy(EV.COLLABORATION_CHANGE_PAGEINFO colInfo)
	{
	}

	private void OnPPTUndoRedoMode(int nMode, int pList[])
	{
	}
	
	private void OnPageMove(int a, int b, int c)
	{
		// The config is refreshed on every page move, before the viewer listener is notified.
		IGetConfig(mInterface.EV().getConfigInfo());
		if( mViewerListener != null ) {
			mViewerListener.OnPageMove(a, b, c);
		}
	}

	private void OnPPTSlideHideCheck(boolean bVisible)
	{
		if( mEvPptListener != null ) {
			mEvPptListener.OnPPTSlideHideCheck(bVisible);
		}
	}

	private void OnPPTMasterFuncEvent(int funcID, boolean bValue)
	{
		if( mEvPptListener != null ) {
			mEvPptListener.OnPPTMasterFuncEvent(funcID, bValue);
		}
	}

	/**
	 * A null array makes both consumers read points parsed from the engine's own point array; a
	 * non-null array is loaded into that array with setValue instead. The observable fetches the
	 * point array again rather than reusing the first result.
	 */
	private void OnObjectPoints(int lpParamter[]) {
		if( mViewerListener != null ) {

			EV.EDITOR_OBJECT_POINTARRAY point_array = mInterface.Ev.getEditorObjectPointArray();
			mViewerListener.OnObjectPoints((lpParamter == null)
					? point_array.parseObjectPoint()
					: point_array.setValue(lpParamter));
		}
		
		if(mObjectPointsObservable != null) {
			mObjectPointsObservable.notifyObjectPoints((lpParamter == null)
					? mInterface.Ev.getEditorObjectPointArray().parseObjectPoint()
					: mInterface.Ev.getEditorObjectPointArray().setValue(lpParamter));
		}
	}

	/**
	 * Returns null when no sheet listener is set, so the engine gets no scroll info.
	 */
	private int[] OnGetSheetScrollIInfo() {
		if(mSheetListener != null) {
			return mSheetListener.onGetSheetScrollIInfo(); 
		} else {
			return null; 
		}
	}
	
	@Deprecated
	private void OnGetMouseHoveringType(int nDocType, EV.MOUSE_HOVERING_RESULT mouse_hovering_result, EV.SHEET_TOOLTIP tooltip) {
	}
	
	private void OnGetHighlightListCount(int nCount) {
	}

	private void OnPermission(String szPath, int bGroup, int bOwner) {
		// When bOwner is 0 the last flag passed is false, otherwise true. Any exception is printed
		// and swallowed, so the caller never learns that the permission change failed.
		File sPermissonPath = new File(szPath);
		try {
			if(bOwner == 0) {
				Utils.changePermissions(sPermissonPath, true, true, true, false);
			} else {
				Utils.changePermissions(sPermissonPath, true, true, true, true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The short date format comes from the viewer listener. The long date and time formats below
	 * come from the sheet listener, so they can differ in availability. Each returns null when its
	 * listener is unset.
	 */
	private String OnGetShortDateFormatString() {
		if(mViewerListener != null) {
			return mViewerListener.OnGetShortDateFormatString(); 
		} else {
			return null;
		}
	}

	private String OnGetLongDateFormatString() {
		if(mSheetListener != null) {
			return mSheetListener.OnGetLongDateFormatString(); 
		} else {
			return null;
		}
	}

	private String OnGetTimeFormatString() {
		if(mSheetListener != null) {
			return mSheetListener.OnGetTimeFormatString(); 
		} else {
			return null;
		}
	}

	/**
	 * Returns null when no sheet listener is set. The same holds for the system time lookup below.
	 */
	private String OnGetSystemDate(int lYear, int lMonth, int lDay) {
		if(mSheetListener != null) {
			return mSheetListener.onGetSystemDate(lYear, lMonth, lDay); 
		} else {
			return null;
		}
	}
	
	private String OnGetSystemTime(int lHour, int lMin, double dbSec) {
		if(mSheetListener != null) {
			return mSheetListener.onGetSystemTime(lHour, lMin, dbSec); 
		} else {
			return null;
		}
	}

	private void OnMemoResult(int nType, int nResult) {
		if(mViewerListener != null) {
			mViewerListener.OnCoreNotify2(nType, nResult);			
		}
	}

	private Bitmap OnGetRulerbarBitmap(int lWidth, int lHeight, int lSliderPosHInCM) {
		if(mWordListener != null) {
			return mWordListener.onGetRulerbarBitmap(lWidth, lHeight); 
		} else {
			return null;
		}
	}

	private EV.SHEET_CELL_MULTIFORMAT[] OnGetTextFontList() {
		if(mSheetListener != null) {
			return mSheetListener.onGetTextFontList(); 
		} else {
			return null;
		}
	}
	
	private void OnGetPagelayoutThumbnailPreview() {
		
	}
	
	private void OnGetThumbnailPreview() {
		
	}
	
	private boolean OnGetPDFOutputWithAnnotation() {
		return true; // annotated image output
	}
	
}
