/*
 * Exposes the module's analytics handler method as a Provider. Every get() calls the module again,
 * so each call yields a new handler. The static method lets callers skip the Provider object. It
 * turns a null result into a NullPointerException carrying the given message.
 */
package com.samsung.sdkcontentservices.dagger;

import com.samsung.sdkcontentservices.analytics.IAnalyticsHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKComponentModule_GetAnalyticsHandlerFactory implements Provider<IAnalyticsHandler> {
    private final SDKComponentModule module;

    public SDKComponentModule_GetAnalyticsHandlerFactory(SDKComponentModule module) {
        this.module = module;
    }

    public static SDKComponentModule_GetAnalyticsHandlerFactory create(SDKComponentModule module) {
        return new SDKComponentModule_GetAnalyticsHandlerFactory(module);
    }

    public static IAnalyticsHandler getAnalyticsHandler(SDKComponentModule instance) {
        return Preconditions.checkNotNull(instance.getAnalyticsHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IAnalyticsHandler get() {
        return getAnalyticsHandler(module);
    }
}
