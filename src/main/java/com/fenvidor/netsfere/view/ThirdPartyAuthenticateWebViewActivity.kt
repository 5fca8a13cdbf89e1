/*
 * Watches each navigation in the web view for the server's auth result. A URL without
 * "authResponse" loads normally; one with it is handed to ThirdPartyAuthHelper and never loaded. A
 * page load error is turned into the default failure response for the current page, so the
 * requesting screen still gets an outcome. startActivity is overridden so the previous-password
 * screen answers the original requester.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.fenvidor.netsfere.utility.ThirdPartyAuthHelper

/**
 * Third-party (ADFS) sign-in or identity confirmation in a web view. When the server redirects to
 * a URL carrying "authResponse", ThirdPartyAuthHelper takes over: it sets this screen's result
 * (session, MFA or identity data) and closes it, or opens the next screen in its place.
 */
class ThirdPartyAuthenticateWebViewActivity : NSBaseWebViewActivity() {

    override fun handleOverrideUrlLoading(webView: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        // Returning false lets the web view load the URL itself.
        if (uri.getQueryParameter("authResponse") == null) {
            return false
        }
        // true: a next screen opened (the previous password), which takes this one's place
        if (ThirdPartyAuthHelper.handleAuthResponse(this, uri) && !isFinishing) {
            finish()
        }
        // true stops the redirect page from loading, whichever outcome the helper chose.
        return true
    }

    /** The previous-password screen hands its result on to the screen that asked for this sign-in. */
    override fun startActivity(intent: Intent) {
        if (intent.component?.className == PreviousPasswordActivity::class.java.name) {
            // With this flag the new screen's result goes to the screen that started this one for
            // a result, rather than back here.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }
        super.startActivity(intent)
    }

    /**
     * A page that fails to load ends the request with the failure response for its reason.
     */
    override fun handleReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // The current page's URL is used, not failingUrl; with no URL or no default failure for
        // it, the screen stays open.
        val url = getUrl() ?: return
        val failure = ThirdPartyAuthHelper.getDefaultFailureAuthResponseForUri(Uri.parse(url)) ?: return
        ThirdPartyAuthHelper.handleAuthResponse(this, failure)
        finish()
    }

    companion object {
        fun getStartIntent(context: Context, uri: Uri): Intent =
            NSBaseWebViewActivity.getStartIntent(context, ThirdPartyAuthenticateWebViewActivity::class.java, "", uri.toString())
    }
}
