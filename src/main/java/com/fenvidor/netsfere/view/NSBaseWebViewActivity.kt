/*
 * Hosts one WebView that loads the URL and action-bar title passed as intent extras, which
 * getStartIntent puts in place, while subclasses adjust its behavior through open hook methods.
 * initializeViews gives the view a client that reloads every navigation in the same view and uses
 * two shared flags to tell redirects from real page loads, so the loading dialog is shown and
 * hidden once per load. Errors are logged and then passed to the hooks. With no URL, an alert is
 * shown instead and kept so that onDestroy can dismiss it.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.NetsfereLog

/**
 * Base class for all web viewing classes
 *
 */
abstract class NSBaseWebViewActivity : NSHomeUpActivity() {

    private var alertDialog: AlertDialog? = null

    /**
     * Set when a new navigation starts before the previous load has finished; onPageStarted then
     * skips the loading dialog, and the next onPageFinished clears it.
     */
    var redirect = false
    /**
     * False from the start of a load until an onPageFinished that is not part of a redirect.
     */
    var loadingFinished = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_viewer)
        // Must follow setContentView, since initializeViews looks up R.id.webview in that layout.
        initializeViews()
    }

    override fun onDestroy() {
        // alertDialog is set only on the missing-URL path, so it may be null here.
        DialogUtility.dismissDialog(this, alertDialog)
        super.onDestroy()
    }

    /**
     * Called to initialize layout views.
     */
    protected fun initializeViews() {
        val intent = intent
        val pageUrl = intent.getStringExtra("pageUrl")
        val pageTitle = intent.getStringExtra("pageTitle")

        if (!TextUtils.isEmpty(pageTitle)) {
            setActionBarTitle(pageTitle)
        }

        // TextUtils.isEmpty is true for both null and "", so the pageUrl!! below is reached only
        // with a non-empty value.
        if (!TextUtils.isEmpty(pageUrl)) {
            val webView = findViewById<WebView>(R.id.webview)

            val webSettings = webView.settings
            webSettings.defaultTextEncodingName = "utf-8"
            webSettings.javaScriptEnabled = true
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                    // A subclass that returns true takes over the navigation; the WebView loads
                    // nothing and the redirect flags stay unchanged.
                    if (handleOverrideUrlLoading(webView, url)) {
                        return true
                    }

                    // For example, page A starts (loadingFinished=false) and navigates to B before
                    // finishing, so redirect becomes true. B's onPageStarted then shows no second
                    // dialog, and A's onPageFinished clears redirect instead of hiding the dialog.
                    if (!loadingFinished) {
                        redirect = true
                    }

                    loadingFinished = false
                    // Returning true after loading here keeps every navigation inside this
                    // WebView.
                    webView.loadUrl(url)
                    return true
                }

                override fun onPageStarted(
                    view: WebView,
                    url: String,
                    favicon: Bitmap?,
                ) {
                    loadingFinished = false
                    //SHOW LOADING IF IT ISNT ALREADY VISIBLE
                    if (!redirect && !isDestroyed && !isFinishing) {
                        showProgressDialog(getString(R.string.loading_loadingText), false)
                    }
                }

                override fun onPageFinished(view: WebView, url: String) {
                    if (!redirect) {
                        loadingFinished = true
                    }

                    // Only a finish with no pending redirect hides the dialog. Otherwise redirect
                    // is cleared so that the next finish can hide it.
                    if (loadingFinished && !redirect) {
                        //HIDE LOADING IT HAS FINISHED
                        hideProgressDialog()
                    } else {
                        redirect = false
                    }
                }

                @Suppress("OVERRIDE_DEPRECATION")
                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String,
                ) {
                    NetsfereLog.w(
                        "NSBaseWebViewActivity",
                        "onReceivedError: , errorCode=" + errorCode + ", description=" + description + ", failingUrl=" + failingUrl,
                        false,
                    )
                    // Runs after logging, so subclasses see the error without having to log it
                    // again.
                    handleReceivedError(view, errorCode, description, failingUrl)
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?,
                ) {
                    NetsfereLog.w("NSBaseWebViewActivity", "onReceivedSSLError:", false)
                    handleReceivedSslError(view, handler)
                }

                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse,
                ) {
                    val errorData =
                        StringBuilder().append("{").append(errorResponse.statusCode).append(" ")
                            .append(errorResponse.reasonPhrase).append(" headers=").append(errorResponse.responseHeaders)
                            .append(" data=").append(errorResponse.data)
                    NetsfereLog.w(
                        "NSBaseWebViewActivity",
                        "onReceivedHttpError: " +
                            " request=" + request.method + " " + request.url + ", errorResponse=" + errorData,
                        false,
                    )
                    handleReceivedHttpError(view, request, errorResponse)
                }
            }

            // Called before loadUrl so that any JavaScript setup is in place before the first page
            // runs.
            setUpJavaScriptHandling(webView)

            webView.loadUrl(pageUrl!!)
        } else {
            alertDialog = DialogUtility.showAlert(
                this, R.string.failed_alertTitle, R.string.error_invalid_auth_url,
            )
        }
    }

    protected fun getUrl(): String? {
        val intent = intent
        return intent.getStringExtra("pageUrl")
    }

    protected open fun setUpJavaScriptHandling(webview: WebView?) {}

    protected open fun handleOverrideUrlLoading(
        webView: WebView,
        url: String,
    ): Boolean {
        // The default false lets the base client load every URL itself.
        return false
    }

    protected open fun handleReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String,
    ) {
    }

    protected open fun handleReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse,
    ) {
    }

    protected open fun handleReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
    ) {
        // By default the load is refused: the message is shown, the pending request is cancelled
        // if there is a handler, and the activity closes.
        DialogUtility.showInfoMessage(this, R.string.error_ssl_url)
        handler?.cancel()
        finish()
    }

    companion object {

        /**
         * Gets an intent to display for the given web view class.
         *
         * @param context Context to use.
         * @param cls Class to navigate to.
         * @param title Title to set.
         * @param url Url to load into the web view.
         * @return Intent to use in calling #startActivity.
         */
        fun getStartIntent(
            context: Context?,
            cls: Class<out Any?>,
            title: String,
            url: String,
        ): Intent {
            // These extra keys must match the ones read in initializeViews and getUrl.
            val intent = Intent(context, cls)
            intent.putExtra("pageUrl", url)
            intent.putExtra("pageTitle", title)
            return intent
        }
    }
}
