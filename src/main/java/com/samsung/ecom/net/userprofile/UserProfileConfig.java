/*
 * Keeps the shared Retrofit server, the Gson instance and the JSON-RPC id counter for user-profile
 * requests. setServer must run before getApiService returns a usable service. Both methods are
 * synchronized, so a server replaced on one thread is seen whole on another.
 */
package com.samsung.ecom.net.userprofile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.ecom.net.util.retro.RetrofitServer;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;
import com.samsung.ecom.net.util.retro.gson.OptionalAttributeSerializer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where the user-profile JSON-RPC requests go. Until setServer is called getApiService returns
 * null and requests end with FAIL_NULL_URL.
 */
public final class UserProfileConfig {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(OptionalAttribute.class, new OptionalAttributeSerializer())
            .create();

    /**
     * Starts at 1 and is shared by every request on every thread; getAndIncrement gives each
     * caller a distinct id, and it wraps to negative values after Integer.MAX_VALUE.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private static RetrofitServer<UserProfileService> server;

    private UserProfileConfig() {
    }

    /**
     * @param host server host name (no scheme); the scheme is http, or https for port 443
     * @param port server port, or -1 for the scheme's default
     */
    public static synchronized void setServer(String host, int port) {
        // The new server gets GSON before it is published, so getApiService never hands out a
        // server that has not had GSON set.
        RetrofitServer<UserProfileService> newServer = new RetrofitServer<>(host, port, UserProfileService.class);
        newServer.setGson(GSON);
        server = newServer;
    }

    public static synchronized UserProfileService getApiService() {
        return server != null ? server.getServerApi() : null;
    }

    /** Gson that writes the JSON-RPC requests (@Expose fields, @Optional ones only when set). */
    public static Gson getGson() {
        return GSON;
    }

    /**
     * Despite its name, what the request constructors pass here is the JSON-RPC id: each call
     * returns the next id (1, 2, 3, ...).
     */
    public static int getBaseUrl() {
        return NEXT_ID.getAndIncrement();
    }
}
