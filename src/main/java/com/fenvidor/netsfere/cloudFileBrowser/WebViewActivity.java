/*
 * Hosts a web page, such as a cloud storage sign-in, in a WebView and listens for messages the
 * page posts through a JavaScript bridge named postMessageListener. A CloudStorageAuthComplete
 * message closes the screen with RESULT_OK, and any other message shows a storage error and leaves
 * the page open.
 */
package com.fenvidor.netsfere.cloudFileBrowser;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.view.NSBaseWebViewActivity;

public class WebViewActivity extends NSBaseWebViewActivity {

    public static Intent getStartIntent(Context context, String url, String title) {
       return  NSBaseWebViewActivity.Companion.getStartIntent(context,WebViewActivity.class, url, title);
    }

    @Override
    protected void setUpJavaScriptHandling(WebView webView) {
        webView.addJavascriptInterface(new JsPostMessage(), "postMessageListener");
    }

    class JsPostMessage {

        /**
         * Returns true only for the completion message; the data argument is not read.
         */
        @JavascriptInterface
        public boolean postMessage(String message, String data) {
            if (message.equals("CloudStorageAuthComplete")) {
                WebViewActivity.this.setResult(RESULT_OK);
                WebViewActivity.this.finish();
                return true;
            }

            DialogUtility.showInfoMessage(WebViewActivity.this, R.string.cloud_storageError_toastText);
            return false;
        }
    }

}
