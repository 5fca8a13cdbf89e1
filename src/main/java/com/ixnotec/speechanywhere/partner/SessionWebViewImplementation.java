/*
 * Concrete SessionWebView that getSharedSession creates; it holds no state and passes both calls,
 * with their arguments, straight to the instance returned by
 * SessionImplementation.getSessionImplementationInstance().
 */
package com.ixnotec.speechanywhere.partner;

import android.webkit.WebView;

import com.ixnotec.speechanywhere.internal.SessionImplementation;

class SessionWebViewImplementation extends SessionWebView {
	@Override
	public void registerForSpeechRecognition(WebView webView, boolean enable) {
		SessionImplementation.getSessionImplementationInstance()
				.registerForSpeechRecognition(webView, enable);
	}
	
	@Override
	public void setDefaultSelectionForContentEditable(boolean enable) {
		SessionImplementation.getSessionImplementationInstance().setDefaultSelectionForContentEditable(enable);
	}	
}
