/*
 * Subclass of Glide's RequestOptions whose option methods each call the superclass and cast the
 * result to GlideOptions, so a chain of option calls keeps this type. The casts hold because the
 * superclass methods return either this object or a clone of it, and a clone keeps the runtime
 * class. GlideRequests wraps any plain RequestOptions it is given in a GlideOptions, so the
 * options it stores are of this type.
 */
package com.fenvidor.netsfere.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension of {@link RequestOptions}
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @CheckResult
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    public GlideOptions useAnimationPool(boolean useAnimationPool) {
        return (GlideOptions) super.useAnimationPool(useAnimationPool);
    }

    /**
     * When true, a load that finds nothing in memory or the disk cache fails instead of fetching
     * the source.
     */
    @CheckResult
    public GlideOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @CheckResult
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @CheckResult
    public GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @CheckResult
    public GlideOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @CheckResult
    public GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @CheckResult
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    public GlideOptions override(int width, int height) {
        // Fixed decode size in pixels, replacing the size Glide would otherwise take from the
        // target.
        return (GlideOptions) super.override(width, height);
    }

    @CheckResult
    public GlideOptions signature(Key signature) {
        // The key becomes part of the cache key, so different signatures for the same model are
        // cached apart.
        return (GlideOptions) super.signature(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions clone() {
        // The copy has the same runtime class, so the cast back holds, and later changes to the
        // copy leave this instance untouched.
        return (GlideOptions) super.clone();
    }

    @CheckResult
    public <Y> GlideOptions set(@NonNull Option<Y> option,
                                @NonNull Y value) {
        // Sets an arbitrary typed Glide option keyed by Option, overwriting any earlier value for
        // the same key.
        return (GlideOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @CheckResult
    public GlideOptions downsample(DownsampleStrategy strategy) {
        // Chooses how the source is scaled down at decode time to meet the requested size.
        return (GlideOptions) super.downsample(strategy);
    }

    @CheckResult
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @CheckResult
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @CheckResult
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @CheckResult
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @CheckResult
    public GlideOptions apply(BaseRequestOptions<?> o) {
        // Merges the options set on o into this instance, with o's values winning where both
        // define one.
        return (GlideOptions) super.apply(o);
    }

    public GlideOptions lock() {
        // After lock, changing methods on this instance throw unless autoClone has been set, in
        // which case they work on a copy.
        return (GlideOptions) super.lock();
    }

    @Override
    public GlideOptions autoClone() {
        // Makes later changes to a locked instance produce modified copies instead of throwing.
        return (GlideOptions) super.autoClone();
    }
}
