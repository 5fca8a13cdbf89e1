package com.privenex.office.evengine;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.privenex.office.common.LicenseManager;
import com.privenex.office.engine.ViewerSdkHelper;
import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Bridge between the Java side and the native engine started by IBeginNative. It forwards engine
 * events and bitmap requests to whichever listeners are set. Many callbacks here are fixed no-ops
 * or return constants.
 */
public class EvNative implements E$EV_GUI_EVENT {

	private static Context mContext;

	private static EvInterface mInterface;

	private EvListener$ViewerListener mViewerListener;

	private static EvNative m_oInstance;

	protected EV Ev;
	
	private String LOG_CAT = "EvNative";

	protected EvNative$WeakRefSecureOpenHandler mSecureOpenHandler = new EvNative$WeakRefSecureOpenHandler(this);

	/**
	 * Order matters here. mSystemFontFilePaths is filled before IBeginNative runs, and
	 * CheckNativeAPI runs only after the engine has begun.
	 */
	private EvNative(EvInterface oInterface, EV oEV){

		mInterface = oInterface;
		
		Ev = oEV;

		MakeSystemFontFileNames();

		IBeginNative(oEV);

		CheckNativeAPI();
	}

	private native int IBeginNative(EV oEV);

	private String[] mSystemFontFilePaths = null;

	/**
	 * 시스템 font 경로 목록을 만들 때, 시스템폰트 경로를 읽어와서 필터링 되는 Font들을 아래와 같이 적용한다.
	 * 1. Bold font 는 제외한다.
	 * 2. roboto-regular, samsung, sec, notosans, nanum, hanumannew, gp등 순서의 Font는 우선순위로 적용한다.
	 * 3. emoji font가 있는 경우, 실제 font 파일의 크기가 가장 큰 Font를 우선순위로 적용한다.
	 */
	private void MakeSystemFontFileNames() {

		// 시스템 폰트 필터링 할 때, 우선순위로 적용되는 폰트 분류 키워드.
		final String[] ignore_tags_sorted = new String[] {
				"roboto-regular",
				"samsung",
				"sec",
				"notosans",
				"nanum",
				"hanumannew",
				"udgothic-regular", "udgothic-italic",
				"lohit", "thai",
				"gp",
				"arab", "mtlmr3m",
				"droids", "droidnask"
		};

		// 기본적으로 Default 적용할 Font List
		final List<String> font_list = new ArrayList<String>();
		// Emoji Font List
		final List<String> emoji_font_list = new ArrayList<String>();

		// 시스템 폰트 리스트 불러올 디렉토리
		String dirString = "/system/fonts/";
		File dir = new File(dirString);
		File[] files = dir.listFiles();
		// If /system/fonts cannot be listed, the method returns early. mSystemFontFilePaths then
		// stays null, and the extra fonts are not collected either.
		if (files == null)
			return;

		List<File> home_font_files = new ArrayList<File>(Arrays.asList(files));

		// 시스템 폰트에서 Bold font 제외
		List<File> remove_temp_list = new ArrayList<File>();
		// 지금까지 찾은 emoji font 중 가장 큰 파일 크기
		long max_emoji_size = 0;
		for (File file : home_font_files) {
			String tag =  file.getName().toLowerCase(Locale.US);
			String path = file.getAbsolutePath();
			// The bold test comes before the emoji test, so a bold emoji file is dropped entirely
			// instead of going to the emoji list.
			if (tag.contains("bold") ||
					tag.contains("lindseyforsamsung-regular") ||
					tag.contains("notosansmongolian-regular") ) {
			        remove_temp_list.add(file);

			} else if (tag.contains("emoji") == true) {

				long esize = file.length();

				// Only a file larger than every earlier one goes to the front; any other file is
				// appended. So the first entry is the largest, but the rest are not sorted. For
				// sizes 5, 9, 7 the order is 9, 5, 7. A zero-length emoji file is always appended.
				if (max_emoji_size < esize) {
					emoji_font_list.add(0, path);
					max_emoji_size = esize;
				} else {
					emoji_font_list.add(path);
				}
				// Emoji files are taken out of the keyword pool so that they appear only once, at
				// the end of the list.
				remove_temp_list.add(file);
			}
		}
		// 시스템 폰트에서 Bold font 제외
		if( remove_temp_list.isEmpty() == false ){
			home_font_files.removeAll(remove_temp_list);
			remove_temp_list.clear();
		}

		// 추가 기본 폰트 리스트 추가.
		String[] extra_font = ViewerSdkHelper.getExtraFonts();
		if (extra_font != null) {
			// The static mContext is not set in this class. While it is null, all extra fonts are
			// skipped.
			if (mContext != null) {
				String path = null;
				File file = null;

				for (int index = 0; index < extra_font.length; ++index) {
					path = extra_font[index];
					if (TextUtils.isEmpty(path) == true)
						continue;

					file = new File(path);
					// Extra fonts that exist are added before any system font, so they take the
					// highest priority.
					if (file.exists() == true)
						font_list.add(path);
				}
			}
		}

		// 시스템 폰트 경로에서 불러온 모든 폰트들에 대해 우선순위 키워드를 체크하여 조건 충족시에만 font_list 에 적용
		String sort = null;
		// The keyword order sets the order of font_list. A file matching several keywords is
		// listed under the first one only, because matched files are removed after each pass. A
		// system font that matches no keyword is never added.
		for (int index = 0; index < ignore_tags_sorted.length; ++index) {
			sort = ignore_tags_sorted[index];

			for (File file : home_font_files) {
				String tag = file.getName().toLowerCase(Locale.US);
				String path = file.getAbsolutePath();
				// The keyword is used as a regular expression, not as a literal. Adding a keyword
				// with characters such as '.' or '+' would change what it matches. The name is
				// already lower-cased, so the (?i) flag changes nothing for the current keywords.
				if (tag.matches("(?i).*" + sort + ".*") == true) {
					// This check prevents a duplicate when an extra font path is also found under
					// /system/fonts.
					if (font_list.contains(path) == false)
						font_list.add(path);
					remove_temp_list.add(file);
				}
			}
			// 적용한 font list에 해당하는 font를 제외시킨다.
			if( remove_temp_list.isEmpty() == false ){
				home_font_files.removeAll(remove_temp_list);
				remove_temp_list.clear();
			}
		}

		// 키워드 우선순위 적용 후에 emoji font 를 마지막에 추가한다.
		if( emoji_font_list.isEmpty() == false ){
			// Emoji fonts always come last, with the largest one first.
			font_list.addAll(emoji_font_list);
		}

		// font list 를 String[] 형태로 저장
		int size = font_list.size();
		// An empty font list gives a zero-length array, not null.
		mSystemFontFilePaths = new String[size];

		for( int index = 0; index < size; ++ index ){
			mSystemFontFilePaths[index] = font_list.get(index);
		}
	}

	private void CheckNativeAPI(){
		ICheckNativeApi("IChartReadEmbededSheet", true);
		ICheckNativeApi("IGetChartRawData", true);
		ICheckNativeApi("IGetChartRawDataSize", true);
		ICheckNativeApi("IChartGetDataRegion", true);
		ICheckNativeApi("ISetPrintWaterMarkForViewEx", true);
		ICheckNativeApi("IChartBWPSetValue", true);
		ICheckNativeApi("IChartModifyDataRange", true);
		ICheckNativeApi("IChartSetDataRange", true);
		ICheckNativeApi("IChartBWPSetValueEx", true);
		ICheckNativeApi("IGetMultiSelectPointInfoEx", true);
		ICheckNativeApi("GetPrimitiveArrayElements", true);
		ICheckNativeApi("GetIntArrayElements", true);
		ICheckNativeApi("ISetUriPath", true);
		ICheckNativeApi("ISetCommentDrawingMode", true);
		ICheckNativeApi("IGetCommentDrawingMode", true);
		ICheckNativeApi("ISetMemoViewMode", true);
		ICheckNativeApi("IGetMemoViewMode", true);
		ICheckNativeApi("ISetNightModeInPdf", true);
	}

	private void OnCoreNotify( int notyfyCode ){

		// 슬라이드쇼에는 14 번 notify 만 전달한다.
		if (mSlideShowListener != null && notyfyCode == 14)
			mSlideShowListener.onCoreNotify(notyfyCode);

		if (mViewerListener != null)
			mViewerListener.OnCoreNotify(notyfyCode);

		if (mCoreNotifyObservable != null)
			mCoreNotifyObservable.notifyCoreNotification(notyfyCode);
	}

	private void OnFinalizeComplete(){
		// mInterface is called without a null check, so it must already be set. It is notified
		// before the viewer listener.
		mInterface.OnFinalizeComplete();

		if (mViewerListener != null)
			mViewerListener.OnFinalizeComplete();
	}

	private void OnEventProcess( int nEventProccessType ){

		switch (nEventProccessType) {
		case 1554: // PDF widget text annotation result
			// The annotation is forwarded only when nResult is 1. Any other result is dropped
			// silently.
			if (Ev.pdfwidgetAnnotResult.nResult == 1) {
				EV$PDF_ANNOT_ITEM sAnnot = Ev.pdfwidgetAnnotResult.sAnnot;
				OnPDFWidgetTxtAnnotation(sAnnot);
			}
			break;
		case 1555: // PDF widget choice list annotation result
			OnPDFWidgetChoiceAnnotation(Ev.pdflistWidgetAnnotResult.nCurIdx, Ev.pdflistWidgetAnnotResult.sAnnot, Ev.pdflistWidgetAnnotResult.nCount, Ev.pdflistWidgetAnnotResult.bDropDown);
			break;
		case 1553: // PDF loaded result
			onPDFLoadedResult(Ev.pdfLoadedResult.nResult, Ev.pdfLoadedResult.nLoadObjs, Ev.pdfLoadedResult.nErrCode);
			break;
		case 117:
			// Codes not listed in this switch are ignored.
			if( mViewerListener != null )
				mViewerListener.OnLoadFail(-4);
			break;
		}
	}

	private int OnEventMacroRunEvent(int nMacroRunEventType, String strText) {
		return 0;
	}

	private void OnCommonError( int param1, int param2 ){

	}

	private void OnCloseDoc(){
		if (mViewerListener != null)
			mViewerListener.OnCloseDoc();
	}

	private void OnEditCopyCut( EV$EDIT oInfo ){
		short nPrimaryKey = oInfo.nPrimaryKey;
		short nDataType = oInfo.nDataType;
		short nResultType = oInfo.nResultType;
		String pText = oInfo.pText;
		String pHTML = oInfo.pHTML;

		// HTML 데이터
		if (TextUtils.isEmpty(pHTML) == false) {
			// The data type is overridden in order: HTML sets 1, then an image path sets 2. An
			// image path wins over HTML and is passed in the pHTML slot.
			nDataType = 1;
		}

		// 이미지 데이터
		if (TextUtils.isEmpty(oInfo.pImagePath) == false) {
			pHTML = oInfo.pImagePath;
			nDataType = 2;
		}

		int nRetMode = oInfo.nRetMode;

		// Both the PDF viewer listener and the viewer listener receive the event if both are set.
		if (mEvPdfViewerListener != null) {
			mEvPdfViewerListener.onEditCopyCut(nPrimaryKey, nDataType,
					nResultType, pText, pHTML, nRetMode);
		}

		if (mViewerListener != null)
			mViewerListener.OnEditCopyCut(nPrimaryKey, nDataType,
					nResultType, pText, pHTML, nRetMode);
	}

	private void OnEditWarningCode(int warningCode) {
	}

    private void OnCollaborationNotifyAuthority() {
    }

    private void OnCollaborationSyncCommandIndex(int commandIndex) {
    }

    private void OnCollaborationSendDebugResult( EV$CLB_DEBUG_INFO info ){
    }

    private void OnCollaborationOperationResult(int operationCode) {
    }

    private void OnCollaborationControlStatus(int controlStatus) {
    }

    private void OnCollaborationRequestContent(int operationCode, String fileName, String md5String) {
    }

    private void OnCollaborationSheetTapUpdate() {
    }



	private long OnGetAvailSysMem() {
		// Returns 0 when mContext is not set, so callers cannot tell this apart from a device with
		// no free memory.
		long getAvailableMemorySizes = 0;
		// 메모리 정보
		if (mContext != null) {
			ActivityManager activityManager = (ActivityManager) mContext
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(mi);

			getAvailableMemorySizes = mi.availMem;
		}
		return getAvailableMemorySizes;
	}


	private long GetAvailableMemorySizes() {

		long getAvailableMemorySizes = 0;

		// 메모리 정보
		if (mContext != null) {
			ActivityManager activityManager = (ActivityManager) mContext
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(mi);

			getAvailableMemorySizes = mi.availMem;
		}

		return getAvailableMemorySizes;
	}

	private String OnGetCID() {
		LicenseManager mgr = LicenseManager.getDefaultInstance();

		String cm = mgr.getEmail();
		// Never returns null; a missing email becomes an empty string.
		if (cm == null)
			cm = "";

		return cm;
	}

	private String OnGetDeviceInfo() {
		return Build.MODEL;
	}

	private String OnGetCellStyleText(int nStyleIndex) {
		return null;
	}

	private void OnGetCellLineThumbnailPreview() {
	}

	private Bitmap GetBitmapCellLineThumbnailPreview(int param1, int param2, int param3) {
		return null;
	}

	private void OnFontPreview() {
	}

	private Bitmap GetBitmapFontPreview(int param1, int param2, int param3) {
		return null;
	}

	private void OnDrawGetPageThumbnail(int currentPage) {
		// mViewListener must also implement EngineViewExtListener, or the cast throws
		// ClassCastException.
		if (mViewListener != null)
			((EngineListener$EngineViewExtListener) mViewListener).onDrawGetPageThumbnail(currentPage);
	}

	@Deprecated
	private void OnDrawGetChartThumbnail(int param1 ) {
	}

	private Bitmap GetPreviewStyleBitmap(int param1, int param2, int param3) {
		return null;
	}

	@Deprecated
	private void OnDrawGetPreviewStyle(int param1, int param2, String param3 ){
	}

	private void OnDrawPreviewBitmap(){
		if (mPvListener != null)
			mPvListener.OnDrawPreviewBitmap();
	}

	private void OnAssertTOC(boolean currentPage){
	}

	private void OnErrorResult(int param1, int param2){
	}

	private void OnChartModifyInfo(int param1, int param2, boolean param3){
	}

	private void OnChangeScreenEnd(){
	}

	private String OnGetFormulaFieldText(){
		if( mSheetListener != null )
			return mSheetListener.onGetFormulaFieldText();
		return null;
	}

	private int[] OnGetFormulaFieldSelection(){
		if( mSheetListener != null )
			return mSheetListener.onGetFormulaFieldSelection();
		return null;
	}

	private void OnFlick( int i ){
		if( mSheetListener != null )
			mSheetListener.onFlick(i);
	}

	private void OnFlicking(){
	}

	private void OnFlickingEnd(){
		if( mInterface != null )
			mInterface.IReDraw();
	}

	@Deprecated
	private void OnBFinalDrawBitmap(int currentPage){
	}

	@Deprecated
	private Bitmap GetPageThumbnailBitmap( int currentPage, int nWidth, int nHeight ) {
		return null;
	}

	private Bitmap GetThumbnailBitmap( int nWidth, int nHeight, int currentPage, int nColor ) {

		// The thumbnail listener takes precedence. The PDF viewer listener is used only when there
		// is no thumbnail listener, and it gets no bitmap config.
		if (mThumbnailListener != null)
			return mThumbnailListener.getThumbnailBitmap(nWidth, nHeight, currentPage, EV.getBitmapConfig(nColor) );
		else if (mEvPdfViewerListener != null)
			return mEvPdfViewerListener.GetThumbnailBitmap(nWidth, nHeight, currentPage);
		return null;
	}

	private void OnDrawThumbnailBitmap(int currentPage) {
		if (mThumbnailListener != null) {
			mThumbnailListener.onDrawThumbnailBitmap(currentPage);
			// The observable is notified only on the thumbnail listener path, never for the PDF
			// viewer listener.
			if (mThumbnailObservable != null)
				mThumbnailObservable.notifyThumbnailState(currentPage);
		} else if (mEvPdfViewerListener != null) {
			mEvPdfViewerListener.OnDrawThumbnailBitmap(currentPage);
		}
	}

	@Deprecated
	private void OnDrawPreviewStyleEnd(EV$STYLE_TYPE_PREVIEW_BUFFER[] param1) {
	}

	private void OnDrawPreviewThumbnail(int param1, int param2, int param3,
			int param4, int param5, int param6, byte[] param7) {
		
	}

	private void OnDrawRectBitmap(int param1, int[] param2, int[] param3) {
	}

	private int GetSheetWarningCheckUI(int param1) {
		return 1;
	}

	private int[] GetPageList() {
		return null;
	}

	private int GetPageListCount() {
		return 0;
	}

	private void OnDrawObjectSelectArea(int param1, int param2) {

	}

	private IntBuffer GetObjectPointBuffer( int nType ){
		// The result depends on mViewerListener being set, although the buffer itself comes from
		// mInterface.
		if( mViewerListener != null )
			return mInterface.Ev.getEditorObjectPointArray().GetObjectPointBuffer(nType);

		return null;
	}

	private void OnDrawBitmapForMobileViewMode(){
		if( mMobileViewListener != null )
			mMobileViewListener.OnDrawBitmapForMobileViewMode();
	}

	private Bitmap GetBitmapForMobileViewMode( int nWidth, int nHeight, int nBitmapType ) {
		if( mMobileViewListener != null )
			return mMobileViewListener.getBitmapForMobileViewMode(nWidth, nHeight);
		return null;
	}

	private Bitmap GetBitmapPagelayoutThumbnailPreview(int param1, int param2, int param3) {
		return null;
	}

	private void OnExitPreviewMode(int bCancel){
		if( mPvListener != null )
			mPvListener.OnExitPreviewMode(bCancel);
	}

	private Bitmap GetBlockBitmap(int param1, int param2, int param3) {
		return null;
	}

	private Bitmap GetNBlockBitmap(int param1, int param2) {
		return null;
	}

	private Bitmap GetPBlockBitmap(int param1, int param2) {
		return null;
	}

	private void OnDrawBlockBitmap(int param1) {
	}

	private void OnDrawCollaborationCoworkersSelection() {
	}

	private void OnDrawCollaborationCoworkersCaret() {
	}

	@Deprecated
	private void OnEditOrViewMode(int param1, int param2) {

	}

	@Deprecated
	private void OnBookMarkEditorMode() {

	}

	private void OnCoreNotify2(int param1, int param2) {
		if (mViewerListener != null) {
			mViewerListener.OnCoreNotify2(param1, param2);
		}
	}

	private void OnDrawBitmap(int nPage, int nLeft, int nTop, int nWidth, int nHeight, int[] rgbData) {
		// The config, screen, scroll and caret info are refreshed from the engine on every call,
		// even for page 65535, which is then not drawn.
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetScreenPos(mInterface.EV().getScreenInfo());
		IGetScrollInfo_Editor(mInterface.EV().getScrollInfoEditor());
		IGetCaretInfo(mInterface.EV().getCaretInfoEvent());

		// 65535 인 경우 그리지 않는다.
		if (mSlideShowListener != null && nPage != 65535) {
			// When a slide show listener is set, it alone receives the page, and the viewer
			// listener is skipped.
			mSlideShowListener.onDrawBitmap(nPage, nLeft, nWidth, nHeight, rgbData);
			return;
		}

		if (mViewerListener != null && nPage != 65535)
			mViewerListener.OnDrawBitmap(nPage, nLeft, nWidth, nHeight, rgbData);
	}

	private boolean GetShowDocumentContentInfoCRMarks() {
		return true;
	}

	private boolean GetShowDocumentContentInfoCropMarks() {
		return true;
	}

	private int GetSeletedSectionIndex() {
		return 0;
	}

	private String GetCalcDateTime(String strDate) {
		return null;
	}

	private Bitmap GetExtBitmap(int nWidth, int nHeight) {
		return null;
	}

	private Bitmap GetExtHHBitmap(int nWidth, int nHeight) {

		return null;
	}

	private Bitmap GetExtVHBitmap(int nWidth, int nHeight) {

		return null;
	}

	private Bitmap GetChartThumbnailBitmap(int nWidth, int nHeight, int nBitmapType, int nChartIdx) {

		return null;
	}

	private void OnDrawChartThumbnail(int nWidth, int nHeight, int nBitmapType, int nChartIdx, byte[] bPatternTiles) {
	}

	private void OnDrawExtBitmap(int bstop, int[] rgbData, int[] info) {

	}

	private void OnDrawExtHHBitmap(int height, int[] rgbData, int[] info) {

	}

	private void OnDrawExtVHBitmap( int width, int[] rgbData, int[] info ) {

	}

	/**********************************************************
	 *	Bitmap Listeners
	 **********************************************************/

	private EngineListener$EngineBaseListener mBaseListener;

	private EngineListener$EngineViewListener mViewListener;

	private EngineListener$EngineEditListener mEditListener;

	private EngineListener$EngineSheetListener mSheetListener;

	private EngineListener$EngineWordListener mWordListener;

	private EngineListener$EngineDrawListener mDrawListener;

	private EngineListener$EngineMobileViewListener mMobileViewListener;
	
	private EvObjectPointsObservable mObjectPointsObservable = new EvObjectPointsObservable();
	
	private EvCoreNotifyObservable mCoreNotifyObservable = new EvCoreNotifyObservable();
	
	private EvThumbnailObservable mThumbnailObservable = new EvThumbnailObservable();
	
	private EvListener$PrintListener mPrintListener = null;

	private EvListener$WordEditorListener mEvWordListener = null;

	private EvListener$PptEditorListener mEvPptListener = null;

	private EvListener$PdfViewerListener mEvPdfViewerListener = null;

	private EvListener$PdfAnnotationListener mPdfAnnotationListener = null;

	private EvListener$PdfWidgetListener mEvPdfWidgetListener = null;

	private EvListener$PreviewListener mPvListener = null;

	private EvListener$ThumbnailListener mThumbnailListener = null;
	
	private EvListener$SheetViewerListener mSheetViewerListener = null;
	
	private EvListener$SlideShowListener mSlideShowListener = null;

	private Bitmap GetBitmap(int nWidth, int nHeight, int nColor, boolean bOpacity) {
		// The slide show listener takes precedence over the viewer listener. Both always receive
		// false for the opacity flag, whatever bOpacity holds.
		if (mSlideShowListener != null) {
			return mSlideShowListener.getBitmap(nWidth, nHeight, EV.getBitmapConfig(nColor), false);
		} else {
			if (mViewerListener != null)
				return mViewerListener.GetBitmap(nWidth, nHeight, EV.getBitmapConfig(nColor), false);
		}
		return null;
	}

	private int GetUserMinZoom() {
		return 0;
	}

	private void GiveWarning(int nWarningCode) {
	}

	private int GetShowDocumentContentInfo() {

		return 0;
	}

	@Deprecated
	private Bitmap GetPrintBitmap(int nWidth, int nHeight ) {
		return null;
	}
}
