// Stand-in for the class Glide's annotation processor (com.github.bumptech.glide:compiler) generates for the app's
// @GlideModule: Glide loads it by name and applies the app's CustomGlideModule through it (the session header of
// HeaderLoader, the OkHttp client), and its requests are the app's GlideRequests. The processor can't run here: it
// would also generate GlideRequests, GlideRequest and GlideOptions, which the tree already has.
package com.bumptech.glide;

import android.content.Context;

import com.fenvidor.netsfere.glide.CustomGlideModule;
import com.fenvidor.netsfere.glide.GlideRequests;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomGlideModule appGlideModule = new CustomGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
