/*
 * Configures both radon servers from one host and port, and owns the Gson they share.
 */
package com.samsung.ecom.net.radon.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.ecom.net.radon.api.gson.RadonExclusionStrategy;

/**
 * Points the radon clients (RadonServerProvider with retry, RadonClient without) at one server.
 * Until setServer is called both hand out no API, and radon requests end with FAIL_NULL_URL.
 */
public final class RadonServerConfig {

    /** Leaves the signed-only fields (@ExcludeFromEcomRadonRequest) out of request bodies. */
    static final Gson GSON = new GsonBuilder()
            .addSerializationExclusionStrategy(new RadonExclusionStrategy())
            .create();

    private RadonServerConfig() {
    }

    /**
     * @param host server host name (no scheme); the scheme is http, or https for port 443
     * @param port server port, or -1 for the scheme's default
     */
    public static void setServer(String host, int port) {
        // Each class takes its own lock, so the two servers switch one after the other. A reader
        // in between can see the new host in one and the old host in the other.
        RadonServerProvider.setServer(host, port);
        RadonClient.setServer(host, port);
    }
}
