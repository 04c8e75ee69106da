/*
 * Adapts DefaultModule.getContentResolver to a Provider. get() delegates to the static method,
 * which can also be called directly with a module, and a null resolver from the module raises an
 * exception instead of being returned.
 */
package com.samsung.oep.dagger;

import android.content.ContentResolver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DefaultModule_GetContentResolverFactory implements Provider {
    private final DefaultModule module;

    public DefaultModule_GetContentResolverFactory(DefaultModule module) {
        this.module = module;
    }

    /**
     * create and the public constructor are equivalent; neither checks the module, so a null
     * module fails only when get() runs.
     */
    public static DefaultModule_GetContentResolverFactory create(DefaultModule module) {
        return new DefaultModule_GetContentResolverFactory(module);
    }

    public static ContentResolver getContentResolver(DefaultModule module) {
        ContentResolver contentResolver = module.getContentResolver();
        // Passes the result through Preconditions.e before returning it, as in the other module factories.
        Preconditions.checkNotNullFromProvides(contentResolver);
        return contentResolver;
    }

    @Override
    public ContentResolver get() {
        return getContentResolver(this.module);
    }
}
