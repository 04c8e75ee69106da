/*
 * Supplies objects to the injection graph from an Android Context: a content resolver, a new
 * session manager and a new environment config on each call, and an IdMapper. The IdMapper's
 * consumer key and secret come from a source chosen by GeneralUtil.isProduction(); in production
 * they are read from the EnvironmentConfig argument.
 */
package com.samsung.oep.dagger;

import android.content.ContentResolver;
import android.content.Context;

import com.samsung.chatbot.ChatBotSDK;
import com.samsung.oep.managers.EnvironmentConfig;
import com.samsung.oep.managers.OHEnvironmentConfig;
import com.samsung.oep.managers.OHSessionManager;
import com.samsung.oep.managers.impl.OHSessionManagerImpl;
import com.samsung.oep.util.GeneralUtil;

import com.samsung.identitymapper.IdMapper;
import identity.mapper.sdk.IdMapperImpl;
import identity.mapper.sdk.credentials.AppCredentials;

public class DefaultModule {

    /**
     * Kept for getContentResolver and for each OHSessionManagerImpl this module creates.
     */
    private Context mContext;

    public DefaultModule(final Context context) {
        mContext = context;

    }

    public ContentResolver getContentResolver() {
        return mContext.getContentResolver();
    }

    /**
     * Both branches wrap the built AppCredentials in a new IdMapperImpl, so the result is never
     * null and each call returns a new instance.
     */
    public IdMapper getIdMapper(EnvironmentConfig econfig) {

        IdMapper idMapperSdk = null;
        if (GeneralUtil.isProduction()) {

            AppCredentials.Builder builder = AppCredentials.builder();
            builder.consumerKey(econfig.getOepConsumerKey());
            builder.consumerSecret(econfig.getOepConsumerSecret());
            AppCredentials appCredentials = builder.build();
            idMapperSdk = new IdMapperImpl(appCredentials);
        } else {

            // Non-production builds take the credentials from the SDK instead of the environment config
            getOHSessionManager(getOhEnvironmentConfig());
            AppCredentials.Builder builder = AppCredentials.builder();
            builder.consumerKey(ChatBotSDK.getOEPKey());
            builder.consumerSecret(ChatBotSDK.getOEPSecret());
            AppCredentials appCredentials = builder.build();
            idMapperSdk = new IdMapperImpl(appCredentials);
        }

        return idMapperSdk;
    }

    /**
     * Returns a new OHSessionManagerImpl on every call, so reuse depends on the caller caching it,
     * as the component's DoubleCheck provider does.
     */
    public OHSessionManager getOHSessionManager(final OHEnvironmentConfig eConfig) {
        final OHSessionManager ohSessionManager = new OHSessionManagerImpl(mContext, eConfig);
        return ohSessionManager;
    }

    /**
     * Creates a new instance on every call; nothing here sets its properties.
     */
    public OHEnvironmentConfig getOhEnvironmentConfig() {
        final OHEnvironmentConfig ohEnvironmentConfig = new OHEnvironmentConfig();
        return ohEnvironmentConfig;
    }
}
