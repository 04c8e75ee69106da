/*
 * Variant of the application base that extends plain Application rather than MultiDexApplication,
 * yet still calls MultiDex.install in attachBaseContext. Its initContentServicesSdk builds and
 * injects the component but sets up no network client, and it ignores the header interceptor and
 * base URL it receives.
 */
package com.samsung.sdkcontentservices;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.samsung.sdkcontentservices.analytics.IAnalyticsHandler;
import com.samsung.sdkcontentservices.dagger.DaggerSDKComponentProvider;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule;
import com.samsung.sdkcontentservices.dagger.SDKComponentProvider;
import com.samsung.sdkcontentservices.module.net.NetworkRequestHeaderInterceptor;

public abstract class CoreNoMultiDexApplication extends Application {
    public static CoreNoMultiDexApplication INSTANCE;
    /**
     * This is a separate static field from CoreApplication.INJECTOR, so callers that read
     * CoreApplication.INJECTOR do not see this component.
     */
    public static SDKComponentProvider INJECTOR;

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    protected void initContentServicesSdk(NetworkRequestHeaderInterceptor headerInterceptor,
                                          String featuredApiBaseUrl, Class<? extends IAnalyticsHandler> analyticsHandler) {
        INJECTOR = DaggerSDKComponentProvider.builder().sDKComponentModule(new SDKComponentModule(this, analyticsHandler)).build();
        INJECTOR.inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only after super.onCreate returns, so INSTANCE is null during the platform's own
        // creation steps.
        INSTANCE = this;
    }
}
