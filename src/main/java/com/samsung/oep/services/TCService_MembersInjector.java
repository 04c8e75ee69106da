/*
 * Sets four dependencies on a TCService instance under Dagger's MembersInjector contract, taking
 * each value from a matching Provider when injectMembers runs. The constructor and create take the
 * providers in the order session manager, beacons logger, analytics helper and id mapper, which is
 * not the order the fields are declared in, so arguments must follow the parameter list. The
 * static inject methods write TCService's fields directly, so those fields must stay visible to
 * this package.
 */
package com.samsung.oep.services;

import com.samsung.oep.managers.OHSessionManager;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

import dagger.MembersInjector;

import com.samsung.identitymapper.IdMapper;

import javax.inject.Provider;

public final class TCService_MembersInjector implements MembersInjector<TCService> {
    private final Provider<com.sec.android.milksdk.util.AuthLogger> mBeaconsProvider;

    private final Provider<IdMapper> mIdMapperProvider;

    private final Provider<OHSessionManager> mSessionManagerProvider;

    private final Provider<BaseAnalyticsHelper> mAnalyticsProvider;

    public TCService_MembersInjector(Provider<OHSessionManager> mSessionManagerProvider,
            Provider<com.sec.android.milksdk.util.AuthLogger> mBeaconsProvider, Provider<BaseAnalyticsHelper> mAnalyticsProvider, Provider<IdMapper> mIdMapperProvider) {
        this.mSessionManagerProvider = mSessionManagerProvider;
        this.mBeaconsProvider = mBeaconsProvider;
        this.mAnalyticsProvider = mAnalyticsProvider;
        this.mIdMapperProvider = mIdMapperProvider;
    }

    /**
     * Only forwards to the constructor and keeps the same parameter order.
     */
    public static MembersInjector<TCService> create(Provider<OHSessionManager> sessionManagerProvider,
            Provider<com.sec.android.milksdk.util.AuthLogger> beaconsProvider, Provider<BaseAnalyticsHelper> analyticsProvider, Provider<IdMapper> idMapperProvider) {
        return new TCService_MembersInjector(sessionManagerProvider, beaconsProvider, analyticsProvider, idMapperProvider);
    }

    @Override
    public void injectMembers(TCService instance) {
        // Each provider's get runs once per call, in this fixed order. Whether it returns a new
        // object or a shared one is up to the provider.
        injectMSessionManager(instance, mSessionManagerProvider.get());
        injectMBeacons(instance, mBeaconsProvider.get());
        injectMAnalytics(instance, mAnalyticsProvider.get());
        injectMIdMapper(instance, mIdMapperProvider.get());
    }

    /**
     * Can also be called alone to set one field without touching the others.
     */
    public static void injectMSessionManager(TCService instance, OHSessionManager sessionManager) {
        instance.mSessionManager = sessionManager;
    }

    public static void injectMBeacons(TCService instance, com.sec.android.milksdk.util.AuthLogger beacons) {
        instance.mBeacons = beacons;
    }

    public static void injectMAnalytics(TCService instance, BaseAnalyticsHelper analytics) {
        instance.mAnalytics = analytics;
    }

    public static void injectMIdMapper(TCService instance, IdMapper idMapper) {
        instance.mIdMapper = idMapper;
    }
}
