/*
 * Wraps a single DocumentViewer behind a process-wide instance built by create, and forwards each
 * viewer operation to it. Once the instance exists, create returns it and ignores any new
 * arguments; destroy clears it so the next create builds a fresh viewer. Methods that return
 * APIResult report FAIL_SDK_UNINITIALIZED when there is no viewer, while the rest throw
 * IllegalStateException. The static getters read the font list copied from settings at creation
 * and the secure-file hook set by setSecureFile, which closeDocument clears.
 */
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

class PolarisViewerEn {

	/**
	 * The one shared instance: set by create, cleared by destroy, and read by the static getters.
	 */
	private	static PolarisViewerEn			sThis;
	private DocumentViewer					mViewerManager = null;
	private ISecureFile						mISecureFile = null;
	/**
	 * Copy of the "externalFontPath" string array from the creation settings; stays null when that
	 * entry is missing or empty.
	 */
	private String[]						mExtraFontList = null;		

	private static final String MSG_NOT_INIT = "PolarisViewer is not initialized. Please make PolarisViewer instance first.";
	
	private PolarisViewerEn (Context context, PolarisViewerListener listener, Bundle settings) {
		if (mViewerManager == null)
			mViewerManager = new DocumentViewer(context, listener, settings);
	}
	
	private PolarisViewerEn () {
	}
	
	/**
	 * Checks the context before the instance, so a null context throws even when an instance
	 * already exists. Settings are read only on the first call: a second call with another font
	 * list gets back the first instance, still holding the first list.
	 */
	private static PolarisViewerEn create(Context context, PolarisViewerListener listener, Bundle settings) {
		if (context == null) {
			throw new NullPointerException("context cannot be null!");
		}

		if (sThis == null) {
			sThis = new PolarisViewerEn(context, listener, settings);
			if (settings != null) {
				String[] extraFontList = settings.getStringArray("externalFontPath");
				if (extraFontList != null && extraFontList.length > 0) {
					// Cloned so that later changes to the caller's array do not alter the stored
					// list.
					sThis.mExtraFontList = extraFontList.clone();
				}
			}
		}
		return sThis;
	}
	
	
	//***************************************************************************
	// constructor end
	//***************************************************************************
	
	public static String[] getExtraFontList() {
		// Both static getters go through sThis, so they need create to have run with no destroy
		// since.
		return sThis.mExtraFontList;
	}
	
	public static ISecureFile getISecureFile(){
		return sThis.mISecureFile;
	}
	
	public void backPressed(){
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}
		
		// Closes only the viewer's document; unlike closeDocument here, it keeps the secure-file
		// hook.
		mViewerManager.closeDocument();
	}
	
	public boolean canDraw(){
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}
		
		return mViewerManager.isPageBasedDoc();
	}
	
	public void closeDocument() {
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}
		
		// Clears the secure file hook along with the document, so a later open needs setSecureFile
		// called again; the font list from create stays for the next document.
		mViewerManager.close();
		mISecureFile	= null;
	}
	
	/**
	 * The listener's onNeedOpenConfirmation javadoc has the caller pass back the openAction it
	 * received, which becomes the value here.
	 */
	public APIResult confirmOpen(int value){
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
		return mViewerManager.openByType(value);
	}
	
	public void destroy() {
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}
		
		mViewerManager.destroy();
		// Clearing the shared reference lets a later create build a new viewer; this object keeps
		// its own viewer reference.
		sThis = null;
	}
	
	public APIResult enterPassword(String password, int type){
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
		// The type is the openAction received by onNeedPassword; both trailing flags are fixed at
		// false.
		return mViewerManager.openWithOptions(type, password, false, false);
	}
	
	public APIResult eraseDrawing(){
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
		return mViewerManager.eraseAll();
	} 
	
	public APIResult exportToPDF(String targetPath, int pageCount){
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
		return mViewerManager.exportDocument(targetPath, pageCount);
	}
	
	public String[] getSheetNames() {
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}
		
		return mViewerManager.getSheetNames();
	}
	
	public String getSlideNote(int page){
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}
		
		return mViewerManager.getSlideNoteText(page);
	}
	
	public APIResult getThumbnail(int page, int width, int height){
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
				
		return mViewerManager.renderThumbnail(page, width, height);
	}
	
	public String getVersionName() {
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}
		
		return "5.0.9";
	}

	public View getView() {
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}
			
		return mViewerManager.getRootView();
	}
	
	public boolean isDocumentModified(){
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}
		
		return mViewerManager.isModified();
	}
	
	public boolean isProtectedDoc(){
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}
		
		return mViewerManager.isProtected();
	}
	
	public boolean isReadOnlyDoc() {
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}
		
		return mViewerManager.isReadOnlyDoc();
	}
	
	public boolean isSheetFreezePanes() {
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}
		
		return mViewerManager.isFreezePanesOn();
	}

	public APIResult movePage(int index){
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
		return mViewerManager.movePage(index);
	}
	
	public void onConfigurationChanged(Configuration configuration){
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}
		
		mViewerManager.onConfigChanged(configuration);
	}
	
	public APIResult saveDocument(String targetPath) {
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
		return mViewerManager.saveAs(targetPath);
	}
	
	public APIResult setContinuousPageMode(boolean enable){
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
		return mViewerManager.setContinuousPage(enable);
	}
	
	/**
	 * Needs no initialised viewer; the hook is read back through getISecureFile until
	 * closeDocument clears it.
	 */
	public void setSecureFile(ISecureFile secureFile){
		mISecureFile = secureFile;
	}
	
	public APIResult setSheetFreezePanes(boolean freezePanes) {
		if (mViewerManager == null) {
			return APIResult.FAIL_SDK_UNINITIALIZED;
		}
		return mViewerManager.setFreezePanes(freezePanes);
	}
	
	public void setToolbarControls(String toolbarControlString){
		if (mViewerManager == null) {
			throw new IllegalStateException(MSG_NOT_INIT);
		}		
		
		mViewerManager.setRibbonConfig(toolbarControlString);		
	}
	
	public APIResult setWatermark(boolean enable, String wordArt, int color, int width, int height, int alpha){
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
		return mViewerManager.setWatermark(enable, wordArt, color, width, height, alpha);
	}
	
	public APIResult startSearch(String query, boolean isMatchCase, boolean isMatchWhole, int searchType) {
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
		// The fourth search flag is always false; only case and whole-word matching come from the
		// caller.
		return mViewerManager.search(query, isMatchCase, isMatchWhole, false, searchType);
	}
	
	public APIResult startSlideShow(int startPage, int endPage){
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
		return mViewerManager.startSlideShow(startPage, endPage);
	}
	
	public APIResult stopSearch(){
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
		return mViewerManager.closeSearch();
	}
	
	public APIResult stopSlideShow() {
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
		return mViewerManager.endSlideShow();
	}
	
	public APIResult openDocument(String uri, byte[] buffer) {
		if (mViewerManager == null)
			return APIResult.FAIL_SDK_UNINITIALIZED;
		
		// Without a buffer, uri is a file path and the name is derived from it; with a buffer, the
		// bytes come from memory and uri serves as both name and path.
		Attachment attachment = new Attachment();		
		
		if (buffer == null) {			
			attachment.name = OfficeUtils.getFileName(uri);
			attachment.path = uri;
		}
		else {			
			attachment.name = uri;
			attachment.path = uri;
			attachment.bytes = buffer;
		}
		
		boolean openForEditing = true;
		ViewerSdkHelper.isEditAllowed();
		// A null license email sends the document through openDocument with false instead of
		// initialize.
		if (LicenseManager.getDefaultInstance().getEmail() == null)
			openForEditing = false;
		
		if (openForEditing) {
			return mViewerManager.initialize(attachment);
		}
		else {
			return mViewerManager.openDocument(attachment, false);
		}
	}
	
}
