/*
 * Declares the same twenty-two viewer callbacks as PolarisViewerListener, with matching names,
 * parameter types and return types, but visible only inside this package. A class can therefore
 * implement both interfaces with one set of methods.
 */
package com.branovex.polarisviewersdk.api;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

interface PolarisViewerListenerEn {
	public void onLoadFail(int reason);
	public void onLoadComplete();
	public void onTotalLoadComplete();
	public void onLicenseCheckFail(int errCode, int errSubCode);
	public void onPageMove(int fromPage, int toPage);
	public boolean onNeedSaveConfirmation(int savetAction);			
	public boolean onNeedOpenConfirmation(int openAction);	
	public boolean onNeedPassword(int openAction);							
	public int onNeedTxtCodePage(); 				
	public void onCloseDocument(); 	
	public void onTerminate();			
	/**
	 * Only the parameter names differ from the public interface, which documents the int as the
	 * export type and the byte array as the result.
	 */
	public void onExportPDFComplete(int result, byte[] fileName);						
	public void onTextSelected(String text, Rect rect);	
	public void onMemoTouched(String text, String authorName, String dateTime);		
	public void onUiButtonTouched(View panel, String Id);				
	public void onVideoClipTouched(String url, Rect rect);			
	public void onSearchResult(int result);
	public void onDrawingToolsChanged(Bundle savedTool);	
	public void onHyperLinkTouched(String command);
	public void	onThumbnail(int nPageIndex, Bitmap bmp);
	public void onSaveDocumentComplete(int result, byte[] filePath);
	public void onDestroyedComplete(); 
}
