package com.ixnotec.speechanywhere.internal;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Bridge between page JavaScript and the active controller's web view object. Messages are passed
 * on only after reporting is enabled and a controller is registered.
 */
public class WebViewJavaInterface {
	
	/** The message handler string. */
	private static final String nativeMessageHandler = "NUSAINativeMessageHandler";

	/** The active vui controller. */
	private VuiController _activeVuiController;

	/** Boolean If set to true, webview messages are processed. */
	private boolean isWebViewReport;


	/**
	 * Register for speech recognition by setting the message handler on the webview.
	 *
	 * @param webview the web view
	 */
	public void registerForSpeechRecognition(WebView webview){
		WebSettings settings = webview.getSettings();
		// JavaScript must be enabled for the page to call the interface added under
		// nativeMessageHandler.
		settings.setJavaScriptEnabled(true);
		webview.addJavascriptInterface(this, nativeMessageHandler);
	}

	/**
	 * When messages from the Javascript webview arrives, this method handles it.
	 *
	 * @param message messages in stringify JSON format
	 */
	@JavascriptInterface
	public void postMessage(final String message) {
		// This is called on a JavaScript bridge thread. If reporting is enabled but no controller
		// is registered, this throws a NullPointerException.
		if(isWebViewReport&&_activeVuiController.implementation.getWebViewObject() != null){
			_activeVuiController.implementation.getWebViewObject().processMessageFromBrowser(message);
		}
	}

	/**
	 * Registers the VuiController.
	 *
	 * @param vuiController the vui controller
	 */
	protected void registerActiveVuiController(VuiController vuiController) {
		_activeVuiController = vuiController;
	}
	
	/**
	 * Invokes or disables the message relay from webview to SDK.
	 *
	 * @param enable whether webview messages are processed
	 */
	protected void setIsWebViewReport(boolean enable)
	{
		isWebViewReport= enable;
	}


}
