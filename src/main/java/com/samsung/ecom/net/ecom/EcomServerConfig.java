/*
 * Holds one shared RetrofitServer for the ecom endpoints behind the class-wide lock. setServer
 * replaces it and the two getters read it, returning null until the first setServer call.
 */
package com.samsung.ecom.net.ecom;

import com.samsung.ecom.net.util.retro.RetrofitServer;

import retrofit2.Retrofit;

/**
 * Points the ecom REST requests (com.samsung.ecom.net.ecom.api.request) at one server. Until
 * setServer is called with a host, they hand out no API and end with FAIL_NULL_URL. The client has
 * no retry interceptor: EcomTokenRequest already repeats failed calls, and carts, orders and
 * payments must not be sent twice by the transport.
 */
public final class EcomServerConfig {

    /**
     * Null until setServer runs, and only the synchronized methods touch it, so a replacement is
     * seen whole by later callers on any thread.
     */
    private static RetrofitServer<EcomService> server;

    private EcomServerConfig() {
    }

    /**
     * @param host server host name (no scheme); the scheme is http, or https for port 443
     * @param port server port, or -1 for the scheme's default
     */
    public static synchronized void setServer(String host, int port) {
        // Each call builds a new anonymous RetrofitServer in place of the previous one, so later
        // getRetrofit and getServerApi calls use the new host and port.
        server = new RetrofitServer<EcomService>(host, port, EcomService.class) {
            @Override
            protected boolean hasRetryInterceptor() {
                return false;
            }
        };
    }

    public static synchronized Retrofit getRetrofit() {
        return server != null ? server.getRetrofit() : null;
    }

    /**
     * Returns null before setServer, so callers must check for null rather than assume a service.
     */
    public static synchronized EcomService getServerApi() {
        return server != null ? server.getServerApi() : null;
    }
}
