/*
 * Replaces Glide's loader for GlideUrl to InputStream with ProgressLoaderFactory. Every URL image
 * then goes through the shared OkHttp client and its TO_SERVER redirect. applyOptions leaves
 * Glide's cache and decode defaults untouched.
 */
package com.selnetra.marketcore.utils.GlideProgress;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Named in the manifest: every image Glide fetches by URL goes over OkHttp with
 * ApiConstants.TO_SERVER, like the app's other requests.
 */
public class ServerGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                // The listener does nothing, so byte progress is dropped. Each build makes a new
                // loader, but all of them use the same static client.
                return new ProgressLoaderFactory((bytesRead, expectedLength) -> {
                });
            }

            @Override
            public void teardown() {
            }
        });
    }
}
