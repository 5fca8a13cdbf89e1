/*
 * Shows an attachment in a WebView, or an alert when there is no file path. Navigation is filtered
 * by a WebViewClient that lets only http(s) links load in the WebView and shows a snackbar for any
 * other link. The alert dialog is kept in a field so onDestroy can dismiss it before the activity
 * goes away.
 */
package com.fenvidor.netsfere.view

import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityWebViewerBinding
import com.fenvidor.netsfere.databinding.LayoutViewerDownloadProgressBinding
import com.fenvidor.netsfere.utility.DialogUtility

class WebViewerActivity : BaseViewerActivity() {

    private lateinit var binding: ActivityWebViewerBinding
    /**
     * The check is a prefix test on "http", which also matches "https"; returning true cancels the
     * navigation, returning false lets the WebView load it.
     */
    private var webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (request.url == null || !(request.url.toString().startsWith("http") || request.url.toString().startsWith("https"))) {
                //Cannot open invalid link
                DialogUtility.showInfoSnackbar(
                    view,
                    getString(R.string.attachment_error_invalid_link), false
                )
                return true
            }
            return false
        }
    }
    private var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //ViewBinding
        binding = ActivityWebViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Initialize UI elements
        initializeViews()
    }

    /**
     * The dialog is dismissed before super.onDestroy, so it does not outlive its window.
     */
    override fun onDestroy() {
        //Dismiss alertDialog before activity destroys
        DialogUtility.dismissDialog(this, alertDialog)
        super.onDestroy()
    }

    /**
     * Load the attachment in the WebView, or alert when there is no file
     */
    override fun setUpAttachmentContent() {
        // TextUtils.isEmpty treats null and "" alike, so both lead to the alert.
        if (!TextUtils.isEmpty(getFilePath())) {
            //Only http(s) links are opened inside the WebView
            binding.webview.webViewClient = webViewClient
            //settings
            val webSettings = binding.webview.settings
            //Set default text encoding
            webSettings.defaultTextEncodingName = "utf-8"
            //Allow file access
            webSettings.allowFileAccess = true

            // The URI is loaded, not the file path; allowFileAccess above lets file-scheme URIs
            // open.
            binding.webview.loadUrl(uri.toString())
        } else {
            // Kept so onDestroy can dismiss it.
            alertDialog = DialogUtility.showAlert(
                this,
                R.string.attach_noFile_alertTitle,
                R.string.attach_noFile_alertText
            )
        }
    }

    override fun getLayoutDownloadProgressBinding(): LayoutViewerDownloadProgressBinding = binding.downloadProgressLayout
}
