/*
 * Shared base that every ecom request extends: a subclass supplies only getRetrofitCall, reading
 * mApiVersion, getHeaders() and mInput to build its Retrofit call. The service and the Retrofit
 * instance always come from EcomServerConfig, so all requests share that configuration. Headers
 * are assembled fresh on each getHeaders call from the stored fields plus the inherited JWT.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomServerConfig;
import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Base of the ecom REST requests: the API version (first path segment), the caller's app id,
 * agent, cookies and user agent, and the JWT, all sent as headers on the server set through
 * EcomServerConfig. A header whose value is null is left out.
 */
public abstract class EcomApiRequest<InputType, OutputType> extends JwtApiRequest<EcomService, InputType, OutputType> {
    public static final String HEADER_APP_ID = "x-ecom-app-id";
    public static final String HEADER_AGENT = "x-ecom-agent";
    public static final String HEADER_JWT = "x-ecom-jwt";
    public static final String HEADER_COOKIE = "Cookie";
    public static final String HEADER_USER_AGENT = "User-Agent";
    /**
     * Not part of the common set. Subclasses add it through getHeaders(name, value), as the order
     * cancel and return requests do.
     */
    public static final String HEADER_ORDER_SEARCH_TOKEN = "x-ecom-order-search-token";
    public static final String HEADER_DEVICE_MODEL = "x-device-model";

    /**
     * First path segment of every endpoint, stored as given with no check.
     */
    protected final String mApiVersion;
    protected final String mAppId;
    protected final String mAgent;
    protected final String mCookies;
    protected final String mUserAgent;

    /**
     * Any argument may be null. The matching header is then omitted rather than sent empty.
     */
    public EcomApiRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, InputType input) {
        super(input);
        mApiVersion = apiVersion;
        mAppId = appId;
        mAgent = agent;
        mCookies = cookies;
        mUserAgent = userAgent;
    }

    @Override
    protected EcomService getServerApi() {
        // A static lookup, so the request holds no service of its own.
        return EcomServerConfig.getServerApi();
    }

    @Override
    protected Retrofit getRetrofit() {
        return EcomServerConfig.getRetrofit();
    }

    protected Map<String, String> getHeaders() {
        // A new map is built on each call, so a caller that adds a header cannot change the
        // headers of another call.
        Map<String, String> headers = new HashMap<>();
        putHeader(headers, HEADER_APP_ID, mAppId);
        putHeader(headers, HEADER_AGENT, mAgent);
        putHeader(headers, HEADER_COOKIE, mCookies);
        putHeader(headers, HEADER_USER_AGENT, mUserAgent);
        // mJwToken is inherited and read now, so the token sent is whatever is held when the call
        // is built. Example: app id "a", with a null JWT and null other fields, gives a map
        // holding only x-ecom-app-id=a.
        putHeader(headers, HEADER_JWT, mJwToken);
        return headers;
    }

    /**
     * The common headers plus one more, left out when its value is null.
     */
    protected Map<String, String> getHeaders(String name, String value) {
        Map<String, String> headers = getHeaders();
        // Added after the common headers, so a name equal to one of them replaces that value. A
        // null value leaves the common set as it is.
        putHeader(headers, name, value);
        return headers;
    }

    private static void putHeader(Map<String, String> headers, String name, String value) {
        // Only null is skipped; an empty string is still sent as an empty header.
        if (value != null) {
            headers.put(name, value);
        }
    }
}
