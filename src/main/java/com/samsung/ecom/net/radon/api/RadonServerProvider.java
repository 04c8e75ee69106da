/*
 * Holds the retrying radon server. setServer builds a fresh one on each call, and the getters
 * return null before the first call.
 */
package com.samsung.ecom.net.radon.api;

import com.samsung.ecom.net.util.retro.RetrofitServer;

import retrofit2.Retrofit;

/**
 * Radon server for requests that may be repeated (RadonApiRetryRequest): its client re-sends a
 * request once after a network failure. Set through RadonServerConfig.
 */
public final class RadonServerProvider {

    private static RetrofitServer<StoreInventoryService> server;

    private RadonServerProvider() {
    }

    static synchronized void setServer(String host, int port) {
        // Does not override hasRetryInterceptor, unlike RadonClient, so RetrofitServer's own
        // behaviour applies.
        RetrofitServer<StoreInventoryService> newServer = new RetrofitServer<>(host, port, StoreInventoryService.class);
        // Uses the same shared Gson as RadonClient.
        newServer.setGson(RadonServerConfig.GSON);
        server = newServer;
    }

    public static synchronized Retrofit getRetrofit() {
        return server != null ? server.getRetrofit() : null;
    }

    public static synchronized StoreInventoryService getServerApi() {
        return server != null ? server.getServerApi() : null;
    }
}
