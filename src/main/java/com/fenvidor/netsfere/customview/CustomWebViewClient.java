package com.fenvidor.netsfere.customview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.utility.EmailUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SystemUtility;

/**
 * All navigation inside the WebView is redirected out: mail links go to a mail composer and every
 * other URI to an external app.
 */
public class CustomWebViewClient extends WebViewClient {
    // context is required to launch activities if needed
    Context context;

    public CustomWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        NetsfereLog.d("CustomWebViewClient", "shouldOverrideUrlLoading: " + uri, false);
        return handleUri(uri);
    }

    /**
     * This override serves API 24 and later, the String variant older releases; both share
     * handleUri.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        NetsfereLog.d("CustomWebViewClient", "shouldOverrideUrlLoading N+: " + uri, false);
        return handleUri(uri);
    }

    private boolean handleUri(Uri uri) {
        // based on the current context if the uri is a mail the appropriate app is launched with the new composed mail
        // if it's regular url we launch the system browser
        String scheme = uri.getScheme();
        if (scheme!=null && scheme.equals("mailto")) {
            EmailUtility.sendEmail(context, uri.getSchemeSpecificPart());
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            SystemUtility.safeStartActivity(context, intent, context.getString(R.string.NoBrowserMsg));
        }

        // Returning true means the WebView itself never loads the URL, even when no app could
        // handle it.
        return true;
    }
}
