package com.ixnotec.speechanywhere.partner;

import android.webkit.WebView;

/**
 * <p>
 * The SessionWebView class provides powerful ways of using Nuance SpeechAnyWhere Services with content displayed in WebView.
 * </p>
 * <p>
 * For example, set up a URL and HTML file to be loaded into a UI WebView as follows:
 * 
 * <pre>
 * WebView webView = (WebView) findViewById(R.id.your_web_view_id);
 * webView.setWebViewClient(new WebViewClient() 
 * {
 * 		{@literal @}Override
 *         public void onPageFinished(WebView view, String url) 
 *         {
 *         	SessionWebView sessionWebView = SessionWebView.getSharedSession();
 * 			sessionWebView.registerForSpeechRecognition(webView, true);
 * 			sessionWebView.setDefaultSelectionForContentEditable(true);
 *         }
 * });
 * String url = "file:///android_asset/your_sdk_test_help.html";
 * webView.loadUrl(url);
 * </pre>
 * 
 * Or load HTML content containing input elements into a UI WebViews as follows:
 * 
 * <pre>
 * WebView webView = (WebView) findViewById(R.id.your_web_view_id);
 * webView.setWebViewClient(new WebViewClient() 
 * {
 *         {@literal @}Override
 *         public void onPageFinished(WebView view, String url) 
 *         {
 *         	SessionWebView sessionWebView = SessionWebView.getSharedSession();
 * 			sessionWebView.registerForSpeechRecognition(webView, true);
 * 			sessionWebView.setDefaultSelectionForContentEditable(true);
 *         }
 * });
 * Webview.loadData("<head><title>GoodExample</title></head><body>Enter a search term: <form action="http://www.google.com/search" id="f"><table cellpadding="0" cellspacing="0" border="0"><tr valign="top"><td width="50%"><br><input name="q" id="tw" type="text" size="60" maxlength="120" value=""></td><td width="25%"> </td></tr><tr><td align="left"><div style="margin:3px 0;margin-top:8px"><input type="submit" value="Google Search" name="btnG"</div></td><td align="left"><div style="margin:3px 0;margin-top:8px"><input type="submit" value="I'm Feeling Lucky" name="btnI"></div></td></tr></table></form>"+ "</body></html>", "text/html", "");
 * </pre>
 * 
 * </p>
 */
public abstract class SessionWebView 
{
	/**
	 * Lazily created holder for the single shared session; getSharedSession is the only place that
	 * assigns it.
	 */
	private static SessionWebView SessionWebViewInstance = null;
	
	/**
	 * Returns the shared session object
	 * @return SessionWebView object 
	 */
	public static SessionWebView getSharedSession() 
	{
		// The null check and assignment are not synchronized, so two threads calling this at the
		// same time could each build an instance; call it from one thread, such as the UI thread.
		if (SessionWebViewInstance == null) 
		{
			// The concrete type is fixed here, so every caller receives a
			// SessionWebViewImplementation, whatever subclasses exist.
			SessionWebViewInstance = new SessionWebViewImplementation();
		}

		// Once created, the same object is returned on every later call; nothing in this class
		// resets it to null.
		return SessionWebViewInstance;
	}
	
	/**
	 * Registers/un-registers a WebView
	 * @param webView The WebView to register
	 * @param enable either register (value = <code>true</code>) or un-register (value = <code>false</code>)
	 * 
	 * <p><strong>Parameters:</strong></p><ul>
	 * <li> registerForSpeechRecognition(ourWebView, true) to register the WebView with our AudioKit.
	 * <li> registerForSpeechRecognition(ourWebView, false) to un-register the WebView.
	 * <ul>
	 */
	public abstract void registerForSpeechRecognition(WebView webView, boolean enable);
	
	/**
	 * Sets whether content-editable elements of the WebView get a default selection.
	 * @param enable boolean value
	 * 
	 * <p><strong>Parameters:</strong></p><ul>
	 * <li> with true if you want to see highlight for the WebView (default mode).
	 * <li> without true if you don't want highlight for the WebView.
	 * <ul>
	 */
	public abstract void setDefaultSelectionForContentEditable(boolean enable);	
}
