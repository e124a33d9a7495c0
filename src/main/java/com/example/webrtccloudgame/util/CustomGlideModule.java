/*
 * Glide application module that keeps manifest-declared Glide modules enabled and leaves the
 * GlideBuilder options at their defaults.
 */
package com.example.webrtccloudgame.util;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class CustomGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return true;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
