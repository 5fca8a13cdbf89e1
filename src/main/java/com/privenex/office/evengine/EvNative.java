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
import android.os.Environment;
import com.privenex.office.engine.ViewerCompany;
import android.graphics.Rect;
import java.nio.ByteBuffer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import com.branovex.polarisviewersdk.api.IFT_MODE;
import com.branovex.polarisviewersdk.api.ISecureFile;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import android.os.Message;
import java.util.Observable;

/**
 * Implements E$EV_GUI_EVENT. The constructor is private, so instances come only from getInstance.
 * The static mContext, mInterface and m_oInstance fields are shared by every caller of that
 * factory, and listener fields are per instance but, with a single instance, effectively global.
 */
public class EvNative implements E$EV_GUI_EVENT {

	/**
	 * Set only by the first getInstance call, just before the constructor runs, so
	 * MakeSystemFontFileNames already sees it during construction; later getInstance calls never
	 * change it. OnGetAvailSysMem returns 0 while it is null, and OpenUriPath dereferences it
	 * without a check.
	 */
	private static Context mContext;

	/**
	 * Static, so a later getInstance call that replaces it changes the target of every callback at
	 * once. OnInitComplete, OnFinalizeComplete, OnDrawBitmap, OnNewDoc, OnOpenComplete and
	 * OnPageMove call it without a null check; OnFlickingEnd and the timer callbacks check it
	 * first.
	 */
	private static EvInterface mInterface;

	/**
	 * Receives most document-level events and is set by the one-argument setViewListener.
	 * setClearListener resets it to null. Besides guarding its own callbacks, its presence also
	 * decides whether GetObjectPointBuffer returns a buffer and whether OnObjectPoints reaches a
	 * listener.
	 */
	private EvListener$ViewerListener mViewerListener;

	/**
	 * Never reset in this class, so once the first getInstance call has built it, every later call
	 * returns the same object.
	 */
	private static EvNative m_oInstance;

	/**
	 * Bound to the EV object passed on the first getInstance call and never replaced.
	 * OnEventProcess reads its result fields by event code, and IBeginNative receives the same
	 * object during construction.
	 */
	protected EV Ev;
	
	private String LOG_CAT = "EvNative";

	/**
	 * Created with a reference to this instance during field initialisation, before the
	 * constructor body runs. CloseBufferFile posts an empty message with what 0 to it after a read
	 * transfer ends.
	 */
	protected EvNative$WeakRefSecureOpenHandler mSecureOpenHandler = new EvNative$WeakRefSecureOpenHandler(this);

	/**
	 * The order of steps matters. mInterface and Ev are assigned first, then the font list is
	 * built (reading the static mContext that getInstance stored just before), then IBeginNative
	 * receives oEV, and only after that does CheckNativeAPI probe entry points. Moving the font
	 * scan after IBeginNative, or the probe before it, changes what the engine has when each step
	 * runs.
	 */
	private EvNative(EvInterface oInterface, EV oEV){

		mInterface = oInterface;
		
		Ev = oEV;

		MakeSystemFontFileNames();

		// The int that IBeginNative returns is discarded, so construction continues to
		// CheckNativeAPI whatever value it reports.
		IBeginNative(oEV);

		CheckNativeAPI();
	}

	/**
	 * As a native method, it is bound through JNI by the class's fully qualified name plus the
	 * method name. Renaming the method or moving the class without renaming the native symbol
	 * causes an UnsatisfiedLinkError at the first call.
	 */
	private native int IBeginNative(EV oEV);

	/**
	 * Stays null until MakeSystemFontFileNames completes once. Each successful build replaces the
	 * whole array. A build that cannot list /system/fonts returns early and leaves the previous
	 * value, so GetFontFileList can still return null or an older list.
	 */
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
		// Lists /system/fonts directly by path. File.listFiles gives entries in no guaranteed
		// order, and that order carries into the output in two places: inside each keyword group,
		// and among emoji files that are not the largest.
		File dir = new File(dirString);
		File[] files = dir.listFiles();
		// listFiles returns null when the directory is missing or cannot be read. The method then
		// returns before assigning mSystemFontFilePaths, so the earlier array, or null, stays in
		// place.
		if (files == null)
			return;

		// The entries are copied into a mutable ArrayList because Arrays.asList is fixed-size. The
		// removeAll calls below would throw UnsupportedOperationException on that fixed-size view
		// as soon as they removed something.
		List<File> home_font_files = new ArrayList<File>(Arrays.asList(files));

		// 시스템 폰트에서 Bold font 제외
		List<File> remove_temp_list = new ArrayList<File>();
		// 지금까지 찾은 emoji font 중 가장 큰 파일 크기
		long max_emoji_size = 0;
		// The first pass only removes candidates. Names containing "bold" and the two listed
		// regular faces are dropped outright. Emoji files are diverted to emoji_font_list so the
		// keyword pass cannot claim them. Because the emoji test is an else-if, an emoji file
		// whose name also contains "bold" is dropped and not kept.
		for (File file : home_font_files) {
			// Lower-casing with Locale.US keeps the contains checks stable on devices whose
			// default locale has special case rules, such as the Turkish dotted and dotless i.
			String tag =  file.getName().toLowerCase(Locale.US);
			String path = file.getAbsolutePath();
			if (tag.contains("bold") ||
					tag.contains("lindseyforsamsung-regular") ||
					tag.contains("notosansmongolian-regular") ) {
			        remove_temp_list.add(file);

			} else if (tag.contains("emoji") == true) {

				// File.length returns 0 for a file it cannot read, so such an emoji file never
				// counts as the largest and is simply appended.
				long esize = file.length();

				// Only the head of the list is ordered by size. A file strictly bigger than every
				// earlier emoji file goes to index 0; any other, including one of equal size, is
				// appended. Sizes 5, 3, 8 give [8, 5, 3], but 3, 5, 4 give [5, 3, 4], so only the
				// first entry is guaranteed to be the largest.
				if (max_emoji_size < esize) {
					emoji_font_list.add(0, path);
					max_emoji_size = esize;
				} else {
					emoji_font_list.add(path);
				}
				// Every emoji file is queued for removal. It therefore reaches the final list
				// exactly once, through emoji_font_list at the end, and never through a keyword
				// match.
				remove_temp_list.add(file);
			}
		}
		// 시스템 폰트에서 Bold font 제외
		if( remove_temp_list.isEmpty() == false ){
			// Removal is deferred until after the loop. Removing from home_font_files while the
			// for-each loop iterates over it would throw ConcurrentModificationException.
			home_font_files.removeAll(remove_temp_list);
			remove_temp_list.clear();
		}

		// 추가 기본 폰트 리스트 추가.
		String[] extra_font = ViewerSdkHelper.getExtraFonts();
		// Extra fonts from ViewerSdkHelper are placed first in font_list, ahead of every system
		// font. The whole step is skipped when getExtraFonts returns null or when mContext is
		// null. Inside the step, an entry is skipped when it is empty or when no file exists at
		// that path.
		if (extra_font != null) {
			if (mContext != null) {
				String path = null;
				File file = null;

				for (int index = 0; index < extra_font.length; ++index) {
					path = extra_font[index];
					if (TextUtils.isEmpty(path) == true)
						continue;

					file = new File(path);
					// Extra paths are not checked against each other, so a path listed twice is
					// added twice. System fonts added later do go through a contains check, so a
					// system font already given as an extra path is not added a second time.
					if (file.exists() == true)
						font_list.add(path);
				}
			}
		}

		// 시스템 폰트 경로에서 불러온 모든 폰트들에 대해 우선순위 키워드를 체크하여 조건 충족시에만 font_list 에 적용
		String sort = null;
		// The keyword order sets the priority. All files matching the first keyword are appended
		// before any file matching the second, and so on, and a file is consumed by the first
		// keyword it matches. With Roboto-Regular.ttf, SamsungOne.ttf and NotoSansKR.otf left, the
		// result is Roboto-Regular, SamsungOne, NotoSansKR. A file that matches no keyword is
		// never added.
		for (int index = 0; index < ignore_tags_sorted.length; ++index) {
			sort = ignore_tags_sorted[index];

			for (File file : home_font_files) {
				String tag = file.getName().toLowerCase(Locale.US);
				String path = file.getAbsolutePath();
				// Each keyword is used as a regular expression inside ".*" on both sides. The
				// current keywords hold only letters and hyphens, so they match literally, but a
				// keyword containing regex metacharacters would be read as a pattern. Matching
				// works on substrings, so "sec" also matches any name that merely contains those
				// three letters, and "gp" any name containing "gp".
				if (tag.matches("(?i).*" + sort + ".*") == true) {
					if (font_list.contains(path) == false)
						font_list.add(path);
					// The file is queued for removal even when contains found its path already
					// listed. That keeps a file from being considered again by a later keyword.
					remove_temp_list.add(file);
				}
			}
			// 적용한 font list에 해당하는 font를 제외시킨다.
			if( remove_temp_list.isEmpty() == false ){
				// Clearing after each keyword lets remove_temp_list be reused for the next keyword
				// without carrying over files already removed.
				home_font_files.removeAll(remove_temp_list);
				remove_temp_list.clear();
			}
		}

		// 키워드 우선순위 적용 후에 emoji font 를 마지막에 추가한다.
		if( emoji_font_list.isEmpty() == false ){
			// Emoji fonts go last, after every extra font and keyword-matched font, in the order
			// the first pass built.
			font_list.addAll(emoji_font_list);
		}

		// font list 를 String[] 형태로 저장
		int size = font_list.size();
		// Always a fresh array sized to font_list. When nothing matched, the result is an empty
		// array, not null.
		mSystemFontFilePaths = new String[size];

		for( int index = 0; index < size; ++ index ){
			mSystemFontFilePaths[index] = font_list.get(index);
		}
	}

	/**
	 * Passes each fixed name to the native ICheckNativeApi with true and ignores the boolean it
	 * returns. It runs once per construction, after IBeginNative. Two of the names,
	 * GetPrimitiveArrayElements and GetIntArrayElements, are not methods declared in this class;
	 * the rest match native declarations below, so a rename of one of those should be mirrored
	 * here.
	 */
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

	/**
	 * Sends one code to up to three receivers in a fixed order: slide show listener, viewer
	 * listener, then the core-notify observable. The observable is created when the field is
	 * initialised and never reassigned, so observers registered through getCoreNotifyObservable
	 * see every code, whether or not any listener is set.
	 */
	private void OnCoreNotify( int notyfyCode ){

		// 슬라이드쇼에는 14 번 notify 만 전달한다.
		if (mSlideShowListener != null && notyfyCode == 14)
			mSlideShowListener.onCoreNotify(notyfyCode);

		if (mViewerListener != null)
			mViewerListener.OnCoreNotify(notyfyCode);

		if (mCoreNotifyObservable != null)
			mCoreNotifyObservable.notifyCoreNotification(notyfyCode);
	}

	/**
	 * mInterface is told first and without a null check, so it must be set, which getInstance
	 * always does, before finalisation completes. The viewer listener follows only when one is
	 * registered.
	 */
	private void OnFinalizeComplete(){
		mInterface.OnFinalizeComplete();

		if (mViewerListener != null)
			mViewerListener.OnFinalizeComplete();
	}

	/**
	 * Dispatches on the event type code and reads the matching result object already stored on Ev
	 * rather than taking data as parameters. Codes other than the four handled here are ignored
	 * without any effect.
	 */
	private void OnEventProcess( int nEventProccessType ){

		switch (nEventProccessType) {
		case 1554: // PDF widget text annotation result
			// Only an nResult of exactly 1 passes the annotation on; any other value drops this
			// event.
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
		// Code 117 is reported to the viewer listener as a load failure with the fixed error id
		// -4, independent of any other engine state.
		case 117:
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

	/**
	 * Derives the data type from what the copy produced. It starts from oInfo.nDataType, becomes 1
	 * when HTML text is present, and becomes 2 when an image path is present. The image test runs
	 * last, so with both present the type is 2 and the HTML argument carries the path instead; for
	 * example, HTML "<b>x</b>" plus image "/tmp/a.png" yields type 2 and "/tmp/a.png".
	 */
	private void OnEditCopyCut( EV$EDIT oInfo ){
		short nPrimaryKey = oInfo.nPrimaryKey;
		short nDataType = oInfo.nDataType;
		short nResultType = oInfo.nResultType;
		String pText = oInfo.pText;
		String pHTML = oInfo.pHTML;

		// HTML 데이터
		if (TextUtils.isEmpty(pHTML) == false) {
			nDataType = 1;
		}

		// 이미지 데이터
		if (TextUtils.isEmpty(oInfo.pImagePath) == false) {
			pHTML = oInfo.pImagePath;
			nDataType = 2;
		}

		int nRetMode = oInfo.nRetMode;

		// The PDF viewer listener is called before the viewer listener, and both receive identical
		// arguments, including the replaced HTML slot.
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



	/**
	 * Returns ActivityManager.MemoryInfo.availMem, the number of bytes the system reports as
	 * available, or 0 when mContext is null. A new snapshot is taken on every call and nothing is
	 * cached.
	 */
	private long OnGetAvailSysMem() {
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

	/**
	 * Returns the license manager's email, or an empty string when none is stored, so the caller
	 * never receives null from this method.
	 */
	private String OnGetCID() {
		LicenseManager mgr = LicenseManager.getDefaultInstance();

		String cm = mgr.getEmail();
		if (cm == null)
			cm = "";

		return cm;
	}

	/**
	 * Returns Build.MODEL, the device model string reported by the platform.
	 */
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

	/**
	 * Requires mViewListener, when it is non-null, to implement
	 * EngineListener$EngineViewExtListener. A plain view listener set through the other
	 * three-argument setters would make this cast throw ClassCastException.
	 */
	private void OnDrawGetPageThumbnail(int currentPage) {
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

	/**
	 * Only the preview listener is notified; nothing else observes this event.
	 */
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

	/**
	 * Answers the engine's request for the formula field text from the sheet listener, or with
	 * null when no sheet listener is registered.
	 */
	private String OnGetFormulaFieldText(){
		if( mSheetListener != null )
			return mSheetListener.onGetFormulaFieldText();
		return null;
	}

	/**
	 * Returns the sheet listener's selection array as it is, or null when there is no sheet
	 * listener.
	 */
	private int[] OnGetFormulaFieldSelection(){
		if( mSheetListener != null )
			return mSheetListener.onGetFormulaFieldSelection();
		return null;
	}

	/**
	 * Flick actions reach only the sheet listener; other listeners are not told.
	 */
	private void OnFlick( int action ){
		if( mSheetListener != null )
			mSheetListener.onFlick(action);
	}

	private void OnFlicking(){
	}

	/**
	 * Asks mInterface to redraw once flicking ends. With a null mInterface nothing happens.
	 */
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

	/**
	 * The thumbnail listener wins when both are set; the PDF viewer listener is asked only when
	 * there is no thumbnail listener. The two take the page and size in different argument orders,
	 * and only the thumbnail listener also receives the value EV.getBitmapConfig returns for
	 * nColor.
	 */
	private Bitmap GetThumbnailBitmap( int nWidth, int nHeight, int currentPage, int nColor ) {

		if (mThumbnailListener != null)
			return mThumbnailListener.getThumbnailBitmap(currentPage, nWidth, nHeight, EV.getBitmapConfig(nColor) );
		else if (mEvPdfViewerListener != null)
			return mEvPdfViewerListener.GetThumbnailBitmap(nWidth, nHeight, currentPage);
		return null;
	}

	/**
	 * Uses the same precedence as GetThumbnailBitmap. The thumbnail observable is notified with
	 * the page only on the thumbnail-listener branch, after that listener has run, so PDF viewer
	 * thumbnails never reach observers.
	 */
	private void OnDrawThumbnailBitmap(int currentPage) {
		if (mThumbnailListener != null) {
			mThumbnailListener.onDrawThumbnailBitmap(currentPage);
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

	/**
	 * Returns null unless a viewer listener is registered. Otherwise the buffer for nType comes
	 * from the editor object point array reached through mInterface.Ev.
	 */
	private IntBuffer GetObjectPointBuffer( int nType ){
		if( mViewerListener != null )
			return mInterface.Ev.getEditorObjectPointArray().GetObjectPointBuffer(nType);

		return null;
	}

	private void OnDrawBitmapForMobileViewMode(){
		if( mMobileViewListener != null )
			mMobileViewListener.OnDrawBitmapForMobileViewMode();
	}

	/**
	 * Only the size reaches the mobile view listener; nBitmapType is not forwarded.
	 */
	private Bitmap GetBitmapForMobileViewMode( int nWidth, int nHeight, int nBitmapType ) {
		if( mMobileViewListener != null )
			return mMobileViewListener.getBitmapForMobileViewMode(nWidth, nHeight);
		return null;
	}

	private Bitmap GetBitmapPagelayoutThumbnailPreview(int param1, int param2, int param3) {
		return null;
	}

	/**
	 * bCancel is passed to the preview listener unchanged, as an int.
	 */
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

	/**
	 * Forwards both integers unchanged to the viewer listener. OnMemoResult also reaches this same
	 * listener method.
	 */
	private void OnCoreNotify2(int param1, int param2) {
		if (mViewerListener != null) {
			mViewerListener.OnCoreNotify2(param1, param2);
		}
	}

	/**
	 * Before dispatching, it calls the four native getters with the config, screen, scroll and
	 * caret objects from mInterface.EV(), so all four calls happen ahead of any listener, and
	 * mInterface must be non-null. Listeners that read those objects depend on this order.
	 */
	private void OnDrawBitmap(int nPage, int nLeft, int nTop, int nWidth, int nHeight, int[] rgbData) {
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetScreenPos(mInterface.EV().getScreenInfo());
		IGetScrollInfo_Editor(mInterface.EV().getScrollInfoEditor());
		IGetCaretInfo(mInterface.EV().getCaretInfoEvent());

		// 65535 인 경우 그리지 않는다.
		if (mSlideShowListener != null && nPage != 65535) {
			// nTop is not forwarded to either listener; only nLeft and the size describe where
			// rgbData goes.
			mSlideShowListener.onDrawBitmap(nPage, nLeft, nWidth, nHeight, rgbData);
			// This early return keeps the viewer listener from receiving the same frame while a
			// slide show listener is registered.
			return;
		}

		// The page filter applies on this path too, so neither listener ever receives that page
		// value.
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

	/**
	 * Shared by the three three-argument listener setters. OnDrawGetPageThumbnail casts it to the
	 * extended view listener type, which constrains what may be stored here.
	 */
	private EngineListener$EngineViewListener mViewListener;

	/**
	 * Never assigned directly. Each three-argument setter derives it from its third argument by
	 * instanceof, leaving null when that object is not an edit listener, so edit callbacks go
	 * silent in that case.
	 */
	private EngineListener$EngineEditListener mEditListener;

	/**
	 * Set only by setSheetListener, which also stores the same object as mBaseListener. Most
	 * spreadsheet callbacks, plus the long date and time format requests, go to it.
	 */
	private EngineListener$EngineSheetListener mSheetListener;

	/**
	 * Set only by setWordListener, which also stores the same object as mBaseListener.
	 */
	private EngineListener$EngineWordListener mWordListener;

	/**
	 * Receives the draw call from IDrawExtBitmap.
	 */
	private EngineListener$EngineDrawListener mDrawListener;

	/**
	 * Set by setMobileViewListener and reset by setClearListener; the mobile-view bitmap request
	 * returns null without it.
	 */
	private EngineListener$EngineMobileViewListener mMobileViewListener;
	
	/**
	 * Created eagerly and never reassigned. getObjectPointsObservable therefore always returns
	 * this one instance, and OnObjectPoints always notifies it.
	 */
	private EvObjectPointsObservable mObjectPointsObservable = new EvObjectPointsObservable();
	
	/**
	 * Created eagerly and never reassigned. OnCoreNotify notifies it with every code, after both
	 * listeners.
	 */
	private EvCoreNotifyObservable mCoreNotifyObservable = new EvCoreNotifyObservable();
	
	/**
	 * Notified by OnDrawThumbnailBitmap and OnPDFCantThumbnail, and only when a thumbnail listener
	 * is set.
	 */
	private EvThumbnailObservable mThumbnailObservable = new EvThumbnailObservable();
	
	/**
	 * Set by SetPrintListener. OnSaveDoc reports saves to it, and setClearListener leaves it in
	 * place.
	 */
	private EvListener$PrintListener mPrintListener = null;

	/**
	 * Set through SetListener and read back through GetEvWListener; setClearListener resets it to
	 * null.
	 */
	private EvListener$WordEditorListener mEvWordListener = null;

	/**
	 * Receives presentation callbacks such as slide bitmaps, master layouts, slide moves, spell
	 * checks and spuit colour. Set by SetListener.
	 */
	private EvListener$PptEditorListener mEvPptListener = null;

	/**
	 * Receives PDF annotation, hyperlink, undo/redo, thumbnail and copy callbacks.
	 * GetThumbnailBitmap and OnDrawThumbnailBitmap fall back to it when no thumbnail listener is
	 * set.
	 */
	private EvListener$PdfViewerListener mEvPdfViewerListener = null;

	/**
	 * Set by setPdfAnnotationListener. OnPDFAnnotationCount returns 0 without it, and
	 * setClearListener does not reset it.
	 */
	private EvListener$PdfAnnotationListener mPdfAnnotationListener = null;

	private EvListener$PdfWidgetListener mEvPdfWidgetListener = null;

	/**
	 * Set by SetPreViewListener. It handles the preview bitmap request, the preview draw and the
	 * preview exit.
	 */
	private EvListener$PreviewListener mPvListener = null;

	/**
	 * Takes precedence over mEvPdfViewerListener for thumbnail bitmap and draw requests.
	 */
	private EvListener$ThumbnailListener mThumbnailListener = null;
	
	/**
	 * Set by setSheetViewerListener. It receives the two pivot-table-in-document callbacks.
	 */
	private EvListener$SheetViewerListener mSheetViewerListener = null;
	
	/**
	 * When set, it takes over draw and bitmap requests from the viewer listener in OnDrawBitmap
	 * and GetBitmap, and OnCoreNotify gives it code 14 only.
	 */
	private EvListener$SlideShowListener mSlideShowListener = null;

	/**
	 * Asks the slide show listener first, then the viewer listener, and returns null when neither
	 * is set. Both receive false as the last argument whatever bOpacity holds, and the colour code
	 * passes through EV.getBitmapConfig first.
	 */
	private Bitmap GetBitmap(int nWidth, int nHeight, int nColor, boolean bOpacity) {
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


	/**
	 * When the license manager has no email, it returns the fixed literal "dummy". Otherwise it
	 * returns what readLicenseKey gives. getEmail is called once for the test and not stored.
	 */
	private String OnGetLicense()
	{
		String strMACAddress = null;

		if(LicenseManager.getDefaultInstance().getEmail() == null) {
			strMACAddress = "dummy";
		} else {
			strMACAddress = LicenseManager.getDefaultInstance().readLicenseKey();
		}

		return strMACAddress;
	}

	/**
	 * Only id 0 is answered, with the external storage root path followed by "/.clipboard"; any
	 * other id yields null.
	 */
	private String OnGetString(int nID) {
		switch (nID){
			case 0:
			{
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
	private EV$LOCALE OnGetLocaleInfo() {
		return null;
	}

	/**
	 * Returns the preview listener's bitmap, or null when no preview listener is set.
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

	/**
	 * Builds a new four-element array of fixed font family names on every call; index 1 differs
	 * from the other three.
	 */
	private String[] OnGetHanjaFontName()
	{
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

	/**
	 * Forwarded only to the edit listener. That listener exists only when the view listener passed
	 * to a three-argument setter also implements the edit listener interface.
	 */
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
	 * Calls IGetConfig with mInterface.EV()'s config object before the edit listener hears of the
	 * new document type.
	 */
	private void OnNewDoc(int type) {
		IGetConfig(mInterface.EV().getConfigInfo());
		if(mEditListener != null) {
			mEditListener.onNewDoc(type);
		}
	}
	/**
	 * nType is not used. Returns the base listener's string for nResID, or an empty string, not
	 * null, when no base listener is set.
	 */
	private String OnGetResStringID(int nResID, int nType)
	{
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
	 * True only when ViewerSdkHelper.nCompany equals ViewerCompany.JISU_VIEWER. The static field
	 * is read fresh on each call, so a later change is seen.
	 */
	private boolean OnIsJISUApp(){
		if(ViewerSdkHelper.nCompany == ViewerCompany.JISU_VIEWER) {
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
	 * mInterface is notified before the viewer listener and without a null check; nResult reaches
	 * both unchanged.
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
	 * Calls IGetConfig first, as OnNewDoc and OnPageMove do, so the config object has gone to the
	 * engine before the viewer listener reacts to the open.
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
	 * Returns the presentation listener's bitmap, or null without one. nThumbnailType is not among
	 * the forwarded arguments.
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

	/**
	 * nClearCacheMinSize is not forwarded; the remaining arguments pass through in order.
	 */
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
	 * The slide show listener is told before the viewer listener, and each is called independently
	 * of the other.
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

	/**
	 * The indexs array is not forwarded; the listener is only told that an insert happened.
	 */
	private void OnPptSlideexInsert(int indexs[]) {

		if( mEvPptListener != null ) {
			mEvPptListener.OnPptSlideexInsert();
		}
	}

	/**
	 * As with inserts, the deleted indexs do not reach the listener.
	 */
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

	/**
	 * Turns the int flags bPageWidth, bPageHeight, bAnnotList and bAnnotMember into booleans by
	 * comparing with 0. Any non-zero value, not just 1, reads as true; for example, 2 becomes true
	 * and 0 becomes false.
	 */
	private void OnPDFSelectAnnots(int bMarkupMode, int nBGColor, int nIncreasePage, int nPageTop, int bPageWidth, float fOriPageWidth, int bPageHeight, int nPageBGColor, int bAnnotList, int nAnnotInfoList, int bAnnotMember, float fMoveDown)
	{
		if( mEvPdfViewerListener != null ) {
			mEvPdfViewerListener.OnSelectAnnots(bMarkupMode, nBGColor, nIncreasePage, nPageTop, bPageWidth != 0, fOriPageWidth, bPageHeight != 0, nPageBGColor, bAnnotList != 0, nAnnotInfoList, bAnnotMember != 0, fMoveDown);
		}
	}

	/**
	 * The viewer listener is called first, then the PDF viewer listener, with identical arguments.
	 */
	private void OnPDFHyperLink(String szUrl, int nPageNum, int nTop, int nMid, int nBottom)
	{
		if( mViewerListener != null ) { mViewerListener.OnPDFHyperLink(szUrl, nPageNum, nTop, nMid, nBottom); }
		if( mEvPdfViewerListener != null ) { mEvPdfViewerListener.OnPDFHyperLink(szUrl, nPageNum, nTop, nMid, nBottom); }
	}

	/**
	 * Returns the annotation listener's answer, or 0 when none is set.
	 */
	private int OnPDFAnnotationCount(int nCount)
	{
		if( mPdfAnnotationListener != null ) {
			return mPdfAnnotationListener.onPDFAnnotationCount(nCount);
		} else {
			return 0;
		}
	}

	/**
	 * nIndexInt is passed as is, including null, to the PDF viewer listener.
	 */
	private void OnPDFUndoRedoResult(int nTag, int[] nIndexInt)
	{
		if( mEvPdfViewerListener != null ) {
			mEvPdfViewerListener.OnPDFUndoRedoResult(nTag, nIndexInt);
		}
	}

	/**
	 * The thumbnail observable receives 0 in the page position here. The PDF viewer listener is
	 * told independently of whether a thumbnail listener exists.
	 */
	private void OnPDFCantThumbnail()
	{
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
	 * Unpacks the item into positional arguments for the PDF viewer listener. A null item ends the
	 * call without notifying anyone.
	 */
	private void OnPDFCreateAnnotation(int nMode, EV$PDF_ANNOT_ITEM ev_annot_item)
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
			// The int cast truncates the float thickness toward zero; for example, 2.7 becomes 2
			// and 0.9 becomes 0.
			int nThickness = (int) ev_annot_item.nThickness;
			float opacity = ev_annot_item.opacity;
			// nPosX and nPosY are delivered in the callee's nUndo and nRedo positions.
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

	private void OnPDFWidgetTxtAnnotation(EV$PDF_ANNOT_ITEM editor_annot_item)
	{
	}

	private void OnPDFWidgetChoiceAnnotation(int nMode, EV$PDF_ANNOT_ITEM editor_annot_item, int nALlowMultiSelect, boolean bMultiSelect)
	{
	}

	private void OnPDFIdleStatus()
	{
		if( mEvPdfViewerListener != null ) { mEvPdfViewerListener.OnPDFIdleStatus(); }
	}

	/**
	 * Reacts to a finished pen stroke by calling the native ICreatePDFPendraw, without notifying
	 * any listener.
	 */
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
	
	private void OnPptCollaborationPageDelete(EV$COLLABORATION_CHANGE_PAGEINFO colInfo)
	{
	}

	private void OnPptCollaborationPageMovePrev(EV$COLLABORATION_CHANGE_PAGEINFO colInfo)
	{
	}

	private void OnPptCollaborationPageMoveNext(EV$COLLABORATION_CHANGE_PAGEINFO colInfo)
	{
	}

	private void OnPptCollaborationPageMoveEx(EV$COLLABORATION_CHANGE_PAGEINFO colInfo)
	{
	}

	private void OnPptCollaborationPageInsert(EV$COLLABORATION_CHANGE_PAGEINFO colInfo)
	{
	}

	private void OnPptCollaborationPageCopy(EV$COLLABORATION_CHANGE_PAGEINFO colInfo)
	{
	}

	private void OnPPTUndoRedoMode(int nMode, int pList[])
	{
	}
	
	/**
	 * Calls IGetConfig before the viewer listener sees the new page number and total.
	 */
	private void OnPageMove(int nCurPage, int nTotalPage, int nErrorCode)
	{
		IGetConfig(mInterface.EV().getConfigInfo());
		if( mViewerListener != null ) {
			mViewerListener.OnPageMove(nCurPage, nTotalPage, nErrorCode);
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
	 * A null lpParamter makes the point array parse its own current data; otherwise setValue takes
	 * the supplied array. The expression is evaluated once for the viewer listener and again for
	 * the observable, so with an array present setValue runs twice on the same input.
	 */
	private void OnObjectPoints(int lpParamter[]) {
		if( mViewerListener != null ) {

			EV$EDITOR_OBJECT_POINTARRAY point_array = mInterface.Ev.getEditorObjectPointArray();
			mViewerListener.OnObjectPoints((lpParamter == null)
					? point_array.parseObjectPoint()
					: point_array.setValue(lpParamter));
		}
		
		// The observable is never null, so this branch always runs, even when no viewer listener
		// is registered.
		if(mObjectPointsObservable != null) {
			mObjectPointsObservable.notifyObjectPoints((lpParamter == null)
					? mInterface.Ev.getEditorObjectPointArray().parseObjectPoint()
					: mInterface.Ev.getEditorObjectPointArray().setValue(lpParamter));
		}
	}

	private int[] OnGetSheetScrollIInfo() {
		if(mSheetListener != null) {
			return mSheetListener.onGetSheetScrollIInfo(); 
		} else {
			return null; 
		}
	}
	
	@Deprecated
	private void OnGetMouseHoveringType(int nDocType, EV$MOUSE_HOVERING_RESULT mouse_hovering_result, EV$SHEET_TOOLTIP tooltip) {
	}
	
	private void OnGetHighlightListCount(int nCount) {
	}

	/**
	 * Picks the last changePermissions flag from bOwner: 0 passes false, and any other value
	 * passes true. bGroup does not affect the call. Any exception is printed and swallowed, so the
	 * caller gets no failure signal.
	 */
	private void OnPermission(String szPath, int bGroup, int bOwner) {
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
	 * The short date format comes from the viewer listener, while the long date and time formats
	 * below come from the sheet listener.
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

	/**
	 * Memo results reuse the viewer listener's OnCoreNotify2, with nType and nResult as its two
	 * integers.
	 */
	private void OnMemoResult(int nType, int nResult) {
		if(mViewerListener != null) {
			mViewerListener.OnCoreNotify2(nType, nResult);			
		}
	}

	/**
	 * Only the width and height reach the word listener; the slider position is not forwarded.
	 */
	private Bitmap OnGetRulerbarBitmap(int lWidth, int lHeight, int lSliderPosHInCM) {
		if(mWordListener != null) {
			return mWordListener.onGetRulerbarBitmap(lWidth, lHeight); 
		} else {
			return null;
		}
	}

	private EV$SHEET_CELL_MULTIFORMAT[] OnGetTextFontList() {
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
	private void OnSearchMode(int nState, int nID, int nScrollTo, int nLocateType)
	{
		if(mViewerListener != null)
		{
			mViewerListener.OnSearchMode(nState, nID, nScrollTo, nLocateType);
		}
	}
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
	 * Both listeners are told independently. The print listener's variant takes no thumbnail.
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
	
	private String OnSheetGetResImagePath(int nImageIdx)
	{
		return null;
	}

	private void OnSheetSetHyperLinkResult(int nRetType)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetSetHyperLinkResult(nRetType);
	}

	private void OnSheetHyperlinkTooltip(int[] aRect, String strToolTip)
	{
		
	}

	@Deprecated
	private void OnSheetPrintArea(int nResult)
	{
	}

	private void OnSheetAutoFilterMenu(int nHandleId, int nFocusIndex, String[] aItemTitle, boolean [] aIsFixedInfo, boolean [] aIsCheckedInfo, int nItemCount, int [] aCellPositionInfo)
	{
		if((null != mSheetListener))
		{
			mSheetListener.onSheetAutoFilterMenu(nHandleId, nFocusIndex, aItemTitle, aIsFixedInfo, aIsCheckedInfo, nItemCount, aCellPositionInfo);
		}
	}
	
	/**
	 * The viewer listener gets the menu without cell positions; the sheet listener gets the same
	 * fields plus aCellPositionInfo. oCB is dereferenced only when at least one of the two
	 * listeners is set.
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

	private void OnSheetAutoFilterStartStateCallBack(int bStartFilter)
	{
		if((null != mSheetListener))
			mSheetListener.onSheetAutoFilterStartStateCallBack(bStartFilter);
	}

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
	 * The sheet listener is told first, then the viewer listener.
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
	
	private void OnSheetIncludeCustomXml(){
		if((null != mSheetListener))
			mSheetListener.onSheetIncludeCustomXml();
	}
	
	private void OnSheetDynamicLoading(int nID){
		if((null != mSheetListener))
			mSheetListener.onSheetDynamicLoading(nID);
	}
	
	private void OnSheetPartialLoad(int nID){
		if((null != mSheetListener))
			mSheetListener.onSheetPartialLoad(nID);
	}


	@Deprecated
	private void OnSeekListResult(int nMode, int nID, String sText, int nPos, int nAlignMode)
	{
		
	}	
	
	/**
	 * A null annotation returns early. Fields are renamed on the way out: style travels as nState,
	 * nSubType as nWrittenState, left and top as the position, and right and bottom as the next
	 * two arguments. After OnSetCurrAnnot, the PDF viewer listener also receives OnReceiveAnnot.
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
		float as[] = new float[2];
		as[0] = pAnnotation.right;
		as[1] = pAnnotation.bottom;
		String pText = pAnnotation.pText;
		long pAnn = pAnnotation.pAnnot;
		int color = pAnnotation.color;
		// The thickness stays a float here, unlike in OnPDFCreateAnnotation and
		// OnUpdateAnnotation, which cast it to int.
		float fThickness = pAnnotation.nThickness;
		int fillcolor = pAnnotation.fillColor;
		
		if(mViewerListener != null) {
			mViewerListener.OnSetCurrAnnot(nPageNum, nIndex, nType, nState, nWrittenState, fX, fY, as[0], as[1], pText, pAnn, color, fThickness, fillcolor);
		}
		
		if(mEvPdfViewerListener != null)
		{
			mEvPdfViewerListener.OnSetCurrAnnot(nPageNum, nIndex, nType, nState, nWrittenState, fX, fY, as[0], as[1], pText, pAnn, color, fThickness, fillcolor);
			mEvPdfViewerListener.OnReceiveAnnot(); 
		}
	}
	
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
	 * The word listener is called first, then the presentation listener, each with the same nine
	 * arguments.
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
	
	private int OnSheetPivotNotification(int eNotification)
	{
		return 0;
	}
	
	private void OnSheetPivotTableInDocument(boolean bUnsupportedFunction, boolean bPivotTableModify)
	{
		if( mSheetViewerListener != null)
		{
			mSheetViewerListener.onSheetPivotTableInDocument(bUnsupportedFunction, bPivotTableModify);
		}
	}
	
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
	
	//============================================================================
	//		Instance
	//============================================================================
	static EvNative getInstance(EvInterface evInterface, Context context, EV pView) {
		// Only the first call builds the instance, and it stores context in the static mContext
		// before constructing so the constructor's font scan can use it. Later calls ignore
		// context and pView and only swap in the new evInterface, so the EV bound at first
		// construction stays in use.
		if(m_oInstance == null) {
			mContext	 = context;
			m_oInstance = new EvNative(evInterface, pView);
		} else {
			mInterface = evInterface;
		}
		
		return m_oInstance;
	}
	
	//============================================================================
	//		Java Callback Methods
	//============================================================================	
	// Opens a content URI and returns a path to its file descriptor, or "" on failure
	private String OpenUriPath( String fileName, String szMode ) {
		
		// The returned path works only while the detached descriptor stays open. After detachFd,
		// the ParcelFileDescriptor no longer owns the descriptor, so closing it is up to whoever
		// receives the path.
		ParcelFileDescriptor parcelFileDescriptor = null;
		String path = "/proc/self/fd/";
			  
		// Maps C stdio modes to ContentResolver modes: "rb" becomes "r", and "wb", "wb+" and "ab+"
		// all become "rw". Any other string, such as "r" or "w", passes through unchanged. szMode
		// must be non-null because compareTo is called on it.
		if ( szMode.compareTo("rb") == 0)			szMode = "r";
		if ( szMode.compareTo("wb") == 0)			szMode = "rw";
		if ( szMode.compareTo("wb+") == 0)			szMode = "rw";
		if ( szMode.compareTo("ab+") == 0)			szMode = "rw";
		
		Uri uri = Uri.parse(fileName);
		try {
			// mContext is dereferenced directly and must be set. A FileNotFoundException is
			// printed and leaves the descriptor null, which the check below turns into an empty
			// string; other exceptions, such as a SecurityException, are not caught here.
			parcelFileDescriptor =  mContext.getContentResolver().openFileDescriptor( uri, szMode );
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		if(parcelFileDescriptor == null)
			return "";
		
		int fd = parcelFileDescriptor.detachFd();		 
		// For descriptor 57, the result is "/proc/self/fd/57", a path through which this process
		// can reach the same open file.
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
		if ( null != mViewerListener )
			mViewerListener.OnTotalLoadComplete();
		
	}
	
	/**
	 * Forwarded to mInterface, and skipped when it is null; OnTimerStop follows the same rule.
	 */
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
	
	/**
	 * Returns before reading anything when either the PDF viewer listener or the item is null.
	 * Mode 1 reports the previous annotation and mode 2 the next; any other mode reads the fields
	 * but notifies nobody. The thickness is truncated to int, as in OnPDFCreateAnnotation.
	 */
	private void OnUpdateAnnotation( int mode, EV$PDF_ANNOT_ITEM item) {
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
		int size	= (int)item.nThickness;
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
	
	private void OnUrlImageRequest( EV$URL_IMAGE urlImage ) {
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
	
	/**
	 * Reduces the seek result positions to their first and last entries: [4, 9, 15] gives
	 * startSeek 4 and endSeek 15, [7] gives 7 for both, and null gives 0 and 0. An empty, non-null
	 * array makes the [0] index throw ArrayIndexOutOfBoundsException. Nothing is read when there
	 * is no edit listener.
	 */
	private void OnUndoOrRedo( boolean isUndo, int nSeekPts, int[] seekResultStartPos ) {
		if ( null != mEditListener ) {
			int startSeek = 0;
			int endSeek = 0;
			if( seekResultStartPos != null ) {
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
		return false;
	}
	
	//============================================================================
	//		Methods
	//============================================================================
	
	// Library Check Method: true if the CPU reports NEON support
	static boolean getInfo() {
		// info collects the ABI line followed by every line of /proc/cpuinfo. The result is true
		// when that text contains "neon" anywhere, case-sensitively, so "NEON" alone does not
		// count, and a match inside the ABI line counts too.
		String info = "";
		boolean hasNeon = false;
		
		info += "abi: " + Build.CPU_ABI + "\n";
		// When /proc/cpuinfo is absent, only the ABI line is tested.
		if (new File("/proc/cpuinfo").exists()) {
			try {
				// An IOException is printed, and whatever was read before it still feeds the check
				// below.
				BufferedReader br = new BufferedReader(new FileReader(
						new File("/proc/cpuinfo")));
				String aLine;
				while ((aLine = br.readLine()) != null) {
					info += aLine + "\n";
				}
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (info.contains("neon")) {
			hasNeon = true;
		}

		return hasNeon;
	}
	
	/**
	 * Does nothing without a secure file. A read transfer is ended in READ mode and then an empty
	 * message with what 0 is posted to mSecureOpenHandler; a save transfer is ended in SAVE mode
	 * and nothing is posted.
	 */
	public void CloseBufferFile(String szFilePath, boolean bRead) {
		ISecureFile secureFile = ViewerSdkHelper.getSecureFile();
		if (secureFile != null) {
			if (bRead) {
				secureFile.endFileTransfer(IFT_MODE.READ, szFilePath);
				mSecureOpenHandler.sendEmptyMessage(0);
			} else {
				secureFile.endFileTransfer(IFT_MODE.SAVE, szFilePath);
			}
		}
	}
	
	/**
	 * Prepares a transfer in SAVE mode whatever bRead holds. nSize is not used, and the value
	 * prepareFileTransfer returns is discarded.
	 */
	public void CreateBufferFile(String szFilePath, int nSize, boolean bRead) {
		ISecureFile secureFile = ViewerSdkHelper.getSecureFile();
		if (secureFile != null) {
			secureFile.prepareFileTransfer(IFT_MODE.SAVE, szFilePath);
		}
	}

	String GetDefaultFontName(){
		// Returns the escaped name when the company constant tested in OnIsJISUApp matches, and
		// "Arial" otherwise.
		return ViewerSdkHelper.nCompany == ViewerCompany.JISU_VIEWER ? "\u5b8b\u4f53" : "Arial";
	}

	/**
	 * Always 11, unaffected by the company setting that GetDefaultFontName checks.
	 */
	int GetDefaultFontSize(){
		return 11;
	}
	
	/**
	 * These getters return the listener fields as currently set, possibly null, with no copying or
	 * defaulting.
	 */
	EvListener$PdfViewerListener GetEvPDFListener() {
		return mEvPdfViewerListener;
	}
	
	EvListener$PptEditorListener GetEvPListener() {
		return mEvPptListener;
	}
	
	EvListener$PdfAnnotationListener GetEvPdfAnnotListener() {
		return mPdfAnnotationListener;
	}
	
	EvListener$PrintListener GetEvPrintListener() {
		return mPrintListener;
	}
	
	EvListener$WordEditorListener GetEvWListener() {
		return mEvWordListener;
	}
	
	/**
	 * Rescans /system/fonts on every call, so the result reflects the directory at call time. It
	 * shares the edge cases of MakeSystemFontFileNames: when the directory cannot be listed, the
	 * previous array, or null, is returned.
	 */
	String[] GetFontFileList() {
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
	native void IGetBookmarkLabel( int nCount, EV$BOOKMARK_LABEL lable );
	
	// Get BM Count with Hidden
	native int  IGetBookmarkCntWithHidden( boolean bUseHiddenBookmark );

	/*******************************************************************************
	 * FUNC 9 : ADD2_VIEW COMMAND METHOD
	 *******************************************************************************/	
	//============================================================================
	// ADD2_VIEW Function
	//============================================================================
	// Get Animation List
	native EV$ANIMATION_INFO[] IGetAnimationList( int nGridNum );
	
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
	
	native boolean IAutoCorrectionOptionSetting(EV$AUTO_CORRECTION_OPTION info, boolean isApply);
	
	native int IDeleteTableStyle( int nStyleId );
	
	/**
	 * Makes the same four native getter calls as OnDrawBitmap. Then, if an edit listener exists,
	 * it sets the editor mode on mInterface. Finally, it forwards to the draw listener unless
	 * nCommand is 65535; the draw listener receives zero offsets and a four-zero array rather than
	 * pixel data.
	 */
	@Deprecated
	public void IDrawExtBitmap(int nCommand, int mSeekPos, int nEditorMode) {
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetScreenPos(mInterface.EV().getScreenInfo());
		IGetScrollInfo_Editor(mInterface.EV().getScrollInfoEditor());
		IGetCaretInfo(mInterface.EV().getCaretInfoEvent());
		
		// Editor 모드에 따른 EditListener Set.
		if ( null != mEditListener ) {
			// The presence of mEditListener only acts as a gate here; the mode itself goes to
			// mInterface, not to the listener.
			mInterface.ISetEditorMode_Editor(nEditorMode);
		}
		
		// DrawListener
		if ( null != mDrawListener && nCommand != 65535 ) {
			mDrawListener.onDrawBitmap(nCommand, mSeekPos, 0, 0,new int[] { 0, 0, 0, 0 });
		}
	}
	
	native void IFlushCollaborationTextBuffer();

	@Deprecated
	native boolean IGetAllfindListValue( EV$SHEET_ALLFINDLIST_VALUE item,int nSize);
	
	native String IGetCaretBeforeString( int nLen);
	
	native String IGetCaretAfterString(int  nLen);
	
	native void ICaretMove(int option, int nDirection, int nMoveIndex);
	
	native void ICharInput();
	
	native int  ICanExtendSortRange();
	
	native Rect IGetCaretFrameObjPoint();

	native void IGetCaretPos(EV$CARET_POS caretInfo);

	native String IFrameToImageFile(String szDstPath, String szFileName);
	
	native void ICancel();

	native void ICellEdit(int item,int index, int SuggestionStringCount);
	
	native int ICharInsert(int nFlag, int propType, int nKeyData, int nCount,
			String szStr, boolean IsFont );

	/**
	 * Probed by name in CheckNativeAPI; a rename here must be matched in that list.
	 */
	native void IChartBWPSetValue(int index, int nType, String mRecord);

	/**
	 * Also among the names CheckNativeAPI passes to ICheckNativeApi.
	 */
	native void IChartSetDataRange(boolean b, boolean bFlag);

	/**
	 * Probed by name in CheckNativeAPI, like the other chart data range methods.
	 */
	native void IChartModifyDataRange(String range);
	
	/**
	 * Probed by name in CheckNativeAPI.
	 */
	native String IChartGetDataRegion();
	
	native void IChartDataBorderModify();
	
	/**
	 * Takes a handle as a Java long, the same type IInitInterfaceHandle returns and
	 * ISetInterfaceHandle accepts; a Java long is 64 bits on every platform.
	 */
	native void IDeleteInterfaceHandle(long p0);
	
	/**
	 * Probed by name in CheckNativeAPI, separately from IChartBWPSetValue.
	 */
	native void IChartBWPSetValueEx(EV$CHART_BWP_SET_VALUE item);
	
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
	
	native void IBookmarkInfo(EV$BOOKMARK_INFO info);
	native void IGetBookClipName(int nPos, EV$BOOK_CLIP book_clip);
	native int IGetBookClipCount(EV$BOOK_CLIP book_clip);
	native void IGetBulletType(EV$BULLET_TYPE item);

	@Deprecated
	native void IChartDatatableInfo(char[] ch);

	native int IGetCanSetRowHeading();
	
	native boolean IDocumentModified(); 

	native void IGetBorderProperty(EV$GUI_BORDER_EVENT border_event, boolean b);
	
	native boolean IGetChartAxesInfo(EV$CHART_AXES axes );
	
	native int IExistPenDataForViewTogether();
	native void IExitPreview();
	
	@Deprecated
	native boolean IGetBwpChart(EV$BWP_CHART chart);
	
	native void IBulletNumbering(int item,int Num, boolean b,int ItemSub,int NumSub, long packed, int NumLevel);

	native void IApplyBookClip(EV$BOOK_CLIP item);
	
	native void IDeleteBookClip(EV$BOOK_CLIP book_clip);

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

	native int IGetCellStyleInfo(EV$SHEET_CELL_STYLE item);
	
	native int IGetCellStyleCountByCategory(int item);
	
	native int IGetCellStyleAtIndex(EV$SHEET_CELL_STYLE item );

	native void IChartCreateModify(EV$CHART_CREATE_MODIFY item, boolean create,boolean isCopy);

	native void IDeletePenDataForFreeDraw();

	native int IGetBWPCellStatusInfo();

	native int IGetBWPProtectStatusInfo();

	native void ICancelDrawObjectMode();

	native void IGetBWPSplitCellMaxNum(EV$BWP_SPLITCELL_MAXNUM item);

	native void IGetBWPOpInfo(EV$BWP_OP_INFO item);
	
	native void IGetBWPGrapAttrInfo(EV$BWP_GRAP_ATTR_INFO item);

	native void IChartErrorBarInfoModify(EV$CHART_ERRORBAR_DETAIL_INFO info, boolean bisEditor); 
	
	native void IChartErrorBarModify(int item, int nPos);
	
	native int IBrGetFlag(int nFlag);
	
	@Deprecated
	native void IBreakTextboxLink();
	
	native void IEditPageRedrawBitmap();
	
	native int IAddGuideLineHorizontal();
	
	native int IAddGuideLineVertical();

	native void IChartAxesModify(EV$CHART_AXES item);
	native void IChartDropLineModify(int mode);
	native void IChartElementSelection(EV$CHART_ELEMENT_SELECTION info);
	native void IChartAxisLayoutModify( boolean bisEditor, EV$CHART_AXISLAYOUT chart_AxisLayout );
	
	native void IChartCategoryFilterModify(int nChartID, int[] adArgs);
	native void IChartSeriesFilterModify(int nChartID, boolean bIsInternal, int nSeriesID);
	@Deprecated
	native void IChartStyleInfo(int index, int nTab);
	native void IChartStyleModify(boolean bIsEditor, EV$CHART_STYLE info);
	native void IChartPlotVisModify(boolean bVisibility);
	
	native void IChartDataRangeEnd();
	native void IChartDataRangeModify(boolean isSerise);

	native void IChartRowColChange();
	
	native boolean IChartHasDataRange_Sheet();
	native void IChartDataLabelModify(EV$CHART_DATALABEL chart_datalabel);
	native void IChartDataTableModify(char[] ch);
	
	native void IChartLegendModify(int mode);
	
	native void IChartResetStyle();
	
	@Deprecated
	native void IChartGetAxesLayoutInfo( boolean bisEditor ,EV$CHART_AXES_LAYOUT_INFO chart_AxesLayout );
	
	@Deprecated
	native void IChartSetAxesLayoutInfo(boolean bisEditor, EV$CHART_AXES_LAYOUT_INFO chart_AxesLayout);
	
	native void IChartThemeColorModify(int nIndex);
	native void IChartThumbnail(int nWidth, int nHeight);
	
	native void IChartFontModify(EV$CHART_FONT item);
	native void IChartTitleModify(EV$CHART_TITLE item);
	native void IChartLayoutTypeModify(int mode);
	/**
	 * Probed by name in CheckNativeAPI; the name string there uses the same spelling as this
	 * declaration.
	 */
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
	
	native void IGetCellInfo(EV$SHEET_CELL_INFO item);
	
	native int IGetCellType();
	
	native int IAddPDFFileMerge(String szSrcPath, String szMergePath, boolean bFlag);
	
	@Deprecated
	native void IAddThemeColorSet(EV$THEMECOLOR_SCHEME scheme);
	
	native boolean ICanCellDelete();
	
	native void ICaretMark(int nX, int nY);
	
	@Deprecated
	native void IChangeSelectionRangeById(int nStartId, int nEndId);
	
	/**
	 * CheckNativeAPI calls this once per name with bFlag true and does not use the boolean it
	 * returns.
	 */
	native boolean ICheckNativeApi(String szApiName, boolean bFlag);
	
	native int ICheckPaperLayoutPreset(EV$PAPER_LAYOUT_PRESET preset);
	
	native int ICheckSelectionBeforeDataValidation();
	
	native void IClearFrameSet();
	
	/**
	 * Uses the long handle type shared by IReadMFile, ISeekMFile, ITellMFile and IWriteMFile,
	 * which is also the type IOpenMFile returns.
	 */
	native void ICloseMFile(long nFileHandle);
	
	@Deprecated
	native void IConvertToRangeFromTable(int nItem);
	
	native void ICreatePDFAnnotation(int nType, int nColor);
	
	/**
	 * Called by OnPDFPenComplete, with no arguments, whenever the engine reports a finished pen
	 * stroke.
	 */
	native void ICreatePDFPendraw();
	
	native void ICreatePDFStickyNote(int nX, int nY);
	
	@Deprecated
	native void IDeleteDuplicatedTableRow(int nItem, int nCount, int[] columns);
	
	native void IDeleteTableRowCol(int nType, int nIndex);
	
	native void IEditDocument(int nCommand, int nMode, String szText, short nValue, boolean bFlag1, boolean bFlag2,
			short nValue2, int nOption);
	
	native void IExportPDF(EV$SAVE_EVENT saveEvent, int nOption);
	
	@Deprecated
	native void IFieldFormulaCmdData(EV$FIELD_FORMULA_CMD formulaCmd);
	
	native void IFlick(int nVelocityX, int nVelocityY);
	
	native int IFormatPaste(boolean bFlag);
	
	@Deprecated
	native void IGet3DRotationValueInfo(boolean bIsEditor, int nType, EV$ROTATION3D_VALUE_INFO rotationInfo);
	
	@Deprecated
	native String IGetAltTextDescr();
	
	@Deprecated
	native String IGetAltTextTitle();
	
	@Deprecated
	native String IGetAudioPath(boolean bFlag);
	
	@Deprecated
	native int IGetBWPChartStyle();
	
	/**
	 * Called by OnDrawBitmap and IDrawExtBitmap with mInterface.EV().getCaretInfoEvent(), last of
	 * the four getters.
	 */
	native void IGetCaretInfo(EV$CARET_INFO caretInfo);
	
	native void IGetCaretMarkingInfo(EV$CARET_MARKING_INFO markingInfo);
	
	native void IGetCellProperty(EV$CELL_PROPERTY cellProperty);
	
	@Deprecated
	native int[] IGetCellSizeRibbon();
	
	native boolean IGetChangesContentInfo(EV$WORD_CHANGES_DATA changesData, int nIndex);

    /**
     * Returns a long, the same type the handle-taking methods such as ISetInterfaceHandle and
     * IDeleteInterfaceHandle accept.
     */
    native long IGetInterfaceHandleValue();

 // ------------ GET ------------    
    
    //get Caret position
    native boolean IGetCurrentPosInfo(EV$CURRENT_CHAR_POS_INFO info);
    native EV$COLLABORATION_CARETINFO[] IGetCollaborationCaretInfo();  
    native EV$COLLABORATION_AUTHORITYINFO[] IGetCollaborationAuthorityInfo();

    native int IGetCollaborationMode();
    
    native int IGetCollaborationCoworkersSelectionInfo(EV$CLBSHEET_SELECTION[] pInfo);
    
    native String IGetEncryptedData();
    
    /*************************************************************************************************
     * Word Control
     *************************************************************************************************/
    
    // Info
	native int IGetDocType();
	native int IGetSectionDocumentInfo();
	native int IGetCompatibilityModeVersion();
    native int IGetInfraPenDrawMode();
	native void IGetFirstCommentText();
    native void IGetLastCommentText();
    native void IGetNextCommentText(EV$COMMENT_MOVE_EVENT eventInfo);
    native void IGetPrevCommentText(EV$COMMENT_MOVE_EVENT eventInfo);
	native String IGetCommentText();
	native String IGetCommentTextAtPos(int x, int y);
	native EV$OBJECT_LISTS[] IGetCommentList(int nPage);
	native int IGetCommentCount();
	/**
	 * Probed by name in CheckNativeAPI, together with its setter ISetCommentDrawingMode.
	 */
	native int IGetCommentDrawingMode();
    native int IGetCurrentSelectedCommentCount();
    native int[] IGetCurrentSelectedCommentIndex(int nCount);
    @Deprecated
    native int IGetHeadingCount();
    @Deprecated
    native String IGetHeadingList(int nIndex);
    native int IGetPDFTOCCount(long pDoc);
    native EV$PDF_BOOKMARK_LIST_ITEM IGetPDFTOCList(long pDoc, int nListIndex);
    native String IGetPDFTitle();
    native String IGetPDFAuthor();
    native byte[] IGetMFileData(String path);
    native String IGetReadingString();
    /**
     * Probed by name in CheckNativeAPI, together with ISetMemoViewMode.
     */
    native int IGetMemoViewMode();
    native int[] IGetMemoIDArray();
    native Rect[] IGetMemoTextRectInfo(boolean bSort);
    native void IGetInvalidRect(EV$INVALID_DRAW_INFO invaildrect);
    native String IGetPDFText(int page);
    native void IGetSectionInfo(EV$SECTION_INFO info);
    @Deprecated
    native String[] IGetGotocellList();
    native void IGetParaString(int nParaIndex);
    /**
     * Called by OnDrawBitmap and IDrawExtBitmap with mInterface.EV().getScrollInfoEditor(), third
     * of the four getters.
     */
    native void IGetScrollInfo_Editor(EV$SCROLLINFO_EDITOR scrollinfo);
    /**
     * Called by OnDrawBitmap and IDrawExtBitmap with mInterface.EV().getScreenInfo(), second of
     * the four getters.
     */
    native void IGetScreenPos(EV$SCREEN_INFO screenInfo);
    /**
     * Called with mInterface.EV().getConfigInfo() by OnDrawBitmap, IDrawExtBitmap, OnNewDoc,
     * OnOpenComplete and OnPageMove, always before their listener call.
     */
    native void IGetConfig(EV$CONFIG_INFO config);
    native long IGetEditStauts();
    /**
     * Probed by name in CheckNativeAPI.
     */
    native EV$POINT_INFO[] IGetMultiSelectPointInfoEx();
    native void IGetMultiSelectPointInfo(int arrangement, int[] pointInfo);
    @Deprecated
    native boolean IGetObjectPointInfo(int nSelectIndex, int isAnchorPoint, int[] pointInfo);
    native boolean IGetObjectSelectionMode();
    native void IGetDualViewPosForSlideShow(int nPageIndex, int nRotate, EV$DUALVIEW_POS pDualViewPos);
    native void IGetFontAttInfo(EV$FONT_INFO info, boolean bStatus);            
    native void IGetFormatInfo(EV$SHEET_FORMAT_INFO info, boolean bCell);
    native boolean IGetParaAttInfo(EV$PARAATT_INFO info); 
    native int IGetFrameAnimation_Count();
    native int IGetFrameAnimation_Index(int nSelectedSlide, int nEffectType, int nIndex);
    native int IGetPathAnimationTargetFrameID(int FrameID);
    native void IGetFrameAnimationInfo(int nFrameID,EV$ANIMATION_OBJECT Info);
    native String IGetListWidgetString(long pWizard, int nIndex);
    native boolean IGetHyperLinkInfo(EV$HYPER_LINK_EDITOR info, int x, int y, boolean bOption);
    
    native void IGetPaperInfo(EV$PAPER_INFO info);
    native void IGetPaperColumnWidth(EV$COLUMN_WIDTH columnWidth);
    native void IGetSheetEditCF(EV$SHEET_EDIT_CFS_INFO info);
    
	native void IGetDrawCellLineProperty(EV$DRAW_CELLLINE drawCellLine);
	
 // ------------ Chart ------------     
    native boolean IGetChartRawData(int nRow ,int nCol, EV$CHART_RAW_DATA data);
    /**
     * Probed by name in CheckNativeAPI, alongside IGetChartRawData.
     */
    native boolean IGetChartRawDataSize(EV$CHART_RAW_DATA_SIZE size);
    native int IGetChartColorThemeID();	
    native boolean IGetChartAxisLayoutInfo(boolean bManual, EV$CHART_AXISLAYOUT layout);
    native int IGetChartStyleListCount();
    native boolean IGetChartStyleListInfo(EV$CHART_STYLE_LIST_INFO info);	
    native void IGetChartFontInfo(EV$CHART_FONT pFont);
    native boolean IGetChartDataLabelnfo(EV$CHART_DATALABEL label);
    native boolean IGetChartDataTableInfo(EV$CHART_TABLE table);
    native boolean IGetChartSeriesFilterInfo(int index, EV$CHART_SERIES_FILTER_INFO[] info);
    native boolean IGetChartCategoryFilterInfo(int index, EV$CHART_CATEGORY_FILTER_INFO[] info);
    native int IGetChartErrorBarTypeInfo();    
    native boolean IGetChartTitleInfo(EV$CHART_TITLE title); 
    native boolean IGetChartSeriesCountInfo(EV$CHART_SERIES_COUNT count);
    native boolean IGetChartDataInfo(EV$CHART_DATA data, boolean point);
    native int IGetChartStyleInfo();
    native int IGetChartEffectInfo();
    
    @Deprecated
    native int IGetChartErrorBar();
    @Deprecated
    native boolean IGetChartErrorBarInfo(int nCount, int nSerise, EV$CHART_ERRORBAR_DETAIL_INFO pErrorBarInfo);
    
    @Deprecated
    native void IGetChartInfo(EV$GUI_SHEET_CHART_EVENT pEventInfo);
    @Deprecated
    native void IGetChartDatatableInfo(EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT pEventInfo);
    @Deprecated
    native int IGetChartSelectionElementListCount();
    /**
     * Two natives share the name IGetChartSelectionElementListInfo with different parameters.
     * Under JNI naming rules, a statically linked implementation needs the long, signature-mangled
     * names to tell them apart unless they are registered explicitly, and changing either
     * parameter list changes that mangled name.
     */
    @Deprecated
    native void IGetChartSelectionElementListInfo(EV$CHART_SELECT[] pInfo);
    native EV$CHART_SELECT[] IGetChartSelectionElementListInfo();
    @Deprecated
    native int IGetChartSeriesCount();
	@Deprecated
	native int IGetChartCategoryCount();
	@Deprecated
	native int IGetClipBoardDataType();
	@Deprecated
	native boolean IGetChartSeriesFilter(int nCount, EV$CHART_SERIES_FILTER_INFO[] pInfo);
	@Deprecated
	native boolean IGetChartCategoryFilter(int nIndex, EV$CHART_CATEGORY_FILTER_INFO [] pInfo);    
	native int IGetColumn();
	@Deprecated
	native void IGetColumnInfo(EV$PAPER_INFO pInfo);
	@Deprecated
	native int IGetDocFontNameCount();
	@Deprecated
	native String[] IGetDocFontNameList();
	@Deprecated
	native String   IGetDateTimeString(int num1, int num2);
	@Deprecated
	native int IGetEnabledDefinedNameFunc();
	@Deprecated
	native boolean IGetEditProhibit();
	@Deprecated
	native void IGetEncloseCharInfo(EV$ENCLOSE_CHAR_INFO pEncloseInfo);
	@Deprecated
	native boolean IGetFitText(EV$FIT_TEXT_DATA pDSData);
	@Deprecated
	native int IGetFrameBwMode();
	@Deprecated
	native int IGetGrayMode();
	@Deprecated
	native boolean IGetOultineLayoutInfo(EV$OUTLINEMODE_LAYOUT_INFO pLayoutInfo);
	native int      IGetGridGuides(EV$BWPGRID pGrid);
	native int      IGetGuideLineColor();
	native void     IGetGuides(EV$GUIDES_INFO pGuides);
	@Deprecated
	native void     IGetHeaderFooter(EV$HEADER_FOOTER headerFooter);
	@Deprecated
	native void     IGetHeaderFooterPosition(EV$HEADER_FOOTER_POSITION pHeaderFooterPosition);
	@Deprecated
	native void     IGetHeaderFooterNavigation(EV$HEADER_FOOTER_NAVIGATION pHeaderFooterNavigation);
	@Deprecated
	native void     IGetHeaderFooterEdit(EV$HEADER_FOOTER_EDIT pHeaderFooter);
	native int      IGetHWPHeaderFooterTypeMask();
	@Deprecated
	native int      IGetHiddenSheetCount();
	@Deprecated
	native void     IGetImgToPDF(String[] sInBuf, String sOutBuf);
	@Deprecated
	native int      IGetLastOpenPageNumInfo();
	@Deprecated
	native void     IGetLineNumber(EV$PAPER_INFO pPaperInfo);
	@Deprecated
	native int      IGetLineSpaceUnitChange(int nUnit);
	@Deprecated
	native int      IGetMemoAuthorCount();
	@Deprecated
	native String   IGetMemoAuthorList(int nIndex);
	@Deprecated
	native boolean[] IGetMakeSelectionDefinedNameCheck();
	@Deprecated
	native String   IGetOLEFramePath(int pBuf, int nLength);
	@Deprecated
	native boolean  IGetParaAsianInfo(EV$PARAASIAN_INFO pAsian);
	@Deprecated
	native boolean  IGetParaTabInfo(EV$PARATAB_INFO pTabInfo);
	@Deprecated
	native void     IGetPgnumFormat(EV$PGNUM_FORMAT_INFO pgnumFormatInfo);	
	@Deprecated
	native boolean IGetPossibleAddToPrintArea();
	@Deprecated
	native int IGetPreviewStyle(int nCellInfo, int nStyleSize, int nFilterType, boolean bFullSheetSelected);
	@Deprecated
	native String IGetSelectionAbsoluteRange(boolean bSheet);
	@Deprecated
	native String IGetSelectionRange();
	@Deprecated
	native int IGetCurrentSelectedObjectCount();
	@Deprecated
	native void IGetCurrentSelectedObjectIndex(int[] pResultIndex);
	@Deprecated
	native int IGetCustomizeColorCount();
	@Deprecated
	native int IGetRulerFlag();
	@Deprecated
	native int IGetDefinedNameCount(short dsheetIndex);
	@Deprecated
	native EV$SHEET_DEFINED_NAMES[] IGetDefinedNameInfo(short dsheetIndex);
	@Deprecated
	native int IGetPptTextBoxColumn(EV$PPTTEXT_BOX_COLUMN pInfo);

 // ------------ PDF ------------ 	
    
    native void IGetPDFBookmarkList(long pPDF, int nPosition, EV$PDF_BOOKMARK_LIST_ITEM[] pInfo);
    native int IGetPDFBookmarkCount(long pPDF);
    native String IGetPDFListWidgetString(long pWizard, int nItemPosition);
    
    native void IGetPageThumbnail(int nPage, int nWidth, int nHeight, int nBarTitle_Y, String sPath, boolean bLowVision );
    
    @Deprecated
    native void IGetPageToBitmap(int nPageIndex, int nWidth, int nHeight);
    native void IGetPageColor(EV$SHAPE_FILL pFill, EV$SHAPE_PICTURE_CORRECTION pColorCollection);
	
    // Information
    native String IGetSeparateMarkString_Editor();
    
	// Note
    native boolean IGetPPTNoteEvent(int nIndex);
    
    native void IGetPageDisplayInfo(EV$PAGE_DISPLAY_INFO[] displayInfos);
    // Layout
    native boolean IGetPPTScrollInfo_Editor(EV$PPT_SCROLLINFO_EDITOR pScrollInfo);
	@Deprecated
	native int IGetPPTHandoutInfo(int nType);
	@Deprecated
	native int IGetPPTLayoutPageElement();	
    native int IGetPPTMasterPageElement();
    
    native int IGetPPTMasterCount();
    native int IGetPPTLayoutCount(int nIndex);
    native String IGetPPTMasterLayoutName(int nMasterIndex, int nTemplateIndex);
    native void IGetMasterSlideImage(int nPageIndex, int nSlideID);
    native void IGetRulerbarImage(int nType, int nWidth);
    native boolean IGetRulerbarPageVertical(EV$RULERBAR_VERTICAL vertical);
    
    
    // PDF
    native int IGetPDFPenMode();
    native void IGetNextBitmapForMobileView(int nPageNum);
    native Bitmap IGetNextBitmapForReflow(int nPageNum);
    native boolean IGetPDFAnnotationShow();
    native void IGetPDFAnnotationCount();
    native void IGetPDFAnnotationListItem(int nSelInfo,EV$PDF_ANNOT_ITEM pInfo );
    native EV$PDF_ANNOT_ITEM IGetPDFAnnotListItemWithNumID(int nIndex);
    native int IGetPolygonAnnotInfo(short[] points, int nCount);
	
	native int IGetDocumentOpenMode();
	native int IGetLengthMFile(long lPtr);
	
	native int IGetIndentAvailable();
	
    native void IGetRulerbarPgInfo(EV$RULERBAR_PAGE_INFO pgInfo);
    @Deprecated
    native void IGetPictureCompressionInfo(EV$SHAPE_PICTURE_COMPRESSION pInfo);
    
    native void IGetHeaderFooterTemplate(EV$HEADER_FOOTER_TEMPLATE pTemplag);
    native void IGetHeaderFooterOption(EV$HEADER_FOOTER_OPTION pOption);
    native void IGetMediaInfo(EV$MEDIA_INFO mediaInfo);
    
 // ------------ PPT ------------ 

    native int IGetPPTMasterPageInfo(int nMasterIndex, int nPageNum, int nStyle);    
    @Deprecated
    native boolean IGetPPTManagerScreenSize(int nWidth, int nHeight, EV$MANAGER_PPT_SIZE screenSize);
    native int IGetPPTLayoutPageInfo(int nMasterIndex, int nLayoutIndex, int nPageNum, int nStyle);
    @Deprecated
    native boolean IGetPPTChartBorder(int nIndex);
    @Deprecated
    native boolean IGetPPTCurrentLayoutPageBGHide();
    @Deprecated
    native int IGetPPTFooter(boolean bIsMasterFooter, boolean bGetFooter, EV$SLIDE_FOOTER pSlideFooter);
    native void IGetPPTPaperInfo(EV$PAPER_INFO pSlideSize);
    
    native int[] IGetPPTInfoCurrentPageOfMasterPage(int nPageIndex);

 // ------------ SHAPE ------------        
    
    native void IGetShapeTextBoxInfo(EV$SHAPE_TEXTBOX text);
    @Deprecated
    native void IGetShapeCroppingInfo(EV$SHAPE_CROPPING pInfo);
    @Deprecated
    native void IGetShapeEffect(EV$SHAPE_EFFECT effect);
    native void IGetShapeGlowInfo(EV$SHAPE_GLOW info);
    native void IGetShapeLineColorInfo(EV$SHAPE_LINE_COLOR info);
    native void IGetShapeLineStyleInfo(EV$SHAPE_LINE_STYLE info);
    native void IGetShapeFillInfo(EV$SHAPE_FILL info);
    native void IGetShapeLocationInfo(int nIndex, int nSubIndex, EV$SHAPE_LOCATION info);
    native void IGetShapeShadowInfo(EV$SHAPE_SHADOW info);
    native void IGetShapeSizeInfo(EV$SHAPE_SIZE shapeSize_pt);
    native void IGetShapePictureColorInfo(EV$SHAPE_PICTURE_COLOR pictureColor);
    native void IGetShapePictureCorrectionInfo(EV$SHAPE_PICTURE_CORRECTION correction);
    native void IGetShapeSoftEdgeInfo(EV$SHAPE_SOFTEDGE info);
    @Deprecated
    native void IGetShapeEditInfo(EV$SHAPE_EDIT info);
    native void IGetShapeReflectionInfo(EV$SHAPE_REFLECTION reflection);
    native void IGetShapeArtisticEffectInfo(EV$SHAPE_ARTISTIC_EFFECT effect);
    native void IGetShape3DFormatInfo(EV$SHAPE_3D_FORMAT fomat3D);
    native void IGetShape3DRotationInfo(EV$SHAPE_3D_ROTATION rotation3D);
    native int IGetShapeStyleNum();
    
    native void IGetShapeQuickStyleInfo(int nStyleIndex, EV$SHAPE_QUICK_STYLE shapeQuickStyle);
    
    native void IGetObjectMarkRectInfo(short[] rectIndex, int nCount);
    
    native void IGetGradientDrawColorInfo(EV$DRAW_GRADIENTCOLOR_INFO colorInfo);
    
    native String     IGetSheetCellReadingString(String sRangeName);
    
    native boolean	IGetRelativeEnable();
    native double		IGetDistanceFromRelative_Editor(int nType, boolean nState);
    
    native int        IGetSheetCount();

    native void IGetOutlineGroupInfo(EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE rowFullLine,
            EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE colFullLine, EV$SHEET_OUTLINE_GRP_RENDERING_DOT rowDot,
            EV$SHEET_OUTLINE_GRP_RENDERING_DOT colDot);

    // Common
    native void IGetProperties(EV$PROPERTIES pProperty); //문서 property
    
    native int IGetDataValidationFormulaCheck(String sFormulaText, String inputMsg, short dvIndex, short cellType);
    
    // 유효값 필터 정보 획득
    native void IGetDataValidationInfo(EV$SHEET_DATAVALIDATION_INFO pGetDVInfo, boolean bImeStatus);
    native boolean IGetDataValidationListButtonRange(Rect listbuttonrect);

    native int IGetFormulaResult( String formula, EV$SHEET_GETFORMULARESULT formularesult);
    native int IGetFormulaParameterResult( String formula, int nIndex, EV$SHEET_GETFORMULARESULT formularesult);
    native int IGetFormulaArgumentType( String cursorarguments);
    
    // 암호 문서 정보 취득
    native byte[] IGetDocumentPassword(boolean bEncrypted);
    
    native int IGetFilterMainTop10Info(int nFilterType, int nSub, EV$SHEET_MAIN_FILTER_TOP10 pTop10Info);
	native int IGetFilterMainDynamicInfo(int nFilterType, int nSub, EV$SHEET_MAIN_FILTER_DYNAMIC pDynamicInfo);
	native int IGetFilterMainCustomInfo(int nFilterType, int nSub, EV$SHEET_MAIN_FILTER_CUSTOM pCustomInfo);
    native int IGetFilterByColorTypeInfo(int nFilterType, int nIndex, EV$SHEET_FILTER_TYPE_COLOR pColorType);
    native int IGetFilterByColorTypeItemCount(int nFilterType, int nItemCnt);
    native int IGetFilterMainColorInfo(int nFilterType, int nMainIndex, EV$SHEET_MAIN_FILTER_COLOR pMainColorInfo);
    native int IGetFilterMainIconInfo(int nFilterType, int nSubIndex, EV$SHEET_MAIN_FILTER_ICON pMainIconInfo);
    native void IGetFilterCancelInfo(EV$SHEET_FILTER_CANCEL pCancelinfo);

    native int IGetSheetCustomFormatCodeCount();    
    
    native String[] IGetSheetCustomFormatCodeList();

    // Date format 지원 개수 정보 획득
    native int IGetSheetDateFormatCodeCount(int nMonAcademinfo, int nLan);
    
    // Date format 지원 리스트 정보 획득
    native String[] IGetSheetDateFormatCodeList(int nMonAcademinfo, int nLan);
    
    native int IGetSheetDefaultCustomFormatCodeCount();
    
    native EV$LOCALE_FONTMAP_LIST[] IGetHangulFontMappingTable();
    
    native String     IGetMarkString();
    native int        IGetMarkStringLength();
    
    //Media Video
	native int IGetNumberOfVideosInCurrentPage();
    
    native int IGetPrintCellComments(int nShowComments);
    
    native boolean IGetIsValidateScreenSlides();
    
    native String[]   IGetPreviewTextWizard(String filePath);
    native int     	IGetPreviewTextWizardCodePage(String filePath);
    
    
    native byte[] IGetSecretKey(int nType);
    
    native Bitmap IGetSelectedFrameBitmap();
    
    
    native EV$SHEET_TEXT_DELIMITER_STATE_LOCATION[] IGetSheetDelimiterLocation(EV$SHEET_TEXT_DELIMITER_STATE state);
    native boolean IGetEditSymbolShowStateInfo(EV$SHOW_EDIT_SYMBOL_INFO pInfo);
    
    native boolean IGetReviewerInfo(int refer, EV$WORD_REVIEWER_INFO info);
    
    native boolean IGetIsSlideHide(int nGetIndex);

    native void IGetPagelayoutThumbnail(EV$PAPER_LAYOUT_THUMBNAIL thumbnail);
    
    native boolean IGetCroppingMode();
    
    native int IGetFontStyle();

    native int IGetPenType();
    
    native int IGetSheetClipboardInfo(EV$SHEET_CLIPBOARD_INFO eventInfo);
    native int IGetCurrentSheetIndex();
    native boolean IGetCurrentTableMaxRowColInfo_Editor(int[] info);
    
    native Rect[] IGetFramePosition(int nDocIndex);
    native void IGetFrameDetectionArea(EV$FRAME_DETECTION_AREA area);
    
    @Deprecated
    native void IGetRefNote(int selType, EV$REF_NOTE refNote);
    native String IGetRefNoteNum(int nIndex, int nNoteMode);
    native int IGetRefNoteStatus();
    
    @Deprecated
    native int IGetPageDisplayCount();
    
    native Rect IGetMemoFrameRect(boolean vertical);
    
    native int IGetPDFAnnotCountForSlide(int pageIndex);
    
	native int IGetEditorMode();

    native int IGetLowVisionPageFrameIndex();
    native int IGetLowVisionPageFrameTotalCount();
    native void IGetLowVisionBookMark(EV$LOWVISIONBOOKMARK_INFO lowVisionBookmarkInfo);
   
    native int IGetObjectCount();
    @Deprecated
    native void IGetObjectList(EV$OBJECT_LISTS[] objectLists);
    native int IGetObjectType(int objectFrameIndex, int nSubType);
   
    native int[] IGetPaperLayoutApplyTo(int masterSlideIdx, int layoutSlideIdx);
    native void IGetPaperSize(int nVertical, EV$PAPER_LAYOUT_PRESET PaperLayout);
    
    native int IGetCurFrameCaptionFormatType(String sCaption);
    @Deprecated
    native String IGetCurFrameCaptionNumber(String sCaption, int nFormatType);
    @Deprecated
    native void ISaveAsImageFile( int pageNum, int width, int height, String fileName, String ext );

    // Thumbnail
    @Deprecated
    native void ISaveThumbnailAt( int thumbnailWidth, int thumbnailHeight, int subWidth, int subHeight, int subX, String ext, int pageNum );
    native int ILoadThumbnailPreview( EV$THUMBNAIL_DATA thumbnailPreview );
    // Thumbnail
    native void ILoadDicEngine( String pLanguage, String pPath, int len );
    @Deprecated
    native boolean IIsSupportTextToSpeach( int fParam );
    native void IGetTextToSpeachString( int fParam );

    // Text To Speach function
    native String IGetTextForSlideTTS(int slideNumber);

    // Image Bitmap
    native void IImageInsert( String fileUrl, Bitmap bitmap, int width, int height, boolean fullScreen, boolean frontPage, int mode, int size, boolean closeFormat, String clientFName );
    native void IMediaInsert( String filePath, Bitmap bitmap, int width, int height, boolean fullScreen, String subTitlePath, boolean fromShareDoc, boolean fromShareDocList );
    native int IIsSlideVideo( int slideNumber, int subIndex );

    native void IRepeatEvent();

    // Show Edit symbol
    @Deprecated
    native boolean IIsShowEditSymbolState();
    // Show Edit symbol

    native Rect IGetSheetEditingCellRect();                     // 현재 편집중인 Cell의 Rect를 반환한다.
    native boolean IIsSheetEditingCell();               // 셀 편집중이다.
    native boolean IIsSheetEditingObject();             // 오브젝트 편집중이다.
    native Rect IGetSheetEditingChartElementRect();             // 현재 편집중인 차트의 Rect를 가져온다.
    native boolean IIsSheetEditingChartElement();       // 차트 내의 요소 편집중이다.
    @Deprecated
    native boolean IIsSheetShowGrid();                  // 그리드를 보여준다.
    @Deprecated
    native boolean IIsSheetShowHeader();                // 행열 머리글을 보여준다.
    native String IGetSheetNextCellReadingString( boolean readDiffDenotedCell );
    @Deprecated
    native String[] IGetSheetHeaderCellText( int nHeaderIndex, boolean bRow, boolean r1C1StyleRef);
    native boolean IIsSheetRTLDirection();
    native int IGetSheetModification( int engineDocType );

    native String IGetSheetSheetRangeInputInitialValue( int modes );
    native void IRangeInputStart( short modes );
    native void IRangeInputStartSetRange( short modes, String refStr);
    native void IRangeInputStop();
    @Deprecated
    native String IGetStrPrintAreaSelection();                      // 인쇄영역 선택된 셀 좌표 String으로 구하기

    native void IRedoUndo( int nCmd );
    native int IGetSheetMultiSelectionCount();          // SELECT 된 Cell의 Count값을 알 수 있다.
    native Rect[] IGetSheetMultiSelectionList();        // SELECT 된 Cell의 위치를 알 수 있다.
    native int IGetSheetTextboxRectInfo( int[] textboxRect );       // 현재 에디팅중인 textbox의 크기가 좌표로 반환된다.

    native void IGotoAnnotation( int pageNum, int id, int sAnnotID, int eAnnotID, float curCharX, float curCharY, float startCharX, float startCharY, boolean fromOpen );

    native void ILoadMFileData( String filePath );

    // Read from encrypted multi-file
    native long IOpenMFile( String path, String key );
    /**
     * Takes a long mfp, the type IOpenMFile returns, and a caller-supplied buffer.
     */
    native int IReadMFile( long mfp, byte[] buf );
    native void ISaveMFile( String readPath, boolean vaultEncrypt );
    /**
     * Also takes the long handle type used by the other MFile methods.
     */
    native int ISeekMFile( long mfp, int i, int offset );
    native void IRemoveMFile( String drmKey );
    native void IReleaseMFileManager();

    native void IHIDAction( int action, int evtSubType, int x, int y, int rawX, int rawY, boolean err );

    // Zoom ///////////////////////////////////////////////////////////////////////
    @Deprecated
    native int ISeeetSetFitPageScale(int cx, int cy);
    native void ISeeetSetFitUserScale( int sc );
    // ZOOM //////////////////////////////////////////////////////////////////////

    native void IPopupOffset( int h, int v, int cx, int cy, int ex );

    native void ISeekStart( int cacheFlag, int searchOption, int findPos, String mFindString, int sLock, int eLock, int replace, int replaceAll, int sCol, int sRow );

    native void INewDocument( EV$NEW_DOC obnd );

    native int[] IGetStartPosOnScreenForReflow();

    //Insert Shape ///////////////////////////////////////////////////////////////////
    native void IInsertShape( int shapeClassID, int dpi );
    native void IInsertShapeStyle( int shapeClassID, int packageLabel, String pRefFileName, int pltId );
    //Smart Art ////////////////////////////////////////////////////////////////
    @Deprecated
    native boolean IIsContainSmartArt();
    @Deprecated
    native void IInsertSmartArt( EV$SMARTART_INFO smartArtInfo );
    @Deprecated
    native void IInsertSmartArtChild();
    native boolean IIsTextEditableSmartArt();

    //Table////////////////////////////////////////////////////////
    native void IInsertTable( String FileName, boolean perfectFormat, int dpiMain );
    native void IInsertTableRowCol( int row, int col );
    native void IResizeTable( int tableWidth, String type );
    native boolean IIsPossibleToDeleteRow();
    native boolean IIsPossibleSheetDeleteDuplicatedTableRow( int fParam );

    native void ISetAutofilterButtonConfiguration(String params, String icargoCode);
    native void ISetAutofilterButtonConfigurationEx(String[] params);

    //Set Border ////////////////////////////////////////////////////////
    native void ISetBorder( EV$GUI_BORDER_EVENT eventID );
    native boolean IGetWordBorder( int compID, EV$WORDBORDER pwordBorder );
    native boolean IIsComplexColumn();

    native int IGetViewOption();

    native void IMoveToClientLocation( String fileUrl );

    /**
     * In JNI short names an underscore in the method name is encoded as "_1". This one resolves to
     * Java_com_privenex_office_evengine_EvNative_IGetTempDocModified_1PDF, and renaming it means
     * renaming the native function too.
     */
    native int IGetTempDocModified_PDF();
    native boolean IGetTempDocModified_Editor();

    native void IGotoPDFBookmark(long pdf);

    @Deprecated
    native void IIncDecFontSize( int addFontSize );

    native boolean IHasDocComments();  // true: 문서에 코멘트가 하나 이상 있음, false: 코멘트가 하나도 없음

    native void IGetTrackChangesModeInfo( EV$WORD_CHANGES_TRACK_MODE eventId);

    native int IIsEnableScreenCapture();

    @Deprecated
    native boolean IIsUsedLayoutPage(int fParam, int fParam1);

    // MasterLayout
    native int IMasterLayoutBGHide(boolean bIsDel);
    native boolean IIsMasterLayoutPageModified(int fParam1, int fParam2);

    // Revision handling 관련
    native int IGetTotalReviewerNameCount();

    @Deprecated
    native boolean IIsHanEngConv();                   //하/한/영 변환 수행 가능 여부 조회

    native int IIsLastSlideShow(boolean fParam);
    native int IIsStartOfSentence_Editor();

    @Deprecated
    native void ISPLRelForceLock();
    native void ISPLSetForceLock();

    native int IGetTopRedoDataInfo();
    native int IGetTopUndoDataInfo();

    native boolean IIsExtractPDFEmbeddedFiles(String dst);
    native boolean IIsPDFPrintAble();
    native boolean IIsPDFSaveAble();
    @Deprecated
    native boolean IIsPDFCopyAble();
    native boolean IIsPDFAddnoteAble();

    native void IPDFUpdateScreen();
    native boolean IPDFUpdated();
    native boolean IPDFGetExtBitmap(EV$TOUCH_INFO pTouchInfo );

    native void IPDFSaveAnnot();

    native boolean IMemoCommand( int cmd, EV$MEMO_CMD_DATA pData );

    native boolean IIsCanInsertDropCapAtCaretPos();

    // 사용자가 수정했는지 여부
    native boolean IPageModified(int pageNum);

    native boolean IIsNextEffect();

    native boolean IIsWaiting();

    @Deprecated
    native boolean IIsEnableResetPageBG();
    @Deprecated
    native boolean IResetPageBg();

    native boolean IInitLineFeedForLowVision();
    native boolean ILineFeedForLowVision(int pageIndex);

    @Deprecated
    native void IResetThemeBgStyle();
    @Deprecated
    native boolean IIsEnableResetThemeBgStyle();

    native boolean IIsChartsheet();

    @Deprecated
    native void ISetAutoText(EV$AUTO_TEXT_INFO[] autoTextStrArr);
    @Deprecated
    native boolean ISetAutoCorrection(EV$AUTO_CORRECTION_OPTION autoCorrectionOption);

    native boolean IIsWaitingStatus();

    //Word Borders and Shading
    native void IGetWordShadingInfo(int imagePropId, EV$WORD_SHADING_INFO shadingInfo);
    native void IGetWordCellLinePreview(EV$WORD_CELL_LINE_PREVIEW cellLine);
    @Deprecated
    native void ISetChartCategoryFilter(int chartType, int[] xAxisArr);
    @Deprecated
    native int ISetChartColorChange( int Index, int clickOrDouble );

    native void INoMarginView();
    @Deprecated
    native int ISetBlockByParaIndex(int fParam, int fParam1, int fParam2, int fParam3);
    @Deprecated
    native void INewMultiNumbering(EV$MULTILEVEL_INFO mulLevel);

    // Paste Style Setting
	native int IGetStyleTypeIndex();

    /* XLS 관련 */
    native String IGetSuggestedChartsheetName();
    native int IHWPTablePasteOption(int fparam, int fparam1, String folderArry);

    native boolean IIsOutlineMode();

    //< HyperLink Modification
    native boolean IIsSheetHiddenCell( String ref );
    //>

    native boolean IIsShowSlideGuide();
    native boolean IIsPPTMasterMode();
    @Deprecated
    native void IHyperLinkEnd();
    @Deprecated
    native void IHyperLink( int hyperLinkSlideNum, int imgWidth, int imgHeight );

    native int IIsSlideAnimation(int sectionStartPageNum);

    native String IGetVideoPath( boolean allPath );

    native int IGetTableCntInSelection();

    native String IGetSlideNoteString(int nSlideNumber);
    @Deprecated
    native String IGetSlideOutlineString(int nSlideNumber);

    native int IGetSystemFontCount();

    // Sheet
    @Deprecated
    native int IGetSheetEditorMode();
    @Deprecated
    native int IGetSheetFormatCodeCount();
    @Deprecated
    native String[] IGetSheetFormatCodeList();
    native void IGetSheetHyperLinkInfo(EV$HYPER_LINK_EDITOR hyperLinkInfo);
    native boolean IGetSheetHyperLinkInfoAtPos(int x, int y, EV$HYPER_LINK_EDITOR hyperLinkInfo);
    native void IGetSheetInfo(EV$SHEET_INFO sheetInfo, int sheetIndex);
    native String[] IGetSheetNameList(boolean includeHidden, boolean includeChartsheet);
    native int IGetSheetPivotDataFieldFunc(int fieldIndex);
    native boolean IGetSheetPivotFieldListInfo();
    native boolean IGetSheetPivotRCFilterInfo(boolean isRow, int fieldIndex);
    native void IGetSheetProtection(EV$SHEET_PROTECT_OPTION protectOption);
    native void IGetSheetScrollInfo_Editor(EV$SHEET_SCROLLINFO_EDITOR scrollInfo);
    native int IGetSheetTimeFormatCodeCount(int formatType);
    native String[] IGetSheetTimeFormatCodeList(int formatType);
    native void IGetSheetWorkbookProtection(EV$WORK_BOOK_PROTECTION protection);

    // Slide
    native int IGetSlideAnimation(int slideNumber, int animationIndex, EV$ANIMATION_INFO animationInfo);
    native int IGetSlideAnimationList_Count();
    native void IGetSlideAreaForSlideShow(Rect slideArea);
    @Deprecated
    native int IGetSlideCustomShow(int index, EV$SLIDE_CUSTOM_SHOW_INFO customShowInfo);
    @Deprecated
    native int IGetSlideCustomShowCount();
    @Deprecated
    native int IGetSlideDistinctFontCount();
    @Deprecated
    native String[] IGetSlideDistinctFontNames();
    @Deprecated
    native int IGetSlideFirstPageNum();
    native int IGetSlideFrameAnimation_Count();
    native int IGetSlideFrameAnimation_Index(int index);
    @Deprecated
    native int IGetSlideLastViewMode();
    native int IGetSlideLayout(int slideNumber);
    @Deprecated
    native int IGetSlideSection(int index, EV$SLIDE_SECTION section);
    native int IGetSlideSectionInfo(int index, EV$SLIDE_SECTION section);
    native int IGetSlideSectionSize();
    native void IGetSlideShowEffect(int slideNumber, EV$SLIDE_TRANSITION_INFO transitionInfo);
    native int IGetSlideShowPlay(int slideNumber, int mode);
    native void IGetSlideShowSetting(EV$SLIDE_SHOW_SETTING setting);
    native String IGetSlideShowVideoInfo(int x, int y, Rect videoRect, EV$MEDIA_INFO mediaInfo, boolean isSlideShow);
    native boolean IGetSlideTitle(int slideNumber, EV$SLIDE_CUSTOM_SHOW_INFO slideInfo);
    native int IGetSlideVideoInfo(int x, int y, boolean isSlideShow);

    native int IGetSortKeyInfoCount();
    native int IGetSortRange(EV$RANGE range, int option);
    native int IGetSpellPos(int startX, int startY, int endX, int endY, int pageNum, int mode);
    @Deprecated
    native void IGetSpuitColor(int x, int y, int mode);
    native void IGetSummaryData(EV$SUMMARY_DATA summaryData);
    native EV$FONT_LIST[] IGetSystemFontNames();

    // Table
    native boolean IGetTableAtt(EV$TABLE_ATT tableAtt);
    native void IGetTableGuides(EV$TABLE_GUIDES tableGuides);
    native boolean IGetTableInfo(EV$TABLE_INFO tableInfo);
    native void IGetTablePos(EV$WORD_TABLE_POS tablePos);
    native void IGetTableStyleInfo(EV$TABLE_STYLE_INFO tableStyleInfo);

    // Text
    @Deprecated
    native void IGetTextBorderLine(EV$TEXT_BORDER_LINE_INFO borderLineInfo);
    native void IGetTextEffectInfo(int effectType, EV$TEXT_EFFECT_DATA effectData);
    native boolean IGetTextFlowInfo(EV$TEXT_FLOW textFlow);
    native int IGetTextMarkRectInfo(short[] rectInfo, int size);
    native boolean IGetTextWrapEvent(EV$TEXT_WRAP textWrap);
    native int IGetTextWrapType();
    @Deprecated
    native boolean IGetTextWrapTypeWithDistanceFromText(EV$TEXT_WRAP textWrap);
    @Deprecated
    native boolean IGetTextboxLinkState();

    // Theme
    @Deprecated
    native int IGetThemeBgStyleId();
    @Deprecated
    native boolean IGetThemeColorScheme(EV$THEMECOLOR_SCHEME colorScheme);
    @Deprecated
    native void IGetThemeColorSet(EV$THEMECOLOR_SCHEME colorScheme, int index);
    native int[] IGetThemeColors();
    @Deprecated
    native int IGetThemeCount();
    @Deprecated
    native void IGetThemeData(EV$THEME_DATA themeData);
    native int IGetThemeFormat();
    native int IGetThemePaletteIndexColor(int index);

    @Deprecated
    native void IGetTouchInfo(EV$TOUCH_INFO touchInfo);
    @Deprecated
    native void IGetTouchInfoEX(EV$TOUCH_INFO touchInfo);
    native String IGetTouchString(int x, int y);
    native int IGetTrackChangeInfoFromDoc();
    native int IGetTrackMarkupShowState(int markupType);
    native int IGetUseFontCount();
    native String[] IGetUseFontNames();

    // Video
    native void IGetVideoFilePathAndFrame(int pageNum);
    native void IGetVideoRect(Rect videoRect);
    native void IGetVideoThumbnailInCurrentPage(int width, int height, int index);

    native int IGetViewTogetherMode();
    native boolean IGetWatermark(EV$WATERMARK watermark);
    native boolean IGetWordCountStatistics(boolean inSelection, EV$WORD_COUNT_STATISTICS statistics);
    native boolean IGetWordDropCap(EV$DROPCAPINFO dropCapInfo);
    native String IGetWrongSpell(int x, int y);
    native void IGuiPPTSlideShowPracticeModeType(EV$PPTSLIDE_SHOW_PRACTICE_MODE_TYPE practiceModeType);

    native boolean IHasCopiedFormData();
    native boolean IHasCurSheetComments();
    native boolean IHasPDFAnnots();
    @Deprecated
    native boolean IHasPDFAnnotsForPage(int pageNum);
    native boolean IHasPDFText();

    native void IIndentation(int direction);
    native void IInfraPenAllErase(int pageNum, boolean allPages);
    /**
     * Returns a long, the type ISetInterfaceHandle and IDeleteInterfaceHandle accept.
     */
    native long IInitInterfaceHandle();
    native void IInitialize(int screenWidth, int screenHeight, int dpi, int option1, int option2, int option3, int option4, int option5);
    native void IInputChar(int charCode);

    // Insert
    @Deprecated
    native void IInsertCaption(String label, String text, boolean above, boolean excludeLabel, int numberingType);
    native int IInsertChartSheet(EV$SHEET_CHARTSHEET chartSheet);
    native int IInsertMasterPlaceholder(int placeholderType);
    native void IInsertString(String text, int start, int length);
    native void IInsertTemplateMath(int category, int index);
    native void IInsertTextBox(boolean isVertical, boolean option);
    @Deprecated
    native void IInsertWordArt(int style, String text);

    // State queries
    native boolean IIsActionButton();
    native boolean IIsAllCommentsDisplayed();
    native boolean IIsCommentBoxDrawing();
    native int IIsContinuePageView_Editor();
    native boolean IIsDrawingObjectMode();
    @Deprecated
    native boolean IIsEnableReGroup();
    @Deprecated
    native boolean IIsExistAutoTOC();
    native boolean IIsExistComment();
    native int IIsInsertBookmark_Editor();
    native int IIsItalicAttr();
    native boolean IIsLockTrackChanges();
    native boolean IIsNeedToEndEditAtChangeSheet();
    native boolean IIsNoMarginView();
    native boolean IIsNoneEffect(int slideNumber, int effectType);
    native int IIsPenDataForFreeDraw();
    native int IIsPenDataForSlideShow(int slideNumber);
    native boolean IIsReadOnlyRecommendedDoc();
    native boolean IIsSheetBackgroundImage();
    native boolean IIsSheetHidePivotFieldList();
    native boolean IIsSheetPivotDeferFieldEdit();
    native boolean IIsSheetPivotHasIntersectionWithSelection();
    native boolean IIsSheetShowFormula();
    native boolean IIsSlideShow();
    native boolean IIsSlideShowing();
    native boolean IIsWholeSheetSelected();

    @Deprecated
    native void ILoadCustomizeColorThumbnailPreview(EV$CUSTOM_THEME_COLOR_THUMBNAIL thumbnail);

    // Low vision
    native void ILowVisionDeleteEmptyLine(boolean flag);
    native String ILowVisionGetCaretString(int unit);
    native String ILowVisionGetMarkString(int unit);
    native boolean ILowVisionLastPositionOperate(int mode);
    native int ILowVisionMoveCaret(int direction, boolean select, int unit);
    native int ILowVisionMoveCaretToIndex(int frameIndex, int start, int end);
    native int ILowVisionMoveFrame(int direction);
    native void ILowVisionMoveFrameToIndex(int index);

    native void IMakeDisplayInfoCommand();
    native int IMergeTable();
    native void IModifyPDFAnnotation(EV$PDF_ANNOT_ITEM annotItem);
    native void IModifyPDFTextWidgetAnnotation(String text, int annotId);
    native void IMovePage(int fromPage, int toPage);

    // Bullets and numbering
    @Deprecated
    native void INewBullet(int bulletType, int index, EV$FONT_ATT fontAtt);
    @Deprecated
    native void INewImageBullet(String imagePath, Bitmap bitmap, int size);
    @Deprecated
    native void INewNumbering(int numberingType, int index, EV$FONT_ATT fontAtt);
    @Deprecated
    native void INewPhotoAlbum(String title, String subTitle, EV$PHOTO_ALBUM_PICTURE[] pictures, int count, int layout);
    native void INumberingSetValue(boolean continuePrevious, boolean restart, boolean useValue, int startValue);

    /**
     * Called by evNativeHandleMessage with evData.getOpen() when the open field is set.
     */
    native void IOpen(EV$OPEN open);
    native void IOpenEx(EV$OPEN_EX openEx);

    // PDF
    native void IPDFApplySlideAnnot();
    native long IPDFBmkCmd(int cmd, long bookmarkItem, EV$PDF_BOOKMARK_LIST_ITEM listItem, long parentItem);
    native void IPDFMapRectToView(int pageNum, int left, int top, int right, int bottom, int rotation, int[] viewRect);
    native void IPDFMapRectToViewEX(long annotHandle, int[] viewRect);

    native void IParagraphAlign(int align);
    native void IPivotScreen(int rotation, int width, int height);
    native void IReDraw();
    native void IReleaseLowVisionColorMode();

    // Remove
    native void IRemoveAllAnnotation();
    @Deprecated
    native void IRemoveAllBookMark();
    native void IRemoveAllPDFAnnotation();
    native void IRemoveAllPDFAnnotationForSlide(int slideNumber);
    @Deprecated
    native void IRemoveBookMark(String bookmarkName);
    native int IRemoveGuideLine();
    native void IRemovePDFA();
    native void IRemovePDFAnnotation(long annotHandle);
    native void IRemovePDFAnnotations(long[] annotHandles, int count);
    @Deprecated
    native void IRemovePgnumField();

    native void IReplaceString(String text);
    native void IReplaceWrongSpell(String wrongWord, String replacement);
    native void IRequestRecievedCollaborationCallback(int requestId);
    native void IRotateFrame(int angle);
    @Deprecated
    native void IRotatePage(int pageNum, int angle);

    native void ISaveBookMark();
    native void ISaveDocument(EV$SAVE_EVENT saveEvent);

    native void IScroll(int mode, int scrollX, int scrollY, int speed, int flag);
    native void IScrollAndFitToWidth(int x, int y, int mode);

    // Search
    native void ISearchStart(String findText, boolean matchCase, boolean matchWholeWord, boolean backward, boolean useWildcard, boolean findAll, int startPage, int x, int y);
    native void ISearchStop();

    native void ISelectAll();
    native void ISelectAnimationMode(boolean enable);
    native void ISendCollaborationCmd(String command);
    native int ISeparateTable();

    @Deprecated
    native void ISetAltText(String title, String description);

    // Animation
    native int ISetAnimationDelete(int index);
    native int ISetAnimationMode(boolean enable);
    native int ISetAnimationMove(int fromIndex, int toIndex);

    native void ISetAppInfo(Context context, boolean flag, int appType, int option);
    @Deprecated
    native int ISetBookClip(EV$BOOK_CLIP bookClip);
    @Deprecated
    native void ISetBookmarkLabel(EV$BOOKMARK_LABEL label, int index);
    @Deprecated
    native void ISetBwpDefaultFont(String fontName);
    @Deprecated
    native void ISetCellFormatProtect(boolean locked, boolean hidden);
    native void ISetCellProperty(EV$CELL_PROPERTY_EX cellProperty);
	@Deprecated
	native void ISetChartElementSelection( short infoType, int paramInt1, int paramInt2 );	
	
	/** @deprecated */ @Deprecated native void ISetChartErrorBar(int paramInt1, int paramInt2);

	/** @deprecated */ @Deprecated native void ISetChartErrorBarInfo(EV$CHART_ERRORBAR_DETAIL_INFO paramErrorBarInfoData, boolean paramBoolean);
	
	/** @deprecated */ @Deprecated native void ISetChartLayout( int paramInt );
	
	/** @deprecated */ @Deprecated native void ISetChartLineType(int paramInt);
	
	/** @deprecated */ @Deprecated native void ISetChartResetStyle();
	
	/** @deprecated */ @Deprecated native void ISetChartSeriesFilter(int paramInt1, boolean paramBoolean, int paramInt2);
	
	native void ISetClearAllPen();
	
	native void ISetCollaborationCoworkersInfoList(EV$COLLABORATION_COWORKER[] list);
	
	native void ISetCollaborationMode(int docType, String uri, String userID, String fileName, int charSet, int optimalZoom);
	
	native void ISetColors( int par1, int par2, int par3 );
	
	native void ISetColumn( int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2, int[] paramArrayOfInt1, int[] paramArrayOfInt2 );
	
	native void ISetCommentBoxDrawing(boolean paramBoolean);
	
	native void ISetCommentDrawing(boolean paramBoolean);
	
	/**
	 * Probed by name in CheckNativeAPI.
	 */
	native void ISetCommentDrawingMode(int commentDrawingMode);
	
	native void ISetCommentPos( int loop_inc );
	
	native void ISetCompBackColor(int maxW, int maxH, int curW, int curH, long objAddr, long dst, int bgRed, int bgGreen, int bgBlue);
	
	@Deprecated
	native void ISetCreateLinkMode();
	
	native int ISetCroppingByShape(int paramInt, boolean paramBoolean);
	
	native void ISetCroppingMode(int left, int top, boolean paramBoolean);
	
	native int ISetDataValidation(EV$SHEET_DATAVALIDATION_INFO paramDataValidationData);
	
	native boolean ISetDocAuthor( String author );
	
	native void ISetDocumentOpenMode(int modeType);
	
	native void ISetDocumentPassword(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, boolean paramBoolean);
	
	native void ISetDrawCellLineProperty(int posX, int posY, int lineType, int LineColor, boolean insert);
	
	@Deprecated
	native void ISetEditProhibit(boolean paramBoolean);
	
	/** @deprecated */ @Deprecated native void ISetEncloseCharInfo(EV$ENCLOSE_CHAR_INFO paramEnclodeCharData);
	
	native int ISetExportPdfResolution(int resolution);
	
	@Deprecated
	native void ISetFieldNumpage(int paramInt1, int paramInt2);
	
	@Deprecated
	native void ISetFieldTime(int paramInt1, boolean paramBoolean, int paramInt2);
	
	native void ISetFillColor(int color);
	
	native void ISetFindModeChange(int mode);
	
	@Deprecated
	native void ISetFitText(EV$FIT_TEXT_DATA paramFitTextData);
	
	native void ISetFontAttribute( EV$FONT_INFO fontInfo, boolean isAllFontSet );
	
	native int ISetFontPreview(EV$FONT_INFO paramFontInfo);
	
	native void ISetFontStyle( int style, boolean isToggle, boolean isDrawCaret );
	
	native void ISetForceDocumentModified(boolean isForceWarning);
	
	native void ISetFormCopyPaste(int webFormType, int flag);
	
	@Deprecated
	native void ISetFrameBwMode(int paramInt);
	
	native void ISetFrameDetectionArea(EV$FRAME_DETECTION_AREA paramFrameDetectionDataArea);
	
	native void ISetFrameGroup(int paramInt);
	
	native void ISetGestureEvent( EV$GESTURE_EVENT ev );
	
	@Deprecated 
	native void ISetGrayMode(int paramInt);

	native void ISetGridGuides( boolean isDrawHorGuide, boolean isDrawVerGuide, int unit );
	
	native int ISetGuideLineColor( int color );
	
	native void ISetGuides(EV$GUIDES_INFO paramGuideInfo);
	
	@Deprecated
	native void ISetHanEngConv();
	
	@Deprecated
	native void ISetHeaderFooter(EV$HEADER_FOOTER paramHeaderFooterData);
	
	native void ISetHeaderFooterEdit(EV$HEADER_FOOTER_EDIT paramHeaderFooterDataEdit);
	
	native void ISetHeaderFooterNavigation(EV$HEADER_FOOTER_NAVIGATION paramHeaderFooterNavigation);
	
	native void ISetHeaderFooterOption(EV$HEADER_FOOTER_OPTION headerFooterOption);
	
	native void ISetHeaderFooterPosition(EV$HEADER_FOOTER_POSITION paramHeaderFooterPosition);
	
	native void ISetHeaderFooterTemplate(EV$HEADER_FOOTER_TEMPLATE paramHeaderFooterTemplate, EV$HEADER_FOOTER_EDIT paramHeaderFooterDataEdit);
	
	native void ISetHeapSize(int size);
	
	native void ISetHyperLinkInfo( EV$HYPER_LINK_EDITOR hyperLinkInfo );
	
	native void ISetImageEffect(int contrast, int brightness, int temperature, int eye, int mosaic, int blackAndWhite, boolean isBatchApplyImages);
	
	native void ISetInfraPenDrawMode(int originalPenMode);
	
	native void ISetInfraPenShow(int penType, int duration);
	
	native void ISetInsertPlaceHolderType( int slideNum, int textboxType, int placeholderStart, int placeholderEnd, int flag );
	
	native boolean ISetInterfaceHandle( long interfaceHandle );
	
	@Deprecated
	native void ISetLineNumber(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5);

	native void ISetLineShape(int format, int startArrowType, int endArrowType, int arrowSize);

	native void ISetLineSpace( int par1 );
	
	native int ISetListWidgetIdx(long interfaceHandle, int widgetId, int deleteflag);
	
	native void ISetLocale( int locale );
	
	native int ISetLowVisionBookMark(EV$LOWVISIONBOOKMARK_INFO paramLowVisionBookMarkData);
	
	native void ISetLowVisionColorMode(int paramInt1, int paramInt2);
	
	native void ISetMarginForMarkingIndicator(int paramInt1, int paramInt2);
	
	native void ISetMarkingByPen(int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean);

	native void ISetMasterLayoutFunc( int slideNum, int masterLayout, String addLayout, boolean Draw, boolean isSelect );
	
	native void ISetMasterLayoutMode();
	
	native int ISetMasterPaperLayout( int masterPaperLayout );
	
	@Deprecated
	native int ISetMasterPreserve(int paramInt, boolean paramBoolean);

	native void ISetMediaInfo( EV$MEDIA_INFO mediaInfo );
	
	native void ISetMemoIconSize(int size);
	
	native void ISetMemoView(int posHor, int posVer, int memoViewFlag);
	
	/**
	 * Probed by name in CheckNativeAPI.
	 */
	native void ISetMemoViewMode(int memoViewMode);
	
	native void ISetMobileViewMode();
	
	@Deprecated
	native void ISetModeStatus(int paramInt);
	
	@Deprecated
	native int ISetMouseHoveringPosition(int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean);
	
	@Deprecated
	native void ISetMouseInfo(int paramInt1, int paramInt2);
	
	native void ISetMultiObjectAlign(int belowPos, int posType);

	native void ISetMultiSelect( int par1 );
	
	/**
	 * Probed by name in CheckNativeAPI.
	 */
	native void ISetNightModeInPdf(boolean isNightMode);
	
	native void ISetObjDelete();

	native void ISetObjPos( int posFlag );
	
	native void ISetObjResize(int par1, int par2, boolean par3);
	
	native void ISetObjTextEdit();
	
	native void ISetObjectAttribute(int fillType, int colorType, int colorTone, int colorContable, int anotherContable, int anotherContrast, int anotherBrightness, int anotherContrastSaturation, int lineEdge, int lineThickness, boolean isMultiSelected);
	
	/** @deprecated */ @Deprecated native void ISetObjectSelectionMode();

	/** @deprecated */ @Deprecated native void ISetObjectShowHide(EV$OBJECT_SHOWHIDE paramObjectVisibleData);
	
	/** @deprecated */ @Deprecated native void ISetOultineLayoutInfo(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5);
	
	/** @deprecated */	@Deprecated 	native void ISetPDFAnnotationMoveable(boolean isMoveable);
	
	native void ISetPDFAnnotationPenMode( int mode );
	
	native boolean ISetPDFAuthor( String author );
	
	native boolean ISetPDFBgColor( int bgColor );
	
	native int ISetPDFListWidgetAnnotation(long interfaceHandle, int flag);
	
	@Deprecated
	native void ISetPDFOnlyViewMode(int paramInt);
	
	native int ISetPDFPassWord(String path, String openPassword, int openPasswordLength, int permissionPasswordChangedFlag, int permissionPasswordLength);
	
	native int ISetPDFRotate(int paramInt);

	native void ISetPDFSelectionRange(int x1, int y1, int x2);
	
	native boolean ISetPDFTitle( String title );
	
	native void ISetPDFWidgetOnOff(boolean flag);
	
	@Deprecated
	native void ISetPPTChartEffect(int paramInt);
	
	@Deprecated
	native void ISetPPTChartShowHideData(boolean paramBoolean);
	
	@Deprecated
	native void ISetPPTFooter(EV$SLIDE_FOOTER paramPPTFooterData);
	
	@Deprecated
	native void ISetPPTHandout(int paramInt1, int paramInt2);

	native int ISetPPTNoteEvent( final int posX, final boolean drawOrPrint, String commentText);
	
	@Deprecated
	native void ISetPPTPaperInfo(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5);
	
	native void ISetPPTSlideGLSync(boolean flag);
	
	native void ISetPageBreakEvent(int mode);
	
	native void ISetPageColor( EV$SHAPE_FILL pageColor, EV$SHAPE_PICTURE_CORRECTION pageColorProperties, boolean bWholeSlide );
	
	@Deprecated 
	native void ISetPageMap( int paraIndex, int paraNum, int totalPageNum, int curPageIndex, int pageWidth, int pageHeight );
	
	native void ISetPageMode( int pageMode );
	
	native void ISetPaperInfo(int mode, EV$PAPER_INFO paperInfo);
	
	/** @deprecated */  @Deprecated native void ISetParaAsianInfo( EV$PARAASIAN_INFO paraAsianInfo );
	
	native void ISetParaAttribute(EV$PARAATT_INFO paramParaAttInfo);
	
	/** @deprecated */ @Deprecated native void ISetParaTab(EV$PARATAB_INFO parataInfo);
	
	native void ISetPathAnimationHide(boolean paramBoolean, int paramInt);
	
	native void ISetPenColor(int paramInt1, int paramInt2, int paramInt3);
	
	native void ISetPenMode(int paramInt, boolean paramBoolean);

	native void ISetPenPosition( int paramArrayOfInt1[], int paramArrayOfInt2[], int paramArrayOfInt3[], int paramArrayOfInt4[], int paramInt);

	native void ISetPenSize(int paramInt);
	
	native void ISetPenTransparency(int paramInt);
	
	/** @deprecated */  @Deprecated native int ISetPgnumFormat(EV$PGNUM_FORMAT_INFO paramPgnumFormatData);
	
	native void ISetPictureRestore(short paramInt, boolean paramBoolean);
	
	/** @deprecated */  @Deprecated native int ISetPptTextBoxColumn(EV$PPTTEXT_BOX_COLUMN paramPptTextBoxColumnInfo);
	
	native void ISetPreview(int page, int zoomRatio, int flags, String bookmarkID, int bookmarkLength, boolean immediate, ByteBuffer buffer, boolean multiThread, String password);
	
	native void ISetPreviewTimerCB();
	
	@Deprecated
	native void ISetPrint(int paramInt1, int paramInt2, int paramInt3, String paramString, int paramInt4);

	native void ISetPrintCellComments( int showType, int placementType );

	native void ISetPrintEx(EV$PRINT_INFO paramPrintData);

	native void ISetPrintMode();

	native void ISetPrintWaterMarkForView(boolean paramBoolean, String paramString);

	/**
	 * Probed by name in CheckNativeAPI, unlike the shorter ISetPrintWaterMarkForView above it.
	 */
	native void ISetPrintWaterMarkForViewEx(boolean paramBoolean, String paramString, int paramInt);
	
	native void ISetProperties(EV$PROPERTIES paramProperties);
	
	native void ISetReadingHighlight( EV$SEEK_LIST highlightInfo );
	
	native void ISetRefNote(int paramInt1, int paramInt2, int paramInt3, int paramInt4, short paramShort);
	
	native void ISetReplace(String findStr, int findOpt, int imePos, int findPos, String replaceStr, int imePos2, int fixEndRepeat, int isFind, int replaceRedrawOption);

	native int ISetResetUndoData();

	native boolean ISetReviewerShowState(int[] par1, int par2);
	
	native void ISetRevisionState(int paramInt1, int paramInt2);
	
	/** @deprecated */ @Deprecated native int ISetRulerFlag(boolean paramBoolean);
	
	native void ISetScreenMode(int screenMode);
	
	native boolean ISetSelectedIndexAnimation(EV$PPTSELECTED_INDEX paramPPTIndexData);
	
	native void ISetShadowStyle(int type, boolean isRedraw);
	
	@Deprecated
	native void ISetShapeEffect(int colorContrast, int colorBrightness, int colorParameter, int shapeSoftEdge, int shapeGlow, int shapeGlowColor, int shapeReflection, int shapeShadow, int shapeShadowBlur, int shadeAngle, boolean isRotateLight);

	native void ISetShapeProperty(int propertyIndex, boolean isselectedshape, EV$SHAPE_PROPERTY shapeprop);
	
	native void ISetShapeStyle(int styleIndex, boolean isAll);
	
	native void ISetShapeStyleNum(int paramInt, boolean paramBoolean);
	
	native void ISetSheetAllCommentDisplay();
	
	native void ISetSheetAutoFilterButtonRelease();
	
	native int ISetSheetClipBoardClear();
	
	native void ISetSheetCommentDisplay();
	
	native void ISetSheetEditCF(EV$SHEET_EDIT_CFS_INFO paramSheetEditCfsData);
	
	native void ISetSheetFunctionManagerEnabled(boolean paramBoolean);
	
	native void ISetSheetHeaderResizeSelectRange(int paramInt1, int paramInt2, int paramInt3, int paramInt4);
	
	native void ISetSheetHidePivotFieldList(boolean paramBoolean);
	
	native void ISetSheetHyperLinkInfo( EV$HYPER_LINK_EDITOR hyperLinkInfo );
	
	native void ISetSheetIndicatorDraw(boolean paramBoolean);
	
	native int ISetSheetOutlineGroup(int mode, int type);
	
	native void ISetSheetPrintAlignment(boolean horizontal, boolean vertical);
	
	native void ISetSheetPrintGridLine(boolean printGridLine);
	
	native void ISetSheetPrintHeadings(boolean printHeadings);
	
	native void ISetSheetProtection(EV$SHEET_PROTECT_OPTION paramSheetProtectionOption);
	
	native void ISetSheetRowColInterAction(boolean paramBoolean);
	
	native void ISetSheetScreenFirstSelection();
	
	native void ISetSheetWorkbookProtection(EV$WORK_BOOK_PROTECTION protection);
	
	native void ISetShowEditSymbolState(boolean isShow, EV$SHOW_EDIT_SYMBOL_INFO data);

	native int ISetShowSlideGuide(boolean isShow, boolean isDraw);
	
	native void ISetSlideAnimation(EV$ANIMATION_INFO paramAnimationData);
	
	native void ISetSlideAnimationAdd(EV$ANIMATION_INFO paramAnimationData);
	
	native void ISetSlideAnimationFrameSelect(int indexValue, boolean isFrameSelect, boolean bIsSlideShow);
	
	native int ISetSlideAnimationPreview(EV$ANIMATION_INFO paramAnimationData);
	
	/** @deprecated */ @Deprecated native int ISetSlideCustomShow(EV$SLIDE_CUSTOM_SHOW_INFO paramCustomShowData);
	
	/** @deprecated */ @Deprecated native void ISetSlideFirstPageNum(int paramInt);
	
	native void ISetSlideHide(int paramInt, boolean paramBoolean);
	
	/** @deprecated */ @Deprecated native void ISetSlideLayoutReset(int paramInt);
	
	/** @deprecated */ @Deprecated native void ISetSlideOutlineMode(boolean mode);
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionAdd(int sectionID, int type);
	
	native int ISetSlideSectionChange( int start, int end, int flag );
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionDelete(int sectionID);
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionDeleteAll();
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionDeleteAllSlide(int sectionID);
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionMove(int direction);
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionName(int sectionID, String sectionName);
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionNext();
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionPrev();
	
	native void ISetSlideShowEffect( int effectType, EV$SLIDE_TRANSITION_INFO effectInfo );
	
	native void ISetSlideShowSetting(EV$SLIDE_SHOW_SETTING paramSlideShowSetting);
	
	native void ISetSortRange(EV$RANGE paramRange);
	
	/** @deprecated */ @Deprecated native void ISetSpuitMode(boolean paramBoolean, int paramInt);
	
	native boolean ISetStartPosOnScreenForReflow(int par1, int par2);
	
	native void ISetSummaryData(int docFileType, String appName, String author, String title, boolean bSummaryChanged);
	
	native boolean ISetTableAtt(EV$TABLE_ATT paramTableAtt);
	
	native int ISetTableCellHeight(int unit);
	
	native int ISetTableCellWidth(int unit);
	
	native int ISetTableDrawCopy();
	
	native int ISetTableDrawErase();
	
	native int ISetTableDrawOff();
	
	native int ISetTableDrawStart();
	
	native int ISetTableGrid(int isShowTableGrid);
	
	native int ISetTableHeader();

	native void ISetTableInfo( int par1, String cellInfo, int par3, int par4 );

	/** @deprecated */	@Deprecated native void ISetTableOfContents(int paraIndex, int level, boolean insert);
	
	native int ISetTablePenColor(int paramInt);
	
	native int ISetTablePenType(int paramInt);
	
	native int ISetTablePenWidth(int paramInt);
	
	native void ISetTablePos(EV$WORD_TABLE_POS paramTablePos);
	
	native void ISetTableProperty(EV$CELL_PROPERTY_EX paramCellPropertyData);
	
	native void ISetTableSelection(int cellStart, int cellEnd);
	
	native void ISetTableStyleInfo( int paramInt1, int paramInt2, int paramInt3 );

	native void ISetTdeskFlag( boolean bgColor, boolean bgImage, boolean borderColor, boolean includeNewLine, boolean translucent );

	native void ISetTemplateShape( int shape, int arrowSize );
	
	/** @deprecated */ @Deprecated native void ISetTextBorderLine(int paramInt1, int paramInt2, int paramInt3, long paramLong);
	
	native int ISetTextEditMode();
	
	/** @deprecated */ @Deprecated native void ISetTextEffectInfo(int paramInt, EV$TEXT_EFFECT_DATA paramTextEffectInfo,boolean paramBoolean);
	
	native void ISetTextFlow( int lineType, int direction, int hang );

	native void ISetTextWrapEvent( EV$TEXT_WRAP textWrap );
	
	native void ISetTextWrapType( int textWrapType );
	
	/** @deprecated */ @Deprecated native void ISetTextWrapTypeWithDistanceFromText(EV$TEXT_WRAP paramTextWrap);

	/** @deprecated */ @Deprecated native void ISetTextboxLayoutProperties(  EV$SET_TEXTBOX_LAYOUT textboxLayout );

	/** @deprecated */ @Deprecated native void ISetThemeBgStyle(int paramInt);

	/** @deprecated */ @Deprecated native boolean ISetThemeColorScheme(EV$THEMECOLOR_SCHEME paramThemeColorSchemeData);

	/** @deprecated */ @Deprecated native void ISetThemeData(EV$THEME_DATA themeData);

	/** @deprecated */ @Deprecated native void ISetThemeFormat(int paramInt);

	native boolean ISetTrackChangesLockPassword( String password );

	native void ISetTrackChangesMode( boolean trackChange, int type );

	native void ISetTrackMarkupShowState( boolean trackMarkupShow, int drawOption );

	native void ISetTransitionSettingMode( boolean isShow );

	/** @deprecated */ @Deprecated native void ISetTrasparentColorMode( boolean mode );
	
	native int ISetURLDownloadUpdate( EV$URL_IMAGE URL_image );
	
	native int ISetUndoContinue(boolean bCmdOn);
	
	/**
	 * Probed by name in CheckNativeAPI.
	 */
	native void ISetUriPath( String uri, String mobileUri );
	
	native void ISetViewMode( int viewMode );
	
	native void ISetViewTogether( int documentWidth, int documentHeight );
	
	native boolean ISetWatermark( EV$WATERMARK watermark );
	
	native void ISetWebMode();
	
	native boolean ISetWordBorder(EV$WORDBORDER paramWordBorder);
	
	native void ISetWordShadingInfo(EV$WORD_SHADING_INFO paramWordShadingInfo);

	native void ISetZipPassword( String command, String originFullPath );
	
	native void ISetZoom( int zoom, EV$SET_ZOOM zoomInfo );

	native void IShapeInsertEx(int nShapeType, int nImagePath, int scrLeft, int scrTop, int scrRight, int scrBottom, int tmpImagePath);

	native boolean ISheetAppendUpperCellText(); 

	/** @deprecated */ @Deprecated native void ISheetApplyDefinedName( EV$SHEET_APPLY_DEFINED_NAME definedName );
	
	/** @deprecated */ @Deprecated native void ISheetAutoFilterEnable(int eSubMode);
	
	native int ISheetBackground(String imagePath, boolean savePicture);
	
	native void ISheetBorder(EV$SHEET_FORMAT_INFO paramSheetFormatInfo, boolean selected);
	
	/** @deprecated */ @Deprecated native void ISheetBorderDirectDraw(short paramShort);
	
	/** @deprecated */ @Deprecated native void ISheetBorderPreset(short borderType, int edge, int lineEdge, int lineThickness, boolean selected);

	native void ISheetCalculateNow(boolean calculateFormula);
	
	native void ISheetCaretMove( int keyInfo, int offset, boolean isShowSelection );

	native int ISheetCellFocus(boolean paramBoolean);

	native void ISheetChangeSelectionRangeById( int id, int pos );

	native int ISheetCheckSheetDeleteDuplicatedRowRange();
	
	native void ISheetClear(int clearOption);
	
	/** @deprecated */ @Deprecated native void ISheetConfirmToApplyMoveCell(boolean isOK);
	
	native void ISheetConnectionRemoveConnectionInfo( String bookName, boolean mode );
	
	native void ISheetConvertStringToNumber();
	
	native int ISheetCreatePivotTable( EV$PIVOT_TABLE_CREATE pivotInfo );
	
	/** @deprecated */ @Deprecated native void ISheetCreatePivotTableDatas(EV$SHEET_PIVOTTABLE_INFO paramSheetPivotTableData);
		
	native void ISheetDataValidationAnswerError(short paramShort);
	
	native void ISheetDataValidationDropDownInput(String paramString);
	
	native void ISheetDataValidationSetPaint(boolean paramBoolean);
	
	native void ISheetDecimalPlace(boolean increase);
	
	native void ISheetDeleteCommentText();
	
	/** @deprecated */ @Deprecated native void ISheetDeleteDefinedName(EV$SHEET_DELETE_DEFINED_NAME paramDefinedNameData);
	
	native int ISheetDeleteDuplicatedRow( int[] selectRow );
	
	/** @deprecated */ @Deprecated native int ISheetDeleteFormatCode( int deleteFormatCodeIndex );
	
	/** @deprecated */ @Deprecated native void ISheetDeletePivotTableInterfaceHandle( int pivotTableHandle );
	
	native void ISheetDrawFormulaRange( boolean drawReference, boolean isCurrentSheet );

	native void ISheetEdit( EV$SHEET_EDIT sheetInfo );
	
	/** @deprecated */ @Deprecated native void ISheetEditDefinedName(String name, String reference, String updateName, String updateReference, String comment);

	/** @deprecated */ @Deprecated native void ISheetEditSparkLine(EV$SHEET_SPARKLINE_INFO sparkLineInfo);
	
	native void ISheetEditSparkLineColor(EV$SHEET_SPARKLINE_COLOR_INFO sparkLineColorInfo);
	
	native void ISheetErrorCheck(boolean isSelected, boolean isErrorCheckFormula);
	
	/** @deprecated */ @Deprecated native void ISheetErrorCheckIgnoreError();
	
	/** @deprecated */ @Deprecated native void ISheetErrorCheckResume(int item, int action);
	
	/** @deprecated */ @Deprecated native void ISheetFillCell(EV$SHEET_FILLCELL_INFO paramFillCellInfo);
	
	native void ISheetFilter();
	
	native void ISheetFilterCommand(int filterType, int filterMode, boolean sortWithoutHeader, String[] arrOfList, int adapterType);
  	/**
	 * 버퍼 파일 Open / Read / Write
	 */
    public int OpenBufferFile(String filePath) {

        // The secure file is looked up on every call, so a change in ViewerSdkHelper takes effect
        // at once.
        ISecureFile secureFile = ViewerSdkHelper.getSecureFile();
    	if(secureFile == null) {	// secure 모드가 아닌경우는 0
    		return 0;
    	} else {					// secure 모드일때는 fh를 리턴함.
    		// This READ mode matches the READ mode CloseBufferFile uses when bRead is true.
    		return secureFile.prepareFileTransfer(IFT_MODE.READ, filePath);
    	}
    }
    
    /**
     * Returns null without a secure file; otherwise returns the secure file's data for filePath.
     */
    public byte[] ReadBufferFile(String filePath) {
    	ISecureFile secureFile = ViewerSdkHelper.getSecureFile();
    	if(secureFile != null)
			return secureFile.readFileData(filePath);
    	else
    		return null;
    }

    /**
     * Returns bytes.length whether or not a secure file exists, so the return value does not show
     * that anything was written. A null bytes array throws NullPointerException at the return,
     * even without a secure file.
     */
    public int WriteBufferFile(String saveName, byte[] bytes, boolean isEncryption) {
        ISecureFile secureFile = ViewerSdkHelper.getSecureFile();
        if (secureFile != null) {
            secureFile.saveFileData(saveName, bytes, isEncryption);
        }
        return bytes.length;
    }
    
    /**
     * native call
     */
    native void       ISheetFilterCommandStruct(EV$SHEET_FILTER filter);
    native boolean    ISheetFilterIsRunning();
    native boolean    ISheetFilterStateIsChangedByCommand();
    native void       ISheetFindReplace(String findText, String replaceText, EV$SHEET_FORMAT_INFO findFormat, EV$SHEET_REPLACE_FORMAT_INFO replaceFormat, int option);
    native void       ISheetFixFrame(int type);
    native void       ISheetFocus();
    native void       ISheetFormat(EV$SHEET_FORMAT format);
    native int        ISheetFormatPaste(boolean flag, int type, String text);
    native void       ISheetFunction(int function);
    native int        ISheetGetAdvancedFilterContextRange(int type, EV$SHEET_ADVACNED_FILTER_CONTEXT context);
    native void       ISheetGetBorder(EV$SHEET_BORDER_INFO_EVENT borderInfo);
    @Deprecated native void       ISheetGetBorderDirectDrawColor(EV$COLOR_INFO colorInfo);
    @Deprecated native long       ISheetGetBorderDirectDrawStyle();
    @Deprecated native int        ISheetGetBorderDirectDrawType();
    @Deprecated native void       ISheetGetCalculationMode(EV$SHEET_CALCULATION_MODE mode);
    @Deprecated native int        ISheetGetCellMultiFormatCount();
    @Deprecated native void       ISheetGetCellMultiFormatList(EV$SHEET_CELL_MULTIFORMAT[] formats);
    native int        ISheetGetColumnDefaultWidth();
    @Deprecated native String     ISheetGetDefaultFont();
    native String     ISheetGetFileNameBySelection(boolean flag);
    @Deprecated native void       ISheetGetFillCellInfo(EV$SHEET_FILLCELL_INFO fillCellInfo);
    native String     ISheetGetFormulaPreview(EV$SHEET_FORMAT format);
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
    @Deprecated native void       ISheetGetProtectedRangeInfo(EV$PROTECTED_RANGES[] ranges);
    @Deprecated native void       ISheetGetRangeCopyState(EV$RANGE_COPY_STATE state);
    @Deprecated native boolean    ISheetGetSortKeyInfo(short[] keyInfo);
    native boolean    ISheetGetSortKeyInfoExtend(EV$SORTING_INFO sortingInfo);
    native boolean    ISheetGetSparkLineColorInfo(EV$SHEET_SPARKLINE_COLOR_INFO colorInfo);
    @Deprecated native boolean    ISheetGetSparkLineInfo(EV$SHEET_SPARKLINE_INFO sparkLineInfo);
    native int        ISheetGetStatusForDivideText();
    @Deprecated native void       ISheetGetTabColor(EV$COLOR_INFO colorInfo);
    @Deprecated native int[]      ISheetGetTabColorList();
    native String     ISheetGetTextBoxText();
    native int        ISheetGetViewMode();
    @Deprecated native void       ISheetGoToCell(String cell, boolean select);
    @Deprecated native void       ISheetGoToCellOption(int type, boolean option1, boolean option2, boolean option3, boolean option4, boolean option5, boolean option6);
    @Deprecated native void       ISheetHideShow(int type, int value);
    native void       ISheetHideShowOutlineGroup(int type, int level, int index, boolean bRow, boolean bShow);
    native void       ISheetHideShowRowColList(boolean bRow, EV$SHEET_ROW_COL_HIDDEN_STATE hiddenState);
    native void       ISheetHyperLinkRun();
    native void       ISheetInputField(int type, int value);
    native void       ISheetInputFuncStr(String funcStr);
    native int        ISheetInsertAllChart2(EV$CHART_CREATE_MODIFY chartData);
    native void       ISheetInsertCell(int type, int direction);
    native void       ISheetInsertColumns(int type, int index, int count);
    native void       ISheetInsertCommentText(String text);
    @Deprecated native void       ISheetInsertProtectedRange(EV$PROTECTED_RANGES[] ranges);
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
    native int        ISheetSetAdvancedFilterEvent(EV$SHEET_ADVANCED_FILTER advancedFilter);
    native void       ISheetSetAlignment(int horizontal, int vertical, int indent, int rotation);
    native void       ISheetSetAlignmentEx(EV$SHEET_ALIGNMENT alignment, boolean bApply);
    native void       ISheetSetAutoFormula(int function);
    native int        ISheetSetBorder(EV$SHEET_BORDER_INFO_EVENT borderInfo);
    @Deprecated native void       ISheetSetBorderDirectDrawColor(EV$COLOR_INFO colorInfo);
    @Deprecated native void       ISheetSetBorderDirectDrawStyle(long style);
    @Deprecated native void       ISheetSetCalculationMode(EV$SHEET_CALCULATION_MODE mode);
    native void       ISheetSetCellFormat(EV$SHEET_CELL_FORMAT cellFormat);
    @Deprecated native int[]      ISheetSetCellSize(int type, int width, int height, int unit, boolean bApply);
    native int        ISheetSetClearAdvancedFilter(int type);
    native void       ISheetSetColor(EV$SHEET_COLOR color);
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
    @Deprecated native void       ISheetSetTabColor(EV$SHEET_COLOR color);
    native void       ISheetSetTextboxEditMode(int mode);
    native void       ISheetSetTextboxText(String text, int length);
    native void       ISheetSetViewMode(int mode);
    native int        ISheetShowFormula(boolean bShow);
    @Deprecated native void       ISheetShowGrid(boolean bShow);
    @Deprecated native void       ISheetShowHeader(boolean bShow);
    native void       ISheetShowHideRowCol(int type, int start, int end);
    @Deprecated native void       ISheetShrinkFit(int value);
    @Deprecated native void       ISheetSort(int key, int order, int type, int option);
    native void       ISheetSortExtend(EV$SORTING_INFO sortingInfo);
    native void       ISheetTableTotalsRow(int type);
    @Deprecated native void       ISheetTextDirection(int direction, int type);
    native int        ISheetTextImportWizardEvent(EV$TEXT_IMPORT_WIZARD wizard);
    native int        ISheetUpdatePrintGuideLine();
    native void       ISheetWrap(int wrap);
    @Deprecated native void       IShowDocContent(boolean bShow, boolean bUpdate);
    @Deprecated native void       ISlideDeleteAllObject();
    @Deprecated native void       ISlideFromOutline(String outline);
    native void       ISlideManage(int command, EV$PPTSLIDE_INSDEL insDel);
    native void       ISlideNote(EV$PPTSLIDE_PAGE_IMAGE pageImage);
    native void       ISlideNoteInput(int page, String note, int length);
    native void       ISlideObjInsert(EV$PPTSLIDE_PAGE_IMAGE pageImage);
    native void       ISlideObjStart(EV$PPTSLIDE_PAGE_IMAGE pageImage);
    native int        ISlideObjStartEx(EV$PPTSLIDE_PAGE_IMAGE pageImage);
    @Deprecated native void       ISlideReplaceFont(String oldFont, String newFont);
    native void       ISlideShowContinue();
    native void       ISlideShowEnd(EV$PPTSLIDE_PAGE_IMAGE pageImage);
    native void       ISlideShowHideCheck();
    native void       ISlideShowNoneGL(boolean bEnable, int width, int height, boolean bRedraw);
    native void       ISlideShowPlay(int type, int x, int y, boolean bPlay);
    native void       ISlideShowStart(EV$PPTSLIDE_PAGE_IMAGE pageImage);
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
    @Deprecated native void       ITablePenCmdGet(int command, EV$TABLE_PEN_CMD penCmd);
    @Deprecated native void       ITablePenCmdSet(EV$TABLE_PEN_CMD penCmd);
    /**
     * Uses the same long handle type as IReadMFile and ISeekMFile.
     */
    native int        ITellMFile(long handle);
    @Deprecated native void       IThreadSuspend(int suspend);
    @Deprecated native void       IThumbnail(int page, int width, int height, int type, int option);
	native void		  ITimer();
    native void       ITransferFromMFile(long handle, long dstHandle, int offset, int size);
    native void       ITransferToMFile(long handle, int offset, int size, long dstHandle);
    native void       ITruncateMFile(long handle, int size);
    native void       IUpdateCollaborationContent(EV$COLLABORATION_CONTENT[] contents);
    native int        IVerifyTableRange(String range);
    @Deprecated native boolean    IWordConCurrent(EV$ConCurInfo conCurInfo, int type);
    @Deprecated native boolean    IWordDropCap(EV$DROPCAPINFO dropCapInfo, int type);
    @Deprecated native void       IWordGoTo(int type, int value, String text);
    /**
     * Writes from a caller array with an explicit size, using the long handle type shared with the
     * other MFile methods.
     */
    native int        IWriteMFile(long handle, byte[] data, int size);
    @Deprecated native void       IZoomInOut(int zoom, int type);
    @Deprecated native boolean    IsFragmentMemoyPageFlag();
    native boolean    IsLassoViewMode_Editor();
    native int        IsPenDrawFrameShow();
    native int        IsWebMode();

    native void setTempFolder(String path, long contextinfo );

    //EV Listner 설정
    void SetListener(EvListener$WordEditorListener EventListener, EvListener$PptEditorListener EventListener2, EvListener$PdfViewerListener EventListener3)
    {
        // Replaces all three slots in one call; passing null for any argument clears that slot.
        mEvWordListener = EventListener;
        mEvPptListener = EventListener2;
        mEvPdfViewerListener = EventListener3;
    }
    void SetPrintListener( EvListener$PrintListener  EventListener )
    {
        mPrintListener = EventListener;
    }
    void SetPreViewListener(EvListener$PreviewListener  EventListener )
    {
        mPvListener = EventListener;
    }
    void SetPdfWidgetListener(EvListener$PdfWidgetListener EventListener ) { }

    void setPdfAnnotationListener(EvListener$PdfAnnotationListener listener) {
        mPdfAnnotationListener = listener;
    }
    
    /**
     * This one-argument overload fills only the EvListener$ViewerListener slot. It does not touch
     * the base, draw, view or edit slots set by the three-argument versions.
     */
    public void setViewListener(EvListener$ViewerListener EventListener)
    {
    	mViewerListener = EventListener;
    	
    }

    /**
     * The word listener is also stored as mBaseListener, replacing any base listener set earlier.
     * The edit slot is recomputed from EventListener3 and becomes null when that object is not an
     * edit listener.
     */
    public void setWordListener(EngineListener$EngineWordListener EventListener, EngineListener$EngineDrawListener EventListener2, EngineListener$EngineViewListener EventListener3)
    {
    	mWordListener = EventListener;    	
        mBaseListener = EventListener;
    	mDrawListener = EventListener2;
        mViewListener  = EventListener3;
    	mEditListener  = (EventListener3 instanceof EngineListener$EngineEditListener) ? (EngineListener$EngineEditListener)EventListener3:null;
    }
    /**
     * Overloads are chosen by the argument's static type: one typed as
     * EngineListener$EngineViewExtListener selects this version, and a plain view listener selects
     * the next. Both versions store the same four fields.
     */
    public void setViewListener(EngineListener$EngineBaseListener EventListener, EngineListener$EngineDrawListener EventListener2, EngineListener$EngineViewExtListener EventListener3)
    {
        mBaseListener = EventListener;
        mDrawListener = EventListener2;
        mViewListener  = EventListener3;
        mEditListener  = (EventListener3 instanceof EngineListener$EngineEditListener) ? (EngineListener$EngineEditListener)EventListener3:null;
    }
    /**
     * Same assignments as the ext overload. If OnDrawGetPageThumbnail can fire, the object given
     * here must still be an ext listener at run time, because that callback casts it.
     */
    public void setViewListener(EngineListener$EngineBaseListener EventListener, EngineListener$EngineDrawListener EventListener2, EngineListener$EngineViewListener EventListener3)
    {
        mBaseListener = EventListener;
        mDrawListener = EventListener2;
        mViewListener  = EventListener3;
        mEditListener  = (EventListener3 instanceof EngineListener$EngineEditListener) ? (EngineListener$EngineEditListener)EventListener3:null;
    }
    /**
     * Stores the sheet listener as both mSheetListener and mBaseListener; mWordListener keeps
     * whatever was set before.
     */
    public void setSheetListener(EngineListener$EngineSheetListener EventListener, EngineListener$EngineDrawListener EventListener2, EngineListener$EngineViewListener EventListener3)
    {
        mSheetListener = EventListener;
        mBaseListener = EventListener;
    	mDrawListener = EventListener2;
        mViewListener  = EventListener3;
    	mEditListener  = (EventListener3 instanceof EngineListener$EngineEditListener) ? (EngineListener$EngineEditListener)EventListener3:null;
    }
    public void setSheetViewerListener(EvListener$SheetViewerListener EventListener)
    {
        mSheetViewerListener = EventListener;
    }
    public void setThumbnailListener(EvListener$ThumbnailListener EventListener)
    {
    	mThumbnailListener = EventListener;
    }
    public void setSlideShowListener(EvListener$SlideShowListener EventListener)
    {
        mSlideShowListener = EventListener;
    }

    public void setMobileViewListener(EngineListener$EngineMobileViewListener EventListener)
    {
    	mMobileViewListener = EventListener;
    }
    
    /**
     * Clears only the mobile view, word, presentation, PDF viewer, PDF widget and viewer slots.
     * The sheet, sheet viewer, base, draw, view, edit, print, preview, thumbnail, slide show and
     * annotation listeners stay registered.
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
     * msg is not read. The method opens the document described by the static mInterface's Ev when
     * its open field is non-null, and does nothing otherwise.
     */
    public void evNativeHandleMessage(Message msg)
    {
    	EV evData = EvNative.mInterface.Ev;
    	
    	if(evData.open != null)
    		this.IOpen(evData.getOpen());
    }
    

    /**
     * Returns the same observable instance every time, so observers added once stay attached for
     * the life of this single instance.
     */
    public Observable getThumbnailObservable() {
    	return this.mThumbnailObservable;    	
    }
    
    /**
     * The instance returned here is the one OnCoreNotify notifies last, after the listeners.
     */
    public Observable getCoreNotifyObservable() {
    	return this.mCoreNotifyObservable;
    }
    
    /**
     * OnObjectPoints notifies this instance on every call, whether or not a viewer listener
     * exists.
     */
    public Observable getObjectPointsObservable() {
    	return mObjectPointsObservable;
    }
}
