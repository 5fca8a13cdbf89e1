/*
 * Shows a slide's HTML asset in a WebView with JavaScript enabled, with a progress dialog up while
 * the page loads. The slide data is read from the fragment arguments on first creation and from
 * saved state after that, both under the key "SLIDE". The dialog is hidden when the page finishes
 * and when the fragment pauses. A load error is reported with an info message.
 */
package com.fenvidor.netsfere.slides;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.CustomWebViewClient;
import com.fenvidor.netsfere.databinding.FragmentHtmlSlideBinding;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.view.NSBaseFragment;

public class HtmlSlideFragment extends NSBaseFragment {

    private HtmlSlideData slideData;
    private FragmentHtmlSlideBinding binding;

    /**
     * Putting the data in the arguments Bundle lets the system rebuild the fragment with the same
     * slide after recreation.
     */
    public static HtmlSlideFragment newInstance(HtmlSlideData slideData) {

        HtmlSlideFragment result = new HtmlSlideFragment();

        Bundle args = new Bundle();
        args.putParcelable("SLIDE", slideData);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("SLIDE", slideData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence, so a restored fragment keeps the data it saved in
        // onSaveInstanceState.
        if (savedInstanceState != null){
            slideData = savedInstanceState.getParcelable("SLIDE");
        }
        else {
            slideData = getArguments().getParcelable("SLIDE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHtmlSlideBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView(binding.contentWebView);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the dialog on pause stops a dialog opened by onPageStarted from staying on screen
        // if the page has not finished before the fragment leaves.
        hideProgressDialog();
    }

    private void initWebView(WebView webView) {

        NetsfereLog.d("HtmlSlideFragment", "initWebView...", false);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        NetsfereLog.d("HtmlSlideFragment", "initWebView setWebViewClient...", false);
        webView.setWebViewClient(new CustomWebViewClient(getContext()) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Activity activity = HtmlSlideFragment.this.getActivity();
                // The dialog is shown only while the hosting activity is still alive.
                if(activity != null && !activity.isFinishing() && !activity.isDestroyed()){
                    showProgressDialog();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                DialogUtility.showInfoMessage(HtmlSlideFragment.this.getContext(), getString(R.string.error_toastText, description));
            }

        });


        String fileUrl = slideData.getFilePath();

        NetsfereLog.d("HtmlSlideFragment", "initWebView loadUrl:" + fileUrl, false);
        webView.loadUrl("file:///android_asset/" + fileUrl);
    }

}
