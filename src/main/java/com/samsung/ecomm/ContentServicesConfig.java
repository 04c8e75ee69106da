/*
 * Supplies the content-services SDK's header interceptor with this app's values by overriding its
 * hooks. It gives an empty consumer key and secret, the environment name from AppConfig, and null
 * for the per-URL header map.
 */
package com.samsung.ecomm;

import com.samsung.sdkcontentservices.module.net.NetworkRequestHeaderInterceptor;
import com.sec.android.milksdk.core.util.AppConfig;

import java.util.HashMap;

/**
 * The app's header settings for the content-services SDK client. The consumer key and secret are
 * hidden values this tree does not hold: both are handed back empty (no secret is given).
 */
public class ContentServicesConfig extends NetworkRequestHeaderInterceptor {

    @Override
    protected String getSamsungConsumerKey() {
        return "";
    }

    @Override
    protected String getSamsungConsumerSecret() {
        return "";
    }

    @Override
    protected String getOperatingEnvironmentName() {
        // Read on each call, so a change to AppConfig's environment shows in the next request.
        return AppConfig.getEnvironment();
    }

    @Override
    protected HashMap<String, String> getHeaders(String url) {
        return null;
    }
}
