package com.fenvidor.netsfere.glide;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;

/**
 * Glide loader that turns a plain String URL into a request, carrying the session header when the
 * URL is on the app's own server.
 */
public class HeaderLoader extends BaseGlideUrlLoader<String> {

    protected HeaderLoader(ModelLoader urlLoader) {
        super(urlLoader);
    }

    @Override
    protected String getUrl(String model, int width, int height, Options options) {
        return model;
    }

    @Override
    protected Headers getHeaders(String model, int width, int height, Options options) {

        // The session id is read on every request, so a new login takes effect without rebuilding
        // the loader. Only the app's own server gets it, not a host named by a link or contact card.
        String serverHost = Uri.parse(SharedPreferenceManager.getSharedInstance().getTargetHost(0)).getHost();
        if (serverHost == null || !serverHost.equalsIgnoreCase(Uri.parse(model).getHost())) {
            return Headers.DEFAULT;
        }
        return new LazyHeaders.Builder().addHeader("NetSfere-Session-Id", SharedPreferenceManager.getSharedInstance().getSessionID()).build();
    }


    @Override
    public boolean handles(String model) {
        // Claims every String model, so any string passed to Glide is fetched as a URL; getHeaders
        // decides whether the session header goes with it.
        return true;
    }
}
