/*
 * Drives an externally hosted web display. onDisplayWcis gets and shows a Display from the
 * listener and wraps its WebView in a ClientBridge, onAfterDisplayWcis registers that bridge,
 * onLoadWcisUrl applies the stored cookies and then loads the URL, and onHideWcis dismisses the
 * display and unregisters the bridge. All but onSetWcisCookies do nothing while no display is
 * held, so they are ignored before a display is shown or after it is hidden.
 */
package com.ixnotec.speechanywhere.internal;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.ixnotec.speechanywhere.internal.ui.ClientBridge;

import java.net.HttpCookie;
import java.util.List;

public class ExternalWcisController {
    private Display _display;
    private ClientBridge clientBridge;
    private List<HttpCookie> cookies;

    public void onDisplayWcis(SessionInternalEventListener listener, String displayId) {
        _display = listener.getDisplay(displayId);
        if (_display != null) {
            _display.show();
            WebView webView = _display.getWebView();
            clientBridge = new ClientBridge(webView);
        }
    }

    public void onAfterDisplayWcis() {
        if (_display != null && clientBridge != null) {
            clientBridge.addToListeners();
        }
    }

    public void onHideWcis() {
        if (_display != null) {
            _display.dismiss();
            _display = null;
            // _display is non-null only after onDisplayWcis created the bridge in the same branch,
            // so the bridge is present here.
            clientBridge.removeFromListeners();
            clientBridge = null;
        }
    }

    public void onLoadWcisUrl(String displayId, String wcisUrl) {
        if (_display != null) {
            setCookies();
            loadUrl(wcisUrl);
        }
    }

    private void setCookies() {
        // Cookies are applied only if onSetWcisCookies was called before the load.
        if (_display == null || _display.getWebView() == null || cookies == null) {
            return;
        }

        for (HttpCookie cookie : cookies) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Builds a header string of the form "name=value; domain=D" and registers it under the
            // cookie's domain.
            String value = cookie.getName() + "=" + cookie.getValue() + "; " + "domain=" + cookie.getDomain();
            cookieManager.setCookie(cookie.getDomain(), value);
            Logger.i("GUI", "Set cookie for WCIS: name=[" + cookie.getName() + "], domain=[" + cookie.getDomain() + "]");
        }
    }

    private void loadUrl(String url) {
        if (_display == null) {
            return;
        }

        WebView webView = _display.getWebView();
        if (webView != null) {
            // A null or empty URL is ignored, and the URL already shown is reloaded instead of
            // loaded again.
            if (url != null && !url.equals("")) {
                if (!url.equals(webView.getUrl())) {
                    Logger.i("GUI", "WCIS loading URL = [" + url + "]");
                    webView.loadUrl(url);
                } else {
                    Logger.i("GUI", "WCIS reloading URL = [" + webView.getUrl() + "]");
                    webView.reload();
                }
            }
        }
    }

    public void onBridgeEvent(int type, String value) {
        if (_display != null && clientBridge != null) {
            clientBridge.onBridgeEvent(type, value);
        }
    }

    public void onClearWcis() {
        if (_display != null) {
            WebView webView = _display.getWebView();
            if (webView != null) {
                // History is cleared before the blank page is loaded.
                webView.clearHistory();
                webView.loadUrl("about:blank");
            }
        }
    }

    public void onSetWcisCookies(List<HttpCookie> cookies) {
        // The list is kept and applied at the next onLoadWcisUrl.
        this.cookies = cookies;
    }
}
