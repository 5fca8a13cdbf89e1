package com.fenvidor.netsfere.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;

/**
 * Glide loader that turns a plain String URL into a request carrying the session header.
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
        // the loader.
        return new LazyHeaders.Builder().addHeader("NetSfere-Session-Id", SharedPreferenceManager.getSharedInstance().getSessionID()).build();
    }


    @Override
    public boolean handles(String model) {
        // Claims every String model, so any string passed to Glide is fetched as a URL with the
        // session header.
        return true;
    }
}
