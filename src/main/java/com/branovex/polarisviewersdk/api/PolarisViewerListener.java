package com.branovex.polarisviewersdk.api;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

/**
 * Polaris Viewer onListener Interface
 */

public interface PolarisViewerListener {

	/**
	 * On need Deliver an error message when loading a document.
	 * <p>
	 * It is called when document load fail.
	 *
	 * @param reason fail code
	 */
	public void onLoadFail(int reason);

	/**
	 * On complete Called when the document rendering completed.(First called)
	 *
	 */
	public void onLoadComplete();

	/**
	 * On Complete Total Load
	 */
	public void onTotalLoadComplete();

	/**
	 * On Error Deliver an error message when the license check fails<br>
	 *
	 * @param errCode - fail reason
	 * @param errSubCode	Error sub code
	 */
	public void onLicenseCheckFail(int errCode, int errSubCode);

	/**
	 * On Page Move  Call when the user turns the current page.
	 *
	 * @param fromPage previous page
	 * @param toPage   current page
	 */
	public void onPageMove(int fromPage, int toPage);

	/**
	 * On Need a signal to confirm document save.
	 *
	 * @param	saveAction	Action that requested the save. <br>
	 *						Send saveAction value that was transferred from this signal when calling saveDocument, <br>
	 * @return				Determination of whether to show the signal to in-app.
	 */
	public boolean onNeedSaveConfirmation(int saveAction);

	/**
	 * On Need a signal to confirm if open document with read only or not <br>
	 * <p>
	 *
	 * @param openAction	A value according to the function called when this signal invoked. <br>
	 *						Send openAction value that was transferred from this signal when calling confirmOpen, <br>
	 * @return	Determination of whether to show the signal to in-app.
	 */
	public boolean onNeedOpenConfirmation(int openAction);

	/**
	 * On Need a signal to ask password of document <br>
	 *
	 * @param	openAction	A value according to whether to view or edit the document. <br>
	 *						Send openAction value that was transferred from this signal when calling enterPassword, <br>
	 * @return	Determination of whether to show the signal to in-app.
	 */
	public boolean onNeedPassword(int openAction);

	/**
	 * On Need A encoding type code<br>
	 *
	 * @return an encoding type of TXT file
	 */
	public int onNeedTxtCodePage();

	/**
	 * On Close document <br>
	 */
	public void onCloseDocument();

	/**
	 * On Terminate SDK Call when SDK need to Terminate current app.
	 */
	public void onTerminate();

	/**
	 * On Complete export PDF <br>
	 *
	 * @param exportType	export PDF type
	 * @param result    Export the results
	 */
	public void onExportPDFComplete(int exportType, byte[] result);

	/**
	 * Gets the string parsed that was selected by the user.
	 *
	 * @param text String selected
	 * @param rect Rectangle the selected part.
	 */
	public void onTextSelected(String text, Rect rect);

	/**
	 * Get pop-up memo's memo text and author.
	 *
	 * @param text       The contents of the memo.
	 * @param authorName Selected identity name.
	 * @param dateTime   The date and time of memo creation.
	 */
	public void onMemoTouched(String text, String authorName, String dateTime);

	/**
	 * To get the selected button by a control name.
	 *
	 * @param panel Description of the clicked panel.
	 * @param Id    id of selected button
	 */
	public void onUiButtonTouched(View panel, String Id);

	/**
	 * Gets the URL selected by the user.
	 *
	 * @param url	A string with the selected URL.
	 * @param rect	rectangle in the selected part.
	 */
	public void onVideoClipTouched(String url, Rect rect);

	/**
	 * Gets the search result.
	 *
	 * @param count	search result count
	 */
	public void onSearchResult(int count);

	/**
	 * Called when the drawing tools change.
	 *
	 * @param bundle	information about the drawing tools
	 */
	public void onDrawingToolsChanged(Bundle bundle);

	/**
	 * Gets the url selected by the user.
	 *
	 * @param url String selected
	 */
	public void onHyperLinkTouched(String url);
	
	/**
	 * Delivers a bitmap for a page after getThumbnail has been called.
	 */
	public void	onThumbnail(int nPageIndex, Bitmap bmp);
	
	/**
	 * Reports the outcome of saveDocument; the path arrives as bytes rather than a String.
	 */
	public void onSaveDocumentComplete(int result, byte[] filePath);
	
	/**
	 * Called once destroy has finished tearing down the viewer.
	 */
	public void onDestroyedComplete(); 
}
