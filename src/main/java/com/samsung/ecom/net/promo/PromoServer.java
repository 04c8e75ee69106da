/*
 * Holds the Retrofit server and path for one promo endpoint. Setters and getters are synchronized,
 * so configuration set on one thread is seen by calls built on another. setServer builds a new
 * RetrofitServer each time and replaces the old one whole.
 */
package com.samsung.ecom.net.promo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.ecom.net.util.retro.RetrofitServer;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;
import com.samsung.ecom.net.util.retro.gson.OptionalAttributeSerializer;

import retrofit2.Retrofit;

/**
 * One promo-claims server: its host and port and the path the call goes to. Until setServer is
 * called getApi returns null and the call ends with FAIL_NULL_URL.
 */
public class PromoServer {

    /**
     * Shared with PromoCall.json, so request bodies and the Retrofit converter handle
     * OptionalAttribute the same way.
     */
    static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(OptionalAttribute.class, new OptionalAttributeSerializer())
            .create();

    private RetrofitServer<PromoApiService> mServer;
    private String mPath;

    public synchronized void setServer(String host, int port) {
        // The server is fully built, with its Gson, before it is assigned, so a reader never sees
        // a server without that Gson.
        RetrofitServer<PromoApiService> server = new RetrofitServer<>(host, port, PromoApiService.class);
        server.setGson(GSON);
        mServer = server;
    }

    public synchronized void setPath(String path) {
        mPath = path;
    }

    public synchronized String getPath() {
        return mPath;
    }

    public synchronized PromoApiService getApi() {
        // Null until setServer has run; PromoCall then treats the call as having no server.
        return mServer != null ? mServer.getServerApi() : null;
    }

    public synchronized Retrofit getRetrofit() {
        return mServer != null ? mServer.getRetrofit() : null;
    }
}
