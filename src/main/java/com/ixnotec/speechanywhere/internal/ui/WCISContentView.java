/*
 * Shows a full-screen overlay with one WebView on a translucent black layer and a centred loading
 * spinner that appears while a page is below 100 percent loaded. The WebView and the ClientBridge
 * around it are created lazily and reused; createGUI only builds the layout around them. show
 * registers the bridge as a listener and remembers the keyboard state, and hide unregisters it and
 * restores that state. While the overlay is visible, the Back key first closes the keyboard, and
 * only when no keyboard is open does it ask the session to hide the view.
 */
package com.ixnotec.speechanywhere.internal.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixnotec.speechanywhere.internal.Logger;
import com.ixnotec.speechanywhere.internal.SDKResources;
import com.ixnotec.speechanywhere.internal.SessionImplementation;

/**
 * Suppressed because the only constructor also needs a UiView, so the view cannot be inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
public class WCISContentView extends RelativeLayout {

    private ProgressBar theProgressBar;
    private WebView theWebView;
    /**
     * Owner used for keyboard control, both from the Back key handler and when showing or hiding.
     */
    private UiView _parent;
    private ClientBridge clientBridge;
    /**
     * Keyboard state captured when the overlay opens, so that hide can reopen the keyboard if it
     * was open before.
     */
    private boolean keyboardOpened = false;

    public WCISContentView(Context context, UiView parent) {
        super(context);
        _parent = parent;
        createGUI(context);
    }

    /**
     * Builds the layer stack: the translucent blanket, the WebView layout above it, then the
     * spinner box. show calls this again if the WebView id is no longer found in this view.
     */
    private void createGUI(Context context) {

        DisplayMetrics display = getContext().getResources().getDisplayMetrics();
        // The shorter screen side keeps the spinner the same size in both orientations; on a
        // 1080x1920 screen the spinner box is 108 by 108 px.
        int ScaledWidth = Math.min(display.widthPixels, display.heightPixels);

        RelativeLayout webBackground = new RelativeLayout(context);
        getWebView(context);

        RelativeLayout webLayout = new RelativeLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        webLayout.setLayoutParams(params);

        LayoutParams webparams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webparams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // On a rebuild the reused WebView may still belong to an old layout, and addView throws if
        // the child already has a parent, so it is detached first.
        if (theWebView.getParent() != null) {
            ((ViewGroup) theWebView.getParent()).removeView(theWebView);
        }
        webLayout.addView(theWebView);

        ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
        ImageView blanket = new ImageView(context);
        blanket.setImageDrawable(colorDrawable);
        // 200 of 255 makes the black layer about 78 percent opaque, dimming the screen behind the
        // overlay.
        blanket.setImageAlpha(200);
        LayoutParams blanketParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        blanket.setLayoutParams(blanketParams);

        // The blanket is added first so it is drawn below the WebView layout.
        webBackground.addView(blanket);
        webBackground.addView(webLayout, webparams);

        theProgressBar = new ProgressBar(context);
        theProgressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleLargeInverse);
        theProgressBar.setVisibility(View.INVISIBLE);

        // show progress bar if currently blank
        if (theWebView.getUrl() == null) {
            theProgressBar.setVisibility(View.VISIBLE);
        }

        // add a chrome client to listen for events
        WebChromeClient client = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                ProgressBar progressBar = theProgressBar;
                progressBar.setVisibility(View.INVISIBLE);
                // The spinner is hidden first and shown again for any value other than 100;
                // bringToFront keeps it above the WebView.
                if (progress != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.bringToFront();
                }
            }
        };
        theWebView.setWebChromeClient(client);

        RelativeLayout progressLayout = new RelativeLayout(context);
        LayoutParams progressparams = new LayoutParams(ScaledWidth / 10,
                ScaledWidth / 10);
        progressLayout.setLayoutParams(progressparams);

        LayoutParams progParams = new LayoutParams(ScaledWidth / 10,
                ScaledWidth / 10);
        progParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressLayout.addView(theProgressBar);

        webBackground.addView(progressLayout, progParams);

        this.addView(webBackground);
    }

    /**
     * Consumes Back only on key-down while visible; key-up and all other keys go to the normal
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (isVisible()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (_parent.isKeyboardOpen()) {
                    _parent.hideKeyboard();
                } else {
                    SessionImplementation.getSessionImplementationInstance().hideView();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Creates the WebView only once, so pages and history survive repeated createGUI calls.
     */
    private void getWebView(Context context) {
        if (theWebView == null) {
            theWebView = createWebView(context);
        }
    }

    /**
     * The bridge is built lazily around the existing WebView, so a call to createGUI must come
     * first.
     */
    private ClientBridge getClientBridge() {

        if (clientBridge == null) {
            clientBridge = new ClientBridge(theWebView);
        }

        return clientBridge;
    }

    private WebView createWebView(Context context) {
        // Built on the application context rather than the passed context.
        WebView web = new WebView(context.getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        web.setLayoutParams(layoutParams);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                // Navigations are only logged; returning false lets the WebView load every URL
                // itself.
                Logger.i("GUI", "WCIS URL = [" + request.getUrl() + "]",
                        getClass().getSimpleName(), "shouldOverrideUrlLoading",
                        0);

                return false;
            }
        });
        web.setFocusable(true);
        // show relies on this id to tell whether the WebView is still attached under this view.
        web.setId(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_wcis_web_view);
        web.setSaveEnabled(true);
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        CookieManager cm = CookieManager.getInstance();
        // Allows third-party cookies for this WebView only.
        cm.setAcceptThirdPartyCookies(web, true);
        web.requestFocusFromTouch();
        return web;
    }

    /**
     * A null or empty URL does nothing; the URL already shown is reloaded instead of loaded again.
     */
    public void loadUrl(String url) {
        Logger.i("GUI", "WCIS URL = [" + url + "], theWebView.url = [" + theWebView.getUrl() + "]",
                this.getClass().getSimpleName(), "shouldOverrideUrlLoading",
                0);
        if (url != null && !url.isEmpty()) {
            if (!url.equals(theWebView.getUrl())) {
                Logger.i("GUI", "WCIS loading URL = [" + url + "]");
                this.theWebView.loadUrl(url);
            } else {
                Logger.i("GUI", "WCIS reloading URL = [" + theWebView.getUrl() + "]");
                this.theWebView.reload();
            }
        }
    }

    public String getUrl() {
        return this.theWebView.getUrl();
    }

    public void onBridgeEvent(int session_id, String json_str) {
        getClientBridge().onBridgeEvent(session_id, json_str);
    }

    /**
     * Clearing history before loading the blank page makes the cleared page the first history
     * entry.
     */
    public void clear() {
        this.theWebView.clearHistory();
        this.theWebView.loadUrl("about:blank");
    }

    /**
     * Touches are forwarded only when visible and inside the on-screen bounds; for bounds
     * (0,100)-(1080,1900), a touch at raw (500,50) stays PROPAGATE and one at (500,500) yields
     * TRUE or FALSE from dispatchTouchEvent.
     */
    public UiView.TouchEventOutcome handleTouch(MotionEvent event) {
        UiView.TouchEventOutcome outcome = UiView.TouchEventOutcome.PROPAGATE;
        int eventRawX = (int) event.getRawX();
        int eventRawY = (int) event.getRawY();
        if (getVisibility() == View.VISIBLE) {
            Rect checkRect = new Rect();
            if (this.getGlobalVisibleRect(checkRect)) {
                if (checkRect.contains(eventRawX, eventRawY)) {
                    if (dispatchTouchEvent(event)) {
                        outcome = UiView.TouchEventOutcome.TRUE;
                    } else {
                        outcome = UiView.TouchEventOutcome.FALSE;
                    }
                }
            }
        }
        return outcome;
    }

    /**
     * Listener registration and keyboard capture run only on the hidden-to-visible change, so
     * calling show twice does not register twice.
     */
    public void show(final Context context) {
        if (!isVisible()) {
            getClientBridge().addToListeners();
            keyboardOpened = _parent.isKeyboardOpen();
            _parent.hideKeyboard();
        }
        setVisibility(View.VISIBLE);
        final View webView = getWebView();
        webView.requestFocus();
        if (findViewById(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_wcis_web_view) == null) {
            createGUI(context);
        }
    }

    /**
     * Restores the keyboard to its state from when the overlay opened, then always sets GONE.
     */
    public void hide() {
        if (isVisible()) {
            getClientBridge().removeFromListeners();
            if (keyboardOpened) {
                _parent.showKeyboard();
            } else {
                _parent.hideKeyboard();
            }
        }
        setVisibility(View.GONE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public View getWebView() {
        return this.theWebView;
    }
}
