/*
 * Provider that builds a NetHttp from an injected String and Context. Each call to get reads both
 * providers again and returns a new instance. The String that tokenProvider supplies becomes
 * NetHttp's module name.
 */
package com.samsung.sdkcontentservices.module.net;

import android.content.Context;

import javax.inject.Provider;

public final class NetHttp_Factory implements Provider<NetHttp> {
    private final Provider<String> tokenProvider;
    private final Provider<Context> contextProvider;

    public NetHttp_Factory(Provider<String> tokenProvider, Provider<Context> contextProvider) {
        this.tokenProvider = tokenProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetHttp get() {
        return newInstance(tokenProvider.get(), contextProvider.get());
    }

    public static NetHttp_Factory create(Provider<String> tokenProvider, Provider<Context> contextProvider) {
        return new NetHttp_Factory(tokenProvider, contextProvider);
    }

    /**
     * Builds the module directly, without providers.
     */
    public static NetHttp newInstance(String token, Context context) {
        return new NetHttp(token, context);
    }
}
