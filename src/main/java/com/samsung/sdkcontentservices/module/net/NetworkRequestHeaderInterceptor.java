/*
 * OkHttp interceptor that stamps each outgoing request with installation, client and authorization
 * headers before it proceeds. Subclasses supply the consumer key and secret, the environment name
 * and any extra headers for each URL. Authorization takes one of two forms based on the URL: a
 * Bearer OAuth token for ordinary calls, or Basic consumer credentials for the Samsung auth and
 * refresh endpoints. The customer reporting id and the subclass headers are added last.
 */
package com.samsung.sdkcontentservices.module.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.samsung.sdkcontentservices.utils.InstallationId;
import com.samsung.sdkcontentservices.utils.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class NetworkRequestHeaderInterceptor implements Interceptor {

    private final static String AUTHORIZATION_HEADER = "Authorization";

    private final static String AUTHORIZATION_HEADER_PREFIX = "Bearer ";

    private final static String INSTALLATION_UUID_HEADER = "OEP-UUID";
    private final static String CLIENT_APP_HEADER = "OEP-Client-App";
    private final static String CLIENT_VERSION_HEADER = "OEP-Client-Version";
    private final static String CLIENT_APP_HEADER_VALUE = "OH-Android";

    private final static String CONSUMER_PREFIX = "Basic ";
    private final static String CUSTOMER_REPORTING_ID_HEADER = "OEP-CRID";

    /**
     * Used with the secret only for the Basic header on the Samsung auth and refresh URLs.
     */
    protected abstract String getSamsungConsumerKey();

    protected abstract String getSamsungConsumerSecret();

    protected abstract String getOperatingEnvironmentName();

    /**
     * May return null or an empty map, meaning no extra headers.
     */
    protected abstract HashMap<String, String> getHeaders(String url);

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        builder.addHeader(INSTALLATION_UUID_HEADER, InstallationId.id(CoreApplication.INSTANCE));
        builder.addHeader(CLIENT_APP_HEADER, CLIENT_APP_HEADER_VALUE);

        try {
            PackageInfo info = CoreApplication.INSTANCE.getPackageManager().getPackageInfo(CoreApplication.INSTANCE.getPackageName(), 0);
            // For environment "prod", versionName "2.1" and versionCode 21 this gives
            // "prod|2.1|21".
            String clientVersion = String.format("%s|%s|%s", getOperatingEnvironmentName(), info.versionName, info.versionCode);
            builder.addHeader(CLIENT_VERSION_HEADER, clientVersion);
        } catch (PackageManager.NameNotFoundException e) {
            // If package info is missing, only the version header is skipped and the request still
            // proceeds.
            Logger.e("How do we not have our own package name? " + e.getMessage());
        }

        String url = request.url().url().toString();

        // Matching is a substring test on the full URL, so any URL containing either path gets
        // Basic auth.
        if (!url.contains("/authentication/sa") && !url.contains("/authentication/refresh")) { // For NOT Samsung Auth, add OAUTH token.
            String token = CSModuleFactory.get().authentication.getOAuthToken();
            // With no token, the request goes out without an Authorization header.
            if (token != null) {
                builder.addHeader(AUTHORIZATION_HEADER, AUTHORIZATION_HEADER_PREFIX + token);
            }
        } else {
            // Samsung Authentication call. Need to follow a different format for basic auth.

            String consumerAuth = getSamsungConsumerKey() + ":" + getSamsungConsumerSecret();
            // Base64.DEFAULT inserts line breaks into longer output, and a header value cannot
            // hold them, so they are stripped.
            String consumerAuthBase64 = CONSUMER_PREFIX + Base64.encodeToString((consumerAuth).getBytes(), Base64.DEFAULT).replace("\n", "");
            builder.addHeader(AUTHORIZATION_HEADER, consumerAuthBase64);
        }

        String crid = CSModuleFactory.get().authentication.getCRID();
        if (crid != null) {
            builder.addHeader(CUSTOMER_REPORTING_ID_HEADER, crid);
        }

        // addHeader appends rather than replaces, so a name already set above would end up with
        // two values.
        HashMap<String, String> headerMap = getHeaders(url);
        if (headerMap != null && !headerMap.isEmpty()) {
            Set<String> headerNames = headerMap.keySet();
            for (String name : headerNames) {
                String value = headerMap.get(name);
                builder.addHeader(name, value);
            }
        }

        Request newRequest = builder.build();
        // The rebuilt request continues down the chain and its response is returned unchanged.
        return chain.proceed(newRequest);
    }

}
