/*
 * Base application class that sets up the SDK's dependency graph and its HTTP client.
 * attachBaseContext installs MultiDex, onCreate publishes this object in INSTANCE, and a subclass
 * then calls initContentServicesSdk to build the component, store it in INJECTOR, inject netHttp
 * and initialize it. Code that reads CoreApplication.INJECTOR, such as AnalyticsHandler's
 * constructor, needs that call to have run first.
 */
package com.samsung.sdkcontentservices;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.samsung.sdkcontentservices.analytics.IAnalyticsHandler;
import com.samsung.sdkcontentservices.dagger.DaggerSDKComponentProvider;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule;
import com.samsung.sdkcontentservices.dagger.SDKComponentProvider;
import com.samsung.sdkcontentservices.module.net.NetHttp;
import com.samsung.sdkcontentservices.module.net.NetworkRequestHeaderInterceptor;

import javax.inject.Inject;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class CoreApplication extends MultiDexApplication {
    /**
     * Holds null until onCreate has run.
     */
    public static CoreApplication INSTANCE;
    public static SDKComponentProvider INJECTOR;

    @Inject
    protected NetHttp netHttp;

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public Context getAppsContext() {
        return getApplicationContext();
    }

    protected void initContentServicesSdk(NetworkRequestHeaderInterceptor headerInterceptor,
                                          String featuredApiBaseUrl, Class<? extends IAnalyticsHandler> analyticsHandler) {
        INJECTOR = DaggerSDKComponentProvider.builder().sDKComponentModule(new SDKComponentModule(this, analyticsHandler)).build();
        // Fills netHttp; without this step the initialize call below would dereference null.
        INJECTOR.inject(this);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Bodies are logged only when the app is built debuggable; any other build gets Level.NONE
        // and logs nothing.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        netHttp.initialize(headerInterceptor, interceptor, featuredApiBaseUrl);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }
}
