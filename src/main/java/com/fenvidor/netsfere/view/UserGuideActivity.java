package com.fenvidor.netsfere.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.fenvidor.netsfere.customview.CustomWebViewClient;

/**
 *  Activity showing the user guide in a web view.
 */
public class UserGuideActivity extends NSHomeUpActivity {

    /**
     * Builds the intent for starting the User Guide activity.
     * @param callingActivity   The calling activity
     * @param url   User guide url that has to be opened (If null then open default user guide)
     * @return  The explicit intent for User Guide activity
     */
    public static Intent getStartIntent(Context callingActivity, String url) {
        Intent intent = new Intent(callingActivity, UserGuideActivity.class);
        // A null url falls back to the default help page, so the extra is always set.
        if (url != null)
            intent.putExtra("link_url", url);
        else
            intent.putExtra("link_url", "https://help.example");
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        // JavaScript is turned on because the guide pages are loaded and rendered inside this
        // WebView.
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new CustomWebViewClient(this));
        // Downloads are passed to an external viewer via ACTION_VIEW, since the WebView itself
        // does not save files.
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        Intent intent = getIntent();
        String url = intent.getStringExtra("link_url");
        // Covers intents built without getStartIntent.
        if(url == null) {
            url = "https://help.example";
        }
        web.loadUrl(url);
        setContentView(web);
    }

    @Override
    public void finish() {
        // Removing the WebView from the window on finish stops it from staying attached to the
        // decor view after the activity ends.
        ViewGroup vg = (ViewGroup)(getWindow().getDecorView());
        vg.removeAllViews();
        super.finish();
    }

}
