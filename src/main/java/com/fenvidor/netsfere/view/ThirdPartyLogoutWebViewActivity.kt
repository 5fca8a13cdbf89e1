/*
 * Ends the third-party web session in a web view. handleOverrideUrlLoading asks
 * ThirdPartyAuthHelper whether each navigation is the logout redirect; any other URL loads
 * normally. On a match the app's logout event is raised, the screen closes, and the redirect page
 * is not loaded.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.fenvidor.netsfere.observer.LogoutRequestInitiated
import com.fenvidor.netsfere.utility.ThirdPartyAuthHelper

/**
 * Signs out of the third-party (ADFS) session in a web view. Once the server redirects with a
 * "LogoutState", the app's own logout runs (AppUtility.logout skips it while this redirect is
 * pending) and the screen closes.
 */
class ThirdPartyLogoutWebViewActivity : NSBaseWebViewActivity() {

    override fun handleOverrideUrlLoading(webView: WebView, url: String): Boolean {
        // false lets the web view follow every URL that is not the logout redirect.
        if (!ThirdPartyAuthHelper.handleLogoutResponse(url)) {
            return false
        }
        LogoutRequestInitiated.raise()
        finish()
        return true
    }

    companion object {
        fun getStartIntent(context: Context, uri: Uri): Intent =
            NSBaseWebViewActivity.getStartIntent(context, ThirdPartyLogoutWebViewActivity::class.java, "", uri.toString())
    }
}
