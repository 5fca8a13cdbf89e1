package com.branovex.polarisviewersdk.api;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.privenex.office.common.LicenseManager;
import com.privenex.office.common.OfficeUtils;
import com.privenex.office.engine.ViewerSdkHelper;
import com.privenex.viewer.DocumentViewer;
import com.privenex.viewer.model.Attachment;
import com.branovex.polarisviewersdk.BuildConfig;

/**
 * Process-wide singleton facade over DocumentViewer; create() builds it and destroy() releases it.
 */
public class PolarisViewer {
	/**
	 * Message carried by the IllegalStateException that non-result methods throw before create()
	 * has run.
	 */
	private static final String MSG_NOT_INIT = "PolarisViewer is not initialized. Please make PolarisViewer instance first.";
	private DocumentViewer mViewerManager;
	/**
	 * Shared instance; null before create() and again after destroy().
	 */
	private static PolarisViewer sThis;
	private String[] mExtraFontList = null;
	private ISecureFile mISecureFile = null;

	/**
	 * Blocks direct construction so that create() is the only way to obtain an instance.
	 */
	private PolarisViewer() {};

	/**
	 * Each new instance starts with a null field, so this check always passes and a fresh
	 * DocumentViewer is built.
	 */
	private PolarisViewer(Context context, PolarisViewerListener listener, Bundle args) {
		// The check cannot fail on a new object; a DocumentViewer is built once per PolarisViewer
		// instance.
		if(mViewerManager == null) {
			mViewerManager = new DocumentViewer(context, listener, args);
		}
	}

	/**
	 * <P>Viewer 생성 함수 중복 생성 시 중복 생성한 객체를 반환한다. <br>
	 * 중복 생성을 삭제하기 위해서는 {@link #destroy()} 함수를 호출해야 한다.</P>
	 * @return PolarisViewer 객체
	 */

	public static PolarisViewer create(Context context, PolarisViewerListener listener, Bundle args) {
		// Fail fast here, because the DocumentViewer constructor would otherwise receive a null
		// context.
		if(context == null) {
			throw new NullPointerException("context cannot be null!");
		}
		// Later calls return the existing instance and ignore the new listener and args until
		// destroy() is called.
		if(sThis == null) {
			sThis = new PolarisViewer(context, listener, args);
			if(args != null) {
				// Optional bundle key "externalFontPath"; the font paths are read only on the
				// first create.
				String[] extraFontList = args.getStringArray("externalFontPath");
				// An empty array is treated like a missing one, so mExtraFontList stays null.
				if(extraFontList != null && extraFontList.length > 0) {
					// Cloned so that later changes to the caller's array do not affect the stored
					// list.
					sThis.mExtraFontList = extraFontList.clone();
				}
			}
		}
		return sThis;
	}

	/**
	 * <P>추가 폰트 파일을 리스트로 리턴한다.</P>
	 * <P>undoc - 개발자 전용 인터페이스.</P>
	 * <P>Viewer 초기화 시, 참조할 추가폰트 파일들을 등록한것에 대한 확인용이다. 파일의 등록이 필요할 시에는 사용하지 않아야 한다.</P>
	 * @return 추가 폰트 파일 리스트
	 */
	public static String[] getExtraFontList() {
		// Before create(), or after destroy(), null is returned instead of an exception being
		// thrown.
		if(null != sThis) {
			return sThis.mExtraFontList;
		}
		return null;
	}

	/**
	 * Static accessor for internal code; it returns null when no instance exists or no callback
	 * has been set.
	 */
	public static ISecureFile getISecureFile() {
		if(null != sThis) {
			return sThis.mISecureFile;
		}
		return null;
	}

	/**
	 * <P>파일을 오픈 한다.</P>
	 * <P>지정한 파일이 Viewer에서 지원하지 않는 Type일 시, {@link PolarisViewerListener.Callback#onOpenCallback} 콜백 함수를 통하여 실패 오픈 메시지를 전달한다.</P>
	 * <P>openDocument 함수를 재호출하는 경우에는 내부적으로 Viewer 객체의 해제를 진행한 후 다시 오픈하여야 한다.</P>
	 *
	 * @param path 		파일의 풀 패스를 전달한다.
	 * @param byteArray 보안에 의해 SD 파일을 사용하지 않은 경우 path에 파일명만 전달하면 되고 byteArray에는 데이터를 이관한다.
	 * @return APIResult
	 * <BR> - FAIL_SDK_UNINITIALIZED : Viewer 생성 및 초기화가 이루어지지 않은 상태이다.
	 */
	public APIResult openDocument(String path, byte[] byteArray) {
		// Unlike the state-query methods, the open path returns a result code rather than
		// throwing.
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		Attachment attachment = new Attachment();

		// Without a byte array, path is a real file path and only the file name is split out of
		// it.
		if(byteArray == null) {
			attachment.name = OfficeUtils.getFileName(path);
			attachment.path = path;
		} else {
			// With a byte array, path is used only as a name; the bytes are the content.
			attachment.name = path;
			attachment.path = path;
			attachment.bytes = byteArray;
		}

		// The return value is discarded, so the call is kept only for its side effects.
		ViewerSdkHelper.isEditAllowed();
		// A license email decides the route: initialize(), which includes the license step, or a
		// direct openDocument().
		if(LicenseManager.getDefaultInstance().getEmail() != null) {
			return mViewerManager.initialize(attachment);
		}
		return mViewerManager.openDocument(attachment, false);
	}

	/**
	 * <P>Bypass를 전달한다. (back key, home key etc..)</P>
	 * <P>주의! : 호출시에는 문서가 열린 상태 및 초기화 되어 있어야 한다.</P>
	 */
	public void backPressed() {
		// Throws instead of returning a result code, like every method in this class with a
		// non-APIResult return type.
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		// The back key is handled by closing the document in the viewer.
		mViewerManager.closeDocument();
	}

	/**
	 * <P>드로잉 기능을 사용 가능한지 유무를 판단한다.</P>
	 * <P>주의! : 호출시에는 문서가 열린 상태 및 초기화 되어 있어야 한다.</P>
	 * @return
	 * <BR> - true 	: 드로잉 가능
	 * <BR> - false : 드로잉 불가능
	 */
	public boolean canDraw() {
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		// Drawing is reported as available exactly when the document is page-based.
		return mViewerManager.isPageBasedDoc();
	}

	/**
	 * <P>오픈 된 문서를 닫는다.</P>
	 * <P>주의 : 호출시에는 문서가 열린 상태 및 초기화 되어 있어야 한다.</P>
	 */
	public void closeDocument() {
		// Throws when called before create() or after destroy().
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		mViewerManager.close();
		// Closing also clears the secure-file callback, so set it again before opening another
		// document; the extra font list from create stays for the next document.
		mISecureFile = null;
	}

	/**
	 * <P>문서에 따라 상태 상황이 이루어졌을 때, 사용자의 동의 확인 없이 오픈을 진행시키기 위해 사용하는 인터페이스 함수</P>
	 * <P>테스트 기능 : 호출시에는 PolarisViewerListener에서 OpenCallBack에서 해당 상태를 전달 받아야 한다.</P>
	 * <P>고객 동의가 필요한 경우 해당 API와 함께 사용한다.</P>
	 * @param : NeedConfirm 에서 선언된 상태 값
	 * @return
	 * <BR> - FAIL_UNSUPPORTED_TYPE : 지원하지 않는 문서 타입임.
	 * <BR> - FAIL_UNKNOWN_FILE_FORMAT : 알 수 없는 포맷을 가진 파일임.
	 * <BR> - FAIL_FILE_SIZE_LIMIT : 문서 크기가 설정된 최대치를 넘김.
	 * <BR> - FAIL_NO_PASSWORD : 문서 open시 패스워드를 지정하지 않음.
	 */
	public APIResult confirmOpen(int type) {
		// type takes the CONFIRM_* values from PolarisViewerDefine as the answer to a
		// NEED_CONFIRMATION status.
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		return mViewerManager.openByType(type);
	}

	/**
	 * <P>Viewer 내부 모듈을 해제한 후 객체를 삭제한다.</P>
	 * <P>단, 기 생성된 객체가 존재하지 않을 시 Exception을 발생한다.</P>
	 */
	public void destroy() {
		// Throws if called on an instance that has no viewer manager.
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		// Releases the engine before clearing the singleton, so the next create() builds a new
		// DocumentViewer.
		mViewerManager.destroy();
		// Other references to this object keep its manager, which has now been destroyed; get a
		// new instance through create().
		sThis = null;
	}

	/**
	 * <P>Password와 소스코드 페이지 값을 이용하여 문서를 Load한다.</P>
	 * <P>오픈 각각의 세션마다 패스워드가 다른 경우에는 해당 API를 요청할 수 있다.</P>
	 *
	 * @param password
	 * <BR>password 	Protected된 문서를 여는 패스워드를 입력한다.<BR>code page
	 * <BR>password  	{@link PolarisViewerDefine#CODE_PAGE_AUTO_DETECT} 값을 입력한다.
	 * <BR>codepage 	문서의 자동 문자셋 감지를 진행할 수 있다.
	 * @return
	 * <BR>  - {@link APIResult#FAIL_SDK_UNINITIALIZED} : Viewer 생성 및 초기화가 이루어지지 않은 상태이다.
	 * <BR>  - {@link APIResult#FAIL_FILE_PATH_NOT_VALID} : 파일의 전체 경로가 제공되지 않았다. 전체 경로 문자열을 함께 제공해야 한다.
	 * <BR>  - {@link APIResult#FAIL_FILE_EXTENSION_MISMATCHED} : 파일의 확장자가 실제 데이터와 맞지 않음.
	 */
	public APIResult enterPassword(String password, int codePage) {
		// Returns a result code instead of throwing when the SDK is not initialized.
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		// codePage takes CODE_PAGE_* values, such as CODE_PAGE_AUTO_DETECT (-1); both boolean
		// options are passed as false.
		return mViewerManager.openWithOptions(codePage, password, false, false);
	}

	/**
	 * <p>drowing 된 pen 및 highlight를 삭제 한다.</p>
	 * @return
	 * <br> - {@link APIResult#FAIL_SDK_UNINITIALIZED} : Viewer 생성 및 초기화가 이루어지지 않은 상태이다.
	 */
	public APIResult eraseDrawing() {
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		// Removes every pen and highlight stroke in one call.
		return mViewerManager.eraseAll();
	}

	/**
	 * <P>입력 받은 경로에 PDF 문서를 내보낸다.</P>
	 *	@param path 	: PDF 문서를 저장 할 파일의 절대 경로를 지정한다.<br> &nbsp; (경로에 존재하지 않는 폴더가 있을경우 자동으로 생성한다.)
	 *	@param option	: Integer	: PDF 저장방식 옵션 <code>PDF_EXPORT_*</code> 참조
	 * @return
	 * <BR>　- {@link APIResult#FAIL_SDK_UNINITIALIZED} : SDK 초기화 및 문서 Open이 되지 않은 상태
	 * <BR>　- {@link APIResult#FAIL_UNSUPPORTED_TYPE} : 지원하지 않는 문서 타입임.
	 * <BR>　- {@link APIResult#FAIL_EXPORT_NOT_SUPPORT_FORMAT} : 지원하지 않는 포맷으로 PDF로 Export를 시도하는 경우.
	 * <BR>　- {@link APIResult#FAIL_FILE_SIZE_LIMIT} : 문서 크기가 설정된 최대치를 넘김.
	 */
	public APIResult exportToPDF(String path, int option) {
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		// option takes the PDF_EXPORT_* values: 0 for all pages, 1 for the current page, 2 for
		// drawing pages only.
		return mViewerManager.exportDocument(path, option);
	}

	/**
	 * <P>열린 문서에 대하여 Sheet index에 따른 sheet name을 리턴한다.</P>
	 * <P>주의 : 해당 함수를 호출할 때는 xlsx문서가 open 된 상태가 아닐 경우 빈 sheet name을 반환한다.</P>
	 * @return sheet name arrayList
	 */
	public String[] getSheetNames() {
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		// Without an open spreadsheet, the viewer is expected to return empty sheet names.
		return mViewerManager.getSheetNames();
	}

	/**
	 * <P>지정한 페이지 슬라이드의 노트 문자열을 반환한다.</P>
	 * <P>주의 : 현재 페이지가 슬라이드 페이지이며, 슬라이드에 노트가 등록된 상태에서만 값을 갖는다. 그렇지 않을 경우 빈 문자열을 반환한다.</P>
	 * <P>PPT타입의 문서에서만 Slide Note 값을 기록한다.</P>
	 * @return 해당 페이지 slide note 를 반환. - PPT 타입 문서만 해당
	 */
	public String getSlideNote(int pageNo) {
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		// pageNo is passed through unchecked; range checking is left to the viewer.
		return mViewerManager.getSlideNoteText(pageNo);
	}

	/**
	 * <P>해당 페이지의 썸네일 Bitmap을 생성하여 전달한다.</P>
	 * <P>주의 : 콜백을 통한 이미지 데이터를 수신이기 때문에 메인 스레드에서 호출되어야 한다.</P>
	 *
	 * @param pageNo 썸네일을 생성하고자 하는 페이지 (1~totalPage)
	 * @param width 생성하고자 하는 썸네일의 width
	 * @param height 생성하고자 하는 썸네일의 height
	 * @return<br>
	 * - {@link APIResult#FAIL_SDK_UNINITIALIZED} : Viewer 생성 및 초기화가 이루어지지 않은 상태이다.
	 * <br> - {@link APIResult#FAIL_THUMBNAIL_WRONG_PAGE} : 잘못된 페이지의 Thumbnail을 가지고 오려 함.
	 * <br> - {@link APIResult#FAIL_THUMBNAIL_WRONG_HEIGHT} : 잘못된 높이를 입력함.
	 * <br> - {@link APIResult#FAIL_THUMBNAIL_WRONG_WIDTH} : 잘못된 폭을 입력함.
	 * <br> - {@link APIResult#FAIL_FILE_EXTENSION_MISMATCHED} : 파일의 확장자가 실제 데이터와 맞지 않음.
	 * <br> - {@link APIResult#FAIL_THUMBNAIL_NOT_AVAILABLE} : Thumbnail 만들 수 없는 페이지임.
	 */
	public APIResult getThumbnail(int pageNo, int width, int height) {
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		// Result codes report whether the request was accepted; the bitmap itself is delivered
		// later through a callback.
		return mViewerManager.renderThumbnail(pageNo, width, height);
	}

	/**
	 * <P>SDK Viewer의 Version 정보를 얻는다.</P>
	 * @return SDK Viewer의 Version 정보, 예 : "4.5.0"
	 */
	public String getVersionName() {
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		// Comes from a compile-time constant; the manager check only ensures that create() has
		// run.
		return BuildConfig.VERSION_NAME;
	}

	/**
	 * <p>뷰어가 초기화 된 상태에서 뷰어를 사용하기 위한 View를 전달한다.</p>
	 * @return View Object
	 */
	public View getView() {
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		// Host apps add this root view to their layout in order to show the viewer.
		return mViewerManager.getRootView();
	}

	/**
	 * <P>해당 문서의 Modify 상태를 획득한다.</P>
	 * <P>오픈 된 문서의 경우 Content가 변경되거나 Save를 진행한 경우 <code>true</code>를 반환하고 그렇지 않은 경우 <code>false</code>를 반환한다.</P>
	 * @return modify 상태 값
	 */
	public boolean isDocumentModified() {
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		// Also true after a save has been done, not only after content changes.
		return mViewerManager.isModified();
	}

	/**
	 * <P>현재 열린 문서가 보호된 문서인지 판단하기 위해 사용한다.</P>
	 * <P>주의 : 호출시에는 문서가 열린 상태 및 초기화 되어 있어야 한다.</P>
	 * @return <BR> - <code>true</code> : 보호된 문서
	 * <BR> - <code>false</code> : 보호되지 않은 문서
	 */
	public boolean isProtectedDoc() {
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		return mViewerManager.isProtected();
	}

	/**
	 * <p>현재 열린 문서가 읽기 전용인지 판단하기 위해 사용한다.</p>
	 * <p>try&catch 함수 안에서 호출되어야 한다.</p>
	 * @return<br>&nbsp; - <code>true</code> : 읽기전용 문서
	 * <br>&nbsp; - <code>false</code> : 읽기전용 문서가 아님.
	 */
	public boolean isReadOnlyDoc() {
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		return mViewerManager.isReadOnlyDoc();
	}

	/**
	 * <p>엑셀 문서에서 셀의 틀고정 유무를 판단한다.</p>
	 * @return true - 틀고정 on , false - 틀고정 off
	 */
	public boolean isSheetFreezePanes() {
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		// Throws when no instance has been created.
		return mViewerManager.isFreezePanesOn();
	}

	/**
	 * <P>특정 페이지로 이동한다</P>
	 * @param pageNo 이동하고자 하는 페이지 (1~totalPage)
	 * @return<br>&nbsp; - {@link APIResult#FAIL_SDK_UNINITIALIZED} : Viewer 생성 및 초기화가 이루어지지 않은 상태이다.
	 * <br>&nbsp; - {@link APIResult#FAIL_PAGE_MOVE_NO_PREV_PAGE} : 이전페이지가 없음. (첫페이지)
	 * <br>&nbsp; - {@link APIResult#FAIL_PAGE_MOVE_NO_NEXT_PAGE} : 다음 페이지가 없음. (마지막 페이지)
	 * <br>&nbsp; - {@link APIResult#FAIL_FILE_EXTENSION_MISMATCHED} : 파일의 확장자가 실제 데이터와 맞지 않음.
	 */
	public APIResult movePage(int pageNo) {
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		// pageNo is 1-based, in the range 1 to totalPage.
		return mViewerManager.movePage(pageNo);
	}

	/**
	 * <P>Activity, Fragment 에서 Orientation 모드 변경(수평 <--> 수직) 등 설정 변경 시 Viewer에 전달한다.</P>
	 */
	public void onConfigurationChanged(Configuration Configuration) {
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		// Forward orientation and other configuration changes so the viewer can re-lay out its
		// pages.
		mViewerManager.onConfigChanged(Configuration);
	}

	/**
	 * <P>오픈 된 문서를 저장한다.</P>
	 * <P>문서 수정/편집 후 저장하고 자 할 때 호출한다.단, 호출 전 반드시 <code>PolarisViewer#isDocumentModified()</code> 메소드를 호출해서</P> 
	 * <P>수정 여부를 체크 한 후 수정이 된 경우에만 저장하도록 한다.</P> 
	 * @param path : 저장 할 파일의 절대 경로를 지정한다.<br> &nbsp; (경로에 존재하지 않는 폴더가 있을경우 자동으로 생성한다.)
	 * @return:<br> &nbsp; - {@link APIResult#FAIL_SDK_UNINITIALIZED} : Viewer 생성 및 초기화가 이루어지지 않은 상태이다.
	 * <br> &nbsp; - {@link APIResult#FAIL_SAVE_NOT_SUPPORTED} : 해당 문서를 저장을 지원하지 않음. 
	 * <br> &nbsp; - {@link APIResult#FAIL_SAVE_PROTECTED_DOC} : 보호된 문서를 save하려함.
	 * <br> &nbsp; - {@link APIResult#FAIL_SAVE_READONLY_DOC} : ReadOnly 문서를 순수 저장하려함.
	 * <br> &nbsp; - {@link APIResult#FAIL_SAVE_NOT_MODIFIED} : 수정 사항이 없음.
	 * <br> &nbsp; - {@link APIResult#FAIL_FILE_EXTENSION_MISMATCHED} : 파일의 확장자가 실제 데이터와 맞지 않음.
	 */
	public APIResult saveDocument(String path) {
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		// Check isDocumentModified() first; an unchanged document returns FAIL_SAVE_NOT_MODIFIED.
		return mViewerManager.saveAs(path);
	}

	/**
	 * <P>연속 페이지 보기 모드의 유무를 설정한다.</P>
	 *
	 * @param status The state of continuous page mode.<br>  주의 - pdf 문서에서만 사용한다.
	 * @return:<br> &nbsp; - {@link APIResult#FAIL_SDK_UNINITIALIZED} : Viewer 생성 및 초기화가 이루어지지 않은 상태이다.
	 * <br> &nbsp; - {@link APIResult#FAIL_CONTINUOUS_NOT_SUPPORT_TYPE} : 연속 보기를 지원하지 않는 타입이다. (PDF만 가능)
	 * <br> &nbsp; - {@link APIResult#FAIL_FILE_EXTENSION_MISMATCHED} : 파일의 확장자가 실제 데이터와 맞지 않음.
	 */
	public APIResult setContinuousPageMode(boolean status) {
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		// Only PDF supports continuous mode; other types return FAIL_CONTINUOUS_NOT_SUPPORT_TYPE.
		return mViewerManager.setContinuousPage(status);
	}

	/**
	 * <P>ISecureFile 인터페이스 설정 API</P>
	 * <P>각각의 콜백 인테페이스를 포함하고 있는 ISecureFile 인터페이스를 통해 파일 스토리지 접근에 대해
	 * 권한이 없는 경로에 접근하는 경우, 본 오픈 API 사용자를 통해서 파일을 복/저장 할 수 있다.</P>
	 * @param iSecureFile 보안 파일 전송 콜백 인터페이스
	 */
	public void setSecureFile(ISecureFile iSecureFile) {
		// No initialization check, so this can be set before open; closeDocument() clears it
		// again.
		mISecureFile = iSecureFile;
	}

	/**
	 * <p>엑셀 문서의 셀의 틀고정 유무를 설정한다.</p>
	 * @param freezePanes true - 틀고정 on , false - 틀고정 off
	 * @return
	 * <br> - {@link APIResult#FAIL_SDK_UNINITIALIZED} : Viewer 생성 및 초기화가 이루어지지 않은 상태이다.
	 * <br> - {@link APIResult#FAIL_DOCUMENT_NOT_LOADED} : 현제 화면에 렌더링된 페이지가 없음.
	 */
	public APIResult setSheetFreezePanes(boolean freezePanes) {
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		// Returns FAIL_DOCUMENT_NOT_LOADED when no page has been rendered yet.
		return mViewerManager.setFreezePanes(freezePanes);
	}

	/**
	 * <p>툴바의 컨트롤을 위한 설정 값</p>
	 * @param strConfig xml 문자열로 기입하는 툴바 컨트롤 설정 데이터
	 * <br>   - 예제 : @xml/test
	 */
	public void setToolbarControls(String strConfig) {
		if(mViewerManager == null) throw new IllegalStateException(MSG_NOT_INIT);
		// strConfig holds XML that configures the toolbar, or ribbon.
		mViewerManager.setRibbonConfig(strConfig);
	}

	/**
	 * <P>화면에 워터마크를 설치한다.</P>
	 *
	 * @param markStatus 워터 마크 표시 유무
	 * @param labelText 워터 마크 표시 할 내용
	 * @param angle 각도 표현, 0~359
	 * @param transparency 투명도 표현 ,0~100;	0은 불투명, 100은 투명.
	 * @param colorRGB 표시할 문자의 wRGB 값 (Color.WHITE .. )
	 * @param size 문자의 크기
	 * @return<br>&nbsp; - {@link APIResult#FAIL_SDK_UNINITIALIZED} : Viewer 생성 및 초기화가 이루어지지 않은 상태이다.
	 * <br>&nbsp; - {@link APIResult#FAIL_WATERMARK_NO_TEXT} : 워터마크에 사용할 문자열이 없음.
	 * <br>&nbsp; - {@link APIResult#FAIL_CONTINUOUS_NOT_SUPPORT_TYPE} : 연속 보기를 지원하지 않는 타입이다. (PDF만 가능)
	 * <br>&nbsp; - {@link APIResult#FAIL_FILE_EXTENSION_MISMATCHED} : 파일의 확장자가 실제 데이터와 맞지 않음.
	 */
	public APIResult setWatermark(boolean markStatus, String labelText, int angle, int transparency, int colorRGB,
									int size) {
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		// angle ranges from 0 to 359 and transparency from 0 (opaque) to 100 (fully transparent).
		return mViewerManager.setWatermark(markStatus, labelText, angle, transparency, colorRGB, size);
	}

	/**
	 * <P>해당 함수를 통해서 검색 작업이 이루어진다.</P>
	 *
	 * @param stringToBeSearched 검색할 문자열
	 * @param isMatchCaseSensitive 대소문자를 구분 할 수 있다.
	 * @param isMatchPageWholeWord 찾을 문자열이 단어일 경우 옵션값, 부분까지 포함할 것인가.
	 * @param searchDirection search 수행 방향 <br>
	 * 1. {@link PolarisViewerDefine#SEARCH_OPTION_UP} 위 쪽으로 검색<br>
	 * 2. {@link PolarisViewerDefine#SEARCH_OPTION_DOWN} 아래 쪽으로 검색<br>
	 * 3. {@link PolarisViewerDefine#SEARCH_OPTION_ALL} 문서에 모든 키워드 찾기(시작부터 끝까지)
	 * @return
	 * <br>&nbsp; - {@link APIResult#FAIL_SDK_UNINITIALIZED} </P> : Viewer 생성 및 초기화가 이루어지지 않은 상태이다.
	 * <br>&nbsp; - {@link APIResult#FAIL_SEARCH_NO_KEYWORD} : 부분 활성화 오류(검색 가능한 문서의 경우만 )</P>
	 * <br>&nbsp; - {@link APIResult#FAIL_FILE_EXTENSION_MISMATCHED} : 파일의 확장자가 실제 데이터와 맞지 않음.
	 * <br>&nbsp; - {@link APIResult#FAIL_DOCUMENT_NOT_TOTAL_LOADED} : 해당 문서가 total page까지 load되지 않았음.
	 * <br>detail.
	 * 1. {@link PolarisViewerDefine#DOCUMENT_SEARCH_FAIL}     </P>
	 * 2. {@link PolarisViewerDefine#DOCUMENT_SEARCH_START_OF_DOCUMENT} 문서의 시작에서 찾을 때(backwards)
	 * 3. {@link PolarisViewerDefine#DOCUMENT_SEARCH_END_OF_DOCUMENT}  문서의 끝에서 찾을 때(forwards)
	 * 4. {@link PolarisViewerDefine#DOCUMENT_SEARCH_NO_PREV_RESULT} 현재 문자열을 기준으로 이전에 찾을 문자열이 없을 때
	 * 5. {@link PolarisViewerDefine#DOCUMENT_SEARCH_NO_RESULT} 현재 문자열을 기준으로 이후에 찾을 문자열이 없을 때
	 */
	public APIResult startSearch(String stringToBeSearched, boolean isMatchCaseSensitive, boolean isMatchPageWholeWord, int searchDirection) {
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		// The fourth argument is always false here; searchDirection takes the SEARCH_OPTION_*
		// values.
		return mViewerManager.search(stringToBeSearched, isMatchCaseSensitive, isMatchPageWholeWord, false, searchDirection);
	}

	/**
	 * <P>슬라이드 쇼 기능을 개제한다.</P>
	 * <P>슬라이드 쇼 실행 시점은 지정된 시작 페이지부터 지정된 끝 페이지로 이동한다.</P>
	 * <P>슬라이드 쇼를 중단하려면 <br>
	 * {@link PolarisViewer#stopSlideShow()} 함수를 호출한다.</P>
	 * <p>장표 보기용 문서에서만 사용한다.</p>
	 * @param startPageNo 시작 페이지 (1~totalPage)
	 * @param endPageNo 종료 페이지 (startPage~totalPage)
	 * @return<br>&nbsp; - {@link APIResult#FAIL_SDK_UNINITIALIZED} : Viewer 생성 및 초기화가 이루어지지 않은 상태이다.
	 * <br>&nbsp; - {@link APIResult#FAIL_SLIDE_SHOW_ALREADY_SHOWING} : SlideShow가 이미 실행중임.
	 * <br>&nbsp; - {@link APIResult#FAIL_SLIDE_SHOW_WRONG_START_PAGE} : SlideShow시작하려는 부분 페이지가 잘못 설정됨.
	 * <br>&nbsp; - {@link APIResult#FAIL_SLIDE_SHOW_WRONG_LAST_PAGE} : SlideShow끝나는 부분 페이지가 start 페이지 전으로 잘못 설정됨.
	 * <br>&nbsp; - {@link APIResult#FAIL_FILE_EXTENSION_MISMATCHED} : 파일의 확장자가 실제 데이터와 맞지 않음.
	 */
	public APIResult startSlideShow(int startPageNo, int endPageNo) {
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		// Both page numbers are 1-based, and endPageNo must not come before startPageNo.
		return mViewerManager.startSlideShow(startPageNo, endPageNo);
	}

	/**
	 * <P>검색 작업을 종료한다.</P>
	 * <P>검색 기능 사용 후 기능 종료시에 호출하는 API</P>
	 *
	 * @return
	 * <BR> - {@link APIResult#FAIL_SDK_UNINITIALIZED} : Viewer 생성 및 초기화가 이루어지지 않은 상태이다.
	 * <BR> - {@link APIResult#FAIL_FILE_EXTENSION_MISMATCHED} : 파일의 확장자가 실제 데이터와 맞지 않음.
	 */
	public APIResult stopSearch() {
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		// Call this when searching is finished to end the search session.
		return mViewerManager.closeSearch();
	}

	/**
	 * <P>실행 중인 슬라이드 쇼를 종료한다.</P>
	 *
	 * @return
	 * <br>&nbsp; - {@link APIResult#FAIL_SDK_UNINITIALIZED} : Viewer 생성 및 초기화가 이루어지지 않은 상태이다.
	 * <br>&nbsp; - {@link APIResult#FAIL_SLIDE_SHOW_NOT_SHOWING} : SlideShow가 실행중이지 않음.
	 * <br>&nbsp; - {@link APIResult#FAIL_FILE_EXTENSION_MISMATCHED} : 파일의 확장자가 실제 데이터와 맞지 않음.
	 */
	public APIResult stopSlideShow() {
		if(mViewerManager == null) return APIResult.FAIL_SDK_UNINITIALIZED;
		// Returns FAIL_SLIDE_SHOW_NOT_SHOWING when no slide show is running.
		return mViewerManager.endSlideShow();
	}
}
