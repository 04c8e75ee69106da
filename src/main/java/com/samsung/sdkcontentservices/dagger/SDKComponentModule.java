/*
 * Declares how each SDK dependency is made from one application Context and an analytics handler
 * class. Every method except getAnalyticsHandler is marked singleton. The component caches those
 * and wires their parameters into chains, such as open helper to DaoMaster to DaoSession to each
 * DAO. The analytics handler is built anew from its class each time it is requested.
 */
package com.samsung.sdkcontentservices.dagger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.samsung.sdkcontentservices.analytics.IAnalyticsHandler;
import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;
import com.samsung.sdkcontentservices.model.DaoMaster;
import com.samsung.sdkcontentservices.model.DaoSession;
import com.samsung.sdkcontentservices.model.RegisteredDeviceDao;
import com.samsung.sdkcontentservices.model.SDKDatabaseOpenHelper;
import com.samsung.sdkcontentservices.model.AlvaFenDao;
import com.samsung.sdkcontentservices.model.UserProfileDao;
import com.samsung.sdkcontentservices.module.auth.Authentication;
import com.samsung.sdkcontentservices.module.net.NetHttp;
import com.samsung.sdkcontentservices.module.product.Products;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * SDKComponentModule is Module Class for Dagger2 injection
 */
@Module
public class SDKComponentModule {

    private Context context;
    /**
     * This holds a class, not an instance. getAnalyticsHandler instantiates it reflectively, so it
     * needs an accessible no-argument constructor.
     */
    private Class<? extends IAnalyticsHandler> analyticsHandler;

    public SDKComponentModule(Context context,
                              Class<? extends IAnalyticsHandler> analyticsHandler) {
        // Keeping the application context means the module never holds on to a shorter-lived
        // context it was given. A null context argument throws NullPointerException here.
        this.context = context.getApplicationContext();
        this.analyticsHandler = analyticsHandler;
    }

    @Provides
    IAnalyticsHandler getAnalyticsHandler() {
        try {
            // On InstantiationException or IllegalAccessException, the stack trace is printed and
            // null is returned. The factory's null check then turns that null into a
            // NullPointerException.
            return analyticsHandler.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Singleton
    @Provides
    Context getContext() {
        return this.context;
    }

    /**
     * Return NetHttp.
     */
    @Singleton
    @Provides
    protected NetHttp getNetModule(Context context) {
        // NetHttp, Authentication and Products are each built from the same string and the
        // application context.
        return new NetHttp("jVxKQTFf3S", context);
    }

    /**
     * Return Authentication.
     */
    @Singleton
    @Provides
    Authentication getAuthModule(Context context) {
        return new Authentication("jVxKQTFf3S", context);
    }

    /**
     * Return Products.
     */
    @Singleton
    @Provides
    Products getProductsModule(Context context) {
        return new Products("jVxKQTFf3S", context);
    }

    @Provides
    @Singleton
    AlvaFenDao getAlvaFenDao(DaoSession daoSession) {
        return daoSession.getAlvaFenDao();
    }

    @Provides
    @Singleton
    DaoSession getDaoSession(DaoMaster daoMaster) {
        // newSession runs once per component because of the singleton scope, so every DAO below
        // comes from one session.
        return daoMaster.newSession();
    }

    @Provides
    @Singleton
    DaoMaster getDaoMaster(SDKDatabaseOpenHelper openHelper) {
        // The DaoMaster is bound to the writable database, so building it opens that database
        // through the helper.
        return new DaoMaster(openHelper.getWritableDb());
    }

    @Provides
    @Singleton
    SDKDatabaseOpenHelper getSDKSdkDatabaseOpenHelper(Context context) {
        return new SDKDatabaseOpenHelper(context);
    }

    @Provides
    @Singleton
    UserProfileDao getUserProfileDao(DaoSession daoSession) {
        return daoSession.getUserProfileDao();
    }

    @Provides
    @Singleton
    TelephonyManager getTelephonyManager(Context context){
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Provides
    @Singleton
    RegisteredDeviceDao getRegisteredDeviceDao(DaoSession daoSession) {
        return daoSession.getRegisteredDeviceDao();
    }

    @Provides
    @Singleton
    NetworkDeviceProvider getNetworkDeviceProvider() {
        return new NetworkDeviceProvider();
    }

    @Provides
    @Singleton
    ConnectivityManager getConnectivityManager() {
        // This reads the stored field instead of taking a Context parameter, which is why its
        // factory needs only the module.
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

}
