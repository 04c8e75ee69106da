package com.samsung.oep.dagger;

import android.content.ContentResolver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider that delegates to DefaultModule.getContentResolver on every get.
 */
public final class DefaultModule_GetContentResolverFactory implements Provider {
    private final DefaultModule module;

    public DefaultModule_GetContentResolverFactory(DefaultModule paramDefaultModule) {
        this.module = paramDefaultModule;
    }

    public static DefaultModule_GetContentResolverFactory create(DefaultModule paramDefaultModule) {
        return new DefaultModule_GetContentResolverFactory(paramDefaultModule);
    }

    public static ContentResolver getContentResolver(DefaultModule paramDefaultModule) {
        ContentResolver contentResolver = paramDefaultModule.getContentResolver();
        // Passes the result through Preconditions.e before returning it, as in the other module factories.
        Preconditions.checkNotNullFromProvides(contentResolver);
        return contentResolver;
    }

    @Override
    public ContentResolver get() {
        return getContentResolver(this.module);
    }
}
