/*
 * Contract for a dismissable window that hosts a WebView and shows busy progress.
 */
package com.ixnotec.speechanywhere.internal;

import android.webkit.WebView;

public interface Display {
	void show();
	void dismiss();
	void setProgressBar(boolean busy);
	WebView getWebView();
}
