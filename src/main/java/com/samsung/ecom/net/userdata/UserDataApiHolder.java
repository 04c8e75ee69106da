/*
 * Holds the user-data server, the Gson that goes with it and a counter of JSON-RPC ids. configure
 * replaces the server, and getServerUrl hands out the next id.
 */
package com.samsung.ecom.net.userdata;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.ecom.net.util.retro.RetrofitServer;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;
import com.samsung.ecom.net.util.retro.gson.OptionalAttributeSerializer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where the user-data JSON-RPC requests go. Until configure is called getService returns null and
 * requests end with FAIL_NULL_URL.
 */
public final class UserDataApiHolder {

    /**
     * Registered as a type hierarchy adapter, so OptionalAttributeSerializer handles
     * OptionalAttribute and every subclass of it.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(OptionalAttribute.class, new OptionalAttributeSerializer())
            .create();

    /**
     * Atomic, so ids stay distinct across threads without a lock. Past Integer.MAX_VALUE the
     * counter wraps to negative values.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private static RetrofitServer<UserDataApiService> server;

    private UserDataApiHolder() {
    }

    /**
     * @param host server host name (no scheme); the scheme is http, or https for port 443
     * @param port server port, or -1 for the scheme's default
     */
    public static synchronized void configure(String host, int port) {
        // Each call builds a new server that replaces the old one. Calls already created from the
        // old service keep using the old one.
        RetrofitServer<UserDataApiService> newServer = new RetrofitServer<>(host, port, UserDataApiService.class);
        newServer.setGson(GSON);
        server = newServer;
    }

    public static synchronized UserDataApiService getService() {
        return server != null ? server.getServerApi() : null;
    }

    /**
     * Returns the same instance the server uses, so callers building JSON by hand get the same
     * OptionalAttribute handling.
     */
    public static Gson getGson() {
        return GSON;
    }

    /**
     * Despite its name, what the request constructors pass here is the JSON-RPC id: each call
     * returns the next id (1, 2, 3, ...).
     */
    public static int getServerUrl() {
        return NEXT_ID.getAndIncrement();
    }
}
