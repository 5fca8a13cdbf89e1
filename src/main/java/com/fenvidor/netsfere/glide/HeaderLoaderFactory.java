/*
 * Registers HeaderLoader with Glide for String models that yield InputStreams. build wraps the
 * multi-factory's GlideUrl-to-InputStream loader, so HeaderLoader supplies only the URL and
 * headers. teardown has nothing to release.
 */
package com.fenvidor.netsfere.glide;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class HeaderLoaderFactory implements ModelLoaderFactory<String, InputStream> {

    @Override
    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new HeaderLoader(multiFactory.build(GlideUrl.class,InputStream.class));
    }

    @Override
    public void teardown() {

    }
}
