/*
 * App module entry point for Glide. It passes options, component registration and the
 * manifest-parsing switch on to SvgModule, excludes no modules, and supplies the request manager
 * factory.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import be.garvevel.mobile.managers.SvgModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor makes for the app's module (SvgModule): Glide finds it by name and
 * builds its request managers through GeneratedRequestManagerFactory, so GlideApp.with gets GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final SvgModule appGlideModule;

    /**
     * The context is not used; the module is a plain new SvgModule.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new SvgModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no other module is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // Returns a new factory on each call. Glide builds every request manager through it, so
        // each one is a GlideRequests.
        return new GeneratedRequestManagerFactory();
    }
}
