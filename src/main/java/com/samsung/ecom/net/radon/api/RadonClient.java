/*
 * Holds the single no-retry radon server. setServer replaces it whole, and the synchronized
 * getters return null until that first happens.
 */
package com.samsung.ecom.net.radon.api;

import com.samsung.ecom.net.util.retro.RetrofitServer;

import retrofit2.Retrofit;

/**
 * Radon server for requests that must not be repeated automatically (RadonApiNoRetryRequest):
 * its client has no retry interceptor. Set through RadonServerConfig.
 */
public final class RadonClient {

    private static RetrofitServer<CartOrderService> server;

    private RadonClient() {
    }

    static synchronized void setServer(String host, int port) {
        // The anonymous subclass switches off RetrofitServer's retry interceptor; everything else
        // is inherited from the base class.
        RetrofitServer<CartOrderService> newServer = new RetrofitServer<CartOrderService>(host, port, CartOrderService.class) {
            @Override
            protected boolean hasRetryInterceptor() {
                return false;
            }
        };
        // Gson is set before the new server is stored in the field, so readers never see it
        // without the radon serializer.
        newServer.setGson(RadonServerConfig.GSON);
        server = newServer;
    }

    public static synchronized Retrofit retrofit() {
        return server != null ? server.getRetrofit() : null;
    }

    public static synchronized CartOrderService serverApi() {
        return server != null ? server.getServerApi() : null;
    }
}
